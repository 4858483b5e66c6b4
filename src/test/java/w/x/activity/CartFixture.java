package w.x.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Server state for the cart and checkout tests, set on the stand-in server the way the other screens set it:
 * goods put in the cart (item.cart.add, as ProductDetails does), a receiver and a sender (as the address screens
 * save them), and membership (a paid membership order, as MemberDetails pays it).
 */
final class CartFixture {

    /** 花王 纸尿裤, domestic warehouse Z1440001 (salesType N), 20 at most. */
    static final String DIAPERS = "P2001";
    static final String DIAPERS_SKU = "P2001-M";
    /** 资生堂 防晒乳, Japanese warehouse J1250001 (salesType W, import tax). */
    static final String SUNSCREEN = "P1002";
    static final String SUNSCREEN_SKU = "P1002-60";

    private final String xuid;

    CartFixture(String xuid) {
        this.xuid = xuid;
    }

    void addToCart(String productCode, String skuCode, int num) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("product_code", productCode);
        p.addProperty("sku_code", skuCode);
        p.addProperty("num", num);
        call("item.cart.add", p);
    }

    /** A default (status 9) receiver in China; returns its id. */
    String receiver() throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("delivery_name", "李四");
        a.addProperty("delivery_mobile", "13900000000");
        a.addProperty("country_code", "1440000");
        a.addProperty("area_name", "上海市 上海市 徐汇区");
        a.addProperty("delivery_address", "漕溪北路1号");
        a.addProperty("delivery_address2", "上海市徐汇区漕溪北路1号");
        a.addProperty("status", "9");
        return call("user.delivery.save", a).getAsJsonObject("result").get("delivery_id").getAsString();
    }

    /** A default (status 9) sender; returns its id. */
    String sender() throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("delivery_name", "王五");
        a.addProperty("delivery_mobile", "13700000000");
        a.addProperty("status", "9");
        return call("user.sender.save", a).getAsJsonObject("result").get("delivery_id").getAsString();
    }

    /** Pays a membership order, which makes the user a member (level 10, monthly coupons). */
    void becomeMember() throws Exception {
        String orderId = call("order.upgrade.save", new JsonObject()).getAsJsonObject("result").get("orderId").getAsString();
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        call("order.command.client.pay", p);
    }

    /** Buy-now orders (order.product.save) of `num` each until the stock can't serve another: fewer than `num` left. */
    void soldOut(String productCode, String skuCode, int num) throws Exception {
        JsonObject cart = new JsonObject();
        cart.addProperty("productCode", productCode);
        cart.addProperty("skuCode", skuCode);
        cart.addProperty("num", num);
        JsonObject p = new JsonObject();
        p.add("carts", new com.google.gson.JsonArray());
        p.getAsJsonArray("carts").add(cart);
        p.addProperty("delivery_id", receiver());
        p.addProperty("cardId", "310104199001011234");
        try {
            while (true) {
                call("order.product.save", p);
            }
        } catch (AssertionError soldOut) {
            if (!soldOut.getMessage().contains("库存不足")) {
                throw soldOut;
            }
        }
    }

    JsonObject call(String method, JsonObject param) throws Exception {
        JsonObject pub = new JsonObject();
        pub.addProperty("method", method);
        pub.addProperty("token", "YOUR_API_TOKEN");
        pub.addProperty("version", "1.0");
        pub.addProperty("format", "json");
        String body = "public=" + URLEncoder.encode(pub.toString(), "UTF-8") + "&param=" + URLEncoder.encode(param.toString(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("worldx.server") + "api/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.setRequestProperty("platform", "android");
        c.setRequestProperty("xuid", xuid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        JsonObject answer = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        if (answer.getAsJsonObject("status").get("status_code").getAsInt() != 0) {
            throw new AssertionError(method + ": " + answer);
        }
        return answer;
    }
}
