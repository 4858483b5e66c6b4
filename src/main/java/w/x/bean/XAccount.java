/*
 * Holds one account profile as mutable fields: many single String values and several
 * List<Map<String, String>> fields, with getters and setters that only read or overwrite them.
 * Many values come in groups by name, such as tradeType with tradeName and tradeTypes. No method
 * links a group's members, so each field changes only through its own setter. All scalar values
 * are Strings, including birthday and the stat* fields, and nothing here parses them. No
 * constructor is declared, so the implicit no-argument one leaves every field null.
 */
package w.x.bean;

import java.util.List;
import java.util.Map;

/**
 * XAccount does not implement Serializable. Java serialization throws NotSerializableException
 * when it reaches an instance held in a non-transient field of a serializable object.
 */
public class XAccount {
    private String userName;
    /**
     * Each of these fields is a list of string-to-string maps. This class imposes no key set, so
     * the keys a map carries depend entirely on the code that fills it, and null or empty lists
     * are kept as given.
     */
    private List<Map<String, String>> sexTypes;
    private List<Map<String, String>> purchaseTypes;
    private List<Map<String, String>> tradeTypes;
    private List<Map<String, String>> tradeMoneys;
    /**
     * purchaseType, purchaseTypes and purchaseName form a group by name only. setPurchaseType does
     * not look the value up in purchaseTypes or refresh purchaseName, so callers must set related
     * fields together if they need them to agree.
     */
    private String purchaseType;
    /**
     * Each of the prefixes red, wx, weibo and taobao has a fans string, a fans-name string and a
     * fans-types list, the lists declared together further down. Every one is set on its own, so
     * no fans value or name is checked against its list.
     */
    private String redAccount;
    private String redUrl;
    private String redFans;
    private String wxFans;
    private String weiboUrl;
    private String weiboFans;
    private String taobaoUrl;
    private String taobaoFans;
    /**
     * futureProductTypes and localProductTypes are each one String, not a list like sexTypes or
     * tradeTypes. Their name counterparts are the separate fields futureProductTypeName and
     * localProductTypeName.
     */
    private String futureProductTypes;
    private String localProductTypes;
    private String sex;
    private String local;
    private String live;
    private String tradeType;
    private String tradeMoney;
    /**
     * Stored as text with no format check; whatever string setBirthday receives is what
     * getBirthday returns.
     */
    private String birthday;
    private String wxName;
    private String wxFansName;
    private String redFansName;
    private String weiboFansName;
    private String taobaoFansName;
    private String tradeName;
    private String purchaseName;
    private String tradeMoneyName;
    private String sexName;

    /**
     * userId and userPhone are plain strings with no validation; an empty string and null are both
     * accepted and returned as given.
     */
    private String userId;
    private String userPhone;
    private String userHead;
    private String userPic;
    private String futureProductTypeName;
    private String localProductTypeName;
    private String wxNickName;
    /**
     * The stat* fields are Strings, so a value set as "3" comes back as "3" and must be parsed by
     * the caller before any arithmetic.
     */
    private String statMonthCoupons;
    private String statCoupons;

    /**
     * job, jobTypes and jobName follow the same pattern as the trade and purchase groups: three
     * fields with independent setters.
     */
    private String job;
    private List<Map<String, String>> jobTypes;
    private String jobName;

    private String salesType;
    private String statSalesNumber;
    private String statSalesReward;
    private String statBrandPoints;
    private String tradePlatform;
    private String tradePlatformName;
    private List<Map<String, String>> tradePlatforms;
    private String statBrandProducts;
    /**
     * cardPricet0 and cardPricet1 are two separate strings with no shared logic; setting one
     * leaves the other unchanged.
     */
    private String cardPricet0;
    private String cardPricet1;
    private String deadline;
    private String userLevel;
    /**
     * point, reward and agentReward are kept as text; the class never converts or totals them.
     */
    private String point;
    private String reward;
    private String agentReward;
    /**
     * The four lists are declared in one statement but are distinct fields, each null until its
     * own setter runs, so setting wxFansTypes leaves weiboFansTypes unchanged.
     */
    private List<Map<String, String>> wxFansTypes, weiboFansTypes, redFansTypes, taobaoFansTypes;

