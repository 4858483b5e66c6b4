/*
 * City level of a country, province, city, district tree: CountryBean lists ProvinceModel, which
 * lists CityModel, which lists DistrictModel in areaLst.
 */
package w.x.bean;

import java.util.List;

public class CityModel {
    // 名称
    private String                cName;
    private String                code;
    private List<DistrictModel> areaLst;
    
    public List<DistrictModel> getAreaLst() {
        return areaLst;
    }

    public void setAreaLst(List<DistrictModel> areaLst) {
        this.areaLst = areaLst;
    }

    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public CityModel() {
        super();
    }
    
    /**
     * Keeps the passed list reference, so later edits to that list show up in areaLst.
     */
    public CityModel(String name, String code, List<DistrictModel> districtList) {
        super();
        this.cName = name;
        this.code = code;
        this.areaLst = districtList;
    }
    
    /**
     * Prints the districts through List.toString, which calls each district's toString, and labels
     * cName as name.
     */
    @Override
    public String toString() {
        return "CityModel [name=" + cName + ", code=" + code + ", districtList="
                + areaLst + "]";
    }
    
}
