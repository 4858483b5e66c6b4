/*
 * Stand-in for the shop's backend (see ShopServer): its in-memory state and the API methods of
 * POST /api/api. Account, profile and social accounts are here; goods, orders and campaigns are
 * in Goods, Orders and Campaigns.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Shop {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** What a method answers: status_code, status_reason and result. */
    static final class Reply {
        final int code;
        final String reason;
        final Object result;

        Reply(int code, String reason, Object result) {
            this.code = code;
            this.reason = reason == null ? "" : reason;
            this.result = result;
        }
    }

    /** Thrown by a method to answer an error envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    static final class User {
        String userId;
        String phone;
        String areaCode;
        String level = "0";
        String deadline = "";
        String specialType = "0";
        String inputData = "0";
        String inviter = "";
        int point;
        double reward;
        double lat;
        double lng;
        String pushToken = "";
        String pushType = "";
        /** Plain XAccount text fields: userName, wxName, userHead, sex, job, redUrl, ... */
        final Map<String, String> profile = new LinkedHashMap<>();
        /** Values of the parameter rows of 95/97 by code: {value, valueName}. */
        final Map<String, String[]> params = new HashMap<>();
        /** Social accounts by sns_type. */
        final Map<String, JsonObject> sns = new LinkedHashMap<>();
        final List<Orders.CartItem> cart = new ArrayList<>();
        /** Delivery addresses (kind "delivery"), sample addresses ("sample") and senders ("sender"). */
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<String> follows = new ArrayList<>();
        final List<Map<String, Object>> points = new ArrayList<>();
        final List<Map<String, Object>> cash = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> brandImages = new ArrayList<>();
        final List<String[]> notifies = new ArrayList<>();
        final Map<String, Campaigns.Join> adverts = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> signs = new LinkedHashMap<>();
    }

    final String base;
    final JsonObject seed;
    final Random random = new Random();
    final long startedAt = System.currentTimeMillis();
    final Map<String, User> users = new LinkedHashMap<>();
    /** Captcha sent to each phone ("86-13800000000" → code). */
    final Map<String, String> captchas = new HashMap<>();
    /** Push tokens of guests' installs → push type. */
    final Map<String, String> guestTokens = new HashMap<>();
    final Goods goods;
    final Orders orders;
    final Campaigns campaigns;
    private int nextUser = 10001001;

    Shop(String base) {
        this.base = base;
        this.seed = loadSeed(base);
        this.goods = new Goods(this);
        this.orders = new Orders(this);
        this.campaigns = new Campaigns(this);
    }

    private static JsonObject loadSeed(String base) {
        try (InputStream in = Shop.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("shopserver/seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject config() {
        return J.o(seed, "config");
    }

    // ---- dispatch ----

    synchronized Reply call(String method, JsonObject p, String xuid) {
        User u = users.get(xuid);
        try {
            switch (method) {
                // account and profile
                case "user.send.captcha": return sendCaptcha(p);
                case "user.account.login": return login(p);
                case "user.account.register": return register(p);
                case "user.push.login": return pushLogin(u, p);
                case "user.account.logout": return new Reply(0, "已退出登录", null);
                case "user.account.detail": return ok(account(need(u)));
                case "member.card.detail": return ok(J.obj("cardPricet0", J.s(config(), "cardPricet0"), "cardPricet1", J.s(config(), "cardPricet1")));
                case "user.account.upgrade": return upgrade(need(u), p);
                case "user.lbs.save": return lbs(need(u), p);
                case "user.info.detail": return ok(infoDetail(need(u)));
                case "user.info.save": return infoSave(need(u), p);
                case "user.advert.save": return redSave(need(u), p);
                case "user.sns.list": return ok(snsList(need(u)));
                case "user.sns.save": return snsSave(need(u), p);
                case "user.daigou.info.detail": return ok(paramAccount(need(u), "daigouParams"));
                case "user.daigou.info.save": return paramSave(need(u), p, "daigouParams");
                case "user.base.info.detail": return ok(paramAccount(need(u), "baseParams"));
                case "user.base.info.save": return paramSave(need(u), p, "baseParams");
                case "config.version.update": return ok(J.pick(config(), "latVersion", "updateType", "msg", "url"));
                // catalogue
                case "form.welcome.list": return ok(goods.form("welcome"));
                case "form.index.list": return ok(goods.index());
                case "form.fans.list": return ok(goods.form("fans"));
                case "form.activity.detail": return ok(goods.activityDetail(p, u));
                case "product.catalog.list": return ok(goods.catalogs(p));
                case "form.brand.list": return ok(goods.brandForm(p, u));
                case "agent.brand.list": return ok(agentBrands(u));
                case "special.brand.list": return ok(goods.brandsWhere("special", u));
                case "form.brand.detail":
                case "form.brand.simple.detail": return ok(goods.brandDetail(p, u));
                case "form.search.list": return ok(goods.keywords(p));
                case "product.item.list": return ok(goods.productList(p, u));
                case "product.item.detail": return goods.productDetail(p, u);
                case "item.notify.add": return goods.notifyAdd(need(u), p);
                case "shop.form.index": return ok(goods.shopIndex(p));
                case "shop.form.list": return ok(goods.shopList(p));
                case "shop.item.list": return ok(goods.shopGroup(p));
                case "shop.item.detail": return ok(goods.shopDetail(p));
                case "star.item.list": return ok(goods.stars(p));
                case "star.item.detail": return ok(goods.star(p));
                case "api.delivery.zip": return goods.zip(p);
                // cart, orders, addresses
                case "item.cart.add": return orders.cartAdd(need(u), p);
                case "item.cart.list": return ok(orders.cartList(need(u)));
                case "item.cart.delete": return orders.cartDelete(need(u), p);
                case "item.cart.batch.delete": return orders.cartBatchDelete(need(u), p);
                case "order.form.cart": return ok(orders.previewCart(need(u), p));
                case "order.form.product": return ok(orders.previewProduct(need(u), p));
                case "order.form.warehouse.fares": return ok(orders.fares(p));
                case "order.cart.save": return orders.save(need(u), p, true);
                case "order.product.save": return orders.save(need(u), p, false);
                case "order.upgrade.save": return orders.upgradeSave(need(u));
                case "order.command.pay": return orders.pay(need(u), p);
                case "order.command.client.pay": return orders.clientPay(need(u), p);
                case "order.form.list": return ok(orders.list(need(u), p, false));
                case "order.point.list": return ok(orders.list(need(u), p, true));
                case "order.form.detail": return ok(orders.detail(need(u), p));
                case "order.command.refund": return orders.refund(need(u), p);
                case "order.command.sign": return orders.sign(need(u), p);
                case "order.command.delete": return orders.delete(need(u), p);
                case "order.form.express": return ok(orders.express(need(u), p));
                case "order.express.save": return orders.expressSave(need(u), p);
                case "order.price.form.detail": return ok(orders.priceForm(need(u), p));
                case "order.price.form.save": return orders.priceSave(need(u), p);
                case "order.point.save": return orders.pointSave(need(u), p);
                case "coupon.month.list": return ok(orders.coupons(need(u)));
                case "point.reward.list": return ok(orders.pointList(need(u), p));
                case "cash.reward.list": return ok(orders.cashList(need(u), p));
                case "cash.bank.list": return ok(orders.bankList(need(u)));
                case "cash.reward.create": return orders.cashCreate(need(u), p);
                case "user.delivery.list": return ok(orders.addressList(need(u), p, "delivery"));
                case "user.sample.delivery.list": return ok(orders.addressList(need(u), p, "sample"));
                case "user.sender.list": return ok(orders.addressList(need(u), p, "sender"));
                case "user.delivery.save": return orders.addressSave(need(u), p, "delivery");
                case "user.sample.delivery.save": return orders.addressSave(need(u), p, "sample");
                case "user.sender.save": return orders.addressSave(need(u), p, "sender");
                case "user.delivery.status": return orders.addressStatus(need(u), p, "delivery");
                case "user.sample.delivery.status": return orders.addressStatus(need(u), p, "sample");
                case "user.sender.status": return orders.addressStatus(need(u), p, "sender");
                case "user.delivery.card.save": return orders.cardSave(need(u), p);
                // adverts, exhibitions, lives, fan circles
                case "advert.item.list2": return ok(campaigns.advertList2(p, u));
                case "advert.item.list": return ok(campaigns.advertList(p, u));
                case "advert.user.list": return ok(campaigns.userAdverts(need(u), p));
                case "advert.item.detail": return ok(campaigns.advertDetail(p, u));
                case "advert.item.lock2": return campaigns.lock(need(u), p);
                case "order.advert.save": return campaigns.sampleSave(need(u), p);
                case "advert.draft.user": return campaigns.draftUser(need(u), p);
                case "advert.draft.form": return ok(campaigns.form(need(u), p, "draftForm"));
                case "advert.advert.form": return ok(campaigns.form(need(u), p, "advertForm"));
                case "advert.draft.save": return campaigns.formSave(need(u), p, "draftForm");
                case "advert.advert.save": return campaigns.formSave(need(u), p, "advertForm");
                case "advert.update.user": return campaigns.updateUser(need(u), p);
                case "user.agent.form": return ok(campaigns.agentForm(need(u), p));
                case "user.advert.form": return ok(campaigns.advertForm(need(u), p));
                case "user.sales.form": return ok(campaigns.salesForm(need(u), p));
                case "exhibition.item.list": return ok(campaigns.exhibitions(p, u));
                case "exhibition.item.detail": return ok(campaigns.exhibition(p, u));
                case "exhibition.corp.list": return ok(campaigns.corps(p));
                case "acitivity.sign.save": return campaigns.signSave(need(u), p);
                case "acitivity.sign.list": return ok(campaigns.signList(need(u), p));
                case "live.item.list": return ok(campaigns.lives(p, u));
                case "live.item.detail": return ok(campaigns.live(p, u));
                case "live.message.save": return campaigns.liveMessage(need(u), p);
                case "exchange.item.list": return ok(campaigns.exchange(u));
                case "exchange.item.follow": return campaigns.follow(need(u), p);
                case "brand.image.save": return campaigns.brandImageSave(need(u), p);
                case "brand.image.list": return ok(campaigns.brandImages(need(u)));
                default:
                    return new Reply(1, "不支持的接口：" + method, null);
            }
        } catch (Fail f) {
            return new Reply(f.code, f.getMessage(), null);
        }
    }

    static Reply ok(Object result) {
        return new Reply(0, "", result);
    }

    static Reply ok(Object result, String reason) {
        return new Reply(0, reason, result);
    }

    static User need(User u) {
        if (u == null) {
            throw new Fail(-1, "请先登录");
        }
        return u;
    }

    static Fail fail(String reason) {
        return new Fail(1, reason);
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private int serial = 100;

    /** A readable unique number: prefix, time, serial. */
    String newId(String prefix) {
        serial = serial >= 999 ? 100 : serial + 1;
        return prefix + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + serial;
    }

    // ---- account ----

    private Reply sendCaptcha(JsonObject p) {
        String phone = J.s(p, "user_phone");
        String area = J.s(p, "area_code");
        if (phone.isEmpty()) {
            throw fail("请输入手机号");
        }
        if ("11".equals(J.s(p, "captcha_type")) && userByPhone(area, phone) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        captchas.put(area + "-" + phone, code);
        System.out.println("[shopserver] captcha for +" + area + " " + phone + ": " + code);
        return new Reply(0, "验证码已发送：" + code, null);
    }

    private void checkCaptcha(JsonObject p) {
        String key = J.s(p, "area_code") + "-" + J.s(p, "user_phone");
        String code = captchas.get(key);
        if (code == null || !code.equals(J.s(p, "user_captcha"))) {
            throw fail("验证码错误");
        }
        captchas.remove(key);
    }

    User userByPhone(String area, String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone) && u.areaCode.equals(area)) {
                return u;
            }
        }
        return null;
    }

    /** Login by SMS code: a phone that has no account yet gets one. */
    private Reply login(JsonObject p) {
        checkCaptcha(p);
        User u = userByPhone(J.s(p, "area_code"), J.s(p, "user_phone"));
        if (u == null) {
            u = newUser(p);
        }
        return ok(userBean(u), "登录成功");
    }

    private Reply register(JsonObject p) {
        if (userByPhone(J.s(p, "area_code"), J.s(p, "user_phone")) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        String invite = J.s(p, "invite_code");
        if (!invite.isEmpty() && !users.containsKey(invite)) {
            throw fail("邀请码无效");
        }
        checkCaptcha(p);
        User u = newUser(p);
        u.inviter = invite;
        return ok(userBean(u), "注册成功");
    }

    private User newUser(JsonObject p) {
        User u = new User();
        u.userId = String.valueOf(nextUser++);
        u.phone = J.s(p, "user_phone");
        u.areaCode = J.s(p, "area_code");
        u.profile.put("userName", "");
        u.profile.put("userHead", "");
        users.put(u.userId, u);
        int welcome = J.i(config(), "newUserPoint", 0);
        if (welcome > 0) {
            orders.addPoints(u, welcome, "新用户注册赠送积分");
        }
        return u;
    }

    Map<String, Object> userBean(User u) {
        return J.obj("userId", u.userId, "userPhone", u.phone, "specialType", u.specialType,
                "userLevel", u.level, "inputData", u.inputData, "redUrl", prof(u, "redUrl"));
    }

    String prof(User u, String key) {
        String v = u.profile.get(key);
        return v == null ? "" : v;
    }

    /** A guest's install (no user, xuid 0) registers its token without a user. */
    private Reply pushLogin(User u, JsonObject p) {
        if (u == null) {
            guestTokens.put(J.s(p, "push_token"), J.s(p, "push_type"));
            return ok(null);
        }
        u.pushToken = J.s(p, "push_token");
        u.pushType = J.s(p, "push_type");
        return ok(null);
    }

    private Reply lbs(User u, JsonObject p) {
        u.lat = J.d(p, "lat");
        u.lng = J.d(p, "lng");
        return ok(null);
    }

    /** Membership with an invite code (41); the code is one of the seed's member codes. */
    private Reply upgrade(User u, JsonObject p) {
        String code = J.s(p, "invite_code");
        if (!J.strings(config(), "inviteCodes").contains(code)) {
            throw fail("邀请码无效");
        }
        becomeMember(u);
        return ok(userBean(u), "会员开通成功");
    }

    /** Makes the user a member for the seed's number of days and gives this month's coupons. */
    void becomeMember(User u) {
        long start = System.currentTimeMillis();
        if ("10".equals(u.level) && !u.deadline.isEmpty()) {
            try {
                start = Math.max(start, new SimpleDateFormat("yyyy-MM-dd").parse(u.deadline).getTime());
            } catch (java.text.ParseException ignored) {
                // keep now
            }
        }
        u.level = "10";
        u.deadline = new SimpleDateFormat("yyyy-MM-dd").format(new Date(start + J.i(config(), "memberDays", 365) * 86400_000L));
        orders.giveMonthCoupons(u);
    }

    /** XAccount as user.account.detail answers it. */
    Map<String, Object> account(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("userPhone", u.phone);
        for (Map.Entry<String, String> e : u.profile.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        m.put("userLevel", u.level);
        m.put("deadline", u.deadline);
        m.put("specialType", u.specialType);
        m.put("point", String.valueOf(u.point));
        m.put("reward", J.money(u.reward));
        m.put("cardPricet0", J.s(config(), "cardPricet0"));
        m.put("cardPricet1", J.s(config(), "cardPricet1"));
        m.put("statMonthCoupons", String.valueOf(orders.usableCoupons(u)));
        m.put("statCoupons", J.money(orders.couponSavings(u)));
        m.put("statSalesNumber", String.valueOf(campaigns.friends(u).size()));
        m.put("statSalesReward", J.money(campaigns.agentIncome(u)));
        m.put("statBrandPoints", String.valueOf(u.follows.size()));
        m.put("statBrandProducts", String.valueOf(orders.boughtProducts(u)));
        m.put("agentReward", J.money(campaigns.agentIncome(u)));
        return m;
    }

    /** agent.brand.list: the brands with agent products and the user's figures (its agents, their rewards to it). */
    private Map<String, Object> agentBrands(User u) {
        Map<String, Object> m = goods.brandsWhere("agent", u);
        if (u != null) {
            m.put("user", account(u));
        }
        return m;
    }

    // ---- profile (59/60) ----

    private static final String[] OPTION_FIELDS = {"sexTypes", "jobTypes", "purchaseTypes", "tradeTypes", "tradeMoneys",
            "tradePlatforms", "wxFansTypes", "weiboFansTypes", "redFansTypes", "taobaoFansTypes"};
    /** Value field → its option list and its name field. */
    private static final String[][] NAMED = {{"sex", "sexTypes", "sexName"}, {"job", "jobTypes", "jobName"},
            {"purchaseType", "purchaseTypes", "purchaseName"}, {"tradeType", "tradeTypes", "tradeName"},
            {"tradeMoney", "tradeMoneys", "tradeMoneyName"}, {"tradePlatform", "tradePlatforms", "tradePlatformName"},
            {"wxFans", "wxFansTypes", "wxFansName"}, {"weiboFans", "weiboFansTypes", "weiboFansName"},
            {"redFans", "redFansTypes", "redFansName"}, {"taobaoFans", "taobaoFansTypes", "taobaoFansName"}};
    private static final String[] PROFILE_FIELDS = {"userName", "wxName", "userHead", "userPic", "sex", "local", "live",
            "birthday", "job", "purchaseType", "tradeType", "tradeMoney", "tradePlatform", "localProductTypes",
            "futureProductTypes", "wxFans", "weiboFans", "redFans", "taobaoFans", "weiboUrl", "taobaoUrl", "wxNickName"};

    private Map<String, Object> infoDetail(User u) {
        Map<String, Object> m = account(u);
        // profile fields never saved answer "" (the old details screen shows them as they come)
        for (String f : PROFILE_FIELDS) {
            m.putIfAbsent(f, "");
        }
        JsonObject options = J.o(seed, "options");
        for (String f : OPTION_FIELDS) {
            m.put(f, J.options(J.a(options, f)));
        }
        return m;
    }

    /** Saves the profile fields sent (60, and the plain fields of 96/98). */
    private void saveProfile(User u, JsonObject p) {
        JsonObject options = J.o(seed, "options");
        for (String f : PROFILE_FIELDS) {
            if (p.has(f) && !p.get(f).isJsonNull()) {
                u.profile.put(f, J.s(p, f));
            }
        }
        for (String[] n : NAMED) {
            if (u.profile.containsKey(n[0])) {
                u.profile.put(n[2], J.nameOf(J.a(options, n[1]), u.profile.get(n[0])));
            }
        }
    }

    private Reply infoSave(User u, JsonObject p) {
        saveProfile(u, p);
        u.inputData = "1";
        return new Reply(0, "保存成功", null);
    }

    private Reply redSave(User u, JsonObject p) {
        u.profile.put("redAccount", J.s(p, "redAccount"));
        u.profile.put("redUrl", J.s(p, "redUrl"));
        return new Reply(0, "保存成功", null);
    }

    // ---- parameter rows of the Retrofit profile screens (95-98) ----

    /** XBizParamAccount: the account plus the seed's parameter rows, each with the user's value. */
    private Map<String, Object> paramAccount(User u, String which) {
        Map<String, Object> m = infoDetail(u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject row : J.objects(seed, which)) {
            Map<String, Object> r = J.pick(row, "code", "name", "type", "dict");
            String[] v = u.params.get(J.s(row, "code"));
            r.put("value", v == null ? "" : v[0]);
            r.put("valueName", v == null ? "" : v[1]);
            rows.add(r);
        }
        m.put("params", rows);
        return m;
    }

    private Reply paramSave(User u, JsonObject p, String which) {
        saveProfile(u, p);
        for (JsonObject row : J.objects(p, "params")) {
            String code = J.s(row, "code");
            for (JsonObject known : J.objects(seed, which)) {
                if (J.s(known, "code").equals(code)) {
                    String value = J.s(row, "value");
                    String name = J.s(row, "valueName");
                    if (name.isEmpty()) {
                        name = J.nameOf(J.a(known, "dict"), value);
                    }
                    u.params.put(code, new String[]{value, name.isEmpty() ? value : name});
                }
            }
        }
        u.inputData = "1";
        return new Reply(0, "保存成功", null);
    }

    // ---- social accounts (82/83) ----

    private Map<String, Object> snsList(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject platform : J.objects(seed, "snsPlatforms")) {
            list.add(sns(u, platform));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("pageCount", 1);
        return m;
    }

    private Map<String, Object> sns(User u, JsonObject platform) {
        String type = J.s(platform, "sns_type");
        JsonObject saved = u.sns.get(type);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sns_type", type);
        m.put("sns_name", J.s(platform, "sns_name"));
        m.put("sns_id", saved == null ? "" : J.s(saved, "sns_id"));
        m.put("sns_account", saved == null ? "" : J.s(saved, "sns_account"));
        if (saved != null && saved.has("sns_fans") && !J.s(saved, "sns_fans").isEmpty()) {
            m.put("sns_fans", J.i(saved, "sns_fans", 0));
        }
        m.put("sns_percent", saved == null ? 0 : J.d(saved, "sns_percent"));
        m.put("sns_url", saved == null ? "" : J.s(saved, "sns_url"));
        List<Map<String, Object>> params = new ArrayList<>();
        for (JsonObject row : J.objects(platform, "sns_params")) {
            Map<String, Object> r = J.pick(row, "code", "name", "type", "dict");
            String value = "";
            String valueName = "";
            if (saved != null) {
                for (JsonObject s : J.objects(saved, "sns_params")) {
                    if (J.s(s, "code").equals(J.s(row, "code"))) {
                        value = J.s(s, "value");
                        valueName = J.s(s, "valueName");
                        if (valueName.isEmpty()) {
                            valueName = J.nameOf(J.a(row, "dict"), value);
                        }
                    }
                }
            }
            r.put("value", value);
            r.put("valueName", valueName);
            params.add(r);
        }
        m.put("sns_params", params);
        return m;
    }

    private Reply snsSave(User u, JsonObject p) {
        String type = J.s(p, "sns_type");
        JsonObject platform = null;
        for (JsonObject pl : J.objects(seed, "snsPlatforms")) {
            if (J.s(pl, "sns_type").equals(type)) {
                platform = pl;
            }
        }
        if (platform == null) {
            throw fail("未知的平台");
        }
        if (J.s(p, "sns_account").isEmpty()) {
            throw fail("请填写账号");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("sns_id", J.s(p, "sns_id"));
        saved.addProperty("sns_account", J.s(p, "sns_account"));
        saved.addProperty("sns_fans", J.s(p, "sns_fans"));
        saved.addProperty("sns_url", J.s(p, "sns_url"));
        // Completeness: the share of the account's fields that are filled (account, id, fans, the platform's params);
        // the account is always there (required above).
        int filled = 1 + (J.s(p, "sns_id").isEmpty() ? 0 : 1) + (J.i(p, "sns_fans", 0) > 0 ? 1 : 0);
        for (JsonObject row : J.objects(platform, "sns_params")) {
            for (JsonObject s : J.objects(p, "sns_params")) {
                if (J.s(s, "code").equals(J.s(row, "code")) && !J.s(s, "value", "valueName").isEmpty()) {
                    filled++;
                }
            }
        }
        saved.addProperty("sns_percent", filled / (3.0 + J.objects(platform, "sns_params").size()));
        JsonArray params = new JsonArray();
        for (JsonElement e : J.a(p, "sns_params")) {
            params.add(e);
        }
        saved.add("sns_params", params);
        u.sns.put(type, saved);
        // The account fields the advert screens read follow the bound accounts.
        switch (type) {
            case "wechat":
                u.profile.put("wxName", J.s(p, "sns_account"));
                u.profile.put("wxFansName", J.s(p, "sns_fans"));
                break;
            case "weibo":
                u.profile.put("weiboUrl", J.s(p, "sns_url").isEmpty() ? J.s(p, "sns_account") : J.s(p, "sns_url"));
                break;
            case "red":
                u.profile.put("redAccount", J.s(p, "sns_account"));
                u.profile.put("redUrl", J.s(p, "sns_url").isEmpty() ? J.s(p, "sns_account") : J.s(p, "sns_url"));
                break;
            default:
                break;
        }
        return new Reply(0, "保存成功", null);
    }

    boolean ship(String orderId) {
        synchronized (this) {
            return orders.ship(orderId);
        }
    }
}
