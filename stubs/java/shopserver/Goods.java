/*
 * Stand-in for the shop's backend (see ShopServer): the catalogue — products with their SKUs,
 * prices and stock, brands, catalogs, shops, home forms and sale activities, buyer stars.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the catalogue's reply maps (products, brands, catalogs, shops, activities, buyer stars,
 * post codes) from the seed JSON held by Shop, finding each record by a linear scan of shop.seed
 * on every call. The only mutable state is the stock map, which the constructor fills from every
 * SKU's seed stock and sold counts; take and giveBack move units between those two counts, and the
 * price and product views read them back. Activity prices and sale rows depend on the clock
 * measured from shop.startedAt, so the same seed gives different types, prices and deadlines as
 * time passes. productView extends salesPrice with brand, shop, user and every SKU's prices, and
 * the list methods filter products or records before wrapping them with J.page.
 */
final class Goods {

    private final Shop shop;
    /** Stock left and number sold, by SKU code. */
    private final Map<String, int[]> stock = new HashMap<>();

    Goods(Shop shop) {
        this.shop = shop;
        for (JsonObject p : products()) {
            for (JsonObject s : J.objects(p, "skus")) {
                stock.put(J.s(s, "skuCode"), new int[]{J.i(s, "stock", 0), J.i(s, "sold", 0)});
            }
        }
    }

    // ---- seed lookups ----

    List<JsonObject> products() {
        return J.objects(shop.seed, "products");
    }

    JsonObject product(String productCode) {
        for (JsonObject p : products()) {
            if (J.s(p, "productCode").equals(productCode)) {
                return p;
            }
        }
        return null;
    }

    /** The SKU of a product; an empty code means its first SKU. */
    JsonObject sku(JsonObject product, String skuCode) {
        for (JsonObject s : J.objects(product, "skus")) {
            if (skuCode.isEmpty() || J.s(s, "skuCode").equals(skuCode)) {
                return s;
            }
        }
        return null;
    }

    JsonObject brand(String id) {
        for (JsonObject b : J.objects(shop.seed, "brands")) {
            if (J.s(b, "brandId").equals(id) || J.s(b, "factoryId").equals(id)) {
                return b;
            }
        }
        return null;
    }

    JsonObject warehouse(String code) {
        for (JsonObject w : J.objects(shop.seed, "warehouses")) {
            if (J.s(w, "code").equals(code)) {
                return w;
            }
        }
        return new JsonObject();
    }

    JsonObject shopOf(String shopId) {
        for (JsonObject s : J.objects(shop.seed, "shops")) {
            if (J.s(s, "shopId").equals(shopId)) {
                return s;
            }
        }
        return null;
    }

    /** The top-level catalog a catalog belongs to (itself when it is one). */
    private String topCatalog(String catalogId) {
        for (JsonObject c : J.objects(shop.seed, "catalogs")) {
            if (J.s(c, "catalogId").equals(catalogId)) {
                return catalogId;
            }
            for (JsonObject child : J.objects(c, "catalogs")) {
                if (J.s(child, "catalogId").equals(catalogId)) {
                    return J.s(c, "catalogId");
                }
            }
        }
        return "";
    }

    // ---- stock and prices ----

    int stockLeft(String skuCode) {
        int[] s = stock.get(skuCode);
        return s == null ? 0 : s[0];
    }

    void take(String skuCode, int num) {
        int[] s = stock.get(skuCode);
        s[0] -= num;
        s[1] += num;
    }

    void giveBack(String skuCode, int num) {
        int[] s = stock.get(skuCode);
        if (s != null) {
            s[0] += num;
            s[1] -= num;
        }
    }

