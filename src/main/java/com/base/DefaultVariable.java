/*
 * Holds shared string keys and fixed values, a table of remote method names, and integer indexes
 * into that table. Each request-index constant is a row position in req, and each row pairs a
 * dotted method name with the version text "1.0". URL is built once, when this class is
 * initialized, by appending "api/api" to BuildConfig.BaseUrl. The class has only static final
 * fields and no methods. A new method therefore needs two edits: a row appended to req and a
 * constant holding that row's position.
 */
package com.base;

public class DefaultVariable {
    /**
     * Most string constants from here on hold text equal to their own names, but several do not
     * (isDistribution, snsAccount, WEBURL, LiveCode, WAITSHOUNUMTABLE). When tracing where a key
     * is read, search for the value text rather than the constant name.
     */
    public static final String isSuccess = "isSuccess";
    public static final String isFrom = "isFrom";
    public static final String isForWard = "isForWard";
    public static final String isRequest = "isRequest";
    /**
     * COUNTRYCODE holds the key text, while countryCode on the next line holds a numeric code
     * stored as a string. The two names differ only in letter case, so an autocomplete slip swaps
     * a key for a value.
     */
    public static final String COUNTRYCODE = "countryCode";
    public static final String countryCode = "1440000";
    public static final String countryJPCode = "1250000";
    /**
     * These prefixes are stored with their leading plus sign, so code that prepends one to a
     * number must not add another.
     */
    public static final String chinaQh = "+86";
    public static final String jpQh = "+81";
    public static final String maxCode = "999999";
    public static final String shopId = "shopId";
    public static final String keyword = "keyword";
    public static final String postage = "postage";
    public static final String postCode = "postCode";
    public static final String orderId = "orderId";
    public static final String productId = "productId";
    public static final String requestIndex = "requestIndex";
    /**
     * This holds the same text as LIST further down, so either constant addresses the same key and
     * changing one without the other splits them.
     */
    public static final String list = "list";
    public static final String brandId = "brandId";
    public static final String factoryCode = "factoryCode";
    public static final String advertCode = "advertCode";
    public static final String STARCODE = "starCode";
    public static final String catalog = "catalog";
    public static final String storeGroup = "storeGroup";
    public static final String shoppingCarData = "shoppingCarData";
    /**
     * This is a fixed absolute address, not built from BuildConfig.BaseUrl, so setting the
     * worldx.server property leaves it unchanged.
     */
    public static final String serviceUrl = "http://h5.shop.example/help.html";
    public static final String Up_Load = "up_load";
    public static final String feed_back = "feed_back";
    public static final String order_status = "order_status";
    /**
     * Order status codes are two-digit strings: 20, 30, 40, 50 and 90 across these five constants.
     * Because every one has two digits, String.compareTo orders them as their numbers would.
     * Matching a received status needs equals, since == compares string references.
     */
    public static final String daiChuKu = "30";
    public static final String daifahuo = "40";
    public static final String daifukuan = "20";
    public static final String yiwancheng = "90";
    public static final String daishouhuo = "50";
    public static final String url = "url";
    public static final String urls = "urls";

    /**
     * WAITSHOUNUMTABLE holds the text shopCarNumTable, which does not follow its name, while the
     * two keys above it hold text in their own names.
     */
    public static final String shoppingCarNum = "shoppingCarNum";
    public static final String WAITSHOUNUM = "waitShouNum";
    public static final String WAITSHOUNUMTABLE = "shopCarNumTable";

    /**
     * These are four distinct keys: three numbered image slots and one video slot.
     */
    public final static String image1 = "image1";
    public final static String image2 = "image2";
    public final static String image3 = "image3";
    public final static String video = "video";

    public static final String CHECKLOGIN = "checkLogin";

    public static final String delivery = "delivery";
    public static final String isFromSearchResult = "isFromSearchResult";
    public static final String source = "source";
    public static final String productSku = "productSku";
    public static final String isDisplay = "isDisplay";
    /**
     * The value uses underscores (is_distribution) while the name is camel case. snsAccount,
     * WEBURL, WEBTITLE and LiveStatus show the same split.
     */
    public static final String isDistribution = "is_distribution";
    public static final String buyNow = "buyNow";
    public static final String link = "link";
    public static final String DRAWABLE_MARK = "drawable://";
    public static final String ISORDERDETAILS = "isOrderDetails";
    public static final String ISWULIU = "isWuLiu";
    public static final String snsAccount = "sns_account";

