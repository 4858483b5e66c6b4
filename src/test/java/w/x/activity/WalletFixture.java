package w.x.activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Server state for the wallet and reward tests, set on the stand-in server as the campaign and register screens send
 * it: a reward balance of 100.00 earned by finishing two reward campaigns (the 小红书 one with the account it needs), and a friend registered with the user's
 * invite code.
 */
final class WalletFixture {

    private WalletFixture() {
    }

    /** AD01 (20.00: join, upload the result) and AD02 (80.00: join, sample address, draft, result): 100.00 in all. */
    static void earn100(String xuid) throws Exception {
        CartFixture c = new CartFixture(xuid);
        join(c, "AD01");
        result(c, "AD01");
        String address = c.receiver();
        // AD02 is a 小红书 campaign: the account is added first, as the platform screen saves it
        JsonObject red = new JsonObject();
        red.addProperty("sns_type", "red");
        red.addProperty("sns_account", "小红薯");
        red.add("sns_params", new JsonArray());
        c.call("user.sns.save", red);
        join(c, "AD02");
        JsonObject sample = advert("AD02");
        sample.addProperty("delivery_id", address);
        c.call("order.advert.save", sample);
        JsonObject draft = advert("AD02");
        draft.addProperty("draft_memo", "试用一周的感受");
        draft.add("draft_images", new JsonArray());
        c.call("advert.draft.user", draft);
        result(c, "AD02");
    }

    /** advert.item.lock2, as the campaign page's "join" sends it. */
    static void join(CartFixture c, String advertCode) throws Exception {
        c.call("advert.item.lock2", advert(advertCode));
    }

    private static void result(CartFixture c, String advertCode) throws Exception {
        JsonObject p = advert(advertCode);
        p.addProperty("user_url1", "https://img.shop.example/result-" + advertCode + ".png");
        c.call("advert.update.user", p);
    }

    private static JsonObject advert(String advertCode) {
        JsonObject p = new JsonObject();
        p.addProperty("advert_code", advertCode);
        return p;
    }

    /** A new +86 user registered with the inviter's id as invite code; returns the friend's id. */
    static String friend(String inviterId, String phone) throws Exception {
        CartFixture anonymous = new CartFixture("");
        JsonObject send = new JsonObject();
        send.addProperty("area_code", "86");
        send.addProperty("user_phone", phone);
        send.addProperty("captcha_type", "11");
        String reason = anonymous.call("user.send.captcha", send).getAsJsonObject("status").get("status_reason").getAsString();
        JsonObject register = new JsonObject();
        register.addProperty("area_code", "86");
        register.addProperty("user_phone", phone);
        register.addProperty("user_captcha", reason.replaceAll("\\D", ""));
        register.addProperty("invite_code", inviterId);
        return anonymous.call("user.account.register", register).getAsJsonObject("result").get("userId").getAsString();
    }
}
