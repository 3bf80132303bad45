// The navigation area of the hospital server's replacement: the shop types, and the shops of a
// type with their addresses.
package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

final class Shops {

    Shops(HospitalServer server) {
        server.on("/navigation/shopTypes.do", request -> new JSONObject().put("types", server.list("shopTypes")));
        server.on("/navigation/shops.do", request -> {
            String type = request.optString("ShopType");
            if (server.find("shopTypes", "id", type) == null) {
                throw new HospitalServer.Failure("2", "没有这类商铺");
            }
            JSONArray shops = new JSONArray();
            JSONArray all = server.list("shops");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("type").equals(type)) {
                    shops.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put("shops", shops);
        });
    }
}
