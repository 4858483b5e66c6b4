/*
 * Pairs a local file with its position in a list and, once uploaded, the address it received; url
 * stays null and index stays 0 until set.
 */
package w.x.bean;

import java.io.File;

/**
 * 待上传的文件
 */
public class CustomUploadFileBean {

    // 位置
    private int index;
    // 本地文件
    private File file;
    // 上传后的地址
    private String url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
