// The app area of the hospital server's replacement: the home screen's pictures (an XML list whose
// pictures /files/ serves), the latest version of the app (with its APK under /files/) and the
// users' feedback.
package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each endpoint reads the seeded lists through the server; only feedback adds to them.
 */
public final class App {

    App(HospitalServer server) {
        server.on("/home/pictures.do", request -> {
            JSONArray pictures = server.list("homePictures");
            // The pictures go back as one XML string under picInfo, not as a JSON array. Each URL
            // is the file name after the /files/ path that the server serves.
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><pictures>");
            for (int i = 0; i < pictures.length(); i++) {
                JSONObject each = pictures.getJSONObject(i);
                xml.append("<picture><url>http://app.hospital.example/files/").append(each.getString("file"))
                        .append("</url><title>").append(each.getString("title")).append("</title></picture>");
            }
            return new JSONObject().put("picInfo", xml.append("</pictures>").toString());
        });
        server.on("/app/latestVersion.do", request -> {
            // Only the first entry of "versions" is read, so it must be the latest. A missing
            // CurrentVersion reads as 0: with versionCode 5, CurrentVersion 5 gives hasUpdate
            // false, and a missing one gives true.
            JSONObject latest = server.list("versions").getJSONObject(0);
            boolean newer = latest.getInt("versionCode") > request.optInt("CurrentVersion");
            return new JSONObject().put("hasUpdate", newer).put("version", latest.getString("version"))
                    .put("intro", latest.getString("intro")).put("forceType", latest.getString("forceType"))
                    .put("url", "http://app.hospital.example/files/" + latest.getString("file"));
        });
        server.on("/feedback.do", request -> {
            // A missing or empty Question is refused. Contact may be empty.
            if (request.optString("Question").isEmpty()) {
                throw new HospitalServer.Failure("2", "反馈内容不能为空");
            }
            server.list("feedback").put(new JSONObject().put("question", request.optString("Question"))
                    .put("contact", request.optString("Contact")));
            return new JSONObject();
        });
    }
}
