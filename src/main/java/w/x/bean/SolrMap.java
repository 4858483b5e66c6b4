/*
 * Carries a code and a name as a plain mutable pair, with no validation or equality rules.
 */
package w.x.bean;

/**
 * 
 * @功能描述: 用简要的信息进行传输或者是存储
 */
public class SolrMap{
	private String code;//数据编号
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
