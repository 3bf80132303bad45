// The account area of the hospital server's replacement: accounts (register with an SMS code, log
// in and out, change and reset the password), sessions, treatment cards (bind, unbind, balance,
// with the card password sent AES-encrypted as the app's EncryptUtils does) and chat tokens.
// Sending an SMS is not rebuilt: the code issued is logged and kept for smsCode().
package hospital;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A fresh instance is made on each server start, so SMS codes, sessions and chat tokens live only
 * until the next start, while accounts and cards live in the server's data lists.
 */
public final class Accounts {

    private final HospitalServer server;
    /**
     * Maps a phone to the last code sent to it. A new sendCode replaces the old code. Register and
     * resetPassword remove the code once they succeed, but verifyCode leaves it in place.
     */
    private final Map<String, String> codes = new HashMap<String, String>();
    /**
     * Maps a session token to a login name. Each login adds a token, so one account can hold
     * several sessions at once.
     */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /**
     * Maps a login name to its chat token, kept for the life of this instance.
     */
    private final Map<String, String> chatTokens = new HashMap<String, String>();
    private final Random random = new Random();

    Accounts(HospitalServer server) {
        this.server = server;
        // Only checks that the user may chat. The content is empty on success, and an unknown or
        // non-chat user is refused with code "1".
        server.on("/online/searchRongCloud.do", request -> {
            checkChatAccount(request.optString("userName"));
            return new JSONObject();
        });
        server.on("/getRongCloudToken.do", request -> new JSONObject().put("token", chatToken(request.optString("userID"))));
        server.on("/user/sendCode.do", request -> {
            String phone = request.optString("Phone");
            // Eleven digits, a 1 then 3 to 9. For example "13800138000" passes and "12800138000"
            // is refused.
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new HospitalServer.Failure("2", "手机号码不正确");
            }
            // nextInt(1000000) gives 0 to 999999, zero-padded to six digits, so 4217 becomes
            // "004217".
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return new JSONObject();
        });
        server.on("/user/verifyCode.do", request -> {
            checkCode(request);
            return new JSONObject();
        });
        server.on("/user/register.do", request -> {
            checkCode(request);
            // The checks run in order: code, then name, then phone. A refusal at the name or phone
            // step leaves the code stored, so it can be used again.
            if (account(request.optString("UserName")) != null) {
                throw new HospitalServer.Failure("2", "用户名已被注册");
            }
            if (server.find("accounts", "phone", request.optString("Phone")) != null) {
                throw new HospitalServer.Failure("2", "该手机号已注册");
            }
            // The new account has no "chat" flag, so checkChatAccount refuses it. It also has no
            // "cardNo" until a card is bound.
            JSONObject account = new JSONObject().put("userName", request.optString("UserName"))
                    .put("password", request.optString("Password")).put("phone", request.optString("Phone"))
                    .put("realName", request.optString("RealName")).put("idCard", request.optString("IdCard"));
            server.list("accounts").put(account);
            codes.remove(request.optString("Phone"));
            // A successful registration logs the user in at once, with the same reply as login.
            return login(account);
        });
        server.on("/user/login.do", request -> {
            JSONObject account = account(request.optString("UserName"));
            // An unknown name and a wrong password give the same message.
            if (account == null || !account.optString("password").equals(request.optString("Password"))) {
                throw new HospitalServer.Failure("2", "用户名或密码错误");
            }
            return login(account);
        });
        server.on("/user/logout.do", request -> {
            // Logging out with an unknown or missing SessionID still succeeds.
            sessions.remove(request.optString("SessionID"));
            return new JSONObject();
        });
        server.on("/user/resetPassword.do", request -> {
            checkCode(request);
            JSONObject account = server.find("accounts", "phone", request.optString("Phone"));
            if (account == null) {
                throw new HospitalServer.Failure("2", "该手机号未注册");
            }
            // The new password takes effect at once, and sessions already open stay valid.
            account.put("password", request.optString("Password"));
            codes.remove(request.optString("Phone"));
            return new JSONObject();
        });
        server.on("/user/changePassword.do", request -> {
            JSONObject account = session(request);
            if (!account.optString("password").equals(request.optString("OldPassword"))) {
                throw new HospitalServer.Failure("2", "原密码错误");
            }
            account.put("password", request.optString("NewPassword"));
            return new JSONObject();
        });
        server.on("/user/bindInfo.do", request -> {
            JSONObject account = session(request);
            JSONObject card = card(request.optString("CardNo"));
            // This route binds by identity card instead of card password. optString gives "" for a
            // missing field, so an account and a card that both lack idCard count as a match.
            if (!card.optString("idCard").equals(account.optString("idCard"))) {
                throw new HospitalServer.Failure("2", "持卡人身份证号与您的不符");
            }
            return bind(account, card);
        });
        server.on("/card/bind.do", request -> bind(session(request), checkedCard(request)));
        server.on("/card/unbind.do", request -> {
            JSONObject account = session(request);
            // Needs the card's password and that the card is the one bound to this account.
            // Afterwards the account has no card.
            checkOwnCard(account, checkedCard(request));
            account.remove("cardNo");
            return new JSONObject();
        });
        server.on("/card/balance.do", request -> {
            JSONObject card = checkedCard(request);
            // checkedCard runs before session, so a bad card number or password is reported ahead
            // of an expired session.
            checkOwnCard(session(request), card);
            return new JSONObject().put("cardNo", card.optString("cardNo")).put("balance", card.optString("balance"));
        });
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        // Gives null once register or resetPassword has used up the code.
        return codes.get(phone);
    }

    /** The account with this login name, or null. */
    public JSONObject account(String userName) {
        return server.find("accounts", "userName", userName);
    }

    /** The chat token issued to this user, made on the first request. */
    public synchronized String chatToken(String userName) throws HospitalServer.Failure {
        // A token is issued only to accounts with "chat" true. Repeated calls return the same
        // token until the next start.
        checkChatAccount(userName);
        if (!chatTokens.containsKey(userName)) {
            chatTokens.put(userName, UUID.randomUUID().toString());
        }
        return chatTokens.get(userName);
    }

    /** The account of the request's SessionID; refused when the session is unknown. */
    public JSONObject session(JSONObject request) throws HospitalServer.Failure {
        // For an unknown SessionID, sessions.get gives null. find then compares each name with
        // null, and equals(null) is false, so the account is null and the reply is code "9".
        JSONObject account = account(sessions.get(request.optString("SessionID")));
        if (account == null) {
            throw new HospitalServer.Failure("9", "登录已失效，请重新登录");
        }
        return account;
    }

    /** The request's card (CardNo), when its Password decrypts to the card's password. */
    public JSONObject checkedCard(JSONObject request) throws Exception {
        JSONObject card = card(request.optString("CardNo"));
        // The Base64 text in Password must decrypt, with this fixed key and IV, to exactly the
        // card's stored password.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("card-secret-key1".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("card-password-iv".getBytes(StandardCharsets.UTF_8)));
        String password;
        try {
            password = new String(cipher.doFinal(Base64.getDecoder().decode(request.optString("Password"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            password = null;
        }
        if (!card.optString("password").equals(password)) {
            throw new HospitalServer.Failure("3", "诊疗卡密码错误");
        }
        return card;
    }

    private JSONObject card(String cardNo) throws HospitalServer.Failure {
        JSONObject card = server.find("cards", "cardNo", cardNo);
        if (card == null) {
            throw new HospitalServer.Failure("3", "诊疗卡不存在");
        }
        return card;
    }

    private static void checkOwnCard(JSONObject account, JSONObject card) throws HospitalServer.Failure {
        if (!card.optString("cardNo").equals(account.optString("cardNo"))) {
            throw new HospitalServer.Failure("3", "该卡未绑定到您的账户");
        }
    }

    private JSONObject bind(JSONObject account, JSONObject card) throws Exception {
        JSONObject owner = server.find("accounts", "cardNo", card.optString("cardNo"));
        // An identity check works here because find returns the stored objects themselves.
        // Rebinding one's own card succeeds, and binding another card replaces the account's
        // single cardNo.
        if (owner != null && owner != account) {
            throw new HospitalServer.Failure("3", "该卡已被其他用户绑定");
        }
        account.put("cardNo", card.optString("cardNo"));
        return new JSONObject().put("cardNo", card.optString("cardNo"));
    }

    private void checkCode(JSONObject request) throws HospitalServer.Failure {
        String code = codes.get(request.optString("Phone"));
        // A phone with no code sent, or already used, is refused the same way as a wrong code.
        if (code == null || !code.equals(request.optString("Code"))) {
            throw new HospitalServer.Failure("2", "验证码错误");
        }
    }

    private void checkChatAccount(String userName) throws HospitalServer.Failure {
        JSONObject account = account(userName);
        // Only accounts whose seed data sets "chat" to true pass.
        if (account == null || !account.optBoolean("chat")) {
            throw new HospitalServer.Failure("1", "该用户未开通在线咨询");
        }
    }

    private JSONObject login(JSONObject account) throws Exception {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.optString("userName"));
        // The reply is built from a copy, so removing password and chat does not change the stored
        // account.
        JSONObject reply = new JSONObject(account.toString()).put("token", token);
        reply.remove("password");
        reply.remove("chat");
        return reply;
    }
}
