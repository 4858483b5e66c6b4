package w.x.activity;

import com.google.gson.JsonObject;

/**
 * Orders for the order-screen tests, placed on the stand-in server the way the checkout screens place them (an
 * address, order.product.save, the app's client.pay report), so the tests of the order screens start from real
 * server state. Status 50 comes from the warehouse's part (ShopServer.ship), which no screen does.
 */
final class OrdersFixture {

    /** 花王 纸尿裤 (domestic warehouse). */
    static final String DIAPERS = "P2001";
    static final String DIAPERS_SKU = "P2001-M";
    /** 明治 奶粉 (domestic, agentType 1: its orders have groupType 1, the resale price). */
    static final String MILK = "P3001";
    static final String MILK_SKU = "P3001-800";

    private final String xuid;
    private String deliveryId;

    OrdersFixture(String xuid) {
        this.xuid = xuid;
    }

    /** An unpaid order (status 20) of one item; returns its orderId. */
    String unpaid(String productCode, String skuCode) throws Exception {
        if (deliveryId == null) {
            JsonObject a = new JsonObject();
            a.addProperty("delivery_name", "张三");
            a.addProperty("delivery_mobile", "13800000000");
            a.addProperty("country_code", "1440000");
            a.addProperty("area_code", "310101");
            a.addProperty("area_name", "上海市 上海市 黄浦区");
            a.addProperty("delivery_address", "南京东路100号");
            a.addProperty("status", "9");
            deliveryId = call("user.delivery.save", a).getAsJsonObject("result").get("delivery_id").getAsString();
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("productCode", productCode);
        cart.addProperty("skuCode", skuCode);
        cart.addProperty("num", 1);
        com.google.gson.JsonArray carts = new com.google.gson.JsonArray();
        carts.add(cart);
        JsonObject p = new JsonObject();
        p.add("carts", carts);
        p.addProperty("delivery_id", deliveryId);
        return call("order.product.save", p).getAsJsonObject("result").get("orderId").getAsString();
    }

    /** A paid order, awaiting dispatch (status 30). */
    String paid(String productCode, String skuCode) throws Exception {
        String orderId = unpaid(productCode, skuCode);
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        call("order.command.client.pay", p);
        return orderId;
    }

    /** A shipped order (status 50). */
    String shipped(String productCode, String skuCode) throws Exception {
        String orderId = paid(productCode, skuCode);
        Object server = System.getProperties().get("worldx.shopserver");
        for (int i = 0; i < 2; i++) {
            server.getClass().getMethod("ship", String.class).invoke(server, orderId);
        }
        return orderId;
    }

    /** A received order (status 90): shipped, then signed for (order.command.sign). */
    String signed(String productCode, String skuCode) throws Exception {
        String orderId = shipped(productCode, skuCode);
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        call("order.command.sign", p);
        return orderId;
    }

    /** The order as order.form.detail answers it. */
    JsonObject detail(String orderId) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        return call("order.form.detail", p).getAsJsonObject("result");
    }

    /** The order's resale price form (order.price.form.detail). */
    JsonObject priceForm(String orderId) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        return call("order.price.form.detail", p).getAsJsonObject("result");
    }

    private JsonObject call(String method, JsonObject param) throws Exception {
        return new CartFixture(xuid).call(method, param);
    }
}
