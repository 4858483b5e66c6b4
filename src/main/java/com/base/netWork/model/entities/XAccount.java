/*
 * Holds a user account's extended profile as a mutable bean. It carries free-text attributes,
 * per-platform account and fan data, coupon, points and sales statistics, join details, and the
 * query conditions used to look up tasks. Most choice-style attributes come in three parts: a
 * coded value such as sex, a list of option maps such as sexTypes, and a display name such as
 * sexName. The class never links the three, so setting one leaves the others as they were. Each
 * accessor reads or writes one field with no checks, so null and empty strings pass through
 * unchanged. Counts, points and rewards are stored as strings, and any parsing is left to callers.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 账号扩展信息
 */
public class XAccount implements Serializable {

	/**
	 * Fixes the version of the serialized form. If this value changes, Java deserialization
	 * rejects instances that were written with the old value.
	 */
	private static final long serialVersionUID = 23051908455307511L;


	// 【自定义标签】
	private String tagName;
	/**
	 * Coded tag value. tagName holds its display text and tags holds its options, and none of them
	 * changes when this one is set.
	 */
	private String tag;

	//【员工标签】
	private String kidName;
	/**
	 * Coded value that goes with kidName and the kids option list. All three are set
	 * independently.
	 */
	private String kid;
	/**
	 * Coupon cut-off date, going by the getter's comment. It is a plain string, so nothing here
	 * checks its format or compares it as a date.
	 */
	private String deadline;
	/**
	 * Level kept as free text. No range or set of allowed values is enforced here.
	 */
	private String userLevel;
	/***员工编码*/
	private String userId;
	/**
	 * 用于查询任务的查询条件
	 */
	private List<SolrSimple> params;
	/************************************淘宝数据****start***/
	//【员工】
	private String taobaoName;
	/**
	 * Options for kid. Each entry is a string-to-string map whose keys this class does not define.
	 */
	private List<Map<String,String>> kids;

	/**
	 * Coded value in the Taobao block, paired with taobaoName and the kids list, judging by the
	 * block's comments.
	 */
	private String taobao;

	//【员工标签】
	private List<Map<String,String>> tags;

	/***淘宝等级*/
	private String taobaoLevelName;
	/**
	 * Option list for taobaoLevel. The display text sits in taobaoLevelName and must be set on its
	 * own.
	 */
	private List<Map<String,String>> taobaoLevels;
	/**
	 * Selected Taobao level code. Changing it does not update taobaoLevelName.
	 */
	private String taobaoLevel;

	/***淘宝交易信息*/
    private List<Map<String,String>> taobaos;
	/************************************淘宝数据****end***/


	/**
	 * 累计获得优惠券张数
	 * */
	private String statCoupons;
	/**
	 * 本月获得优惠券张数
	 * */
	private String statMonthCoupons;
	/**
	 * 手机号
	 */
	private String userPhone;

	/**
	 * 性别
	 * @param sex
	 */
	private String sex;
	/**
	 * Option list for sex. Its getter returns this same list object, so changes a caller makes
	 * through it are visible in this account.
	 */
	private List<Map<String,String>> sexTypes;
	private String sexName;
	/**
	 * 微信号
	 * @param wxName
	 */
	private  String wxName;
	/**
	 * 红包帐号
	 * @param  redAccount
	 * */
	private String redAccount;
	/**
	 * 消费类型
	 * @param purchaseType
	 */
	private String purchaseType;
	/**
	 * Options for purchaseType. purchaseName holds the display text and is not derived from these
	 * options.
	 */
	private List<Map<String,String>> purchaseTypes;
	private String purchaseName;
	/**
	 * 常住地
	 */
	private String local;
	/**
	 * 居住地
	 */
	private String live;
	/**
	 * 生日
	 * @param birthday
	 */
	private String birthday;
	/**
	 * 名字
	 **/
	private String userName;
	/**
	 * 消费平台
	 */
	private String tradePlatform;
	/**
	 * Options for tradePlatform, with tradePlatformName as its separate display text.
	 */
	private List<Map<String,String>> tradePlatforms;
	private String tradePlatformName;
	/**
	 * 消费方式
	 * @param tradeType
	 */
	private String tradeType;
	/**
	 * Options for tradeType. Its display text is held in tradeName, not tradeTypeName.
	 */
	private List<Map<String,String>> tradeTypes;
	private String tradeName;
	/**
	 * 消费额度
	 * @param tradeMoney
	 */
	private String tradeMoney;
	/**
	 * Options for tradeMoney, with tradeMoneyName as its separate display text.
	 */
	private List<Map<String,String>> tradeMoneys;
	private String tradeMoneyName;
	/**
	 * 微信昵称
	 * @param wxNickName
	 */
	private String wxNickName;
	/**
	 * 红包访问地址
	 * @param redUrl
	 */
	private String redUrl;
	/**
	 * 红包粉丝数
	 */
	private String redFans;

