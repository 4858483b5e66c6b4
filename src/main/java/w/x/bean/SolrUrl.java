/*
 * Share material made of a link, an image address and some text, each stored as given and returned
 * unchanged. Any of them may be null, and nothing ties imageUrl to url.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 分享素材
 */
public class SolrUrl implements Serializable {

    // 地址
    private String url;
    // 图片地址
    private String imageUrl;
    // 文字
    private String memo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
