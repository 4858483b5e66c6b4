/*
 * Serializable pair of a district name and a code, both strings, with getters, setters and a
 * constructor that fills both.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

public class DistrictModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps compatible changes to the class from breaking serialized data
     * that already exists.
     */
    private static final long serialVersionUID = -4716512402367714025L;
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
    }

    /**
     * The name argument is stored in cName, which getcName and setcName read and write.
     */
    public DistrictModel(String name, String code) {
        this.cName = name;
        this.code = code;
    }

    @Override
    public String toString() {
        // The output labels the cName field as "name".
        return "DistrictModel [name=" + cName + ", code=" + code + "]";
    }

}