    //收货地址数据传递
    public static final String addressBean = "addressBean";

    public static final String WEBURL = "web_url";
    public static final String WEBTITLE = "web_title";

    public static final String LiveStatus = "live_status";

    /**
     * Names and values differ here: LiveCode holds solr_live_code and SolrLive holds solr_live,
     * while solrActivity keeps its own name as text.
     */
    public static final String LiveCode = "solr_live_code";
    public static final String SolrLive = "solr_live";
    public static final String solrActivity = "solrActivity";

    public static final String activity_no = "activity_no";
    public static final String exhibitionCode = "exhibition_code";

    // indexes into req
    public static final int captcha = 0x0;
    /**
     * Values rise by one per constant from captcha at 0, so each equals the position of its row in
     * req. For example, login 1 selects { "user.account.login", "1.0" } and register 2 selects
     * user.account.register.
     */
    public static final int login = 0x1;
    public static final int register = 0x2;
    public static final int detail = 0x3;
    public static final int joinShoppingCar = 0x4;
    public static final int shoppingCarList = 0x5;
    public static final int shoppingCarDelete = 0x6;
    public static final int deliveryAddressSave = 0x7;
    public static final int deliveryAddressList = 0x8;
    public static final int delectInvalidPro = 0x9;
    public static final int settlement = 0xa;
    public static final int cartSave = 0xb;
    public static final int commandPay = 0xc;
    public static final int fares = 0xd;
    public static final int orderList = 0xe;
    public static final int orderDetails = 0xf;
    /**
     * productList 16 and productItemList 27 both select a row reading product.item.list, so two
     * different indexes send the same method name.
     */
    public static final int productList = 0x10;
    public static final int senderList = 0x11;
    public static final int senderSave = 0x12;
    public static final int indexList = 0x13;
    public static final int deliveryStatus = 0x14;
    public static final int catalogList = 0x15;
    public static final int brandList = 0x16;
    public static final int shopIndex = 0x17;
    public static final int shopList = 0x18;
    public static final int shopDetail = 0x19;
    public static final int shopItemList = 0x1a;
    public static final int productItemList = 0x1b;
    public static final int orderRefund = 0x1c;
    public static final int orderFromProduct = 0x1d;
    public static final int buyProduct = 0x1e;
    public static final int senderStatus = 0x1f;
    public static final int deliveryZip = 0x20;
    public static final int deleteOrder = 0x21;
    public static final int pushLogin = 0x22;
    public static final int searchList = 0x23;
    public static final int versionUpdate = 0x24;
    public static final int activityDetail = 0x25;
    public static final int orderFormExpress = 0x26;
    public static final int orderExpressSave = 0x27;
    public static final int orderCommandSign = 0x28;
    public static final int userAccountUpgrade = 0x29;
    public static final int orderUpgradeSave = 0x2a;
    public static final int memberCardDetail = 0x2b;
    public static final int userAccountDetail = 0x2c;
    public static final int couponMonthList = 0x2d;
    public static final int userAccountLogout = 0x2e;
    public static final int exhibitionItemDetail = 0x2f;
    public static final int exhibitionItemList = 0x30;
    public static final int acitivitySignSave = 0x31;
    public static final int acitivitySignList = 0x32;
    public static final int exhibitionCorpList = 0x33;
    public static final int orderCommandClientPay = 0x34;
    public static final int exhibitionCorpDetail = 0x35;
    public static final int advertItemList = 0x36;
    public static final int advertItemDetail = 0x37;
    public static final int advertUpdateUser = 0x38;
    /**
     * advertItemLock 57 selects advert.item.lock2, whose trailing 2 does not appear in the
     * constant name. advertItemList2 61 selects advert.item.list2, where name and text agree.
     */
    public static final int advertItemLock = 0x39;
    public static final int formWelcomeList = 0x3a;
    public static final int userInfoDetail = 0x3b;
    public static final int userInfoSave = 0x3c;
    public static final int advertItemList2 = 0x3d;
    public static final int orderAdvertSave = 0x3e;
    public static final int userAdvertSave = 0x3f;

    /**
     * This is a string key placed inside the integer index run. It takes no row in req, and the
     * indexes continue below it.
     */
    public static final String ISALL="isAll";

