/*
 * A small brand record with a code, a thumbnail address and a follower count. statFollowers is a
 * string, so any arithmetic or sorting on it needs a parse first; a plain string sort puts "9"
 * after "10".
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 品牌粉丝圈
 */
public class SolrExchangePoint implements Serializable {

    // 品牌编号
    private String brandCode;
    // 缩略图
    private String thumbImage;
    // 粉丝数
    private String statFollowers;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getStatFollowers() {
        return statFollowers;
    }

    public void setStatFollowers(String statFollowers) {
        this.statFollowers = statFollowers;
    }
}
