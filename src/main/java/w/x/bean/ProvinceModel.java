/*
 * Province level of the area tree: a name, a code and areaLst holding the CityModel children.
 */
package w.x.bean;

import java.util.List;

public class ProvinceModel {
    private String              cName;
    private String                code;
    private List<CityModel> areaLst;
    
    public List<CityModel> getAreaLst() {
        return areaLst;
    }

    public void setAreaLst(List<CityModel> areaLst) {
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

    public ProvinceModel() {
        super();
    }
    
    /**
     * The name argument goes into cName; the list is stored by reference, not copied.
     */
    public ProvinceModel(String name, String code, List<CityModel> cityList) {
        super();
        this.cName =name;
        this.code = code;
        this.areaLst = cityList;
    }
    
    /**
     * Prints the cities through List.toString, and each CityModel then prints its districts, so
     * the output grows with the whole subtree.
     */
    @Override
    public String toString() {
        return "ProvinceModel [cName=" + cName + ",code=" + code + ", cityList=" + areaLst + "]";
    }
    
}
