/*
 * A list item that shows an image or text and may carry a link, plus a selection flag a screen can
 * toggle; the flag starts false.
 */
package w.x.bean;

/**
 * 可选中的图片/文字条目
 */
public class BaseSelectBean {

    // 图片地址或文字
    private String url;
    // 链接
    private String link;
    // 是否选中
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
