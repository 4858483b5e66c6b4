/*
 * Serializable top level of the region tree: a country holds ProvinceModel entries, each province
 * holds CityModel entries, and each city holds DistrictModel entries. Every level has the same
 * shape of cName, code and an areaLst of the next level down.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class CountryBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized version tag stable instead of one computed
     * from the class shape.
     */
    private static final long serialVersionUID = -1097622418602490397L;
    private String cName;
    private String code;

    // 省
    private List<ProvinceModel> areaLst;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ProvinceModel> getAreaLst() {
        return areaLst;
    }

    public void setAreaLst(List<ProvinceModel> areaLst) {
        this.areaLst = areaLst;
    }

    public CountryBean() {
    }

    public CountryBean(String cName, String code, List<ProvinceModel> provinceList) {

        this.cName = cName;
        this.code = code;
        this.areaLst = provinceList;

    }

    @Override
    public String toString() {
        // areaLst prints under the label provinceList, listing each province through its own
        // toString, so the whole tree is printed.
        return "CountryBean [cName=" + cName + ",code=" + code + ", provinceList=" + areaLst + "]";
    }

}