	/**
	 * Display text for the red fan bracket. redFans holds the value, and nothing here derives one
	 * from the other.
	 */
	private String redFansName;
	/**
	 * Bracket options for redFans, in the same map-per-option shape as the other option lists.
	 */
	private List<Map<String,String>> redFansTypes;
	/**
	 * 未来想要购买的业务，价格
	 */
	private String futureProductTypes;
	/**
	 * Display text for futureProductTypes. That field is a single String despite its plural name,
	 * so any multi-value encoding is up to the caller.
	 */
	private String futureProductTypeName;
	/**
	 * 本地想要购买的业务，价格
	 */
	private String localProductTypes;
	/**
	 * Display text for localProductTypes, set independently of it.
	 */
	private String localProductTypeName;

	/**
	 * 微博账号
	 */
	private String weiboUrl;
	/**
	 * Bracket options for weiboFans. The account link is held separately in weiboUrl.
	 */
	private List<Map<String,String>> weiboFansTypes;
	private String weiboFans;
	/**
	 * Display text for weiboFans, not computed from weiboFansTypes.
	 */
	private String weiboFansName;
	/**
	 * 微信粉丝数
	 */
	private String wxFans;
	/**
	 * Bracket options for wxFans, with wxFansName as its separate display text.
	 */
	private List<Map<String,String>> wxFansTypes;
	private String wxFansName;
	/**
	 * 淘宝店铺链接
	 */
	private String taobaoUrl;
	/**
	 * Bracket options for taobaoFans. The shop link is held in taobaoUrl.
	 */
	private List<Map<String,String>> taobaoFansTypes;
	private String taobaoFans;
	private String taobaoFansName;
	/**
	 * @Fields userHead：用户头像
	 */
	private String userHead;
	/**
	 * @Fields userPic：用户背景图信息
	 */
	private String userPic;
	/**
	 * 积分
	 */
	private String point;
	/**
	 * 奖励
	 */
	private String reward;
	/**
	 * Separate from reward, and setting one leaves the other unchanged.
	 */
	private String agentReward;
	/**
	 * This accessor sits among the field declarations. Java allows members in any order, so its
	 * position has no effect.
	 */
	public String getAgentReward() {
		return agentReward;
	}
	public void setAgentReward(String agentReward) {
		this.agentReward = agentReward;
	}
	/**
	 * Brand points kept as a string. Arithmetic on it needs parsing by the caller, which fails on
	 * null or non-numeric text.
	 */
	private String statBrandPoints;
	/***累计设计作品总数**/
	private String statBrandProducts;
	/*********************************************加盟信息***************************/
	/***加盟类型**/
	private String job;
	/**
	 * Sales type code, in the join-information block.
	 */
	private String salesType;
	/**
	 * Sales count stored as text. For example, "12" must be parsed before it can be added to
	 * another count.
	 */
	private String statSalesNumber;
	/**
	 * Sales reward stored as text, in the same way as statSalesNumber.
	 */
	private String statSalesReward;
	private String specialType;

	/**
	 * Options for job. jobName holds the display text and is set on its own.
	 */
	private List<Map<String,String>> jobTypes;

	private String jobName;

	/***主营业务**/
	private String teMemo;
	/***联系方式****/
	private String teContact;
	/***主营地区**/
	private String teAddress;