    /** Seconds left of the SKU's activity price, 0 when it has none or it is over. */
    long activityLeft(JsonObject sku) {
        if (J.d(sku, "activityPrice") <= 0) {
            return 0;
        }
        long end = shop.startedAt + J.i(sku, "activityHours", 0) * 3600_000L;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    /** The unit price for a quantity: activity price, else the member price for members, else the tier's. */
    double unitPrice(JsonObject sku, int num, Shop.User u) {
        if (activityLeft(sku) > 0) {
            return J.d(sku, "activityPrice");
        }
        double price = J.d(sku, "price");
        for (JsonObject t : J.objects(sku, "tiers")) {
            if (num >= J.i(t, "min", 1) && num <= J.i(t, "max", 9999)) {
                price = J.d(t, "price");
            }
        }
        if (u != null && "10".equals(u.level) && J.d(sku, "memberPrice") > 0) {
            price = Math.min(price, J.d(sku, "memberPrice"));
        }
        return price;
    }

    /** Import tax of one unit: only SKUs of a warehouse whose salesType is "W" pay it. */
    double unitTax(JsonObject sku, double price) {
        if (!"W".equals(J.s(warehouse(J.s(sku, "warehouse")), "salesType"))) {
            return 0;
        }
        return Math.round(price * J.d(sku, "taxRate") * 100) / 100.0;
    }

    private Map<String, Object> marketPrice(JsonObject sku, int min, int max, double price, int priceType, long deadline, int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("minOrders", min);
        m.put("maxOrders", max);
        m.put("marketPrice", price);
        m.put("marketTax", unitTax(sku, price));
        m.put("marketTaxRate", J.d(sku, "taxRate"));
        m.put("salesUnit", "件");
        m.put("deadline", deadline);
        m.put("priceType", priceType);
        m.put("primePrice", J.d(sku, "tmallPrice") > 0 ? J.d(sku, "tmallPrice") : J.d(sku, "price"));
        // an activity price (type 30) carries the stock put up for the sale (left + sold): sold out when sales reach it
        m.put("stock", stockLeft(J.s(sku, "skuCode")) + (priceType == 30 ? stock.get(J.s(sku, "skuCode"))[1] : 0));
        m.put("salesNum", stock.get(J.s(sku, "skuCode"))[1]);
        m.put("orderType", 0);
        m.put("userLevel", level);
        return m;
    }

    List<Map<String, Object>> marketPrices(JsonObject sku) {
        List<Map<String, Object>> list = new ArrayList<>();
        long left = activityLeft(sku);
        if (left > 0) {
            list.add(marketPrice(sku, 1, J.i(sku, "limitQuantity", 99), J.d(sku, "activityPrice"), 30, left, 0));
            return list;
        }
        List<JsonObject> tiers = J.objects(sku, "tiers");
        if (tiers.isEmpty()) {
            list.add(marketPrice(sku, 1, J.i(sku, "limitQuantity", 99), J.d(sku, "price"), 10, 0, 0));
        }
        for (JsonObject t : tiers) {
            list.add(marketPrice(sku, J.i(t, "min", 1), J.i(t, "max", 99), J.d(t, "price"), 10, 0, 0));
        }
        return list;
    }

    List<Map<String, Object>> memberPrices(JsonObject sku) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (J.d(sku, "memberPrice") > 0) {
            list.add(marketPrice(sku, 1, J.i(sku, "limitMemberQuantity", 99), J.d(sku, "memberPrice"), 10, 0, 10));
        }
        return list;
    }

    // ---- views ----

