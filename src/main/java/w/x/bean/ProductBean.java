package w.x.bean;

import java.io.Serializable;

/**
 * 商品类
 * 
 * 
 */
public class ProductBean implements Serializable {
    /** 序列化 */
    private static final long serialVersionUID = -172829056549497883L;
    
   
}
