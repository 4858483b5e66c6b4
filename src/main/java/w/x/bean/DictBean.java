/*
 * Public-field key/value entry; key, value and isUse start as empty strings, while file and title
 * start null and rate starts at 0.
 */
package w.x.bean;

import java.io.File;
import java.io.Serializable;

public class DictBean implements Serializable {
    public String key = "";

    public String value = "";

    public String isUse = "";

    /** 上传的附件 */
    public File   file;

    public String title;

    /** 是否是点选 */
    public boolean isSelect;
    
    public double rate;
}
