/*
 * A named district with a code, built either empty or from a name and a code.
 */
package w.x.bean;

public class DistrictModel {
    // 名称
    private String cName;
    private String code;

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

    public DistrictModel() {
        super();
    }

    /**
     * The name argument is stored in cName.
     */
    public DistrictModel(String name, String code) {
        super();
        this.cName = name;
        this.code = code;
    }

    /**
     * Prints the cName value under the label "name".
     */
    @Override
    public String toString() {
        return "DistrictModel [name=" + cName + ", code=" + code + "]";
    }

}
