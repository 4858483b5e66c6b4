/*
 * Serializable option entry whose id, cName, eName and sort are public fields, so callers may set
 * them directly or, for sort only, through the accessors.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 选择类数据
 */
public class BaseChoiceBean implements Serializable {
    
    private static final long serialVersionUID = -6925585580851520847L;
    
    public String             id;
    
    public String             cName, eName;
    
    public String             sort;
    
    /**
     * Reads the same public sort field that callers can also assign directly.
     */
    public String getSort() {
        return sort;
    }
    
    public void setSort(String sort) {
        this.sort = sort;
    }
    
    public BaseChoiceBean() {
        
    }
    
    /** 是否常用 */
    private boolean isCommon;
    
    /** 是否默认 */
    private boolean isDefault;
    
    /** 手机号码 */
    private String  phone;
    
    /** 真实姓名 */
    private String  name;
}