    /** SolrSalesPrice of one SKU. */
    Map<String, Object> salesPrice(JsonObject p, JsonObject sku) {
        Map<String, Object> m = new LinkedHashMap<>();
        String skuCode = J.s(sku, "skuCode");
        JsonObject w = warehouse(J.s(sku, "warehouse"));
        List<JsonObject> fares = J.objects(w, "fares");
        int left = stockLeft(skuCode);
        double price = J.d(sku, "price");
        m.put("productCode", J.s(p, "productCode"));
        m.put("skuCode", skuCode);
        m.put("attributeCode", skuCode);
        m.put("attributeName", J.s(sku, "attributeName"));
        List<String> images = J.strings(sku, "images");
        m.put("thumbImage", images.isEmpty() ? "" : images.get(0));
        m.put("images", images);
        m.put("photos", images);
        m.put("videos", J.strings(sku, "videos"));
        m.put("marketPrices", marketPrices(sku));
        m.put("memberPrices", memberPrices(sku));
        m.put("sold", String.valueOf(stock.get(skuCode)[1]));
        m.put("expressType", J.s(w, "transport"));
        m.put("expressName", fares.isEmpty() ? "" : J.s(fares.get(0), "expressName"));
        m.put("warehouse", J.s(w, "code"));
        m.put("warehouseName", J.s(w, "name"));
        // The app's stock types: "W" overseas direct (pays import tax), "P" domestic stock, "D" out of stock.
        boolean overseas = "W".equals(J.s(w, "salesType"));
        m.put("stockType", left <= 0 ? "D" : overseas ? "W" : "P");
        m.put("stockName", left <= 0 ? "缺货，可预约到货通知" : overseas ? "日本直邮" : "国内现货");
        m.put("stock", String.valueOf(left));
        m.put("internalStock", "1".equals(J.s(w, "transport")) ? left : 0);
        m.put("overseaStock", "1".equals(J.s(w, "transport")) ? 0 : left);
        m.put("limitQuantity", String.valueOf(J.i(sku, "limitQuantity", 99)));
        m.put("limitMemberQuantity", String.valueOf(J.i(sku, "limitMemberQuantity", J.i(sku, "limitQuantity", 99))));
        m.put("status", "1");
        m.put("tmallPrice", J.money(J.d(sku, "tmallPrice")));
        m.put("tax", J.money(unitTax(sku, price)));
        m.put("taxRate", String.valueOf(J.d(sku, "taxRate")));
        m.put("activityTax", J.money(unitTax(sku, J.d(sku, "activityPrice"))));
        m.put("activityTaxRate", String.valueOf(J.d(sku, "taxRate")));
        m.put("controlPrice", J.money(J.d(sku, "tmallPrice")));
        m.put("rewardPoint", String.valueOf(J.i(sku, "rewardPoint", 0)));
        m.put("skuProductType", J.s(p, "skuProductType"));
        if (J.i(sku, "points", 0) > 0) {
            m.put("pointPrice", marketPrice(sku, 1, 1, J.i(sku, "points", 0), 90, 0, 0));
            m.put("limitPointQuantity", "1");
        }
        m.put("agentType", J.s(p, "agentType"));
        m.put("agentPrice", J.s(p, "agentPrice"));
        m.put("agentReward", J.s(p, "agentReward"));
        // share materials (SolrUrl: imageUrl, url, memo) of the product's seed "templates"
        JsonObject templates = J.o(p, "templates");
        m.put("templateImages", J.objects(templates, "images"));
        m.put("templateTexts", J.objects(templates, "texts"));
        m.put("templateVideos", J.objects(templates, "videos"));
        m.put("templateReds", J.objects(templates, "reds"));
        return m;
    }

    /** SolrProduct: the SKU's price fields plus the product's. */
    Map<String, Object> productView(JsonObject p, JsonObject sku, Shop.User u) {
        Map<String, Object> m = salesPrice(p, sku);
        JsonObject b = brand(J.s(p, "brandId"));
        m.put("productName", J.s(p, "productName"));
        m.put("productNameCn", J.s(p, "productNameCn"));
        m.put("detail", J.s(p, "detail"));
        m.put("productSource", J.s(p, "shopId"));
        JsonObject s = shopOf(J.s(p, "shopId"));
        if (s != null) {
            m.put("shop", shopView(s));
        }
        if (b != null) {
            m.put("brand", brandView(b, u));
            m.put("brandName", J.s(b, "brandName"));
            m.put("brandNameCn", J.s(b, "brandNameCn"));
        }
        m.put("cartNum", u == null ? 0 : shop.orders.cartCount(u));
        // XAccount of the asking user: its level picks member prices and the "open membership" prompt
        // statBrandPoints: the points a points-exchange (order.point.save) can spend
        m.put("user", J.obj("userId", u == null ? "" : u.userId, "userLevel", u == null ? "" : u.level,
                "statBrandPoints", u == null ? "0" : String.valueOf(u.point)));
        JsonObject promote = J.o(p, "promote");
        Map<String, Object> pr = J.pick(promote, "title", "memo", "videoUrl");
        pr.put("images", J.strings(promote, "images"));
        m.put("promote", pr);
        m.put("price", J.money(unitPrice(sku, 1, u)));
        m.put("specialType", J.s(p, "specialType"));
        List<Map<String, Object>> prices = new ArrayList<>();
        for (JsonObject other : J.objects(p, "skus")) {
            prices.add(salesPrice(p, other));
        }
        m.put("salesPrices", prices);
        return m;
    }

    Map<String, Object> productView(String productCode, Shop.User u) {
        JsonObject p = product(productCode);
        return p == null ? null : productView(p, sku(p, ""), u);
    }

    int followers(JsonObject b) {
        int n = J.i(b, "followers", 0);
        for (Shop.User u : shop.users.values()) {
            if (u.follows.contains(J.s(b, "brandId"))) {
                n++;
            }
        }
        return n;
    }

