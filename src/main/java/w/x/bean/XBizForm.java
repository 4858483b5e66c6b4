/*
 * Request body for uploading activity screenshots: a brand type and a list of image Strings. The
 * setter keeps the given list itself, not a copy.
 */
package w.x.bean;

import java.util.List;

/**
 * 上传活动截图的请求参数
 */
public class XBizForm {

    // 品牌
    private String brandType;
    // 图片
    private List<String> images;

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
