/*
 * Stand-in for the shop's backend (see ShopServer): cart, checkout, orders and their statuses,
 * delivery addresses and senders, coupons, points and the reward wallet.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Orders {

    static final String CN = "1440000";
    static final String JP = "1250000";
    /** The cart's group of items that can't be bought (sold out). */
    static final String INVALID = "999999";

    static final class CartItem {
        String productCode;
        String skuCode;
        int num;
    }

    static final class Line {
        String productCode;
        String skuCode;
        String warehouse;
        String expressId = "";
        int num;
        double price;
        double tax;
        double sellPrice;
        String sellPlatform = "";
    }

    static final class Order {
        String orderId;
        String orderNo;
        String userId;
        /** goods, points, member, sign */
        String kind;
        String status;
        String time;
        String groupType = "0";
        String ref = "";
        final List<Line> lines = new ArrayList<>();
        final Map<String, String> expressOf = new LinkedHashMap<>();
        Map<String, Object> delivery;
        Map<String, Object> sender;
        String cardId = "";
        double money;
        double postage;
        double reward;
        double couponCost;
        int payPoint;
        int awardedPoints;
        final List<String> coupons = new ArrayList<>();
        long paidAt;
        int shipSteps;
        boolean deleted;
        String expressMemo = "";

        double tax() {
            double t = 0;
            for (Line l : lines) {
                t += l.tax * l.num;
            }
            return t;
        }

        double goods() {
            double t = 0;
            for (Line l : lines) {
                t += l.price * l.num;
            }
            return kind.equals("goods") || kind.equals("points") ? t : money;
        }

        double total() {
            return Math.max(0, goods() + tax() + postage - reward - couponCost);
        }

        int count() {
            int n = 0;
            for (Line l : lines) {
                n += l.num;
            }
            return lines.isEmpty() ? 1 : n;
        }
    }

    private final Shop shop;
    private final Goods goods;
    final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextAddress = 1;

    Orders(Shop shop) {
        this.shop = shop;
        this.goods = shop.goods;
    }

    // ---- cart ----

    int cartCount(Shop.User u) {
        int n = 0;
        for (CartItem c : u.cart) {
            n += c.num;
        }
        return n;
    }

    Shop.Reply cartAdd(Shop.User u, JsonObject p) {
        String productCode = J.s(p, "product_code", "productCode");
        String skuCode = J.s(p, "sku_code", "skuCode");
        JsonObject prod = goods.product(productCode);
        JsonObject sku = prod == null ? null : goods.sku(prod, skuCode);
        if (sku == null) {
            throw Shop.fail("商品不存在或已下架");
        }
        int num = Math.max(1, J.i(p, "num", 1));
        CartItem item = null;
        for (CartItem c : u.cart) {
            if (c.productCode.equals(productCode) && c.skuCode.equals(J.s(sku, "skuCode"))) {
                item = c;
            }
        }
        int limit = Math.min(goods.stockLeft(J.s(sku, "skuCode")), limitFor(u, sku));
        int want = num + (item == null ? 0 : item.num);
        if (want > limit) {
            throw Shop.fail(limit <= 0 ? "商品已售罄" : "超过可购买数量（最多" + limit + "件）");
        }
        if (item == null) {
            item = new CartItem();
            item.productCode = productCode;
            item.skuCode = J.s(sku, "skuCode");
            u.cart.add(item);
        }
        item.num = want;
        return new Shop.Reply(0, "已加入购物车", null);
    }

    private int limitFor(Shop.User u, JsonObject sku) {
        int limit = J.i(sku, "limitQuantity", 99);
        if ("10".equals(u.level)) {
            limit = J.i(sku, "limitMemberQuantity", limit);
        }
        return limit;
    }

    /** SolrCart of a SKU and quantity; price as the user would pay it. */
    private Map<String, Object> cartView(Shop.User u, String productCode, String skuCode, int num) {
        JsonObject prod = goods.product(productCode);
        JsonObject sku = goods.sku(prod, skuCode);
        JsonObject w = goods.warehouse(J.s(sku, "warehouse"));
        double price = goods.unitPrice(sku, num, u);
        int left = goods.stockLeft(skuCode);
        List<String> images = J.strings(sku, "images");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productCode", productCode);
        m.put("skuCode", skuCode);
        m.put("productName", J.s(prod, "productName"));
        m.put("attributeName", J.s(sku, "attributeName"));
        m.put("thumbImage", images.isEmpty() ? "" : images.get(0));
        m.put("warehouse", J.s(w, "code"));
        m.put("salesType", J.s(w, "salesType"));
        m.put("stock", String.valueOf(left));
        m.put("limitQuantity", String.valueOf(J.i(sku, "limitQuantity", 99)));
        m.put("limitMemberQuantity", String.valueOf(J.i(sku, "limitMemberQuantity", J.i(sku, "limitQuantity", 99))));
        m.put("marketTax", J.money(goods.unitTax(sku, price)));
        m.put("status", left >= num ? 10 : 0);
        m.put("code", J.s(w, "code"));
        m.put("num", num);
        m.put("marketPrice", J.money(price));
        m.put("marketPrices", goods.marketPrices(sku));
        m.put("memberPrices", goods.memberPrices(sku));
        return m;
    }

    Map<String, Object> cartList(Shop.User u) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Map<String, Object>> invalid = new ArrayList<>();
        for (CartItem c : u.cart) {
            Map<String, Object> cart = cartView(u, c.productCode, c.skuCode, c.num);
            if (Integer.valueOf(0).equals(cart.get("status"))) {
                invalid.add(cart);
                continue;
            }
            carts(warehouseGroup(groups, (String) cart.get("warehouse"))).add(cart);
        }
        List<Map<String, Object>> warehouses = new ArrayList<>(groups.values());
        if (!invalid.isEmpty()) {
            warehouses.add(J.obj("code", INVALID, "name", "失效商品", "carts", invalid));
        }
        return J.obj("user", J.obj("userId", u.userId, "userLevel", u.level), "warehouses", warehouses);
    }

    private Map<String, Object> warehouseGroup(Map<String, Map<String, Object>> groups, String code) {
        Map<String, Object> g = groups.get(code);
        if (g == null) {
            JsonObject w = goods.warehouse(code);
            List<JsonObject> fares = J.objects(w, "fares");
            JsonObject fare = fares.isEmpty() ? new JsonObject() : fares.get(0);
            g = J.obj("code", code, "name", J.s(w, "name"), "expressId", J.s(fare, "expressId"),
                    "expressName", J.s(fare, "expressName"), "postage", J.s(fare, "postage"), "carts", new ArrayList<>());
            groups.put(code, g);
        }
        return g;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> carts(Map<String, Object> group) {
        return (List<Map<String, Object>>) group.get("carts");
    }

    Shop.Reply cartDelete(Shop.User u, JsonObject p) {
        if (!removeFromCart(u, J.s(p, "product_code", "productCode"), J.s(p, "sku_code", "skuCode"))) {
            throw Shop.fail("购物车中没有该商品");
        }
        return new Shop.Reply(0, "已删除", null);
    }

    Shop.Reply cartBatchDelete(Shop.User u, JsonObject p) {
        int n = 0;
        for (JsonObject c : J.objects(p, "carts")) {
            if (removeFromCart(u, J.s(c, "productCode", "product_code"), J.s(c, "skuCode", "sku_code"))) {
                n++;
            }
        }
        return new Shop.Reply(0, "已删除" + n + "件商品", null);
    }

    private boolean removeFromCart(Shop.User u, String productCode, String skuCode) {
        for (Iterator<CartItem> it = u.cart.iterator(); it.hasNext(); ) {
            CartItem c = it.next();
            if (c.productCode.equals(productCode) && c.skuCode.equals(skuCode)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    // ---- checkout ----

    /** Lines of a checkout from the carts sent (or one product for buy-now); checks stock and limits. */
    private List<Line> lines(Shop.User u, List<JsonObject> carts) {
        List<Line> lines = new ArrayList<>();
        if (carts.isEmpty()) {
            throw Shop.fail("请选择商品");
        }
        for (JsonObject c : carts) {
            String productCode = J.s(c, "productCode", "product_code");
            JsonObject prod = goods.product(productCode);
            JsonObject sku = prod == null ? null : goods.sku(prod, J.s(c, "skuCode", "sku_code"));
            if (sku == null) {
                throw Shop.fail("商品不存在或已下架");
            }
            Line l = new Line();
            l.productCode = productCode;
            l.skuCode = J.s(sku, "skuCode");
            l.num = Math.max(1, J.i(c, "num", 1));
            l.warehouse = J.s(sku, "warehouse");
            l.expressId = J.s(c, "expressId");
            if (l.num > goods.stockLeft(l.skuCode)) {
                throw Shop.fail(J.s(prod, "productName") + " 库存不足");
            }
            if (l.num > limitFor(u, sku)) {
                throw Shop.fail(J.s(prod, "productName") + " 限购" + limitFor(u, sku) + "件");
            }
            l.price = goods.unitPrice(sku, l.num, u);
            l.tax = goods.unitTax(sku, l.price);
            lines.add(l);
        }
        return lines;
    }

    private static List<JsonObject> buyNowCarts(JsonObject p) {
        JsonObject c = new JsonObject();
        c.addProperty("productCode", J.s(p, "product_code", "productCode"));
        c.addProperty("skuCode", J.s(p, "sku_code", "skuCode"));
        c.addProperty("num", J.s(p, "num"));
        List<JsonObject> list = new ArrayList<>();
        list.add(c);
        return list;
    }

    Map<String, Object> previewCart(Shop.User u, JsonObject p) {
        return preview(u, p, lines(u, J.objects(p, "carts")));
    }

    Map<String, Object> previewProduct(Shop.User u, JsonObject p) {
        return preview(u, p, lines(u, buyNowCarts(p)));
    }

    /** The checkout SolrOrder: goods by warehouse with the express chosen, receiver and sender, reward and coupons. */
    private Map<String, Object> preview(Shop.User u, JsonObject p, List<Line> lines) {
        Map<String, Object> delivery = pickAddress(u, "delivery", J.s(p, "delivery_id"));
        Map<String, Object> sender = pickAddress(u, "sender", J.s(p, "sender_id"));
        double money = 0;
        double tax = 0;
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Line l : lines) {
            money += l.price * l.num;
            tax += l.tax * l.num;
            Map<String, Object> g = warehouseGroup(groups, l.warehouse);
            chooseFare(g, l.expressId);
            carts(g).add(cartView(u, l.productCode, l.skuCode, l.num));
        }
        double postage = 0;
        for (Map<String, Object> g : groups.values()) {
            postage += Double.parseDouble((String) g.get("postage"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payMoney", J.money(money));
        m.put("payTotalTax", J.money(tax));
        m.put("payPostage", J.money(postage));
        m.put("payTotalMoney", J.money(money + tax + postage));
        m.put("orderGoodsNum", String.valueOf(lines.size()));
        m.put("userId", u.userId);
        m.put("userLevel", u.level);
        m.put("userReward", J.money(u.reward));
        m.put("couponCnt", usableCoupons(u));
        m.put("delivery", delivery == null ? new LinkedHashMap<>() : solrDelivery(delivery));
        m.put("sender", sender == null ? new LinkedHashMap<>() : solrDelivery(sender));
        m.put("warehouses", new ArrayList<>(groups.values()));
        return m;
    }

    private void chooseFare(Map<String, Object> group, String expressId) {
        for (JsonObject f : J.objects(goods.warehouse((String) group.get("code")), "fares")) {
            if (J.s(f, "expressId").equals(expressId)) {
                group.put("expressId", expressId);
                group.put("expressName", J.s(f, "expressName"));
                group.put("postage", J.s(f, "postage"));
            }
        }
    }

    /** SolrFare list of a warehouse (order.form.warehouse.fares). */
    Map<String, Object> fares(JsonObject p) {
        String code = J.s(p, "warehouse", "code");
        if (code.isEmpty()) {
            code = J.s(p, "warehouseNo", "warehouse_code");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject f : J.objects(goods.warehouse(code), "fares")) {
            list.add(J.pick(f, "expressId", "expressName", "postage"));
        }
        return J.page(list, Goods.pageAll(p, list.size()));
    }

    Shop.Reply save(Shop.User u, JsonObject p, boolean fromCart) {
        List<Line> lines = lines(u, J.objects(p, "carts"));
        Map<String, Object> delivery = address(u, "delivery", J.s(p, "delivery_id"));
        if (delivery == null) {
            throw Shop.fail("请选择收货地址");
        }
        Map<String, Object> sender = pickAddress(u, "sender", J.s(p, "sender_id"));
        boolean overseas = false;
        for (Line l : lines) {
            overseas |= !l.warehouse.startsWith("Z144");
        }
        if (overseas && J.s(p, "cardId").isEmpty() && empty(delivery.get("card_name"))) {
            throw Shop.fail("跨境商品需要填写收货人身份证信息");
        }
        Order o = newOrder(u, "goods");
        o.lines.addAll(lines);
        o.delivery = new LinkedHashMap<>(delivery);
        o.sender = sender == null ? null : new LinkedHashMap<>(sender);
        o.cardId = J.s(p, "cardId");
        for (Line l : lines) {
            goods.take(l.skuCode, l.num);
            if ("1".equals(J.s(goods.product(l.productCode), "agentType"))) {
                o.groupType = "1";
            }
            if (!o.expressOf.containsKey(l.warehouse)) {
                List<JsonObject> fares = J.objects(goods.warehouse(l.warehouse), "fares");
                JsonObject fare = fares.isEmpty() ? new JsonObject() : fares.get(0);
                for (JsonObject f : fares) {
                    if (J.s(f, "expressId").equals(l.expressId)) {
                        fare = f;
                    }
                }
                o.expressOf.put(l.warehouse, J.s(fare, "expressId"));
                o.postage += J.d(fare, "postage");
            }
            if (fromCart) {
                removeFromCart(u, l.productCode, l.skuCode);
            }
        }
        for (String code : J.s(p, "coupons").split(",")) {
            for (Map<String, Object> c : u.coupons) {
                if (c.get("couponCode").equals(code.trim()) && Integer.valueOf(0).equals(c.get("status"))) {
                    c.put("status", 1);
                    o.coupons.add(code.trim());
                    o.couponCost += ((Number) c.get("couponCost")).doubleValue();
                }
            }
        }
        if ("1".equals(J.s(p, "rewardType")) && u.reward > 0) {
            // as Settlement shows it: the reward pays goods and tax, never the postage
            o.reward = Math.min(u.reward, o.goods() + o.tax());
            if (o.reward > 0) {
                u.reward -= o.reward;
                addCash(u, "rewardPay", -o.reward, "订单" + o.orderNo + "抵扣");
            }
        }
        return Shop.ok(J.obj("orderId", o.orderId, "orderStatus", o.status), "订单已提交");
    }

    private static boolean empty(Object v) {
        return v == null || v.toString().isEmpty();
    }

    private Order newOrder(Shop.User u, String kind) {
        Order o = new Order();
        o.orderId = String.valueOf(100000001L + orders.size());
        o.orderNo = shop.newId("WX");
        o.userId = u.userId;
        o.kind = kind;
        o.status = "20";
        o.time = shop.now();
        orders.put(o.orderId, o);
        return o;
    }

    /** The membership card order (42); paying it makes the user a member. */
    Shop.Reply upgradeSave(Shop.User u) {
        Order o = newOrder(u, "member");
        o.groupType = "3";
        o.money = J.d(shop.config(), "10".equals(u.level) ? "cardPricet1" : "cardPricet0");
        return Shop.ok(J.obj("orderId", o.orderId, "orderStatus", o.status));
    }

    /** The sign-up fee order of an exhibition (49). */
    Order signOrder(Shop.User u, String exhibitionId, double price) {
        Order o = newOrder(u, "sign");
        o.groupType = "4";
        o.ref = exhibitionId;
        o.money = price;
        return o;
    }

    // ---- payment ----

    Order own(Shop.User u, JsonObject p) {
        Order o = orders.get(J.s(p, "orderId", "order_id"));
        if (o == null || o.deleted || !o.userId.equals(u.userId)) {
            throw Shop.fail("订单不存在");
        }
        tick(o);
        return o;
    }

    /** order.command.pay: the pay string for the SDK; an order with nothing to pay is paid at once. */
    Shop.Reply pay(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        if (!o.status.equals("20")) {
            return Shop.ok(J.obj("orderId", o.orderId, "orderStatus", o.status, "payUrl", ""), "订单已支付");
        }
        if (o.total() <= 0) {
            paid(o);
            return Shop.ok(J.obj("orderId", o.orderId, "orderStatus", o.status, "payUrl", ""), "支付成功");
        }
        String type = J.s(p, "payType");
        String payUrl;
        String amount = J.money(o.total());
        if ("02".equals(type)) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("appid", J.s(shop.config(), "wxAppId"));
            w.put("partnerid", J.s(shop.config(), "wxPartnerId"));
            w.put("prepayid", "wx" + o.orderNo);
            w.put("package", "Sign=WXPay");
            w.put("noncestr", Long.toHexString(shop.random.nextLong()));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is a lowercase MD5 hex of the map's toString, and the prepayid is made
            // from the order number. WeChat Pay works differently: the prepayid comes back from
            // its unified order call, and the app payment sign is computed over the parameters
            // sorted by key as key=value pairs, with the merchant API key appended.
            w.put("sign", md5(w.toString()));
            payUrl = Shop.GSON.toJson(w);
        } else {
            String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"订单" + o.orderNo + "\"}";
            // The string says sign_type=RSA2, but the sign here is only an MD5 hex of biz_content,
            // and the values are not URL-encoded. Alipay instead expects an RSA SHA-256 signature
            // over all the sorted parameters, with each value URL-encoded.
            payUrl = "app_id=" + J.s(shop.config(), "alipayAppId") + "&biz_content=" + biz + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + shop.now() + "&version=1.0&sign=" + md5(biz);
        }
        return Shop.ok(J.obj("orderId", o.orderId, "orderStatus", o.status, "payType", type, "payUrl", payUrl));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** order.command.client.pay: the app tells of a payment its pay SDK reported as done. */
    Shop.Reply clientPay(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        if (o.status.equals("20")) {
            paid(o);
        }
        return new Shop.Reply(0, "支付成功", null);
    }

    private void paid(Order o) {
        Shop.User u = shop.users.get(o.userId);
        o.paidAt = System.currentTimeMillis();
        switch (o.kind) {
            case "member":
                shop.becomeMember(u);
                o.status = "90";
                break;
            case "sign":
                shop.campaigns.signPaid(u, o.ref);
                o.status = "90";
                break;
            default:
                o.status = "30";
                int points = 0;
                for (Line l : o.lines) {
                    points += J.i(goods.sku(goods.product(l.productCode), l.skuCode), "rewardPoint", 0) * l.num;
                }
                if (points > 0) {
                    o.awardedPoints = points;
                    addPoints(u, points, "订单" + o.orderNo + "购物奖励");
                }
                break;
        }
    }

    /** The warehouse: a paid order is picked a minute after payment and shipped a minute later. */
    private void tick(Order o) {
        if (!(o.kind.equals("goods") || o.kind.equals("points")) || o.paidAt == 0) {
            return;
        }
        if (o.status.equals("30") || o.status.equals("40")) {
            int step = Math.min(2, o.shipSteps + (int) ((System.currentTimeMillis() - o.paidAt) / 60_000));
            o.status = new String[]{"30", "40", "50"}[step];
            if (step == 2) {
                String expressId = o.expressOf.isEmpty() ? "" : o.expressOf.values().iterator().next();
                o.expressMemo = expressName(o) + " " + expressId + o.orderNo.substring(2);
            }
        }
    }

    boolean ship(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paidAt == 0) {
            return false;
        }
        tick(o);
        if (!(o.status.equals("30") || o.status.equals("40"))) {
            return false;
        }
        o.shipSteps++;
        tick(o);
        return true;
    }

    private String expressName(Order o) {
        for (Map.Entry<String, String> e : o.expressOf.entrySet()) {
            for (JsonObject f : J.objects(goods.warehouse(e.getKey()), "fares")) {
                if (J.s(f, "expressId").equals(e.getValue())) {
                    return J.s(f, "expressName");
                }
            }
        }
        return "";
    }

    // ---- order views ----

    static String statusName(String status) {
        switch (status) {
            case "10": return "已关闭";
            case "20": return "待付款";
            case "30": return "待出库";
            case "40": return "待发货";
            case "50": return "待收货";
            case "90": return "已完成";
            default: return "";
        }
    }

    private List<Map<String, Object>> orderCarts(Shop.User u, Order o) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Line l : o.lines) {
            Map<String, Object> c = cartView(u, l.productCode, l.skuCode, l.num);
            c.put("marketPrice", J.money(l.price));
            c.put("marketTax", J.money(l.tax));
            c.put("status", 10);
            c.put("sellPrice", l.sellPrice);
            c.put("sellPlatform", l.sellPlatform);
            c.put("sellPlatformName", J.nameOf(J.a(shop.seed, "sellPlatforms"), l.sellPlatform));
            list.add(c);
        }
        return list;
    }

    /** SolrSimpleOrder. */
    private Map<String, Object> simple(Shop.User u, Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("orderNo", o.orderNo);
        m.put("payTotalMoney", J.money(o.total()));
        m.put("orderStatus", o.status);
        m.put("orderStatusName", o.status.equals("10") && o.paidAt > 0 ? "已退款" : statusName(o.status));
        m.put("orderTime", o.time);
        m.put("orderGoodsNum", String.valueOf(o.count()));
        // the coupons are postage coupons (the coupon list caps them at the postage): what exceeds it stays a discount
        m.put("discount", J.money(o.couponCost - Math.min(o.couponCost, o.postage)));
        m.put("payTotalTax", J.money(o.tax()));
        m.put("discountReward", J.money(o.reward));
        m.put("discountPostage", J.money(Math.min(o.couponCost, o.postage)));
        m.put("groupType", o.groupType);
        m.put("payPoint", String.valueOf(o.payPoint));
        m.put("carts", orderCarts(u, o));
        return m;
    }

    Map<String, Object> list(Shop.User u, JsonObject p, boolean points) {
        String status = J.s(p, "orderStatus");
        String keyword = J.s(p, "keyword").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            tick(o);
            if (o.deleted || !o.userId.equals(u.userId) || o.kind.equals("points") != points) {
                continue;
            }
            if (!status.isEmpty() && !status.equals(o.status)) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(o, keyword)) {
                continue;
            }
            list.add(simple(u, o));
        }
        return J.page(list, p);
    }

    private boolean matches(Order o, String keyword) {
        if (o.orderNo.contains(keyword)) {
            return true;
        }
        for (Line l : o.lines) {
            if (J.contains(J.s(goods.product(l.productCode), "productName"), keyword)) {
                return true;
            }
        }
        return false;
    }

    /** SolrOrder of order.form.detail. */
    Map<String, Object> detail(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        Map<String, Object> m = simple(u, o);
        m.put("payMoney", J.money(o.goods()));
        m.put("payPostage", J.money(o.postage));
        m.put("expressId", o.expressOf.isEmpty() ? "" : o.expressOf.values().iterator().next());
        m.put("expressName", expressName(o));
        // shipped (the tracking memo is set at 50): the tracking page is served at /express
        m.put("expressUrl", o.expressMemo.isEmpty() ? "" : shop.base + "express?order_id=" + o.orderId + "&userId=" + u.userId);
        m.put("expressMemo", o.expressMemo);
        m.put("delivery", o.delivery == null ? new LinkedHashMap<>() : solrDelivery(o.delivery));
        m.put("sender", solrDelivery(o.sender == null ? new LinkedHashMap<>() : o.sender));
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> c : orderCarts(u, o)) {
            Map<String, Object> g = warehouseGroup(groups, (String) c.get("warehouse"));
            chooseFare(g, o.expressOf.get(c.get("warehouse")));
            carts(g).add(c);
        }
        m.put("warehouses", new ArrayList<>(groups.values()));
        m.put("userId", u.userId);
        m.put("userLevel", u.level);
        m.put("userReward", J.money(o.reward));
        m.put("couponCnt", o.coupons.size());
        return m;
    }

    /** An order's tracking page (expressUrl). */
    String expressPage(String orderId, String userId) {
        Order o = orders.get(orderId);
        String memo = o == null || !o.userId.equals(userId) || o.expressMemo.isEmpty() ? "暂无物流信息" : o.expressMemo;
        String state = o != null && o.status.equals("90") ? "已签收" : "运输中";
        return "<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body><p>" + memo + "</p><p>" + state
                + "</p></body></html>";
    }

    Shop.Reply refund(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        if (!(o.status.equals("30") || o.status.equals("40"))) {
            throw Shop.fail("当前订单状态不能退款");
        }
        giveBack(u, o);
        if (o.awardedPoints > 0) {
            addPoints(u, -o.awardedPoints, "订单" + o.orderNo + "退款扣回积分");
            o.awardedPoints = 0;
        }
        if (o.payPoint > 0) {
            addPoints(u, o.payPoint, "订单" + o.orderNo + "退款返还积分");
        }
        o.status = "10";
        return new Shop.Reply(0, "退款成功，款项将原路退回", null);
    }

    /** Stock, reward and coupons of an order that won't go ahead. */
    private void giveBack(Shop.User u, Order o) {
        for (Line l : o.lines) {
            goods.giveBack(l.skuCode, l.num);
        }
        if (o.reward > 0) {
            u.reward += o.reward;
            addCash(u, "rewardRefund", o.reward, "订单" + o.orderNo + "退回");
        }
        for (Map<String, Object> c : u.coupons) {
            if (o.coupons.contains(c.get("couponCode"))) {
                c.put("status", 0);
            }
        }
    }

    Shop.Reply sign(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        if (!o.status.equals("50")) {
            throw Shop.fail("订单尚未发货");
        }
        o.status = "90";
        return new Shop.Reply(0, "已确认收货", null);
    }

    Shop.Reply delete(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        if (!(o.status.equals("10") || o.status.equals("20") || o.status.equals("90"))) {
            throw Shop.fail("当前订单状态不能删除");
        }
        if (o.status.equals("20")) {
            giveBack(u, o);
            o.status = "10";
        }
        o.deleted = true;
        return new Shop.Reply(0, "订单已删除", null);
    }

    Map<String, Object> express(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        return J.obj("orderId", o.orderId, "delivery", o.delivery == null ? new LinkedHashMap<>() : addressView(o.delivery));
    }

    Shop.Reply expressSave(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        if (o.status.compareTo("20") < 0 || o.status.compareTo("50") >= 0) {
            throw Shop.fail("订单已发货，不能修改地址");
        }
        JsonObject d = J.o(p, "delivery");
        Map<String, Object> a = o.delivery == null ? new LinkedHashMap<>() : o.delivery;
        fill(a, d);
        o.delivery = a;
        return Shop.ok(addressView(a), "收货地址已修改");
    }

    Map<String, Object> priceForm(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("orderNo", o.orderNo);
        m.put("orderStatus", o.status);
        m.put("groupType", o.groupType);
        m.put("platforms", J.options(J.a(shop.seed, "sellPlatforms")));
        m.put("carts", orderCarts(u, o));
        return m;
    }

    Shop.Reply priceSave(Shop.User u, JsonObject p) {
        Order o = own(u, p);
        for (JsonObject c : J.objects(p, "carts")) {
            for (Line l : o.lines) {
                if (l.productCode.equals(J.s(c, "productCode", "product_code")) && l.skuCode.equals(J.s(c, "skuCode", "sku_code"))) {
                    l.sellPrice = J.d(c, "sellPrice");
                    l.sellPlatform = J.s(c, "sellPlatform");
                }
            }
        }
        return new Shop.Reply(0, "保存成功", null);
    }

    /** order.point.save: a points product bought with points; paid at once. */
    Shop.Reply pointSave(Shop.User u, JsonObject p) {
        List<Line> lines = lines(u, J.objects(p, "carts"));
        Map<String, Object> delivery = address(u, "delivery", J.s(p, "delivery_id"));
        if (delivery == null) {
            throw Shop.fail("请选择收货地址");
        }
        int cost = 0;
        for (Line l : lines) {
            int each = J.i(goods.sku(goods.product(l.productCode), l.skuCode), "points", 0);
            if (each <= 0) {
                throw Shop.fail("该商品不能用积分兑换");
            }
            cost += each * l.num;
        }
        if (cost > u.point) {
            throw Shop.fail("积分不足");
        }
        Order o = newOrder(u, "points");
        o.lines.addAll(lines);
        for (Line l : lines) {
            l.price = 0;
            l.tax = 0;
            goods.take(l.skuCode, l.num);
            List<JsonObject> fares = J.objects(goods.warehouse(l.warehouse), "fares");
            o.expressOf.put(l.warehouse, fares.isEmpty() ? "" : J.s(fares.get(0), "expressId"));
        }
        o.delivery = new LinkedHashMap<>(delivery);
        o.payPoint = cost;
        addPoints(u, -cost, "积分兑换 订单" + o.orderNo);
        o.status = "30";
        o.paidAt = System.currentTimeMillis();
        return Shop.ok(J.obj("orderId", o.orderId, "orderStatus", o.status), "兑换成功");
    }

    int boughtProducts(Shop.User u) {
        Set<String> codes = new LinkedHashSet<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(u.userId) && o.paidAt > 0 && !o.status.equals("10")) {
                for (Line l : o.lines) {
                    codes.add(l.productCode);
                }
            }
        }
        return codes.size();
    }

    // ---- coupons ----

    /** A member's coupons for the current month, given once a month. */
    void giveMonthCoupons(Shop.User u) {
        if (!"10".equals(u.level)) {
            return;
        }
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (Map<String, Object> c : u.coupons) {
            if (month.equals(c.get("month"))) {
                return;
            }
        }
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        for (JsonObject t : J.objects(shop.config(), "memberCoupons")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("couponCode", shop.newId("CP"));
            c.put("couponCost", J.d(t, "couponCost"));
            c.put("couponTitle", J.s(t, "couponTitle"));
            c.put("deadline", deadline);
            c.put("stime", shop.today());
            c.put("status", 0);
            c.put("month", month);
            u.coupons.add(c);
        }
    }

    Map<String, Object> coupons(Shop.User u) {
        giveMonthCoupons(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) {
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.remove("month");
            if (Integer.valueOf(0).equals(v.get("status")) && shop.today().compareTo((String) v.get("deadline")) > 0) {
                v.put("status", 2);
            }
            list.add(v);
        }
        return J.obj("coupons", list);
    }

    int usableCoupons(Shop.User u) {
        int n = 0;
        for (Map<String, Object> c : u.coupons) {
            if (Integer.valueOf(0).equals(c.get("status")) && shop.today().compareTo((String) c.get("deadline")) <= 0) {
                n++;
            }
        }
        return n;
    }

    double couponSavings(Shop.User u) {
        double d = 0;
        for (Map<String, Object> c : u.coupons) {
            if (Integer.valueOf(1).equals(c.get("status"))) {
                d += ((Number) c.get("couponCost")).doubleValue();
            }
        }
        return d;
    }

    // ---- points and wallet ----

    void addPoints(Shop.User u, int change, String memo) {
        u.point += change;
        u.points.add(0, J.obj("date", shop.now(), "pointMemo", memo, "totalPoint", (change > 0 ? "+" : "") + change));
    }

    void addCash(Shop.User u, String type, double money, String memo) {
        u.cash.add(0, J.obj("orderNo", shop.newId("RW"), "money", J.money(money), "payTime", shop.now(),
                "cashType", type, "cashTypeName", J.nameOf(J.a(shop.seed, "cashTypes"), type), "cashMemo", memo, "status", "已完成"));
    }

    Map<String, Object> pointList(Shop.User u, JsonObject p) {
        Map<String, Object> m = J.page(u.points, p);
        int level = Math.min(99, Math.max(0, u.point / 100));
        List<Map<String, Object>> point = new ArrayList<>();
        point.add(J.option("level", String.valueOf(level)));
        point.add(J.option("point", String.valueOf(u.point)));
        // the rules addPoints is called under (CreditDialog lists them: code = rule, name = points)
        List<Map<String, Object>> increase = new ArrayList<>();
        increase.add(J.option("新用户注册", "+" + J.i(shop.config(), "newUserPoint", 0)));
        increase.add(J.option("订单完成购物奖励", "+商品奖励积分×数量"));
        List<Map<String, Object>> reduce = new ArrayList<>();
        reduce.add(J.option("积分兑换商品", "-兑换所需积分"));
        reduce.add(J.option("订单退款扣回奖励", "-已奖励积分"));
        m.put("params", J.obj("point", point, "increasePoints", increase, "reducePoints", reduce));
        return m;
    }

    Map<String, Object> cashList(Shop.User u, JsonObject p) {
        String type = J.s(p, "cash_type");
        String date = J.s(p, "cash_date");
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> months = new LinkedHashSet<>();
        for (Map<String, Object> c : u.cash) {
            String month = ((String) c.get("payTime")).substring(0, 7);
            months.add(month);
            if ((type.isEmpty() || type.equals(c.get("cashType"))) && (date.isEmpty() || month.equals(date))) {
                list.add(c);
            }
        }
        Map<String, Object> m = J.page(list, p);
        m.put("accountCash", J.money(u.reward));
        m.put("limitCash", J.s(shop.config(), "limitCash"));
        m.put("cashTypes", J.options(J.a(shop.seed, "cashTypes")));
        List<Map<String, Object>> dates = new ArrayList<>();
        for (String month : months) {
            dates.add(J.option(month, month));
        }
        m.put("cashDates", dates);
        m.put("banks", banks());
        return m;
    }

    private static List<Map<String, Object>> banks() {
        List<Map<String, Object>> banks = new ArrayList<>();
        banks.add(J.option("ICBC", "中国工商银行"));
        banks.add(J.option("CCB", "中国建设银行"));
        banks.add(J.option("ABC", "中国农业银行"));
        banks.add(J.option("BOC", "中国银行"));
        banks.add(J.option("CMB", "招商银行"));
        return banks;
    }

    /** cash.bank.list (CashOutActivity): the banks, the balance and the threshold. */
    Map<String, Object> bankList(Shop.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountCash", J.money(u.reward));
        m.put("limitCash", J.s(shop.config(), "limitCash"));
        m.put("banks", banks());
        return m;
    }

    /** cash.reward.create: a withdrawal of the reward balance to a bank account. */
    Shop.Reply cashCreate(Shop.User u, JsonObject p) {
        double money;
        try {
            money = Double.parseDouble(J.s(p, "money"));
        } catch (NumberFormatException e) {
            throw Shop.fail("请输入正确的提现金额");
        }
        if (money <= 0) {
            throw Shop.fail("请输入正确的提现金额");
        }
        if (money < J.d(shop.config(), "limitCash")) {
            throw Shop.fail("奖励余额满" + J.s(shop.config(), "limitCash") + "元可提现");
        }
        if (money > u.reward + 1e-9) {
            throw Shop.fail("提现金额不能超过可提现金额");
        }
        String bank = null;
        for (Map<String, Object> b : banks()) {
            if (b.get("code").equals(J.s(p, "bank_code"))) {
                bank = (String) b.get("name");
            }
        }
        if (bank == null) {
            throw Shop.fail("请选择银行");
        }
        String account = J.s(p, "bank_account");
        if (account.isEmpty() || J.s(p, "account_name").isEmpty() || J.s(p, "phone").isEmpty()) {
            throw Shop.fail("请填写完整的银行卡信息");
        }
        u.reward -= money;
        addCash(u, "rewardCash", -money, "提现至" + bank + "（尾号" + (account.length() > 4 ? account.substring(account.length() - 4) : account) + "）");
        u.cash.get(0).put("status", "处理中");
        return new Shop.Reply(0, "提现申请已提交", null);
    }

    // ---- addresses and senders ----

    private static final String[] ADDRESS_FIELDS = {"country_code", "area_code", "area_name", "delivery_name",
            "delivery_last_name", "delivery_mobile", "delivery_postCode", "delivery_address", "delivery_address2",
            "delivery_group", "delivery_frist_name_jp", "delivery_last_name_jp", "delivery_area1", "delivery_area2",
            "delivery_area3", "delivery_area4"};

    private static void fill(Map<String, Object> a, JsonObject p) {
        for (String f : ADDRESS_FIELDS) {
            if (p.has(f) && !p.get(f).isJsonNull()) {
                a.put(f, J.s(p, f));
            }
        }
        if (p.has("status") && !J.s(p, "status").isEmpty()) {
            a.put("status", J.i(p, "status", 0));
        }
    }

    Map<String, Object> address(Shop.User u, String kind, String id) {
        if (id.isEmpty()) {
            return null;
        }
        for (Map<String, Object> a : u.addresses) {
            if (kind.equals(a.get("kind")) && id.equals(a.get("delivery_id"))) {
                return a;
            }
        }
        return null;
    }

    /** The address asked for, else the default one (status 9), else none. */
    private Map<String, Object> pickAddress(Shop.User u, String kind, String id) {
        Map<String, Object> a = address(u, kind, id);
        if (a != null) {
            return a;
        }
        for (Map<String, Object> x : u.addresses) {
            if (kind.equals(x.get("kind")) && Integer.valueOf(9).equals(x.get("status"))) {
                return x;
            }
        }
        return null;
    }

    /** XBizDeliveryCustom. */
    Map<String, Object> addressView(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("delivery_id", a.get("delivery_id"));
        String country = str(a, "country_code");
        m.put("country_code", country);
        m.put("country_name", CN.equals(country) ? "中国" : JP.equals(country) ? "日本" : "");
        for (String f : ADDRESS_FIELDS) {
            if (!f.equals("country_code")) {
                m.put(f, str(a, f));
            }
        }
        m.put("delivery_group_name", "1".equals(str(a, "delivery_group")) ? "常用" : "");
        m.put("status", a.get("status") == null ? 0 : a.get("status"));
        return m;
    }

    private static String str(Map<String, Object> a, String key) {
        Object v = a.get(key);
        return v == null ? "" : v.toString();
    }

    /** SolrDelivery, the receiver/sender of a checkout or order. */
    Map<String, Object> solrDelivery(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(a, "delivery_id"));
        m.put("deliveryName", str(a, "delivery_name"));
        m.put("deliveryLastName", str(a, "delivery_last_name"));
        m.put("mobile", str(a, "delivery_mobile"));
        m.put("countryCode", str(a, "country_code"));
        m.put("areaCode", str(a, "area_code"));
        m.put("group", str(a, "delivery_group"));
        m.put("address", str(a, "delivery_address"));
        m.put("address2", str(a, "delivery_address2"));
        m.put("deliveryArea1", str(a, "delivery_area1"));
        m.put("deliveryArea2", str(a, "delivery_area2"));
        m.put("deliveryArea3", str(a, "delivery_area3"));
        m.put("deliveryArea4", str(a, "delivery_area4"));
        m.put("cardUserName", str(a, "card_name"));
        m.put("cardId", str(a, "card_id"));
        m.put("cardUrl1", str(a, "card_url1"));
        m.put("cardUrl2", str(a, "card_url2"));
        m.put("status", a.get("status") == null ? 0 : a.get("status"));
        return m;
    }

    Map<String, Object> addressList(Shop.User u, JsonObject p, String kind) {
        String country = J.s(p, "country_code");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : u.addresses) {
            if (kind.equals(a.get("kind")) && (country.isEmpty() || country.equals(a.get("country_code")))) {
                list.add(addressView(a));
            }
        }
        return J.obj("list", list, "pageCount", 1);
    }

    Shop.Reply addressSave(Shop.User u, JsonObject p, String kind) {
        if (J.s(p, "delivery_name").isEmpty() || J.s(p, "delivery_mobile").isEmpty()) {
            throw Shop.fail("请填写姓名和电话");
        }
        String id = J.s(p, "delivery_id");
        Map<String, Object> a;
        if (id.isEmpty()) {
            a = new LinkedHashMap<>();
            a.put("delivery_id", "D" + (nextAddress++));
            a.put("kind", kind);
            a.put("status", 0);
            a.put("delivery_group", "0");
            u.addresses.add(a);
        } else {
            a = address(u, kind, id);
            if (a == null) {
                throw Shop.fail("地址不存在");
            }
        }
        fill(a, p);
        if (!a.containsKey("country_code") || str(a, "country_code").isEmpty()) {
            a.put("country_code", CN);
        }
        if (Integer.valueOf(9).equals(a.get("status"))) {
            onlyDefault(u, a);
        }
        return Shop.ok(addressView(a), "保存成功");
    }

    private void onlyDefault(Shop.User u, Map<String, Object> a) {
        for (Map<String, Object> x : u.addresses) {
            if (x != a && a.get("kind").equals(x.get("kind")) && a.get("country_code").equals(x.get("country_code"))
                    && Integer.valueOf(9).equals(x.get("status"))) {
                x.put("status", 0);
            }
        }
    }

    /** Delete (status -1), set or unset default (9/0), common or not (delivery_group 1/0). */
    Shop.Reply addressStatus(Shop.User u, JsonObject p, String kind) {
        Map<String, Object> a = address(u, kind, J.s(p, "delivery_id"));
        if (a == null) {
            throw Shop.fail("地址不存在");
        }
        String status = J.s(p, "status");
        if ("-1".equals(status)) {
            u.addresses.remove(a);
            return new Shop.Reply(0, "已删除", null);
        }
        if (!status.isEmpty()) {
            a.put("status", J.i(p, "status", 0));
            if (Integer.valueOf(9).equals(a.get("status"))) {
                onlyDefault(u, a);
            }
        }
        if (!J.s(p, "delivery_group").isEmpty()) {
            a.put("delivery_group", J.s(p, "delivery_group"));
        }
        return new Shop.Reply(0, "设置成功", null);
    }

    /** The receiver's ID card for cross-border orders, kept on the address. */
    Shop.Reply cardSave(Shop.User u, JsonObject p) {
        Map<String, Object> a = address(u, "delivery", J.s(p, "delivery_id"));
        if (a == null) {
            throw Shop.fail("地址不存在");
        }
        a.put("card_name", J.s(p, "delivery_card_name"));
        a.put("card_url1", J.s(p, "delivery_card_url1"));
        a.put("card_url2", J.s(p, "delivery_card_url2"));
        if (p.has("delivery_card_id")) {
            a.put("card_id", J.s(p, "delivery_card_id"));
        }
        return new Shop.Reply(0, "保存成功", null);
    }
}