    int productCount(String brandId) {
        int n = 0;
        for (JsonObject p : products()) {
            if (J.s(p, "brandId").equals(brandId)) {
                n++;
            }
        }
        return n;
    }

    /** SolrBrand. */
    Map<String, Object> brandView(JsonObject b, Shop.User u) {
        Map<String, Object> m = J.pick(b, "brandId", "brandName", "brandNameCn", "brandNameEn", "thumbImage", "content",
                "brandBackgroundImage", "brandSpecialBackgroundImage", "factoryId", "factoryName", "special", "infos");
        String id = J.s(b, "brandId");
        m.put("id", id);
        m.put("count", String.valueOf(productCount(id)));
        m.put("statProducts", String.valueOf(productCount(id)));
        m.put("statFollowers", String.valueOf(followers(b)));
        // "1": the brand runs a fan circle (it has points products to exchange), "0": it doesn't
        boolean circle = false;
        for (JsonObject prod : products()) {
            circle |= id.equals(J.s(prod, "brandId")) && "99".equals(J.s(prod, "skuProductType"));
        }
        m.put("follower", circle ? "1" : "0");
        m.put("userFollower", u != null && u.follows.contains(id) ? "1" : "0");
        return m;
    }

    /** SolrShop. */
    Map<String, Object> shopView(JsonObject s) {
        Map<String, Object> m = J.pick(s, "shopId", "shopName", "thumbImage", "image", "background", "detail", "address",
                "postLabel", "source", "storeGroup", "storeGroupName", "lat", "lng");
        m.put("statShops", String.valueOf(groupShops(J.s(s, "storeGroup")).size()));
        return m;
    }

