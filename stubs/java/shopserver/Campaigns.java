/*
 * Stand-in for the shop's backend (see ShopServer): advert (forward/reward) campaigns and the
 * user's part in them, friends' rewards, exhibitions and sign-ups, lives, brand fan circles.
 * The only review here is a draft's text length (a row's minLength); otherwise a draft or result
 * sent in is taken as approved, and a reward is paid on the result.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Campaigns {

    /** A user's part in one advert. */
    static final class Join {
        String advertCode;
        String status;
        String time;
        String uploadTime = "";
        String deliveryId = "";
        double paid;
        final Map<String, String> fields = new LinkedHashMap<>();
        List<String> draftImages = new ArrayList<>();
        List<String> draftThumbs = new ArrayList<>();
        /** Values of the draft and contribution forms by row code. */
        final Map<String, JsonObject> values = new LinkedHashMap<>();
    }

    private final Shop shop;
    /** Messages sent to each live. */
    private final Map<String, List<String[]>> liveMessages = new LinkedHashMap<>();

    Campaigns(Shop shop) {
        this.shop = shop;
    }

    // ---- adverts ----

    private JsonObject advert(String code) {
        for (JsonObject a : J.objects(shop.seed, "adverts")) {
            if (J.s(a, "advert_code").equals(code)) {
                return a;
            }
        }
        throw Shop.fail("活动不存在");
    }

    private int joined(String code) {
        int n = 0;
        for (Shop.User u : shop.users.values()) {
            if (u.adverts.containsKey(code)) {
                n++;
            }
        }
        return n;
    }

    /** Seconds until sign-up opens (startsInHours); 0 once it is open (both clients count down to the start). */
    private long deadline(JsonObject a) {
        long start = shop.startedAt + J.i(a, "startsInHours", 0) * 3600_000L;
        return Math.max(0, (start - System.currentTimeMillis()) / 1000);
    }

    private boolean ended(JsonObject a) {
        return "90".equals(J.s(a, "advertStatus"))
                || System.currentTimeMillis() >= shop.startedAt + J.i(a, "endsInHours", 0) * 3600_000L;
    }

    /** The platform account an advert asks for (needSns) that the user has not added in platform management. */
    private String missingSns(JsonObject a, Shop.User u) {
        String need = J.s(a, "needSns");
        return u == null || need.isEmpty() || u.sns.containsKey(need) ? "" : need;
    }

    /** The user's status in an advert: their progress, or 0 (can join), 95 (over) or 100 (full). */
    String status(JsonObject a, Shop.User u) {
        Join j = u == null ? null : u.adverts.get(J.s(a, "advert_code"));
        if (j != null) {
            return j.status;
        }
        if (ended(a)) {
            return "95";
        }
        return joined(J.s(a, "advert_code")) >= J.i(a, "num", 0) ? "100" : "0";
    }

    private String statusName(String status) {
        return J.nameOf(J.a(shop.seed, "advertUserStatus"), status);
    }

    private static final String[] ADVERT_FIELDS = {"advert_code", "factory_code", "brand_code", "advert_name",
            "advert_time", "advert_time2", "publish_time", "flagSample", "flagReward", "price", "agentReward", "require",
            "describe", "video_url", "image_index_url", "example", "images", "imageExamples", "imageSamples", "type",
            "typeName", "feedback", "draft", "draftMemo", "draftImageNum", "sampleMemo", "sampleValue", "params",
            "platforms", "advertStatus", "user_survey_url"};
    private static final String[] USER_FIELDS = {"user_url1", "user_url2", "user_url3", "user_url4", "user_phone_code",
            "user_phone", "user_weixin", "user_express_url", "user_express_memo", "user_draft_memo",
            "user_draft_audit", "user_draft_audit_memo", "user_audit_memo"};

    /** SolrAdvert as both client stacks read it. */
    Map<String, Object> advertView(JsonObject a, Shop.User u) {
        return advertView(a, u, true);
    }

    /**
     * SolrAdvert; cb adds the fields only the Retrofit screens read (statusName, step, avoid,
     * draftModel, brand_detail, user_pre_*, user_error_memo), left out where only Volley reads.
     */
    Map<String, Object> advertView(JsonObject a, Shop.User u, boolean cb) {
        Map<String, Object> m = J.pick(a, ADVERT_FIELDS);
        String code = J.s(a, "advert_code");
        JsonObject brand = shop.goods.brand(J.s(a, "brand_code"));
        m.put("num", J.s(a, "num"));
        m.put("sold", String.valueOf(joined(code)));
        m.put("deadline", deadline(a));
        if (brand != null) {
            m.put("brand_name", J.s(brand, "brandName"));
            m.put("image_brand", J.s(brand, "thumbImage"));
            m.put("factory_name", J.s(brand, "factoryName"));
            m.put("image_factory", J.s(brand, "thumbImage"));
            if (cb) {
                m.put("brand_detail", J.s(brand, "content"));
            }
        }
        String status = status(a, u);
        m.put("status", status);
        if (cb) {
            m.put("statusName", statusName(status));
            m.put("avoid", J.s(a, "avoid"));
            m.put("step", J.s(a, "step"));
            m.put("draftModel", J.s(a, "draftModel"));
            // the module screens read the advert's state as 0 (recruiting), 80 (ended) or 100 (full)
            m.put("advertStatus", ended(a) ? "80" : joined(code) >= J.i(a, "num", 0) ? "100" : "0");
            String sns = status.equals("0") ? missingSns(a, u) : "";
            // a pre-survey advert carries its survey before the user applies (the details keep it after the lock);
            // the client appends its user id
            m.put("user_pre_survey_url", "1".equals(J.s(a, "preSurvey")) ? shop.base + "survey?advert_code=" + code + "&userId=" : "");
            m.put("user_pre_audit", "");
            m.put("user_pre_status", sns.isEmpty() ? "" : "700010");
            m.put("user_pre_reason_name", sns.isEmpty() ? "" : snsReason(sns));
            m.put("user_error_memo", "");
        }
        Join j = u == null ? null : u.adverts.get(code);
        for (String f : USER_FIELDS) {
            m.put(f, j == null || !j.fields.containsKey(f) ? "" : j.fields.get(f));
        }
        m.put("user_draft_images", j == null ? new ArrayList<>() : j.draftImages);
        m.put("user_draft_thumb_images", j == null ? new ArrayList<>() : j.draftThumbs);
        // "1": uploads are open (joined, or sign-up has started: the older screens decide the step after joining
        // from the advert they loaded before it); "0": not yet
        m.put("upload", j != null || deadline(a) == 0 ? "1" : "0");
        m.put("uploadTime", j == null ? "" : j.uploadTime);
        List<Map<String, Object>> products = new ArrayList<>();
        for (String pc : J.strings(a, "products")) {
            Map<String, Object> p = shop.goods.productView(pc, u);
            if (p != null) {
                products.add(p);
            }
        }
        m.put("products", products);
        return m;
    }

    private boolean platformMatch(JsonObject a, String platform) {
        for (JsonObject p : J.objects(a, "platforms")) {
            if (J.s(p, "code").equals(platform)) {
                return true;
            }
        }
        return false;
    }

    /** advert.item.list2: filters by type, the user's status, the advert's status, brand, platform, class, sample, reward. */
    Map<String, Object> advertList2(JsonObject p, Shop.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : J.objects(shop.seed, "adverts")) {
            if (!match(p, "advert_type", J.s(a, "type")) || !match(p, "advert_status", status(a, u))
                    || !match(p, "activity_status", J.s(a, "advertStatus")) || !match(p, "brand_code", J.s(a, "brand_code"))
                    || !match(p, "advert_class", J.s(a, "class")) || !match(p, "advert_sample", J.s(a, "flagSample"))
                    || !match(p, "advert_reward", J.s(a, "flagReward"))) {
                continue;
            }
            if (!J.s(p, "advert_platform").isEmpty() && !platformMatch(a, J.s(p, "advert_platform"))) {
                continue;
            }
            list.add(advertView(a, u));
        }
        Map<String, Object> page = J.page(list, p);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("activity", J.options(J.a(shop.seed, "advertActivityStatus")));
        params.put("paramTypes", J.options(J.a(shop.seed, "advertTypes")));
        params.put("paramStatus", J.options(J.a(shop.seed, "advertUserStatus")));
        int todo = 0;
        if (u != null) {
            for (Join j : u.adverts.values()) {
                if (j.status.equals("5")) {
                    todo++;
                }
            }
        }
        List<Map<String, Object>> cnt = new ArrayList<>();
        cnt.add(J.option(String.valueOf(todo), "待上传"));
        params.put("paramCnt", cnt);
        params.put("paramPlatform", unselected(J.options(J.a(shop.seed, "advertPlatforms"))));
        params.put("paramAdvClass", unselected(J.options(J.a(shop.seed, "advertClasses"))));
        List<Map<String, Object>> sample = new ArrayList<>();
        sample.add(J.option("1", "提供样品"));
        sample.add(J.option("0", "无样品"));
        params.put("paramSample", unselected(sample));
        List<Map<String, Object>> reward = new ArrayList<>();
        reward.add(J.option("1", "有奖励"));
        reward.add(J.option("0", "无奖励"));
        params.put("paramReward", unselected(reward));
        List<Map<String, Object>> banners = new ArrayList<>();
        for (JsonObject a : J.objects(shop.seed, "adverts")) {
            if ("1".equals(J.s(a, "banner"))) {
                banners.add(J.obj("type", "advert", "advert_code", J.s(a, "advert_code"), "name", J.s(a, "advert_name"),
                        "url", J.s(a, "image_index_url")));
            }
        }
        params.put("paramIndex", banners);
        page.put("params", params);
        return page;
    }

    private String snsReason(String snsType) {
        for (JsonObject pl : J.objects(shop.seed, "snsPlatforms")) {
            if (J.s(pl, "sns_type").equals(snsType)) {
                return "参与该活动需要先在平台管理中添加" + J.s(pl, "sns_name") + "账号";
            }
        }
        return "参与该活动需要先添加平台账号";
    }

    /** Filter choices as the filter screen reads them: type "0" unselected, "1" selected. */
    private static List<Map<String, Object>> unselected(List<Map<String, Object>> options) {
        for (Map<String, Object> o : options) {
            o.put("type", "0");
        }
        return options;
    }

    private static boolean match(JsonObject p, String key, String value) {
        String want = J.s(p, key);
        return want.isEmpty() || want.equals(value);
    }

    /** advert.item.list: the reward campaigns. */
    Map<String, Object> advertList(JsonObject p, Shop.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : J.objects(shop.seed, "adverts")) {
            if ("1".equals(J.s(a, "flagReward"))) {
                list.add(advertView(a, u, false));
            }
        }
        return J.page(list, p);
    }

    /** advert.user.list: the user's adverts; advert_user_status "" all, U10 in qualification review, U20 taking part, U90 succeeded. */
    Map<String, Object> userAdverts(Shop.User u, JsonObject p) {
        String status = J.s(p, "advert_user_status").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Join j : u.adverts.values()) {
            boolean done = j.status.equals("80") || j.status.equals("90");
            boolean review = j.status.equals("20");
            if (status.isEmpty() || status.equals(j.status) || (status.equals("U10") && review)
                    || (status.equals("U20") && !done && !review) || (status.equals("U90") && done)) {
                list.add(advertView(advert(j.advertCode), u));
            }
        }
        Map<String, Object> page = J.page(list, p);
        page.put("params", J.obj("paramStatus", J.options(J.a(shop.seed, "advertUserStatus"))));
        return page;
    }

    Map<String, Object> advertDetail(JsonObject p, Shop.User u) {
        return advertView(advert(J.s(p, "advert_code", "advertCode")), u);
    }

    private Join join(Shop.User u, JsonObject p) {
        Join j = u.adverts.get(J.s(p, "advert_code", "advertCode"));
        if (j == null) {
            advert(J.s(p, "advert_code", "advertCode"));
            throw Shop.fail("您还没有参与该活动");
        }
        return j;
    }

    /** The step after joining or after the sample's address: sample address, draft, or upload. */
    private static String nextStep(JsonObject a, boolean sampleDone) {
        if ("1".equals(J.s(a, "flagSample")) && !sampleDone) {
            return "7";
        }
        return "1".equals(J.s(a, "draft")) ? "2" : "5";
    }

    /** advert.item.lock2: join. */
    Shop.Reply lock(Shop.User u, JsonObject p) {
        JsonObject a = advert(J.s(p, "advert_code", "advertCode"));
        String status = status(a, u);
        if (!status.equals("0")) {
            throw Shop.fail(u.adverts.containsKey(J.s(a, "advert_code")) ? "您已参与该活动" : statusName(status));
        }
        if (deadline(a) > 0) {
            throw Shop.fail("活动暂未开始报名");
        }
        if (!missingSns(a, u).isEmpty()) {
            throw new Shop.Fail(700010, snsReason(missingSns(a, u)));
        }
        Join j = new Join();
        j.advertCode = J.s(a, "advert_code");
        // a pre-survey advert asks for its survey first (20)
        j.status = "1".equals(J.s(a, "preSurvey")) ? "20" : nextStep(a, false);
        j.time = shop.now();
        u.adverts.put(j.advertCode, j);
        return Shop.ok(advertView(a, u), "报名成功");
    }

    /** order.advert.save: where the sample goes; the sample is sent at once. */
    Shop.Reply sampleSave(Shop.User u, JsonObject p) {
        Join j = join(u, p);
        JsonObject a = advert(j.advertCode);
        Map<String, Object> address = shop.orders.address(u, "sample", J.s(p, "delivery_id"));
        if (address == null) {
            address = shop.orders.address(u, "delivery", J.s(p, "delivery_id"));
        }
        if (address == null) {
            throw Shop.fail("请选择收样地址");
        }
        // the older forwarding details ask for it at the upload step (5) too when the advert names a SKU
        boolean skuSample = j.status.equals("5") && !J.s(J.o(a, "params"), "sku_code").isEmpty();
        if (!j.status.equals("7") && !skuSample) {
            throw Shop.fail("当前状态不需要收样地址");
        }
        j.deliveryId = J.s(p, "delivery_id");
        j.fields.put("user_express_memo", "样品已寄出，收件人：" + address.get("delivery_name"));
        // shipped (9): the tracking page is served at /express; the draft or upload can go on meanwhile
        j.fields.put("user_express_url", shop.base + "express?advert_code=" + j.advertCode + "&userId=" + u.userId);
        j.status = "9";
        return new Shop.Reply(0, "样品将寄往该地址", null);
    }

    /** The pre-survey page (user_pre_survey_url + user id): a form posted back to the same address. */
    String surveyPage(String advertCode, String userId) {
        return "<html><head><meta charset=\"utf-8\"><title>问卷</title></head><body><form method=\"post\" action=\"survey?advert_code="
                + advertCode + "&userId=" + userId + "\"><p>您的肤质</p><select name=\"skin\"><option>干性</option><option>油性</option>"
                + "<option>混合</option></select><button type=\"submit\">提交</button></form></body></html>";
    }

    /** A filled-in pre-survey moves the user on to the advert's next step. */
    String surveySubmit(String advertCode, String userId, String skin) {
        Shop.User u = shop.users.get(userId);
        Join j = u == null ? null : u.adverts.get(advertCode);
        if (j == null || !j.status.equals("20")) {
            return "<html><head><meta charset=\"utf-8\"></head><body><p>无需填写问卷</p></body></html>";
        }
        if (skin == null || skin.isEmpty()) {
            return "<html><head><meta charset=\"utf-8\"></head><body><p>请选择肤质</p></body></html>";
        }
        j.fields.put("user_pre_audit", "1");
        j.status = nextStep(advert(advertCode), false);
        return "<html><head><meta charset=\"utf-8\"></head><body><p>提交成功，请返回活动页</p></body></html>";
    }

    /** The sample's tracking page (user_express_url). */
    String expressPage(String advertCode, String userId) {
        Shop.User u = shop.users.get(userId);
        Join j = u == null ? null : u.adverts.get(advertCode);
        String memo = j == null || !j.fields.containsKey("user_express_memo") ? "暂无物流信息" : j.fields.get("user_express_memo");
        return "<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body><p>顺丰速运 SF" + Math.abs((advertCode + userId).hashCode())
                + "</p><p>" + memo + "</p></body></html>";
    }

    /** advert.draft.user: a draft with its images; taken as approved. */
    Shop.Reply draftUser(Shop.User u, JsonObject p) {
        Join j = join(u, p);
        if (!(j.status.equals("2") || j.status.equals("9"))) {
            throw Shop.fail("当前状态不能提交草稿");
        }
        j.fields.put("user_draft_memo", J.s(p, "draft_memo"));
        j.draftImages = J.strings(p, "draft_images");
        j.draftThumbs = J.strings(p, "draft_thumb_images");
        approveDraft(j);
        return new Shop.Reply(0, "草稿已提交", null);
    }

    private void approveDraft(Join j) {
        j.status = "4";
        j.fields.put("user_draft_audit", "1");
        j.fields.put("user_draft_audit_memo", "草稿已通过，请按草稿发布");
    }

    /** advert.draft.form / advert.advert.form: the form's rows with what the user filled in. */
    Map<String, Object> form(Shop.User u, JsonObject p, String which) {
        JsonObject a = advert(J.s(p, "advert_code"));
        Join j = u.adverts.get(J.s(a, "advert_code"));
        Map<String, Object> m = advertView(a, u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject row : J.objects(a, which)) {
            Map<String, Object> r = J.pick(row, "code", "name", "type", "dict", "sampleUrl", "thumbImage");
            JsonObject v = j == null ? null : j.values.get(which + ":" + J.s(row, "code"));
            r.put("value", v == null ? "" : J.s(v, "value"));
            r.put("valueName", v == null ? J.s(row, "valueName") : J.s(v, "valueName"));
            if ("L3".equals(J.s(row, "code")) && j != null && j.fields.containsKey("user_draft_audit_memo")) {
                // the draft download page shows the review's note
                r.put("valueName", j.fields.get("user_draft_audit_memo"));
            }
            r.put("url", v == null ? J.s(row, "url") : J.s(v, "url"));
            r.put("cnt", J.s(row, "cnt"));
            r.put("images", v == null ? new ArrayList<>() : J.strings(v, "images"));
            r.put("videos", v == null ? new ArrayList<>() : J.objects(v, "videos"));
            rows.add(r);
        }
        m.put("form", rows);
        return m;
    }

    /** advert.draft.save / advert.advert.save: the form's values; a draft is approved, a contribution ends the advert. */
    Shop.Reply formSave(Shop.User u, JsonObject p, String which) {
        Join j = join(u, p);
        JsonObject a = advert(j.advertCode);
        boolean draft = which.equals("draftForm");
        boolean sentBack = j.status.equals("4") && "0".equals(j.fields.get("user_draft_audit"));
        if (draft ? !(j.status.equals("2") || j.status.equals("9") || sentBack) : !(j.status.equals("4") && !sentBack || j.status.equals("5") || j.status.equals("6") || j.status.equals("9"))) {
            throw Shop.fail(draft ? "当前状态不能提交草稿" : "当前状态不能提交作品");
        }
        for (JsonObject row : J.objects(p, "draft_params")) {
            for (JsonObject known : J.objects(a, which)) {
                if (J.s(known, "code").equals(J.s(row, "code"))) {
                    j.values.put(which + ":" + J.s(row, "code"), row);
                }
            }
        }
        if (draft) {
            // the review: a text row shorter than its minLength sends the draft back (4, audit "0")
            for (JsonObject known : J.objects(a, which)) {
                JsonObject v = j.values.get(which + ":" + J.s(known, "code"));
                int min = J.i(known, "minLength", 0);
                if (min > 0 && (v == null || J.s(v, "valueName").trim().length() < min)) {
                    j.status = "4";
                    j.fields.put("user_draft_audit", "0");
                    j.fields.put("user_draft_audit_memo", J.s(known, "name") + "不少于" + min + "字，请修改后重新提交");
                    return new Shop.Reply(0, "草稿已提交", null);
                }
            }
            approveDraft(j);
            return new Shop.Reply(0, "草稿已提交", null);
        }
        finish(u, j, a);
        return new Shop.Reply(0, "作品已提交", null);
    }

    /** advert.update.user: the links/screenshots of the published advert. */
    Shop.Reply updateUser(Shop.User u, JsonObject p) {
        Join j = join(u, p);
        JsonObject a = advert(j.advertCode);
        if (!(j.status.equals("4") || j.status.equals("5") || j.status.equals("6") || j.status.equals("9"))) {
            throw Shop.fail("当前状态不能提交结果");
        }
        if (J.s(p, "user_url1").isEmpty()) {
            throw Shop.fail("请上传结果");
        }
        for (String f : new String[]{"user_url1", "user_url2", "user_url3", "user_url4", "user_phone_code", "user_phone", "user_weixin"}) {
            if (p.has(f)) {
                j.fields.put(f, J.s(p, f));
            }
        }
        finish(u, j, a);
        return new Shop.Reply(0, "提交成功", null);
    }

    /** The result is in: a reward advert pays its price (and the inviter's agent reward). */
    private void finish(Shop.User u, Join j, JsonObject a) {
        j.uploadTime = shop.now();
        j.fields.put("user_audit_memo", "审核通过");
        if (!"1".equals(J.s(a, "flagReward"))) {
            j.status = "80";
            return;
        }
        j.status = "90";
        j.paid = J.d(a, "price");
        u.reward += j.paid;
        shop.orders.addCash(u, "rewardIncome", j.paid, J.s(a, "advert_name") + " 活动奖励");
        Shop.User inviter = shop.users.get(u.inviter);
        double agent = J.d(a, "agentReward");
        if (inviter != null && agent > 0) {
            inviter.reward += agent;
            shop.orders.addCash(inviter, "rewardIncome", agent, "好友" + tail(u.phone) + "完成" + J.s(a, "advert_name"));
        }
    }

    private static String tail(String phone) {
        return phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
    }

    // ---- friends and rewards (72, 73, 88) ----

    List<Shop.User> friends(Shop.User u) {
        List<Shop.User> list = new ArrayList<>();
        for (Shop.User f : shop.users.values()) {
            if (u.userId.equals(f.inviter)) {
                list.add(f);
            }
        }
        return list;
    }

    double agentIncome(Shop.User u) {
        double d = 0;
        for (Shop.User f : friends(u)) {
            for (Join j : f.adverts.values()) {
                if (j.status.equals("90")) {
                    d += J.d(advert(j.advertCode), "agentReward");
                }
            }
        }
        return d;
    }

    private Map<String, Object> project(Shop.User who, Join j, String reward) {
        JsonObject a = advert(j.advertCode);
        return J.obj("advertCode", j.advertCode, "activityName", J.s(a, "advert_name"), "wxName", shop.prof(who, "wxName"),
                "phone", who.phone, "reward", reward, "cnt", "1", "status", j.status);
    }

    /** user.agent.form: friends' campaigns and what they brought in. */
    Map<String, Object> agentForm(Shop.User u, JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Shop.User> friends = friends(u);
        for (Shop.User f : friends) {
            for (Join j : f.adverts.values()) {
                list.add(project(f, j, j.status.equals("90") ? J.s(advert(j.advertCode), "agentReward") : "0"));
            }
        }
        Map<String, Object> page = J.page(list, p);
        List<Map<String, Object>> agent = new ArrayList<>();
        agent.add(J.option("activity", String.valueOf(list.size())));
        agent.add(J.option("friends", String.valueOf(friends.size())));
        agent.add(J.option("money", J.money(agentIncome(u))));
        page.put("params", J.obj("agent", agent));
        return page;
    }

    /** user.advert.form: the campaigns of the friends the user invited, by status, with what the user earned from each. */
    Map<String, Object> advertForm(Shop.User u, JsonObject p) {
        String status = J.s(p, "status");
        List<Map<String, Object>> list = new ArrayList<>();
        double money = 0;
        for (Join j : u.adverts.values()) {
            money += j.paid;
        }
        for (Shop.User f : friends(u)) {
            for (Join j : f.adverts.values()) {
                if (status.isEmpty() || status.equals(j.status)) {
                    list.add(project(f, j, j.status.equals("90") ? J.s(advert(j.advertCode), "agentReward") : "0"));
                }
            }
        }
        Map<String, Object> page = J.page(list, p);
        List<Map<String, Object>> agent = new ArrayList<>();
        agent.add(J.option("activity", String.valueOf(u.adverts.size())));
        agent.add(J.option("friends", String.valueOf(friends(u).size())));
        agent.add(J.option("money", J.money(money + agentIncome(u))));
        page.put("params", J.obj("status", J.options(J.a(shop.seed, "advertUserStatus")), "agent", agent));
        return page;
    }

    /** user.sales.form: the friends the user brought, with the commission from each. */
    Map<String, Object> salesForm(Shop.User u, JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop.User f : friends(u)) {
            double reward = 0;
            for (Join j : f.adverts.values()) {
                if (j.status.equals("90")) {
                    reward += J.d(advert(j.advertCode), "agentReward");
                }
            }
            list.add(J.obj("advertCode", "", "activityName", "", "wxName", shop.prof(f, "wxName"), "phone", f.phone,
                    "reward", J.money(reward), "cnt", String.valueOf(f.adverts.size()), "status", f.level));
        }
        Map<String, Object> page = J.page(list, p);
        List<Map<String, Object>> user = new ArrayList<>();
        user.add(J.option("agents", String.valueOf(list.size())));
        user.add(J.option("commission", J.money(agentIncome(u))));
        page.put("params", J.obj("user", user));
        return page;
    }

    // ---- exhibitions ----

    private JsonObject exhibitionOf(String id) {
        for (JsonObject e : J.objects(shop.seed, "exhibitions")) {
            if (J.s(e, "id").equals(id)) {
                return e;
            }
        }
        throw Shop.fail("展会不存在");
    }

    private Map<String, Object> exhibitionView(JsonObject e, Shop.User u) {
        Map<String, Object> m = J.pick(e, "id", "exhibitonNameCN", "address", "exhibitionTime", "description",
                "imageAddressUrl", "imageDescribeUrl", "thumbImage", "videoUrl1", "videoUrl2", "price", "type", "status",
                "lat", "lng", "images");
        String id = J.s(e, "id");
        int signed = 0;
        for (Shop.User x : shop.users.values()) {
            if (x.signs.containsKey(id)) {
                signed++;
            }
        }
        m.put("exhibitionNum", String.valueOf(signed));
        Map<String, Object> sign = u == null ? null : u.signs.get(id);
        m.put("signStatus", sign == null ? "0" : sign.get("signStatus"));
        m.put("signNo", sign == null ? "" : sign.get("signNo"));
        Map<String, Object> biz;
        if (sign != null) {
            biz = new LinkedHashMap<>(sign);
            biz.remove("signStatus");
            biz.remove("signNo");
        } else {
            biz = J.obj("activityId", id, "userId", u == null ? "" : u.userId, "userName", u == null ? "" : shop.prof(u, "userName"),
                    "userWChat", u == null ? "" : shop.prof(u, "wxName"), "userPhone", u == null ? "" : signPhone(u.phone));
        }
        m.put("bizSign", biz);
        return m;
    }

    /** A sign-up keeps its phone as area code (no "+") then number, which the form splits after two digits. */
    private static String signPhone(String phone) {
        return phone == null || phone.isEmpty() ? "" : (phone.startsWith("1") ? "86" : "81") + phone;
    }

    Map<String, Object> exhibitions(JsonObject p, Shop.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject e : J.objects(shop.seed, "exhibitions")) {
            // Home's current ones (10) are the paid (type 0) and free (10) ones; type 30 is a past one
            if (match(p, "exhibition_type", "30".equals(J.s(e, "type")) ? "30" : "10")) {
                list.add(exhibitionView(e, u));
            }
        }
        return J.page(list, p);
    }

    Map<String, Object> exhibition(JsonObject p, Shop.User u) {
        return exhibitionView(exhibitionOf(J.s(p, "exhibition_code", "id")), u);
    }

    Map<String, Object> corps(JsonObject p) {
        JsonObject e = exhibitionOf(J.s(p, "exhibition_code"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : J.objects(e, "corps")) {
            Map<String, Object> m = J.pick(c, "corpId", "factory_code", "factory_name", "factory_name_cn", "memo",
                    "thumbImage", "advertImage");
            m.put("exhibition_code", J.s(e, "id"));
            m.put("exhibition_name", J.s(e, "exhibitonNameCN"));
            m.put("exhibition_name_cn", J.s(e, "exhibitonNameCN"));
            list.add(m);
        }
        return J.page(list, Goods.pageAll(p, list.size()));
    }

    private static final String[] SIGN_FIELDS = {"activityId", "userName", "userWChat", "userWChatName", "userArea",
            "userPhone", "userAge", "userSex", "userTitle", "userBiz"};

    /** acitivity.sign.save: a sign-up; a fee makes an order to pay (status 3), else signed (9) or in review (5). */
    Shop.Reply signSave(Shop.User u, JsonObject p) {
        String id = J.s(p, "activityId");
        JsonObject e = exhibitionOf(id);
        if (!"10".equals(J.s(e, "status"))) {
            throw Shop.fail("该展会暂未开放报名");
        }
        Map<String, Object> old = u.signs.get(id);
        if (old != null && !"3".equals(old.get("signStatus"))) {
            throw Shop.fail("您已报名该展会");
        }
        if (J.s(p, "userName").isEmpty() || J.s(p, "userPhone").isEmpty()) {
            throw Shop.fail("请填写姓名和手机号");
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        for (String f : SIGN_FIELDS) {
            sign.put(f, J.s(p, f));
        }
        sign.put("userId", u.userId);
        sign.put("signNo", shop.newId("SN"));
        double price = J.d(e, "price");
        String orderId = "";
        if (price > 0) {
            sign.put("signStatus", "3");
            orderId = shop.orders.signOrder(u, id, price).orderId;
        } else {
            sign.put("signStatus", "1".equals(J.s(e, "audit")) ? "5" : "9");
        }
        u.signs.put(id, sign);
        return Shop.ok(J.obj("orderId", orderId, "orderStatus", sign.get("signStatus")), "报名信息已提交");
    }

    void signPaid(Shop.User u, String exhibitionId) {
        Map<String, Object> sign = u.signs.get(exhibitionId);
        if (sign != null) {
            sign.put("signStatus", "1".equals(J.s(exhibitionOf(exhibitionId), "audit")) ? "5" : "9");
        }
    }

    Map<String, Object> signList(Shop.User u, JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : u.signs.keySet()) {
            list.add(exhibitionView(exhibitionOf(id), u));
        }
        return J.page(list, p);
    }

    // ---- lives ----

    private Map<String, Object> liveView(JsonObject l, Shop.User u) {
        Map<String, Object> m = J.pick(l, "live_code", "brand_code", "live_name", "live_time", "live_time2",
                "live_address", "agentReward", "describe", "live_url", "video_url", "video_type", "live_type",
                "image_index_url", "type", "typeName", "status", "upload", "uploadTime");
        JsonObject b = shop.goods.brand(J.s(l, "brand_code"));
        if (b != null) {
            m.put("brand_name", J.s(b, "brandName"));
            m.put("image_brand", J.s(b, "thumbImage"));
            m.put("brand_describe", J.s(b, "content"));
            m.put("brand_num", String.valueOf(shop.goods.followers(b)));
        }
        List<String[]> msgs = liveMessages.get(J.s(l, "live_code"));
        m.put("num", String.valueOf(J.i(l, "num", 0) + (msgs == null ? 0 : msgs.size())));
        long start = shop.startedAt + J.i(l, "startsInHours", 0) * 3600_000L;
        m.put("deadline", Math.max(0, (start - System.currentTimeMillis()) / 1000));
        // the start as the app reads it (the reminder takes the date and hour from "yyyy-MM-dd HH:mm")
        m.put("live_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(start)));
        List<Map<String, Object>> products = new ArrayList<>();
        for (String pc : J.strings(l, "products")) {
            Map<String, Object> p = shop.goods.productView(pc, u);
            if (p != null) {
                products.add(p);
            }
        }
        m.put("products", products);
        return m;
    }

    Map<String, Object> lives(JsonObject p, Shop.User u) {
        String keyword = J.s(p, "keyword").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> tops = new ArrayList<>();
        for (JsonObject l : J.objects(shop.seed, "lives")) {
            if ("1".equals(J.s(l, "top"))) {
                tops.add(liveView(l, u));
            }
            if (!match(p, "live_code", J.s(l, "live_code")) || !match(p, "live_status", J.s(l, "status"))
                    || !match(p, "live_type", J.s(l, "type")) || !match(p, "brand", J.s(l, "brand_code"))) {
                continue;
            }
            if (!keyword.isEmpty() && !J.contains(J.s(l, "live_name"), keyword) && !J.contains(J.s(l, "describe"), keyword)) {
                continue;
            }
            list.add(liveView(l, u));
        }
        Map<String, Object> page = J.page(list, p);
        page.put("tops", tops);
        page.put("params", J.obj("paramTypes", J.options(J.a(shop.seed, "liveTypes"))));
        return page;
    }

    private JsonObject liveOf(String code) {
        for (JsonObject l : J.objects(shop.seed, "lives")) {
            if (J.s(l, "live_code").equals(code)) {
                return l;
            }
        }
        throw Shop.fail("直播不存在");
    }

    Map<String, Object> live(JsonObject p, Shop.User u) {
        return liveView(liveOf(J.s(p, "live_code")), u);
    }

    Shop.Reply liveMessage(Shop.User u, JsonObject p) {
        JsonObject l = liveOf(J.s(p, "live_code"));
        String text = J.s(p, "live_message").trim();
        if (text.isEmpty()) {
            throw Shop.fail("请输入内容");
        }
        List<String[]> msgs = liveMessages.get(J.s(l, "live_code"));
        if (msgs == null) {
            msgs = new ArrayList<>();
            liveMessages.put(J.s(l, "live_code"), msgs);
        }
        msgs.add(new String[]{u.userId, text, shop.now()});
        return new Shop.Reply(0, "发送成功", null);
    }

    // ---- brand fan circles ----

    private Map<String, Object> exchangePoint(JsonObject b) {
        return J.obj("brandCode", J.s(b, "brandId"), "thumbImage", J.s(b, "thumbImage"),
                "statFollowers", String.valueOf(shop.goods.followers(b)));
    }

    Map<String, Object> exchange(Shop.User u) {
        List<Map<String, Object>> followers = new ArrayList<>();
        List<Map<String, Object>> factories = new ArrayList<>();
        for (JsonObject b : J.objects(shop.seed, "brands")) {
            if (u != null && u.follows.contains(J.s(b, "brandId"))) {
                followers.add(exchangePoint(b));
            } else {
                factories.add(exchangePoint(b));
            }
        }
        Map<String, Object> account = u == null ? new LinkedHashMap<>()
                : J.obj("userId", u.userId, "userHead", shop.prof(u, "userHead"), "userName", shop.prof(u, "userName"),
                "point", String.valueOf(u.point));
        return J.obj("account", account, "followers", followers, "factories", factories);
    }

    Shop.Reply follow(Shop.User u, JsonObject p) {
        JsonObject b = shop.goods.brand(J.s(p, "brandCode", "brand_code"));
        if (b == null) {
            throw Shop.fail("品牌不存在");
        }
        if (!u.follows.contains(J.s(b, "brandId"))) {
            u.follows.add(J.s(b, "brandId"));
        }
        return new Shop.Reply(0, "已加入粉丝团", null);
    }

    Shop.Reply brandImageSave(Shop.User u, JsonObject p) {
        JsonObject b = shop.goods.brand(J.s(p, "brandType", "brand_type"));
        if (b == null) {
            throw Shop.fail("请选择品牌");
        }
        List<String> urls = J.strings(p, "images");
        if (urls.isEmpty()) {
            throw Shop.fail("请上传截图");
        }
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("brandId", J.s(b, "brandId"));
        rec.put("urls", urls);
        rec.put("ctime", shop.now());
        u.brandImages.add(0, rec);
        return new Shop.Reply(0, "上传成功", null);
    }

    Map<String, Object> brandImages(Shop.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : u.brandImages) {
            Map<String, Object> v = shop.goods.brandView(shop.goods.brand((String) rec.get("brandId")), u);
            v.put("ctime", rec.get("ctime"));
            v.put("urls", rec.get("urls"));
            list.add(v);
        }
        return J.obj("brands", list);
    }
}
