/*
 * Part of the backend stand-in (see Backend): the mall (categories, paged product lists, product
 * details, orders) and delivery addresses. Prices are in fen (1/100 yuan). "mallCategories" and
 * "mallProducts" are shared; "mallOrders" holds every user's orders (with "userId"), "addresses"
 * each user's addresses keyed by user id, and "regions" the provinces, cities and areas of the
 * console host. An order's goods are worked out from its product and SKU. The payment order of a
 * mall order is made by pay/order/create (see BillApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MallApi {
    private Backend b;
    private int nextId = 1;

    void register(Backend backend) {
        b = backend;

        // The child categories of a parent category.
        b.app("GET", "mall/product/category/{parent}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.array(b.data, "mallCategories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("parentId").getAsString().equals(r.param("parent"))) {
                    out.add(c);
                }
            }
            return out;
        });
        // One page of the products in a category, or in any of its child categories.
        b.app("GET", "mall/product/category/{categoryId}/level/{level}/pageNo/{pageNo}/pageSize/{pageSize}", r -> {
            String categoryId = r.param("categoryId");
            JsonObject category = find("mallCategories", "id", categoryId);
            if (category == null || !category.get("level").getAsString().equals(r.param("level"))) {
                throw new Backend.Fail("分类不存在");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : Backend.array(b.data, "mallProducts")) {
                JsonObject product = e.getAsJsonObject();
                String own = product.get("categoryId").getAsString();
                JsonObject ownCategory = find("mallCategories", "id", own);
                if (own.equals(categoryId) || (ownCategory != null && ownCategory.get("parentId").getAsString().equals(categoryId))) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[] {"id", "saleId", "salesName", "price", "thumbnail"}) {
                        item.add(key, product.get(key));
                    }
                    found.add(item);
                }
            }
            return page(found, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
        // A product's details: its SKUs and the detail, after-sales and FAQ pictures.
        b.app("GET", "mall/product/detail/{saleId}", r -> {
            JsonObject product = find("mallProducts", "saleId", r.param("saleId"));
            if (product == null) {
                throw new Backend.Fail("商品不存在");
            }
            JsonObject out = new JsonObject();
            out.add("sellId", product.get("saleId"));
            for (String key : new String[] {"content", "afterSales", "problem", "specification"}) {
                out.add(key, Backend.array(product, key));
            }
            return out;
        });
        // A new order of the user, awaiting payment, to the user's own address.
        b.app("POST", "mall/order/submit", r -> {
            JsonObject user = r.user();
            String addressId = r.param("receiptAddressId");
            if (addressId == null || findIn(addresses(user), "addressId", addressId) == null) {
                throw new Backend.Fail("收货地址不存在");
            }
            JsonArray items = r.body.getAsJsonArray("items");
            if (items == null || items.size() == 0) {
                throw new Backend.Fail("未选择商品");
            }
            JsonObject item = items.get(0).getAsJsonObject();
            JsonObject product = find("mallProducts", "saleId", item.get("saleId").getAsString());
            JsonObject sku = product == null ? null : findIn(Backend.array(product, "specification"), "id", item.get("skuId").getAsString());
            if (sku == null) {
                throw new Backend.Fail("商品不存在");
            }
            long amount = Long.parseLong(sku.get("salePrice").getAsString()) * item.get("quantity").getAsInt();
            if (amount != item.get("payAmount").getAsLong() || amount != r.body.get("orderPayAmount").getAsLong()) {
                throw new Backend.Fail("商品价格已变动");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "M" + System.currentTimeMillis() + (nextId++));
            order.addProperty("userId", user.get("id").getAsString());
            order.addProperty("status", "待付款");
            order.addProperty("saleId", product.get("saleId").getAsString());
            order.addProperty("skuId", sku.get("id").getAsString());
            order.addProperty("submitOrderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            order.addProperty("addressId", addressId);
            b.data.getAsJsonArray("mallOrders").add(order);
            return view(order);
        });
        // One page of the user's orders, newest first: tag "1" all, "2" awaiting payment, "3" completed.
        b.app("POST", "mall/order/orderList", r -> {
            String id = r.user().get("id").getAsString();
            String tag = r.param("orderStatusTag");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("mallOrders")) {
                JsonObject order = e.getAsJsonObject();
                String status = order.get("status").getAsString();
                if (order.get("userId").getAsString().equals(id) && ("1".equals(tag)
                        || ("2".equals(tag) && status.equals("待付款")) || ("3".equals(tag) && status.equals("已完成")))) {
                    found.add(view(order));
                }
            }
            found.sort((x, y) -> y.get("submitOrderTime").getAsString().compareTo(x.get("submitOrderTime").getAsString()));
            return page(found, r.intParam("current", 1), r.intParam("size", 20));
        });

        // The signed-in user's addresses.
        b.app("POST", "user/address/list", r -> addresses(r.user()));
        b.app("POST", "user/address/del", r -> {
            JsonArray list = addresses(r.user());
            JsonObject address = findIn(list, "addressId", r.param("addressId"));
            if (address == null) {
                throw new Backend.Fail("地址不存在");
            }
            list.remove(address);
            r.msg = "删除成功";
            return null;
        });
        // Adds an address when the id is empty, else updates the user's address with that id.
        b.app("POST", "user/address/modify", r -> {
            JsonArray list = addresses(r.user());
            String id = r.param("addressId");
            for (String key : new String[] {"consigneeName", "consigneeTel", "province", "city", "area", "detailAddress"}) {
                if (r.param(key) == null || r.param(key).isEmpty()) {
                    throw new Backend.Fail("地址信息不全");
                }
            }
            JsonObject address;
            if (id == null || id.isEmpty()) {
                address = new JsonObject();
                address.addProperty("addressId", "A" + System.currentTimeMillis() + (nextId++));
                address.addProperty("isDefault", 0);
                list.add(address);
            } else {
                address = findIn(list, "addressId", id);
                if (address == null) {
                    throw new Backend.Fail("地址不存在");
                }
            }
            for (String key : new String[] {"consigneeName", "consigneeTel", "province", "city", "area", "detailAddress"}) {
                address.addProperty(key, r.param(key));
            }
            r.msg = "保存成功";
            return null;
        });
        // Makes one of the user's addresses the only default.
        b.app("POST", "user/address/default", r -> {
            JsonArray list = addresses(r.user());
            JsonObject address = findIn(list, "addressId", r.param("addressId"));
            if (address == null) {
                throw new Backend.Fail("地址不存在");
            }
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("isDefault", e == address ? 1 : 0);
            }
            r.msg = "设置成功";
            return null;
        });

        // Provinces, then the cities of a province, then the areas of a city.
        JsonObject regions = b.data.getAsJsonObject("regions");
        b.console("GET", "console/address/province", r -> regions.get("provinces"));
        b.console("GET", "console/address/city/{province}", r -> region(regions.getAsJsonObject("cities"), r.param("province")));
        b.console("GET", "console/address/area/{city}", r -> region(regions.getAsJsonObject("areas"), r.param("city")));
    }

    private static JsonElement region(JsonObject byKey, String key) {
        if (!byKey.has(key)) {
            throw new Backend.Fail("地区不存在");
        }
        return byKey.get(key);
    }

    private JsonArray addresses(JsonObject user) {
        JsonObject all = b.data.getAsJsonObject("addresses");
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    /** What the user's order costs, in fen: a mall order as its list shows it, or an offer's order (see MainApi). */
    long amount(JsonObject user, String orderNo) {
        for (String key : new String[] {"mallOrders", "offerOrders"}) {
            JsonObject order = find(key, "orderNo", orderNo);
            if (order != null && order.get("userId").getAsString().equals(user.get("id").getAsString())) {
                return order.has("amount") ? order.get("amount").getAsLong()
                        : view(order).getAsJsonArray("goods").get(0).getAsJsonObject().get("payAmount").getAsLong();
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    /** An order as the list shows it, with its goods worked out from its product and SKU. */
    private JsonObject view(JsonObject order) {
        JsonObject product = find("mallProducts", "saleId", order.get("saleId").getAsString());
        JsonObject sku = findIn(Backend.array(product, "specification"), "id", order.get("skuId").getAsString());
        long price = Long.parseLong(sku.get("salePrice").getAsString());
        String yuan = String.format(Locale.US, "%.2f", price / 100.0);
        JsonObject goods = new JsonObject();
        goods.add("saleId", product.get("saleId"));
        goods.add("skuId", sku.get("id"));
        goods.add("title", sku.get("mktResName"));
        goods.add("img", product.get("thumbnail"));
        goods.addProperty("priceCNY", yuan);
        goods.addProperty("payAmount", price);
        goods.addProperty("quantity", 1);
        JsonArray labels = new JsonArray();
        String[][] pairs = {{"名称", sku.get("mktResName").getAsString()}, {"颜色", sku.get("colour").getAsString()},
                {"数量", "1"}, {"内存", sku.get("capacity").getAsString()}};
        for (String[] pair : pairs) {
            JsonObject label = new JsonObject();
            label.addProperty("key", pair[0]);
            label.addProperty("val", pair[1]);
            labels.add(label);
        }
        goods.add("labelList", labels);
        JsonObject out = new JsonObject();
        out.add("orderNo", order.get("orderNo"));
        out.addProperty("ctccOrderNo", "CT" + order.get("orderNo").getAsString());
        out.add("orderStatusDesc", order.get("status"));
        out.addProperty("actualPayAmountCNY", yuan);
        out.add("submitOrderTime", order.get("submitOrderTime"));
        JsonArray goodsList = new JsonArray();
        goodsList.add(goods);
        out.add("goods", goodsList);
        return out;
    }

    /** {"pageInfo": {current, pages, size, total}, "data": the items of that page}. */
    private static JsonObject page(List<JsonObject> all, int current, int size) {
        JsonObject info = new JsonObject();
        info.addProperty("current", current);
        info.addProperty("pages", (all.size() + size - 1) / size);
        info.addProperty("size", size);
        info.addProperty("total", all.size());
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            data.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("pageInfo", info);
        out.add("data", data);
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        return findIn(Backend.array(b.data, key), field, value);
    }

    private static JsonObject findIn(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
