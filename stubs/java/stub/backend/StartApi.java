/*
 * Part of the backend stand-in (see Backend): the start-up endpoints, the splash advertisement and
 * the built-in web pages by id.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StartApi {

    void register(Backend b) {
        // The splash advertisement: the weightiest of those placed on the splash page.
        b.app("GET", "config/start/ad", r -> {
            JsonObject best = null;
            for (JsonElement e : Backend.array(b.data, "advertisements")) {
                JsonObject ad = e.getAsJsonObject();
                if ("splash".equals(ad.get("position").getAsString())
                        && (best == null || ad.get("weightFactor").getAsInt() > best.get("weightFactor").getAsInt())) {
                    best = ad;
                }
            }
            if (best == null) {
                throw new Backend.Fail("暂无广告");
            }
            return best;
        });
        // A built-in web page's URL by page id, with the device number when one is given.
        b.app("GET", "config/getH5Url", r -> {
            JsonElement url = b.data.getAsJsonObject("h5Pages").get(r.param("id"));
            if (url == null) {
                throw new Backend.Fail("页面不存在");
            }
            String deviceNo = r.param("deviceNo");
            return deviceNo == null ? url.getAsString() : url.getAsString() + "?deviceNo=" + deviceNo;
        });
    }
}
