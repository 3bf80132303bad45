// The health library area of the hospital server's replacement: disease and medicine categories,
// their entries (paged) and details, examination items, and the encyclopedia's categories,
// articles (paged, with picture URLs that /files/ serves) and article texts.
package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Categories and examinations are listed whole. Illnesses, medicines and articles are paged within
 * a category, and details return the full stored entry.
 */
public final class Health {

    private final HospitalServer server;

    Health(HospitalServer server) {
        this.server = server;
        // With no category and no range, every entry of the list is returned.
        server.on("/health/illnessCategories.do", request -> rows("illnessCategories", null, null));
        server.on("/health/illnesses.do", request -> page(request, "illnesses", "DiseaseCategoryID"));
        // Unlike the list rows, which carry only id, title, summary and picture, the detail is the
        // whole stored entry.
        server.on("/health/illness.do", request -> entry("illnesses", request.optString("DiseaseID")));
        server.on("/health/medicineCategories.do", request -> rows("medicineCategories", null, null));
        server.on("/health/medicines.do", request -> page(request, "medicines", "MedicineCategoryID"));
        server.on("/health/medicine.do", request -> entry("medicines", request.optString("MedicineID")));
        server.on("/health/examinations.do", request -> rows("examinations", null, null));
        server.on("/health/examination.do", request -> entry("examinations", request.optString("ExaminationID")));
        server.on("/health/pediaCategories.do", request -> rows("pediaCategories", null, null));
        server.on("/health/articles.do", request -> page(request, "articles", "HealthCategoryID"));
        server.on("/health/article.do", request -> entry("articles", request.optString("HealthPediaArticleID")));
    }

    /** The entries of a list (those whose categoryId is the given one, when given): id, title and summary. */
    private JSONObject rows(String list, String categoryId, int[] range) throws Exception {
        JSONArray all = server.list(list);
        JSONArray out = new JSONArray();
        int matched = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject each = all.getJSONObject(i);
            // page always passes a string, so a missing category parameter reads as "" and matches
            // only entries without a categoryId.
            if (categoryId != null && !categoryId.equals(each.optString("categoryId"))) {
                continue;
            }
            // matched counts only the category's entries, so the range [from, to) counts within
            // the category. PageNum 2 with PageSize 10 gives [10, 20): the 11th to 20th matching
            // entries.
            if (range == null || (matched >= range[0] && matched < range[1])) {
                JSONObject row = new JSONObject().put("id", each.optString("id")).put("title", each.optString("title"));
                row.put("summary", each.optString("summary"));
                if (each.has("picture")) {
                    // A picture appears only when the entry has one, and goes back as a full URL.
                    row.put("picture", "http://app.hospital.example/files/" + each.optString("picture"));
                }
                out.put(row);
            }
            matched++;
        }
        return new JSONObject().put("list", out);
    }

    /** One page (PageNum from 1, PageSize) of a category's entries. */
    private JSONObject page(JSONObject request, String list, String categoryParam) throws Exception {
        int size = request.optInt("PageSize");
        // A missing PageNum reads as 0, giving from = -size, which is refused, as is a PageSize of
        // 0. A page past the end gives an empty list, not an error.
        int from = (request.optInt("PageNum") - 1) * size;
        if (size <= 0 || from < 0) {
            throw new HospitalServer.Failure("2", "页码有误");
        }
        return rows(list, request.optString(categoryParam), new int[] {from, from + size});
    }

    private JSONObject entry(String list, String id) throws HospitalServer.Failure {
        JSONObject entry = server.find(list, "id", id);
        if (entry == null) {
            // An unknown or missing id is refused with code "4".
            throw new HospitalServer.Failure("4", "没有找到相关资料");
        }
        return entry;
    }
}
