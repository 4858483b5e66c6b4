/*
 * Jackson-mapped advert record covering factory and brand details, requirements, sample and reward
 * terms, user links and contact fields, and draft review results. Fields whose JSON key differs
 * from the Java name carry @JsonProperty with a snake_case key; the rest map under their property
 * name. Each accessor is a plain get/set pair with no conversion, so prices, times and flags stay
 * strings as received, and lists are stored and handed out by reference.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SolrAdvert implements Serializable {

    /**
     * Has no annotation, so Jackson maps it to the JSON key num through getNum and setNum.
     */
    private String              num;

    /** 广告编号 */
    @JsonProperty(value = "advert_code")
    private String              advertCode;

    /** 工厂编号 */
    @JsonProperty(value = "factory_code")
    private String              factoryCode;

    /** 广告名称 */
    @JsonProperty(value = "advert_name")
    private String              advertName;

    /**
     * Maps advert_time and is kept as a string, so any parsing or comparison with advertTime2 or
     * publishTime happens outside this class.
     */
    @JsonProperty(value = "advert_time")
    private String              advertTime;

    /**
     * The price is text, not a number, so its format and precision are whatever string the source
     * sent.
     */
    private String              price;

    /** 广告要求 */
    private String              require;

    /** 产品网址 */
    @JsonProperty(value = "video_url")
    private String              videoUrl;

    /** 样品要求 */
    private String              example;

    /**
     * Kept apart from images and imageSamples; with no annotation its JSON key is imageExamples.
     */
    private List<String>        imageExamples;

    /** 工厂名称 */
    @JsonProperty(value = "factory_name")
    private String              factoryName;

    /**
     * Maps image_factory and sits beside factoryName; the string is stored as received, with no
     * validation here.
     */
    @JsonProperty(value = "image_factory")
    private String              imageFactory;

    /** 广告状态 */
    private String              status;

    /** 广告类型 */
    private String              type;

    /**
     * user_url1 to user_url4 are four independent fields rather than a list, so a fifth link would
     * need its own field, annotation and accessor pair.
     */
    @JsonProperty(value = "user_url1")
    private String              userUrl1;

    @JsonProperty(value = "user_url2")
    private String              userUrl2;

    @JsonProperty(value = "user_url3")
    private String              userUrl3;

    @JsonProperty(value = "user_url4")
    private String              userUrl4;

    /** 类型名称 */
    private String              typeName;

    /**
     * user_phone_code and user_phone are stored separately; nothing here joins them or checks
     * their format.
     */
    @JsonProperty(value = "user_phone_code")
    private String              userPhoneCode;

    @JsonProperty(value = "user_phone")
    private String              userPhone;

    @JsonProperty(value = "user_weixin")
    private String              userWeixin;

    /**
     * describe, feedback and sold carry no annotation and map to JSON keys of the same names.
     */
    private String              describe;

    @JsonProperty(value = "image_brand")
    private String              imageBrand;

    private String              feedback;

    private String              sold;

    /**
     * The general image list, separate from imageExamples, imageSamples and the user draft image
     * lists.
     */
    private List<String>        images;

    /** 参数对象 */
    private XBizParam           params;

    /** 平台支持推广列表 */
    private List<XBizParam>     platforms;

    /**
     * The field is imageIdxUrl but the JSON key is image_index_url; the annotation, not the getter
     * name, decides the key.
     */
    @JsonProperty(value = "image_index_url")
    private String              imageIdxUrl;

    /**
     * A second time value under advert_time2, held independently of advertTime; setting one leaves
     * the other untouched.
     */
    @JsonProperty(value = "advert_time2")
    private String              advertTime2;

    /**
     * user_express_url and user_express_memo are separate strings with no link enforced between
     * them.
     */
    @JsonProperty(value = "user_express_url")
    private String              userExpressUrl;

    @JsonProperty(value = "user_express_memo")
    private String              userExpressMemo;

    @JsonProperty(value = "user_survey_url")
    private String              userSurveyUrl;

    /**
     * Nests whole SolrProduct beans, which Jackson maps through their own field mappings.
     */
    private List<SolrProduct>   products;

    /**
     * upload and uploadTime have no annotation, so their JSON keys are upload and uploadTime.
     */
    private String              upload;

    private String              uploadTime;

    /**
     * A boxed Long, so an absent value stays null rather than 0, and unboxing it without a null
     * check throws NullPointerException.
     */
    private Long                deadline;

    /**
     * Reward amount kept as text like price; any arithmetic on it needs parsing first.
     */
    private String              agentReward;

    /** 推荐说明 */
    private String              draft;

    /**
     * user_draft_memo is a different key from draftMemo below, which has no annotation and maps to
     * draftMemo, so the two hold separate values.
     */
    @JsonProperty(value = "user_draft_memo")
    private String              userDraftMemo;

    /**
     * user_draft_images and user_draft_thumb_images are parallel lists, but nothing here keeps
     * their sizes or order in step.
     */
    @JsonProperty(value = "user_draft_images")
    private List<String>        userDraftImages;

    @JsonProperty(value = "user_draft_thumb_images")
    private List<String>        userDraftThumbImages;

    /** 推荐说明附言 */
    private String              draftMemo;

    /** 推荐说明图片张数 */
    private Integer             draftImageNum;

    /**
     * The draft audit result and its memo map to user_draft_audit and user_draft_audit_memo.
     */
    @JsonProperty(value = "user_draft_audit")
    private String              userDraftAudit;

    @JsonProperty(value = "user_draft_audit_memo")
    private String              userDraftAuditMemo;

    /**
     * user_audit_memo is separate from user_draft_audit_memo; each audit note has its own key and
     * field.
     */
    @JsonProperty(value = "user_audit_memo")
    private String              userAuditMemo;

    /** 样品价值 */
    private String              sampleValue;

    /** 样品说明 */
    private String              sampleMemo;

    /** 样品指定 */
    private String              flagSample;

    /** 强制打赏 */
    private String              flagReward;

    /** 品牌编号 */
    @JsonProperty(value = "brand_code")
    private String              brandCode;

    /**
     * Maps brand_name and pairs with brandCode and imageBrand; none of the three is derived from
     * another.
     */
    @JsonProperty(value = "brand_name")
    private String              brandName;

    /**
     * Maps publish_time as text, so any ordering by time must first parse it.
     */
    @JsonProperty(value = "publish_time")
    private String              publishTime;

    /** 广告审核状态 */
    private String              advertStatus;
    
    /** 样品图片 */
    private List<String> imageSamples;
    
    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * data.
     */
    public List<String> getImageSamples() {
        return imageSamples;
    }

    public void setImageSamples(List<String> imageSamples) {
        this.imageSamples = imageSamples;
    }

    public String getSampleMemo() {
        return sampleMemo;
    }
    
    public void setSampleMemo(String sampleMemo) {
        this.sampleMemo = sampleMemo;
    }
    
    public String getSampleValue() {
        return sampleValue;
    }
    
    public void setSampleValue(String sampleValue) {
        this.sampleValue = sampleValue;
    }
    
    public String getFlagSample() {
        return flagSample;
    }
    
    public void setFlagSample(String flagSample) {
        this.flagSample = flagSample;
    }
    
    public String getFlagReward() {
        return flagReward;
    }
    
    public void setFlagReward(String flagReward) {
        this.flagReward = flagReward;
    }
    
    public String getBrandCode() {
        return brandCode;
    }
    
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
    
    public String getBrandName() {
        return brandName;
    }
    
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    
    public String getImageBrand() {
        return imageBrand;
    }
    
    public void setImageBrand(String imageBrand) {
        this.imageBrand = imageBrand;
    }
    
    /**
     * advertStatus and status are separate fields with their own JSON keys and accessors; setting
     * one does not touch the other.
     */
    public String getAdvertStatus() {
        return advertStatus;
    }
    
    public void setAdvertStatus(String advertStatus) {
        this.advertStatus = advertStatus;
    }

    public String getUserAuditMemo() {
        return userAuditMemo;
    }

    public void setUserAuditMemo(String userAuditMemo) {
        this.userAuditMemo = userAuditMemo;
    }

    public String getUserUrl4() {
        return userUrl4;
    }

    public void setUserUrl4(String userUrl4) {
        this.userUrl4 = userUrl4;
    }

    public String getUserDraftAudit() {
        return userDraftAudit;
    }

    public void setUserDraftAudit(String userDraftAudit) {
        this.userDraftAudit = userDraftAudit;
    }

    public String getUserDraftAuditMemo() {
        return userDraftAuditMemo;
    }

    public void setUserDraftAuditMemo(String userDraftAuditMemo) {
        this.userDraftAuditMemo = userDraftAuditMemo;
    }

    /**
     * May return null; the count is stored apart from userDraftImages, and nothing here keeps it
     * equal to that list's size.
     */
    public Integer getDraftImageNum() {
        return draftImageNum;
    }

    public void setDraftImageNum(Integer draftImageNum) {
        this.draftImageNum = draftImageNum;
    }

    public String getDraftMemo() {
        return draftMemo;
    }

    public void setDraftMemo(String draftMemo) {
        this.draftMemo = draftMemo;
    }

    public String getUserDraftMemo() {
        return userDraftMemo;
    }

    public void setUserDraftMemo(String userDraftMemo) {
        this.userDraftMemo = userDraftMemo;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public String getAgentReward() {
        return agentReward;
    }

    public void setAgentReward(String agentReward) {
        this.agentReward = agentReward;
    }

    public List<SolrProduct> getProducts() {
        return products;
    }

    public void setProducts(List<SolrProduct> products) {
        this.products = products;
    }

    public String getUserUrl3() {
        return userUrl3;
    }

    public void setUserUrl3(String userUrl3) {
        this.userUrl3 = userUrl3;
    }

    public String getUserSurveyUrl() {
        return userSurveyUrl;
    }

    public void setUserSurveyUrl(String userSurveyUrl) {
        this.userSurveyUrl = userSurveyUrl;
    }

    public String getUserExpressUrl() {
        return userExpressUrl;
    }

    public void setUserExpressUrl(String userExpressUrl) {
        this.userExpressUrl = userExpressUrl;
    }

    public String getUserExpressMemo() {
        return userExpressMemo;
    }

    public void setUserExpressMemo(String userExpressMemo) {
        this.userExpressMemo = userExpressMemo;
    }

    public String getAdvertTime2() {
        return advertTime2;
    }

    public void setAdvertTime2(String advertTime2) {
        this.advertTime2 = advertTime2;
    }

    public String getImageIdxUrl() {
        return imageIdxUrl;
    }

    public void setImageIdxUrl(String imageIdxUrl) {
        this.imageIdxUrl = imageIdxUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    /**
     * params is a single XBizParam while platforms is a list of the same type; both are returned
     * exactly as stored.
     */
    public XBizParam getParams() {
        return params;
    }

    public void setParams(XBizParam params) {
        this.params = params;
    }

    public List<XBizParam> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<XBizParam> platforms) {
        this.platforms = platforms;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * type and typeName are independent, so setting type does not update typeName.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserWeixin() {
        return userWeixin;
    }

    public void setUserWeixin(String userWeixin) {
        this.userWeixin = userWeixin;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhoneCode() {
        return userPhoneCode;
    }

    public void setUserPhoneCode(String userPhoneCode) {
        this.userPhoneCode = userPhoneCode;
    }

    public String getUserUrl1() {
        return userUrl1;
    }

    public void setUserUrl1(String userUrl1) {
        this.userUrl1 = userUrl1;
    }

    public String getUserUrl2() {
        return userUrl2;
    }

    public void setUserUrl2(String userUrl2) {
        this.userUrl2 = userUrl2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageFactory() {
        return imageFactory;
    }

    public void setImageFactory(String imageFactory) {
        this.imageFactory = imageFactory;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public List<String> getImageExamples() {
        return imageExamples;
    }

    public void setImageExamples(List<String> imageExamples) {
        this.imageExamples = imageExamples;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getAdvertCode() {
        return advertCode;
    }

    public void setAdvertCode(String advertCode) {
        this.advertCode = advertCode;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertTime() {
        return advertTime;
    }

    public void setAdvertTime(String advertTime) {
        this.advertTime = advertTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Jackson writes this list under user_draft_images, because the field annotation renames the
     * whole property, getter included.
     */
    public List<String> getUserDraftImages() {
        return userDraftImages;
    }

    public void setUserDraftImages(List<String> userDraftImages) {
        this.userDraftImages = userDraftImages;
    }

    public List<String> getUserDraftThumbImages() {
        return userDraftThumbImages;
    }

    public void setUserDraftThumbImages(List<String> userDraftThumbImages) {
        this.userDraftThumbImages = userDraftThumbImages;
    }

    /**
     * Returns the publish_time text as received, with no format enforced.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

}
