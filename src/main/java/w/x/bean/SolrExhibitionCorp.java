/*
 * Holds one exhibition-and-factory record whose JSON keys differ from the Java names. Jackson
 * reads and writes the keys given in the annotations, while memo, thumbImage and advertImage keep
 * their field names as keys. The bean only stores values; no accessor validates or derives
 * anything.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SolrExhibitionCorp implements Serializable {
	/**
	 * The Java property id travels as corpId in JSON, so code that builds or reads this JSON by
	 * hand must use corpId, not id.
	 */
	@JsonProperty("corpId")
	private String id;
	/**
	 * The JSON key comes from the annotation, not from the field or accessor names. Renaming the
	 * Java side leaves the wire format unchanged as long as the annotation stays.
	 */
	@JsonProperty("exhibition_code")
	private String exhibitonCode;
	@JsonProperty("exhibition_name")
	private String exhibitonName;
	@JsonProperty("exhibition_name_cn")
	private String exhibitonNameCN;

	@JsonProperty("factory_code")
	private String factoryCode;
	@JsonProperty("factory_name")
	private String factoryName;
	@JsonProperty("factory_name_cn")
	private String factoryNameCn;
	private String memo;
	
	private String thumbImage;
	private String advertImage;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getThumbImage() {
		return thumbImage;
	}
	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}
	public String getAdvertImage() {
		return advertImage;
	}
	public void setAdvertImage(String advertImage) {
		this.advertImage = advertImage;
	}
	public String getExhibitonCode() {
		return exhibitonCode;
	}
	public void setExhibitonCode(String exhibitonCode) {
		this.exhibitonCode = exhibitonCode;
	}
	public String getExhibitonName() {
		return exhibitonName;
	}
	public void setExhibitonName(String exhibitonName) {
		this.exhibitonName = exhibitonName;
	}
	public String getExhibitonNameCN() {
		return exhibitonNameCN;
	}
	public void setExhibitonNameCN(String exhibitonNameCN) {
		this.exhibitonNameCN = exhibitonNameCN;
	}
	public String getFactoryCode() {
		return factoryCode;
	}
	public void setFactoryCode(String factoryCode) {
		this.factoryCode = factoryCode;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public String getFactoryNameCn() {
		return factoryNameCn;
	}
	public void setFactoryNameCn(String factoryNameCn) {
		this.factoryNameCn = factoryNameCn;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
}
