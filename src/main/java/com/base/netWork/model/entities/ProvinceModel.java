/*
 * Serializable province level of the region tree, between CountryBean and CityModel: a name, a
 * code and the list of cities under it, with accessors and two constructors.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {

	private static final long serialVersionUID = -7073478838773888097L;
	private String cName;
	private String code;

	// 市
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
	}

	public ProvinceModel(String name, String code, List<CityModel> cityList) {

		this.cName = name;
		this.code = code;
		this.areaLst = cityList;

	}

	@Override
	public String toString() {
		// areaLst prints under the label cityList, and each city prints its districts in turn.
		return "ProvinceModel [cName=" + cName + ",code=" + code + ", cityList=" + areaLst + "]";
	}
}
