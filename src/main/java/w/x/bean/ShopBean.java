/*
 * Serializable bean with two public string fields, test and num, and no methods.
 */
package w.x.bean;

import java.io.Serializable;

public class ShopBean implements Serializable {
    private static final long serialVersionUID = 6279938834038237010L;
    
    public  String test,num;
}