    /**
     * Indexing resumes at 64, right after userAdvertSave 63, and continues with no gaps to
     * advertUserList 106.
     */
    public static final int itemNotifyAdd = 0x40;
    public static final int starItemList = 0x41;
    public static final int starItemDetail = 0x42;
    public static final int cashBankList = 0x43;
    public static final int cashRewardCreate = 0x44;
    public static final int cashRewardList = 0x45;
    public static final int userDeliveryCardSave = 0x46;
    public static final int formBrandDetail = 0x47;
    public static final int userAgentForm = 0x48;
    public static final int userAdvertForm = 0x49;
    public static final int userLbsSave = 0x4a;
    public static final int pointRewardList = 0x4b;
    public static final int liveItemList = 0x4c;
    public static final int liveItemDetail = 0x4d;
    public static final int liveMessageSave = 0x4e;
    public static final int advertDraftUser = 0x4f;
    public static final int exchangeItemList = 0x50;
    public static final int exchangeItemFollow = 0x51;
    public static final int userSnsList = 0x52;
    public static final int userSnsSave = 0x53;
    public static final int orderPointSave = 0x54;
    public static final int orderPointList = 0x55;
    public static final int formBrandSimpleDetail = 0x56;
    public static final int formFansList = 0x57;
    public static final int userSalesForm = 0x58;
    public static final int agentBrandList = 0x59;
    public static final int orderPriceFormDetail = 0x5a;
    public static final int orderPriceFormSave = 0x5b;
    public static final int specialBrandList = 0x5c;
    public static final int brandImageSave = 0x5d;
    public static final int brandImageList = 0x5e;
    public static final int userDaigouInfoDetail = 0x5f;
    public static final int userDaigouInfoSave = 0x60;
    public static final int userBaseInfoDetail = 0x61;
    public static final int userBaseInfoSave = 0x62;
    public static final int advertDraftForm = 0x63;
    public static final int advertDraftSave = 0x64;
    public static final int advertAdvertForm = 0x65;
    public static final int advertAdvertSave = 0x66;
    public static final int userSampleDeliveryList = 0x67;
    public static final int userSampleDeliverySave = 0x68;
    public static final int userSampleDeliveryStatus = 0x69;
    /**
     * advertUserList 106 is the last index and matches req's final row, so req has 107 rows. The
     * next method added would take 0x6b.
     */
    public static final int advertUserList = 0x6a;
    /**
     * MAPBEAN shares the value 12 with commandPay, so the two cannot be told apart by value, and
     * req[MAPBEAN] reads order.command.pay.
     */
    public static final int MAPBEAN = 0xc;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * BaseUrl comes from System.getProperty, so neither it nor URL is a compile-time constant.
     * Both are read once, at class initialization, and a later property change has no effect. The
     * join adds no slash: a base without a trailing slash gets "api" joined directly to its last
     * character.
     */
    public static final String URL = BuildConfig.BaseUrl + "api/api";
    /**
     * There is one row per index constant, in the same order, and each row holds the method name
     * at [0] and the version at [1]. Inserting a row anywhere but the end shifts every later row
     * and breaks every constant after that point.
     */
    public static final String[][] req = { { "user.send.captcha", "1.0" }, { "user.account.login", "1.0" }, { "user.account.register", "1.0" }, { "product.item.detail", "1.0" }, { "item.cart.add", "1.0" }, { "item.cart.list", "1.0" }, { "item.cart.delete", "1.0" }, { "user.delivery.save", "1.0" }, { "user.delivery.list", "1.0" }, { "item.cart.batch.delete", "1.0" }, { "order.form.cart", "1.0" }, { "order.cart.save", "1.0" }, { "order.command.pay", "1.0" }, { "order.form.warehouse.fares", "1.0" }, { "order.form.list", "1.0" }, { "order.form.detail", "1.0" }, { "product.item.list", "1.0" }, { "user.sender.list", "1.0" }, { "user.sender.save", "1.0" }, { "form.index.list", "1.0" }, { "user.delivery.status", "1.0" }, { "product.catalog.list", "1.0" }, { "form.brand.list", "1.0" }, { "shop.form.index", "1.0" }, { "shop.form.list", "1.0" }, { "shop.item.detail", "1.0" }, { "shop.item.list", "1.0" }, { "product.item.list", "1.0" }, { "order.command.refund", "1.0" }, { "order.form.product", "1.0" }, { "order.product.save", "1.0" }, { "user.sender.status", "1.0" }, { "api.delivery.zip", "1.0" }, { "order.command.delete", "1.0" }, { "user.push.login", "1.0" }, { "form.search.list", "1.0" }, { "config.version.update", "1.0" }, { "form.activity.detail", "1.0" }, { "order.form.express", "1.0" }, { "order.express.save", "1.0" }, { "order.command.sign", "1.0" }, { "user.account.upgrade", "1.0" }, { "order.upgrade.save", "1.0" }, { "member.card.detail", "1.0" }, { "user.account.detail", "1.0" }, { "coupon.month.list", "1.0" }, { "user.account.logout", "1.0" }, { "exhibition.item.detail", "1.0" }, { "exhibition.item.list", "1.0" }, { "acitivity.sign.save", "1.0" }, { "acitivity.sign.list", "1.0" }, { "exhibition.corp.list", "1.0" }, { "order.command.client.pay", "1.0" }, { "exhibition.corp.detail", "1.0" }, { "advert.item.list", "1.0" }, { "advert.item.detail", "1.0" }, { "advert.update.user", "1.0" }, { "advert.item.lock2", "1.0" }, { "form.welcome.list", "1.0" }, { "user.info.detail", "1.0" }, { "user.info.save", "1.0" }, { "advert.item.list2", "1.0" }, { "order.advert.save", "1.0" }, { "user.advert.save", "1.0" }, { "item.notify.add", "1.0" }, { "star.item.list", "1.0" }, { "star.item.detail", "1.0" }, { "cash.bank.list", "1.0" }, { "cash.reward.create", "1.0" }, { "cash.reward.list", "1.0" }, { "user.delivery.card.save", "1.0" }, { "form.brand.detail", "1.0" }, { "user.agent.form", "1.0" }, { "user.advert.form", "1.0" }, { "user.lbs.save", "1.0" }, { "point.reward.list", "1.0" }, { "live.item.list", "1.0" }, { "live.item.detail", "1.0" }, { "live.message.save", "1.0" }, { "advert.draft.user", "1.0" }, { "exchange.item.list", "1.0" }, { "exchange.item.follow", "1.0" }, { "user.sns.list", "1.0" }, { "user.sns.save", "1.0" }, { "order.point.save", "1.0" }, { "order.point.list", "1.0" }, { "form.brand.simple.detail", "1.0" }, { "form.fans.list", "1.0" }, { "user.sales.form", "1.0" }, { "agent.brand.list", "1.0" }, { "order.price.form.detail", "1.0" }, { "order.price.form.save", "1.0" }, { "special.brand.list", "1.0" }, { "brand.image.save", "1.0" }, { "brand.image.list", "1.0" }, { "user.daigou.info.detail", "1.0" }, { "user.daigou.info.save", "1.0" }, { "user.base.info.detail", "1.0" }, { "user.base.info.save", "1.0" }, { "advert.draft.form", "1.0" }, { "advert.draft.save", "1.0" }, { "advert.advert.form", "1.0" }, { "advert.advert.save", "1.0" }, { "user.sample.delivery.list", "1.0" }, { "user.sample.delivery.save", "1.0" }, { "user.sample.delivery.status", "1.0" }, { "advert.user.list", "1.0" } };

    //上传文件
    public final static String FILE_NAME = "file_name";
    //图片展示界面完成flag
    public final static String LIST = "list";

    /**
     * This is key text. The numeric limit is the separate constant MAX_SELECT_PHOTO_COUNT, which
     * holds 9.
     */
    public static final String MAXSELECTPHOTOCOUNT = "maxselectphotocount";
    //最多选择几张图片
    public static final int MAX_SELECT_PHOTO_COUNT = 9;

    /**
     * These identifiers run from 1001 to 1005, well above the req index range of 0 to 106, so the
     * two sets of integers never share a value.
     */
    public static final int HOMEMODELID = 1001;
    public static final int CLASSIFYMODELID = 1002;
    public static final int SHOPPINGCARMODELID = 1003;
    public static final int REWARDMODELID = 1004;
    public static final int PERSONALMODELID = 1005;

}
