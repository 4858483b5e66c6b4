/*
 * Serializable city level of the region tree: a name, a code and the list of DistrictModel
 * children under it, with accessors, an empty constructor and a full one.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {

	private static final long serialVersionUID = 8959308140146437314L;
	private String cName;
	private String code;
	// 区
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
	}

	public CityModel(String name, String code, List<DistrictModel> districtList) {

		this.cName = name;
		this.code = code;
		this.areaLst = districtList;

	}

	@Override
	public String toString() {
		// The labels differ from the field names (cName prints as name, areaLst as districtList);
		// each district prints through the list's own toString.
		return "CityModel [name=" + cName + ", code=" + code + ", districtList=" + areaLst + "]";
	}

}
