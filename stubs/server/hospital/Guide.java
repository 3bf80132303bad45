// The guide area of the hospital server's replacement: body parts, the symptoms of a part, the
// diseases that have a symptom, and a disease's detail in sections.
package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Guide {

    private final HospitalServer server;

    Guide(HospitalServer server) {
        this.server = server;
        server.on("/guide/bodyParts.do", request -> new JSONObject().put("list", server.list("guideParts")));
        server.on("/guide/symptoms.do", request -> {
            String part = request.optString("PartID");
            if (server.find("guideParts", "id", part) == null) {
                throw new HospitalServer.Failure("2", "没有该部位");
            }
            return list("guideSymptoms", "partId", part);
        });
        server.on("/guide/diseases.do", request -> {
            String symptom = request.optString("OrganID");
            if (server.find("guideSymptoms", "id", symptom) == null) {
                throw new HospitalServer.Failure("2", "没有该症状");
            }
            return list("guideDiseases", "symptomId", symptom);
        });
        server.on("/guide/diseaseDetail.do", request -> {
            JSONObject disease = server.find("guideDiseases", "id", request.optString("DiseaseID"));
            if (disease == null) {
                throw new HospitalServer.Failure("2", "没有该疾病");
            }
            return disease;
        });
    }

    /** {"list": the entries of the named list whose field has this value} */
    private JSONObject list(String name, String field, String value) throws Exception {
        JSONArray all = server.list(name);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(field).equals(value)) {
                found.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("list", found);
    }
}
