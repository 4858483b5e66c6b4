/*
 * Root of the country, province, city, district tree: a name, a code and areaLst, the list of
 * ProvinceModel children that each hold their own cities.
 */
package w.x.bean;

import java.util.List;

public class CountryBean {
    private String               cName;
    private String                code;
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
        super();
    }
    
    /**
     * Stores the given provinceList reference in areaLst rather than a copy.
     */
    public CountryBean(String cName, String code,List<ProvinceModel> provinceList) {
        super();
        this.cName = cName;
        this.code = code;
        this.areaLst = provinceList;
    }
    
    /**
     * The output includes the whole tree below, since List.toString prints each province, which in
     * turn prints its cities and their districts.
     */
    @Override
    public String toString() {
        return "CountryBean [cName=" + cName + ",code=" + code
                + ", provinceList=" + areaLst + "]";
    }
    
}
