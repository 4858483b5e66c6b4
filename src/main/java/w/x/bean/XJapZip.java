/*
 * Holds one Japanese postal-code lookup result, split into prefecture, municipality and street
 * parts, all Strings. Nothing here joins them into one address or checks them.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 日本邮编查询结果
 */
public class XJapZip implements Serializable {

    // 都道府县
    private String state;
    // 市区町村
    private String town;
    // 番地
    private String street;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
