/*
 * Part of the backend stand-in (see Backend): sign-in. SMS codes are issued per phone number
 * (kept in "validCodes", printed, 5 minutes valid, a new one refused within 60 seconds); phone
 * sign-in, one-tap sign-in with the operator SDK's code pair, and binding a phone number to a
 * signed-in account. A sign-in answers the user and puts a new token in the "Authorization"
 * header. A number no user has makes a new user (isNewUser true until a sign-in that leaves it
 * with a phone number): a Shanghai Telecom number (listed in "shTelecomNumbers") becomes its
 * "shTelecomTel", any other number its "bindTel"; a one-tap sign-in with another number makes an
 * account with no phone number yet, which the app then asks to bind one.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;

class LoginApi {
    private static final Random RANDOM = new Random();

    void register(Backend b) {
        b.app("POST", "user/getTelValidCode", r -> {
            String tel = r.param("tel");
            JsonObject last = codes(b).getAsJsonObject(tel);
            long now = System.currentTimeMillis();
            if (last != null && now - last.get("time").getAsLong() < 60_000) {
                throw new Backend.Fail("重复获取验证码");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            entry.addProperty("time", now);
            codes(b).add(tel, entry);
            System.out.println("验证码 " + tel + ": " + entry.get("code").getAsString());
            r.msg = "验证码已发送";
            return null;
        });
        b.app("POST", "user/telLogin", r -> {
            String tel = r.param("tel");
            checkCode(b, tel, r.param("validCode"));
            JsonObject user = b.userByPhone(tel);
            if (user == null) {
                user = newUser(b, isShTelecom(b, tel) ? "shTelecomTel" : "bindTel", tel);
            }
            return signIn(b, r, user);
        });
        // The SDK's accessCode is "<number>-<time>" and its authCode the hex hash of accessCode.
        b.app("POST", "user/tianYiLogin", r -> {
            String accessCode = r.param("accessCode");
            if (accessCode == null || accessCode.indexOf('-') < 0
                    || !Integer.toHexString(accessCode.hashCode()).equals(r.param("authCode"))) {
                throw new Backend.Fail("本机号码认证失败");
            }
            String tel = accessCode.substring(0, accessCode.indexOf('-'));
            JsonObject user = b.userByPhone(tel);
            for (JsonElement e : Backend.array(b.data, "users")) {
                if (user == null && new JsonPrimitive(tel).equals(e.getAsJsonObject().get("tianYiTel"))) {
                    user = e.getAsJsonObject();
                }
            }
            if (user == null) {
                user = newUser(b, isShTelecom(b, tel) ? "shTelecomTel" : "tianYiTel", tel);
            }
            return signIn(b, r, user);
        });
        b.app("POST", "user/bindTel", r -> {
            JsonObject user = r.user();
            String tel = r.param("tel");
            JsonObject owner = b.userByPhone(tel);
            if (owner != null && owner != user) {
                throw new Backend.Fail("该号码已绑定其他账号");
            }
            checkCode(b, tel, r.param("validCode"));
            user.addProperty(isShTelecom(b, tel) ? "shTelecomTel" : "bindTel", tel);
            return answer(user);
        });
        b.app("GET", "user/detail", r -> r.user());
    }

    private static JsonObject codes(Backend b) {
        if (!b.data.has("validCodes")) {
            b.data.add("validCodes", new JsonObject());
        }
        return b.data.getAsJsonObject("validCodes");
    }

    /** A code is used up by a sign-in that passes it. */
    private static void checkCode(Backend b, String tel, String code) {
        JsonObject entry = tel == null ? null : codes(b).getAsJsonObject(tel);
        if (entry == null || System.currentTimeMillis() - entry.get("time").getAsLong() > 300_000
                || !entry.get("code").getAsString().equals(code)) {
            throw new Backend.Fail("验证码错误");
        }
        codes(b).remove(tel);
    }

    private static boolean isShTelecom(Backend b, String tel) {
        return Backend.array(b.data, "shTelecomNumbers").contains(new JsonPrimitive(tel));
    }

    private static JsonObject newUser(Backend b, String phoneKey, String tel) {
        int n = Backend.array(b.data, "users").size() + 1;
        while (b.user("u" + n) != null) {
            n++;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + n);
        user.addProperty("shTelecomTel", "");
        user.addProperty("bindTel", "");
        user.addProperty(phoneKey, tel);
        user.addProperty("nickName", "用户" + tel.substring(tel.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("shTelecomNetNum", "");
        user.addProperty("isNewUser", true);
        JsonObject gift = b.data.getAsJsonObject("newUserGift");
        if (gift != null) {
            user.add("dialogImg", gift.get("dialogImg"));
            user.add("dialogUrl", gift.get("dialogUrl"));
        }
        b.data.getAsJsonArray("users").add(user);
        return user;
    }

    private static JsonObject signIn(Backend b, Backend.Request r, JsonObject user) {
        r.headers.put("Authorization", b.issueToken(user.get("id").getAsString()));
        return answer(user);
    }

    /** The user as answered; once the user has a phone number it is no longer new. */
    private static JsonObject answer(JsonObject user) {
        JsonObject answer = user.deepCopy();
        if (hasPhone(user, "shTelecomTel") || hasPhone(user, "bindTel")) {
            user.addProperty("isNewUser", false);
        }
        return answer;
    }

    private static boolean hasPhone(JsonObject user, String key) {
        return user.has(key) && !user.get(key).getAsString().isEmpty();
    }
}
