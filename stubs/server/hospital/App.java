// The app area of the hospital server's replacement: the latest version of the app (with its APK
// under /files/) and the users' feedback.
package hospital;

import org.json.JSONObject;

public final class App {

    App(HospitalServer server) {
        server.on("/app/latestVersion.do", request -> {
            JSONObject latest = server.list("versions").getJSONObject(0);
            boolean newer = latest.getInt("versionCode") > request.optInt("CurrentVersion");
            return new JSONObject().put("hasUpdate", newer).put("version", latest.getString("version"))
                    .put("intro", latest.getString("intro")).put("forceType", latest.getString("forceType"))
                    .put("url", "http://app.hospital.example/files/" + latest.getString("file"));
        });
        server.on("/feedback.do", request -> {
            if (request.optString("Question").isEmpty()) {
                throw new HospitalServer.Failure("2", "反馈内容不能为空");
            }
            server.list("feedback").put(new JSONObject().put("question", request.optString("Question"))
                    .put("contact", request.optString("Contact")));
            return new JSONObject();
        });
    }
}
