/*
 * Adds the two JSON keys ofen_num and sort_letters to a delivery address for use in the address
 * list. Both are Strings, read and written through the names their annotations give.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 地址列表中的收货信息
 */
public class XBizDeliveryCustom extends XBizDelivery {

    // 常用编码
    @JsonProperty("ofen_num")
    private String ofenNum;
    // 排序字母
    @JsonProperty("sort_letters")
    private String sortLetters;

    public String getOfenNum() {
        return ofenNum;
    }

    public void setOfenNum(String ofenNum) {
        this.ofenNum = ofenNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