    private String specialType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getStatMonthCoupons() {
        return statMonthCoupons;
    }

    public void setStatMonthCoupons(String statMonthCoupons) {
        this.statMonthCoupons = statMonthCoupons;
    }

    public String getStatCoupons() {
        return statCoupons;
    }

    public void setStatCoupons(String statCoupons) {
        this.statCoupons = statCoupons;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getCardPricet0() {
        return cardPricet0;
    }

    public void setCardPricet0(String cardPricet0) {
        this.cardPricet0 = cardPricet0;
    }

    public String getCardPricet1() {
        return cardPricet1;
    }

    public void setCardPricet1(String cardPricet1) {
        this.cardPricet1 = cardPricet1;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getFutureProductTypes() {
        return futureProductTypes;
    }

    public void setFutureProductTypes(String futureProductTypes) {
        this.futureProductTypes = futureProductTypes;
    }

    public String getLocalProductTypes() {
        return localProductTypes;
    }

    public void setLocalProductTypes(String localProductTypes) {
        this.localProductTypes = localProductTypes;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    /**
     * Declared before getBirthday, unlike the other pairs; member order has no effect on
     * behaviour.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this account's sexTypes.
     */
    public List<Map<String, String>> getSexTypes() {
        return sexTypes;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits to that list by the caller
     * show through getSexTypes.
     */
    public void setSexTypes(List<Map<String, String>> sexTypes) {
        this.sexTypes = sexTypes;
    }

    public List<Map<String, String>> getTradeTypes() {
        return tradeTypes;
    }

    public void setTradeTypes(List<Map<String, String>> tradeTypes) {
        this.tradeTypes = tradeTypes;
    }

    public List<Map<String, String>> getPurchaseTypes() {
        return purchaseTypes;
    }

    public void setPurchaseTypes(List<Map<String, String>> purchaseTypes) {
        this.purchaseTypes = purchaseTypes;
    }

    public List<Map<String, String>> getTradeMoneys() {
        return tradeMoneys;
    }

    public void setTradeMoneys(List<Map<String, String>> tradeMoneys) {
        this.tradeMoneys = tradeMoneys;
    }

    /**
     * Returns whatever setTradeName last stored; it is never derived from tradeType or tradeTypes.
     */
    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public String getTradeMoneyName() {
        return tradeMoneyName;
    }

    public void setTradeMoneyName(String tradeMoneyName) {
        this.tradeMoneyName = tradeMoneyName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getFutureProductTypeName() {
        return futureProductTypeName;
    }

    public void setFutureProductTypeName(String futureProductTypeName) {
        this.futureProductTypeName = futureProductTypeName;
    }

    public String getLocalProductTypeName() {
        return localProductTypeName;
    }

    public void setLocalProductTypeName(String localProductTypeName) {
        this.localProductTypeName = localProductTypeName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getTradePlatform() {
        return tradePlatform;
    }

    public void setTradePlatform(String tradePlatform) {
        this.tradePlatform = tradePlatform;
    }

    public String getTradePlatformName() {
        return tradePlatformName;
    }

    public void setTradePlatformName(String tradePlatformName) {
        this.tradePlatformName = tradePlatformName;
    }

    /**
     * Returns the live list, or null if setTradePlatforms was never called.
     */
    public List<Map<String, String>> getTradePlatforms() {
        return tradePlatforms;
    }

    public void setTradePlatforms(List<Map<String, String>> tradePlatforms) {
        this.tradePlatforms = tradePlatforms;
    }

    public String getRedAccount() {
        return redAccount;
    }

    public void setRedAccount(String redAccount) {
        this.redAccount = redAccount;
    }

    public String getRedUrl() {
        return redUrl;
    }

    public void setRedUrl(String redUrl) {
        this.redUrl = redUrl;
    }

    public String getRedFans() {
        return redFans;
    }

    public void setRedFans(String redFans) {
        this.redFans = redFans;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public String getWeiboFans() {
        return weiboFans;
    }

    public void setWeiboFans(String weiboFans) {
        this.weiboFans = weiboFans;
    }

    public String getTaobaoUrl() {
        return taobaoUrl;
    }

    public void setTaobaoUrl(String taobaoUrl) {
        this.taobaoUrl = taobaoUrl;
    }

    public String getTaobaoFans() {
        return taobaoFans;
    }

    public void setTaobaoFans(String taobaoFans) {
        this.taobaoFans = taobaoFans;
    }

    public String getWxFans() {
        return wxFans;
    }

    public void setWxFans(String wxFans) {
        this.wxFans = wxFans;
    }

    /**
     * Returns the live list, so edits through it change this account's wxFansTypes.
     */
    public List<Map<String, String>> getWxFansTypes() {
        return wxFansTypes;
    }

    public void setWxFansTypes(List<Map<String, String>> wxFansTypes) {
        this.wxFansTypes = wxFansTypes;
    }

    public List<Map<String, String>> getWeiboFansTypes() {
        return weiboFansTypes;
    }

    public void setWeiboFansTypes(List<Map<String, String>> weiboFansTypes) {
        this.weiboFansTypes = weiboFansTypes;
    }

    public List<Map<String, String>> getRedFansTypes() {
        return redFansTypes;
    }

    public void setRedFansTypes(List<Map<String, String>> redFansTypes) {
        this.redFansTypes = redFansTypes;
    }

    public List<Map<String, String>> getTaobaoFansTypes() {
        return taobaoFansTypes;
    }

    public void setTaobaoFansTypes(List<Map<String, String>> taobaoFansTypes) {
        this.taobaoFansTypes = taobaoFansTypes;
    }

    /**
     * Returns the value last set through setWxFansName, independent of wxFans and wxFansTypes.
     */
    public String getWxFansName() {
        return wxFansName;
    }

    public void setWxFansName(String wxFansName) {
        this.wxFansName = wxFansName;
    }

    public String getWeiboFansName() {
        return weiboFansName;
    }

    public void setWeiboFansName(String weiboFansName) {
        this.weiboFansName = weiboFansName;
    }

    public String getRedFansName() {
        return redFansName;
    }

    public void setRedFansName(String redFansName) {
        this.redFansName = redFansName;
    }

    public String getTaobaoFansName() {
        return taobaoFansName;
    }

    public void setTaobaoFansName(String taobaoFansName) {
        this.taobaoFansName = taobaoFansName;
    }

    /**
     * Returns the text as stored; a caller needing a number must parse it and handle null.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAgentReward() {
        return agentReward;
    }

    public void setAgentReward(String agentReward) {
        this.agentReward = agentReward;
    }

    public String getStatBrandPoints() {
        return statBrandPoints;
    }

    public void setStatBrandPoints(String statBrandPoints) {
        this.statBrandPoints = statBrandPoints;
    }

    public String getStatBrandProducts() {
        return statBrandProducts;
    }

    public void setStatBrandProducts(String statBrandProducts) {
        this.statBrandProducts = statBrandProducts;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Returns the live list, or null if setJobTypes was never called.
     */
    public List<Map<String, String>> getJobTypes() {
        return jobTypes;
    }

    public void setJobTypes(List<Map<String, String>> jobTypes) {
        this.jobTypes = jobTypes;
    }

    /**
     * Returns whatever setJobName stored; it is never looked up from job or jobTypes.
     */
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    /**
     * Returns text, so "10" and "9" compare as strings unless the caller parses them first.
     */
    public String getStatSalesNumber() {
        return statSalesNumber;
    }

    public void setStatSalesNumber(String statSalesNumber) {
        this.statSalesNumber = statSalesNumber;
    }

    public String getStatSalesReward() {
        return statSalesReward;
    }

    public void setStatSalesReward(String statSalesReward) {
        this.statSalesReward = statSalesReward;
    }

    public String getSpecialType() {
        return specialType;
    }

    /**
     * Overwrites specialType only; no other field is touched.
     */
    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }
}
