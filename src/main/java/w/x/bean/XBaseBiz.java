/*
 * Base class for request parameters that carries a product code and an SKU code; subclasses
 * inherit both fields and their accessors.
 */
package w.x.bean;

/**
 * 请求参数的基类
 */
public class XBaseBiz {

    // 商品编号
    private String productCode;
    // SKU编号
    private String skuCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
