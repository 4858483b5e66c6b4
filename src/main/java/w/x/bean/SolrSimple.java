/*
 * A minimal record of a code, a name, a thumbnail and an address, used to pass or keep items in
 * brief. Nothing checks or links the fields, so any of them may be null. Since every field is a
 * String, Java serialization can write the whole object.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 用简要的信息进行传输或者是存储
 */
public class SolrSimple implements Serializable {

    // 编号
    private String code;
    // 名称
    private String name;
    // 缩略图
    private String thumbImage;
    // 地址
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