	/**
	 * 优惠券截至日期
	 * @return
	 */
	public String getDeadline() {
		// Returns the raw string given to setDeadline, or null if it was never set.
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


	/**
	 * Two price values kept as strings with no format or currency check.
	 */
	private String cardPricet0;
	private String cardPricet1;

	/**
	 * Returns the value exactly as set, with no numeric conversion.
	 */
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

	public void setBirthday(String birthday) {
		this.birthday=birthday;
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
	 * Returns the stored list reference, not a copy.
	 */
	public List<Map<String,String>> getSexTypes() {
		return sexTypes;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up here.
	 */
	public void setSexTypes(List<Map<String,String>> sexTypes) {
		this.sexTypes = sexTypes;
	}

	public List<Map<String,String>> getTradeTypes() {
		return tradeTypes;
	}

	public void setTradeTypes(List<Map<String,String>> tradeTypes) {
		this.tradeTypes = tradeTypes;
	}

	public List<Map<String,String>> getPurchaseTypes() {
		return purchaseTypes;
	}

	public void setPurchaseTypes(List<Map<String,String>> purchaseTypes) {
		this.purchaseTypes = purchaseTypes;
	}

	public List<Map<String,String>> getTradeMoneys() {
		return tradeMoneys;
	}

	public void setTradeMoneys(List<Map<String,String>> tradeMoneys) {
		this.tradeMoneys = tradeMoneys;
	}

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

	/**
	 * Updates only the display name. tradePlatform keeps its current code.
	 */
	public void setTradePlatformName(String tradePlatformName) {
		this.tradePlatformName = tradePlatformName;
	}

	public List<Map<String,String>> getTradePlatforms() {
		return tradePlatforms;
	}

	public void setTradePlatforms(List<Map<String,String>> tradePlatforms) {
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

	public List<Map<String,String>> getWxFansTypes() {
		return wxFansTypes;
	}

	public void setWxFansTypes(List<Map<String,String>> wxFansTypes) {
		this.wxFansTypes = wxFansTypes;
	}

	public List<Map<String,String>> getWeiboFansTypes() {
		return weiboFansTypes;
	}

	public void setWeiboFansTypes(List<Map<String,String>> weiboFansTypes) {
		this.weiboFansTypes = weiboFansTypes;
	}

	public List<Map<String,String>> getRedFansTypes() {
		return redFansTypes;
	}

	public void setRedFansTypes(List<Map<String,String>> redFansTypes) {
		this.redFansTypes = redFansTypes;
	}

	public List<Map<String,String>> getTaobaoFansTypes() {
		return taobaoFansTypes;
	}

	public void setTaobaoFansTypes(List<Map<String,String>> taobaoFansTypes) {
		this.taobaoFansTypes = taobaoFansTypes;
	}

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


	/**
	 * Returns the text as stored. A caller that needs a number must handle null and non-numeric
	 * text.
	 */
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

	public List<Map<String,String>> getJobTypes() {
		return jobTypes;
	}

	public void setJobTypes(List<Map<String,String>> jobTypes) {
		this.jobTypes = jobTypes;
	}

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

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public String getTeContact() {
		return teContact;
	}

	public void setTeContact(String teContact) {
		this.teContact = teContact;
	}

	public String getTeMemo() {
		return teMemo;
	}

	public void setTeMemo(String teMemo) {
		this.teMemo = teMemo;
	}

	public String getTeAddress() {
		return teAddress;
	}

	public void setTeAddress(String teAddress) {
		this.teAddress = teAddress;
	}


	public String getTaobaoLevel() {
		return taobaoLevel;
	}

	public void setTaobaoLevel(String taobaoLevel) {
		this.taobaoLevel = taobaoLevel;
	}

	public String getTaobao() {
		return taobao;
	}

	public void setTaobao(String taobao) {
		this.taobao = taobao;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getKid() {
		return kid;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public String getTaobaoLevelName() {
		return taobaoLevelName;
	}

	public void setTaobaoLevelName(String taobaoLevelName) {
		this.taobaoLevelName = taobaoLevelName;
	}

	public String getTaobaoName() {
		return taobaoName;
	}

	public void setTaobaoName(String taobaoName) {
		this.taobaoName = taobaoName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getKidName() {
		return kidName;
	}

	public void setKidName(String kidName) {
		this.kidName = kidName;
	}

	/**
	 * Returns the trade-info list directly, so it is null until setTaobaos is called.
	 */
	public List<Map<String, String>> getTaobaos() {
		return taobaos;
	}

	public void setTaobaos(List<Map<String, String>> taobaos) {
		this.taobaos = taobaos;
	}

	public List<Map<String, String>> getTaobaoLevels() {
		return taobaoLevels;
	}

	public void setTaobaoLevels(List<Map<String, String>> taobaoLevels) {
		this.taobaoLevels = taobaoLevels;
	}

	public List<Map<String, String>> getTags() {
		return tags;
	}

	public void setTags(List<Map<String, String>> tags) {
		this.tags = tags;
	}

	/**
	 * Returns the kids option list reference, or null if it was never set.
	 */
	public List<Map<String, String>> getKids() {
		return kids;
	}

	public void setKids(List<Map<String, String>> kids) {
		this.kids = kids;
	}

	/**
	 * Query conditions for task lookup. For Java serialization to succeed, each SolrSimple element
	 * must also be serializable.
	 */
	public List<SolrSimple> getParams() {
		return params;
	}

	/**
	 * Keeps the given list reference without copying it.
	 */
	public void setParams(List<SolrSimple> params) {
		this.params = params;
	}
}
