/*
 * Part of the backend stand-in (see Backend): the account's numbers and packages, ordered business,
 * signing out and deleting the account, binding a fixed-net (broadband) account, and the broadband
 * and service passwords. A user's devices are those in "devices" (shared with MainApi), their
 * details in "broadbandInfo"; packages and ordered business are kept per phone number, passwords
 * in "netPasswords" (per broadband account) and "servicePasswords" (per user). An account with an
 * unpaid bill (see BillApi) can't be deleted; a deleted user is marked "deleted" and signed out.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    void register(Backend b) {
        // The customer's name and devices; the signed-in number is the main card.
        b.app("POST", "package/queryDevices", r -> {
            JsonObject user = r.user();
            owned(b, user, r.param("deviceNo"));
            JsonArray devices = new JsonArray();
            for (JsonObject d : devices(b, user)) {
                JsonObject device = new JsonObject();
                device.add("deviceNo", d.get("deviceNo"));
                device.add("deviceNoType", d.get("deviceType"));
                device.addProperty("isZhuCard", d.get("deviceNo").getAsString().equals(phone(user)) ? "yes" : "no");
                devices.add(device);
            }
            JsonObject info = new JsonObject();
            info.add("custName", user.get("name"));
            info.add("devices", devices);
            return info;
        });
        b.app("POST", "package/queryPackage", r ->
                Backend.array(b.data.getAsJsonObject("packages"), owned(b, r.user(), r.param("deviceNo"))));
        b.app("POST", "establishedBusiness/list", r ->
                Backend.array(b.data.getAsJsonObject("establishedBusiness"), owned(b, r.user(), r.param("phoneNum"))));

        b.app("GET", "user/logout", r -> {
            r.user();
            b.sessions.remove(r.token);
            return true;
        });
        b.app("POST", "user/deleteAccount", r -> {
            JsonObject user = r.user();
            for (JsonElement e : Backend.array(b.data.getAsJsonObject("bills"), id(user))) {
                if (e.getAsJsonObject().get("status").getAsInt() != 1) {
                    throw new Backend.Fail("账户存在未缴账单，暂不能注销");
                }
            }
            user.addProperty("deleted", true);
            b.sessions.values().removeIf(id(user)::equals);
            return true;
        });

        // The signed-in user's numbers: phones (the signed-in one marked) and broadband accounts.
        b.app("GET", "user/custPhoneAndBroadbandInfo", r -> {
            JsonObject user = r.user();
            JsonArray phones = new JsonArray();
            JsonArray broadbands = new JsonArray();
            for (JsonObject d : devices(b, user)) {
                String no = d.get("deviceNo").getAsString();
                JsonObject item = new JsonObject();
                if ("MOBILE_PHONE".equals(d.get("deviceType").getAsString())) {
                    item.addProperty("phoneNum", no);
                    item.addProperty("isCurrentLogin", no.equals(phone(user)));
                    phones.add(item);
                } else if ("BROADBAND".equals(d.get("deviceType").getAsString())) {
                    item.addProperty("broadbandNum", no);
                    item.addProperty("isCurrentLogin", false);
                    broadbands.add(item);
                }
            }
            JsonObject info = new JsonObject();
            info.add("accountName", user.get("name"));
            info.add("avatar", user.get("avatar"));
            info.add("phoneInfoList", phones);
            info.add("broadBrandList", broadbands);
            return info;
        });

        // A fixed-net account's installation address with its digits hidden.
        b.app("GET", "user/getNetEquipment/{code}", r -> {
            r.user();
            JsonObject address = new JsonObject();
            address.addProperty("address", address(b, r.param("code")).replaceAll("[0-9]", "*"));
            return address;
        });
        // Binding needs the full installation address; an account binds to one user only.
        b.app("POST", "user/bindNetEquipment", r -> {
            JsonObject user = r.user();
            String code = r.param("code");
            String address = address(b, code);
            for (JsonElement e : b.data.getAsJsonArray("users")) {
                if (new JsonPrimitive(code).equals(e.getAsJsonObject().get("shTelecomNetNum"))) {
                    throw new Backend.Fail("该固网账号已被绑定");
                }
            }
            if (!address.equals(r.param("location"))) {
                throw new Backend.Fail("安装地址不正确");
            }
            user.addProperty("shTelecomNetNum", code);
            JsonObject device = new JsonObject();
            device.addProperty("deviceNo", code);
            device.addProperty("deviceType", "BROADBAND");
            JsonObject all = b.data.getAsJsonObject("devices");
            if (!all.has(id(user))) {
                all.add(id(user), new JsonArray());
            }
            all.getAsJsonArray(id(user)).add(device);
            return code;
        });
        b.app("POST", "user/unbindNetEquipment", r -> {
            JsonObject user = r.user();
            String code = r.param("code");
            if (code == null || !new JsonPrimitive(code).equals(user.get("shTelecomNetNum"))) {
                throw new Backend.Fail("未绑定该固网账号");
            }
            user.addProperty("shTelecomNetNum", "");
            Backend.array(b.data.getAsJsonObject("devices"), id(user))
                    .remove(deviceOf(b, user, code));
            return true;
        });

        // A new broadband password, sent to the user by SMS.
        b.app("POST", "user/resetNetEquipmentPassword", r -> {
            String deviceNo = broadband(b, r.user(), r.param("deviceNo"));
            String password = String.format("%06d", RANDOM.nextInt(1_000_000));
            b.data.getAsJsonObject("netPasswords").addProperty(deviceNo, password);
            System.out.println("宽带密码 " + deviceNo + ": " + password);
            return "新密码已通过短信发送";
        });
        b.app("POST", "user/updateNetEquipmentPassword", r -> {
            String deviceNo = broadband(b, r.user(), r.param("deviceNo"));
            JsonObject passwords = b.data.getAsJsonObject("netPasswords");
            if (!passwords.has(deviceNo) || !passwords.get(deviceNo).getAsString().equals(r.param("oldPwd"))) {
                throw new Backend.Fail("原密码错误");
            }
            passwords.addProperty(deviceNo, r.param("newPwd"));
            return "修改成功";
        });
        b.app("POST", "user/updateCstPassword", r -> {
            String id = id(r.user());
            JsonObject passwords = b.data.getAsJsonObject("servicePasswords");
            if (!passwords.has(id) || !passwords.get(id).getAsString().equals(r.param("oldPwd"))) {
                throw new Backend.Fail("原服务密码错误");
            }
            passwords.addProperty(id, r.param("newPwd"));
            return "修改成功";
        });
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The signed-in number: the Shanghai Telecom one, else the bound one. */
    private static String phone(JsonObject user) {
        for (String key : new String[] {"shTelecomTel", "bindTel"}) {
            if (user.has(key) && !user.get(key).getAsString().isEmpty()) {
                return user.get(key).getAsString();
            }
        }
        return "";
    }

    private static List<JsonObject> devices(Backend b, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Backend.array(b.data.getAsJsonObject("devices"), id(user))) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject deviceOf(Backend b, JsonObject user, String deviceNo) {
        for (JsonObject d : devices(b, user)) {
            if (d.get("deviceNo").getAsString().equals(deviceNo)) {
                return d;
            }
        }
        return null;
    }

    /** The number, when it is the user's own; otherwise the call is refused. */
    private static String owned(Backend b, JsonObject user, String deviceNo) {
        if (deviceNo == null || !deviceNo.equals(phone(user)) && deviceOf(b, user, deviceNo) == null) {
            throw new Backend.Fail("号码不属于当前账户");
        }
        return deviceNo;
    }

    private static String broadband(Backend b, JsonObject user, String deviceNo) {
        JsonObject device = deviceOf(b, user, deviceNo);
        if (device == null || !"BROADBAND".equals(device.get("deviceType").getAsString())) {
            throw new Backend.Fail("宽带账号不存在");
        }
        return deviceNo;
    }

    private static String address(Backend b, String code) {
        JsonElement info = code == null ? null : b.data.getAsJsonObject("broadbandInfo").get(code);
        if (info == null) {
            throw new Backend.Fail("固网账号不存在");
        }
        return info.getAsJsonObject().get("yemAddress").getAsString();
    }
}
