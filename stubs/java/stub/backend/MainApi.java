/*
 * Part of the backend stand-in (see Backend): the main page's endpoints (home, business tab,
 * mall recommendations), the user's devices and broadband details, and the new-user welfare
 * offers. The C100J10 offer counts as joined once a pay order for it (see BillApi) is paid.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MainApi {

    void register(Backend b) {
        // The home page: banner and waist ads, the two module lists, and the mall's first five
        // products as the bestsellers.
        b.app("GET", "config/home/init", r -> {
            JsonObject page = b.data.getAsJsonObject("homePage").deepCopy();
            JsonArray bestsellers = new JsonArray();
            JsonArray products = Backend.array(b.data, "mallProducts");
            for (int i = 0; i < products.size() && i < 5; i++) {
                JsonObject product = products.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("productId", product.get("saleId").getAsString());
                item.add("productName", product.get("salesName"));
                item.add("pictureUrl", product.get("thumbnail"));
                item.addProperty("price", product.get("price").getAsString());
                item.addProperty("sortNo", i + 1);
                bestsellers.add(item);
            }
            page.getAsJsonObject("intelligentTerminalVO").add("homeProductVOList", bestsellers);
            return page;
        });
        b.app("GET", "config/handle/shortcutMenu", r -> Backend.array(b.data, "shortcutMenu"));
        // The business pages' ads, grouped by page slot id.
        b.app("GET", "config/handle/ads", r -> Backend.array(b.data, "handleAds"));

        b.app("GET", "user/telecomBusinessData", r -> {
            JsonElement data = b.data.getAsJsonObject("phoneBusiness").get(id(r.user()));
            if (data == null) {
                throw new Backend.Fail("非上海电信号码");
            }
            // The balance and the points as the balance and points pages read them, where the user has them.
            JsonObject out = data.getAsJsonObject().deepCopy();
            if (b.data.getAsJsonObject("accounts").has(id(r.user()))) {
                out.addProperty("phoneBillBalance", BillApi.yuan(b.bills.account(r.user()).get("balance").getAsLong()));
            }
            if (b.data.getAsJsonObject("points").has(id(r.user()))) {
                out.add("integralBalance", b.bills.pointSum(r.user()).get("useablePoints"));
            }
            return out;
        });
        // The signed-in user's device numbers of one type.
        b.app("GET", "user/getUserDeviceList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Backend.array(b.data.getAsJsonObject("devices"), id(r.user()))) {
                if (e.getAsJsonObject().get("deviceType").getAsString().equals(r.param("deviceNoType"))) {
                    list.add(e.getAsJsonObject().get("deviceNo"));
                }
            }
            JsonObject deviceList = new JsonObject();
            deviceList.add("deviceList", list);
            return deviceList;
        });
        // One of the signed-in user's broadband accounts.
        b.app("GET", "user/broadbandInfo/{deviceNo}", r -> {
            String deviceNo = r.param("deviceNo");
            for (JsonElement e : Backend.array(b.data.getAsJsonObject("devices"), id(r.user()))) {
                if (e.getAsJsonObject().get("deviceNo").getAsString().equals(deviceNo)) {
                    return b.data.getAsJsonObject("broadbandInfo").get(deviceNo);
                }
            }
            throw new Backend.Fail("宽带账号不存在");
        });

        // The mall's products as the recommended list, a page of the given size.
        b.app("GET", "mall/product/recommendItems/pageNo/{pageNo}/pageSize/{pageSize}", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : Backend.array(b.data, "mallProducts")) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"id", "saleId", "salesName", "price", "thumbnail"}) {
                    item.add(key, e.getAsJsonObject().get(key));
                }
                all.add(item);
            }
            int pageNo = r.intParam("pageNo", 1);
            int pageSize = r.intParam("pageSize", 20);
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
                page.add(all.get(i));
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("current", pageNo);
            pageInfo.addProperty("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
            pageInfo.addProperty("size", pageSize);
            pageInfo.addProperty("total", all.size());
            JsonObject result = new JsonObject();
            result.add("pageInfo", pageInfo);
            result.add("data", page);
            return result;
        });

        // New-user welfare: the data gift and the points red packet, each claimed once per user.
        b.app("GET", "new_user_package/data_flow_state", r -> welfare(r.user()).get("dataFlow").getAsBoolean());
        b.app("GET", "new_user_package/data_flow", r -> claim(welfare(r.user()), "dataFlow"));
        b.app("GET", "points/claimPointsRedPack", r -> claim(welfare(r.user()), "pointsRedPack"));
        // The C100J10 offer: "3" for a number of another operator, "2" once paid, else "1".
        b.app("GET", "mall/specific/checkoutC100J10", r -> {
            JsonObject user = r.user();
            JsonObject result = new JsonObject();
            if (!user.has("shTelecomTel") || user.get("shTelecomTel").getAsString().isEmpty()) {
                result.addProperty("flag", "3");
                result.addProperty("tips", "携号转网后可参加");
            } else {
                JsonObject order = offerOrder(b, user);
                result.addProperty("flag", order != null && paid(b, order) ? "2" : "1");
            }
            return result;
        });
        // The user's C100J10 order, made on first request.
        b.app("GET", "mall/specific/C100J10", r -> {
            JsonObject user = r.user();
            JsonObject order = offerOrder(b, user);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("userId", id(user));
                order.addProperty("orderNo", "C100J10" + (Backend.array(b.data, "offerOrders").size() + 1) + id(user));
                order.addProperty("ctccOrderNo", "CT" + order.get("orderNo").getAsString());
                order.addProperty("amount", 10000);
                b.data.getAsJsonArray("offerOrders").add(order);
            }
            JsonObject result = order.deepCopy();
            result.addProperty("orderStatusDesc", paid(b, order) ? "已支付" : "待支付");
            return result;
        });
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /**
     * The user's claim flags, in the user's "newUserWelfare". (The sign-in stand-in clears
     * isNewUser right after the first sign-in, so the welfare page reached from it serves any user.)
     */
    private static JsonObject welfare(JsonObject user) {
        if (!user.has("newUserWelfare")) {
            JsonObject welfare = new JsonObject();
            welfare.addProperty("dataFlow", false);
            welfare.addProperty("pointsRedPack", false);
            user.add("newUserWelfare", welfare);
        }
        return user.getAsJsonObject("newUserWelfare");
    }

    /** True when this claim is granted now, false when it was claimed before. */
    private static boolean claim(JsonObject welfare, String key) {
        if (welfare.get(key).getAsBoolean()) {
            return false;
        }
        welfare.addProperty(key, true);
        return true;
    }

    private static JsonObject offerOrder(Backend b, JsonObject user) {
        for (JsonElement e : Backend.array(b.data, "offerOrders")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(id(user))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean paid(Backend b, JsonObject order) {
        for (JsonElement e : Backend.array(b.data, "payOrders")) {
            JsonObject pay = e.getAsJsonObject();
            if (pay.get("outOrderNo").getAsString().equals(order.get("orderNo").getAsString())
                    && pay.get("paid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