    private List<JsonObject> groupShops(String group) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : J.objects(shop.seed, "shops")) {
            if (J.s(s, "storeGroup").equals(group)) {
                list.add(s);
            }
        }
        return list;
    }

    // ---- home forms and activities ----

    /** SolrActivity; sale rows get their type (20 running, 50 not started, 90 ended) and seconds left from the clock. */
    Map<String, Object> activityView(JsonObject a, Shop.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        int type = J.i(a, "type", 15);
        long deadline = 0;
        if (a.has("endsInHours")) {
            long now = System.currentTimeMillis();
            long start = shop.startedAt + J.i(a, "startsInHours", 0) * 3600_000L;
            long end = shop.startedAt + J.i(a, "endsInHours", 0) * 3600_000L;
            if (now < start) {
                type = 50;
                deadline = (start - now) / 1000;
            } else if (now < end) {
                type = 20;
                deadline = (end - now) / 1000;
            } else {
                type = 90;
            }
        }
        m.put("type", type);
        m.put("activityNo", J.s(a, "activityNo"));
        m.put("thumbImage", J.s(a, "thumbImage"));
        m.put("memo", J.s(a, "memo"));
        m.put("deadline", deadline);
        if (a.has("params")) {
            m.put("params", a.get("params"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : J.strings(a, "products")) {
            Map<String, Object> p = productView(code, u);
            if (p != null) {
                // a sale's own price of a product (seed "prices", e.g. of a sale not yet begun) comes as a type-30
                // price after the product's current prices, which it still sells at
                if (J.o(a, "prices").has(code)) {
                    JsonObject sku = sku(product(code), "");
                    List<Map<String, Object>> prices = marketPrices(sku);
                    prices.add(marketPrice(sku, 1, J.i(sku, "limitQuantity", 99), J.d(J.o(a, "prices"), code), 30, deadline, 0));
                    p.put("marketPrices", prices);
                }
                list.add(p);
            }
        }
        m.put("products", list);
        return m;
    }

    private List<Map<String, Object>> activities(String slot, Shop.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : J.objects(shop.seed, "activities")) {
            if (J.s(a, "slot").equals(slot)) {
                list.add(activityView(a, u));
            }
        }
        return list;
    }

    /** SolrForm with the banners of one slot (welcome splash, fan-circle banners). */
    Map<String, Object> form(String slot) {
        return J.obj("banners", activities(slot, null));
    }

    Map<String, Object> index() {
        return J.obj("banners", activities("banner", null), "activities", activities("activity", null),
                "promote", activities("promote", null));
    }

    Map<String, Object> activityDetail(JsonObject p, Shop.User u) {
        String no = J.s(p, "activity_no");
        for (JsonObject a : J.objects(shop.seed, "activities")) {
            if (J.s(a, "activityNo").equals(no)) {
                return activityView(a, u);
            }
        }
        throw Shop.fail("活动不存在");
    }

    // ---- catalogs and brands ----

    private Map<String, Object> catalogView(JsonObject c) {
        Map<String, Object> m = J.pick(c, "catalogId", "catalogName", "thumbImage", "bigImage");
        int count = 0;
        String id = J.s(c, "catalogId");
        Set<String> brandIds = new LinkedHashSet<>();
        for (JsonObject p : products()) {
            if (J.s(p, "catalogId").equals(id) || topCatalog(J.s(p, "catalogId")).equals(id)) {
                count++;
                brandIds.add(J.s(p, "brandId"));
            }
        }
        m.put("count", count);
        List<Map<String, Object>> children = new ArrayList<>();
        for (JsonObject child : J.objects(c, "catalogs")) {
            children.add(catalogView(child));
        }
        m.put("catalogs", children);
        List<Map<String, Object>> brands = new ArrayList<>();
        for (String bid : brandIds) {
            JsonObject b = brand(bid);
            brands.add(J.obj("catalogId", bid, "catalogName", J.s(b, "brandName"), "thumbImage", J.s(b, "thumbImage"),
                    "bigImage", J.s(b, "brandBackgroundImage"), "count", productCount(bid)));
        }
        m.put("brands", brands);
        return m;
    }

    Map<String, Object> catalogs(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : J.objects(shop.seed, "catalogs")) {
            list.add(catalogView(c));
        }
        return J.page(list, pageAll(p, list.size()));
    }

    /** A page request for a list the app asks for whole ({} param). */
    static JsonObject pageAll(JsonObject p, int size) {
        if (p.has("pageSize")) {
            return p;
        }
        JsonObject all = new JsonObject();
        all.addProperty("pageNo", 1);
        all.addProperty("pageSize", Math.max(1, size));
        return all;
    }

    /** form.brand.list: brand_type "product" = brands with products, "today" = brands with today's new products. */
    Map<String, Object> brandForm(JsonObject p, Shop.User u) {
        boolean today = "today".equals(J.s(p, "brand_type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject b : J.objects(shop.seed, "brands")) {
            int n = 0;
            for (JsonObject prod : products()) {
                if (J.s(prod, "brandId").equals(J.s(b, "brandId")) && (!today || "1".equals(J.s(prod, "today")))) {
                    n++;
                }
            }
            if (n > 0) {
                Map<String, Object> v = brandView(b, u);
                v.put("count", String.valueOf(n));
                list.add(v);
            }
        }
        return J.obj("brands", list);
    }

    /** Brands with agent products ("agent") or the special-cooperation brands ("special"). */
    Map<String, Object> brandsWhere(String kind, Shop.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject b : J.objects(shop.seed, "brands")) {
            boolean match = false;
            if (kind.equals("special")) {
                match = "1".equals(J.s(b, "special"));
            } else {
                for (JsonObject prod : products()) {
                    match |= J.s(prod, "brandId").equals(J.s(b, "brandId")) && "1".equals(J.s(prod, "agentType"));
                }
            }
            if (match) {
                list.add(brandView(b, u));
            }
        }
        Map<String, Object> form = J.obj("brands", list);
        if (kind.equals("special")) {
            // the cooperation apply form the page's bottom image opens
            form.put("url", J.s(shop.config(), "applyUrl"));
        }
        return form;
    }

    /** form.brand.detail / form.brand.simple.detail: brand_type is a brandId or a factory code. */
    Map<String, Object> brandDetail(JsonObject p, Shop.User u) {
        JsonObject b = brand(J.s(p, "brand_type", "brandCode"));
        if (b == null) {
            throw Shop.fail("品牌不存在");
        }
        Map<String, Object> m = brandView(b, u);
        boolean live = false;
        for (JsonObject l : J.objects(shop.seed, "lives")) {
            live |= J.s(l, "brand_code").equals(J.s(b, "brandId"));
        }
        boolean advert = false;
        for (JsonObject a : J.objects(shop.seed, "adverts")) {
            advert |= J.s(a, "brand_code").equals(J.s(b, "brandId"));
        }
        m.put("live", live ? "1" : "0");
        m.put("advert", advert ? "1" : "0");
        // the brand's promotions: the promotion activities that show one of its products
        List<Map<String, Object>> promote = new ArrayList<>();
        for (JsonObject a : J.objects(shop.seed, "activities")) {
            boolean has = false;
            for (String code : J.strings(a, "products")) {
                has |= J.s(product(code), "brandId").equals(J.s(b, "brandId"));
            }
            if ("promote".equals(J.s(a, "slot")) && has) {
                promote.add(activityView(a, u));
            }
        }
        m.put("promote", promote);
        // the fan circle's header (form.brand.simple.detail): products bought and the points left to exchange
        m.put("account", J.obj("statBrandProducts", u == null ? "0" : String.valueOf(shop.orders.boughtProducts(u)),
                "statBrandPoints", u == null ? "0" : String.valueOf(u.point)));
        return m;
    }

    Map<String, Object> keywords(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String k : J.strings(shop.seed, "keywords")) {
            list.add(J.obj("code", k, "name", k));
        }
        return J.page(list, pageAll(p, list.size()));
    }

    // ---- product lists ----

    Map<String, Object> productList(JsonObject p, Shop.User u) {
        String keyword = J.s(p, "keyword").trim();
        String brand = J.s(p, "brand");
        String catalog = J.s(p, "catalog");
        String type = J.s(p, "productType");
        String transport = J.s(p, "transport");
        String source = J.s(p, "productSource");
        String factory = J.s(p, "factoryCode");
        boolean points = "99".equals(J.s(p, "skuProductType"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject prod : products()) {
            JsonObject b = brand(J.s(prod, "brandId"));
            JsonObject sku = sku(prod, "");
            if (points != "99".equals(J.s(prod, "skuProductType"))) {
                continue;
            }
            if (!keyword.isEmpty() && !J.contains(J.s(prod, "productName"), keyword) && !J.contains(J.s(prod, "productNameCn"), keyword)
                    && !(b != null && (J.contains(J.s(b, "brandName"), keyword) || J.contains(J.s(b, "brandNameCn"), keyword)))) {
                continue;
            }
            if (!brand.isEmpty() && !brand.equals(J.s(prod, "brandId"))) {
                continue;
            }
            if (!catalog.isEmpty() && !catalog.equals(J.s(prod, "catalogId")) && !catalog.equals(topCatalog(J.s(prod, "catalogId")))) {
                continue;
            }
            if (!type.isEmpty() && !type.equals(J.s(prod, "productType"))) {
                continue;
            }
            if (!transport.isEmpty() && !transport.equals(J.s(warehouse(J.s(sku, "warehouse")), "transport"))) {
                continue;
            }
            if (!source.isEmpty() && !source.equals(J.s(prod, "shopId"))) {
                continue;
            }
            if (!factory.isEmpty() && (b == null || !factory.equals(J.s(b, "factoryId")))) {
                continue;
            }
            if ("1".equals(J.s(p, "today")) && !"1".equals(J.s(prod, "today"))) {
                continue;
            }
            if ("1".equals(J.s(p, "member")) && !"1".equals(J.s(prod, "member"))) {
                continue;
            }
            list.add(productView(prod, sku, u));
        }
        Map<String, Object> page = J.page(list, p);
        // each filter row starts with its "all" entry (code ""), which the screens mark while no filter is set
        List<Map<String, Object>> brands = new ArrayList<>();
        brands.add(J.obj("brandId", "", "brandName", "全部", "thumbImage", ""));
        for (JsonObject b : J.objects(shop.seed, "brands")) {
            Map<String, Object> v = J.pick(b, "brandId", "brandName", "thumbImage");
            v.put("count", String.valueOf(productCount(J.s(b, "brandId"))));
            brands.add(v);
        }
        page.put("brands", brands);
        List<Map<String, Object>> transports = J.options(J.a(shop.seed, "transports"));
        transports.add(0, J.option("", "全部"));
        page.put("transports", transports);
        List<Map<String, Object>> catalogs = new ArrayList<>();
        for (JsonObject c : J.objects(shop.seed, "catalogs")) {
            catalogs.add(J.pick(c, "catalogId", "catalogName", "thumbImage", "bigImage"));
        }
        page.put("catalogs", catalogs);
        List<Map<String, Object>> productTypes = J.options(J.a(shop.seed, "productTypes"));
        productTypes.add(0, J.option("", "全部折扣"));
        page.put("productTypes", productTypes);
        return page;
    }

    Shop.Reply productDetail(JsonObject p, Shop.User u) {
        JsonObject prod = product(J.s(p, "product_code", "productCode"));
        JsonObject sku = prod == null ? null : sku(prod, J.s(p, "sku_code", "skuCode"));
        if (sku == null) {
            throw Shop.fail("商品不存在或已下架");
        }
        return Shop.ok(productView(prod, sku, u));
    }

    Shop.Reply notifyAdd(Shop.User u, JsonObject p) {
        JsonObject prod = product(J.s(p, "product_code"));
        if (prod == null || sku(prod, J.s(p, "sku_code")) == null) {
            throw Shop.fail("商品不存在");
        }
        u.notifies.add(new String[]{J.s(p, "product_code"), J.s(p, "sku_code")});
        return new Shop.Reply(0, "到货后将通知您", null);
    }

    // ---- shops ----

    Map<String, Object> shopIndex(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject s : J.objects(shop.seed, "shops")) {
            if ("1".equals(J.s(s, "banner"))) {
                list.add(shopView(s));
            }
        }
        return J.page(list, p);
    }

    Map<String, Object> shopList(JsonObject p) {
        String type = J.s(p, "shopType");
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> groups = new LinkedHashSet<>();
        for (JsonObject s : J.objects(shop.seed, "shops")) {
            // One row per store group, as the group's list opens from it.
            if ((type.isEmpty() || type.equals(J.s(s, "shopType"))) && groups.add(J.s(s, "storeGroup"))) {
                list.add(shopView(s));
            }
        }
        Map<String, Object> page = J.page(list, p);
        page.put("shopTypes", J.options(J.a(shop.seed, "shopTypes")));
        return page;
    }

    Map<String, Object> shopGroup(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject s : groupShops(J.s(p, "storeGroup"))) {
            list.add(shopView(s));
        }
        return J.page(list, p);
    }

    Map<String, Object> shopDetail(JsonObject p) {
        JsonObject s = shopOf(J.s(p, "sno"));
        if (s == null) {
            throw Shop.fail("店铺不存在");
        }
        Map<String, Object> m = shopView(s);
        List<Map<String, Object>> others = new ArrayList<>();
        for (JsonObject o : groupShops(J.s(s, "storeGroup"))) {
            others.add(shopView(o));
        }
        m.put("shops", others);
        return m;
    }

    // ---- buyer stars ----

    private Map<String, Object> starView(JsonObject s, boolean full) {
        Map<String, Object> m = J.pick(s, "starNo", "starName", "head", "pic", "title", "detail", "tags");
        if (!full) {
            return m;
        }
        List<Map<String, Object>> projects = new ArrayList<>();
        for (JsonObject pr : J.objects(s, "projects")) {
            Map<String, Object> v = J.pick(pr, "projectTitle", "projectType", "productCode", "skuCode", "storeName",
                    "storeAddress", "pic", "txt0", "txt1", "lat", "lng", "images");
            JsonObject prod = product(J.s(pr, "productCode"));
            JsonObject sku = prod == null ? null : sku(prod, J.s(pr, "skuCode"));
            if (sku != null) {
                v.put("productName", J.s(prod, "productName"));
                v.put("skuName", J.s(sku, "attributeName"));
                v.put("brandName", J.s(brand(J.s(prod, "brandId")), "brandName"));
                v.put("marketPrice", J.money(unitPrice(sku, 1, null)));
            }
            projects.add(v);
        }
        m.put("projects", projects);
        return m;
    }

    Map<String, Object> stars(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject s : J.objects(shop.seed, "stars")) {
            list.add(starView(s, true));
        }
        return J.page(list, p);
    }

    Map<String, Object> star(JsonObject p) {
        for (JsonObject s : J.objects(shop.seed, "stars")) {
            if (J.s(s, "starNo").equals(J.s(p, "star_code"))) {
                return starView(s, true);
            }
        }
        throw Shop.fail("买手不存在");
    }

    // ---- Japanese post codes ----

    Shop.Reply zip(JsonObject p) {
        String code = J.s(p, "delivery_postCode").replace("-", "");
        JsonObject z = J.o(shop.seed, "zips");
        if (!z.has(code)) {
            throw Shop.fail("未找到该邮编");
        }
        return Shop.ok(J.pick(z.getAsJsonObject(code), "state", "town", "street"));
    }
}
