package w.x.bean;

/**
 * 
 * @功能描述: 用简要的信息进行传输或者是存储
 */
public class SolrMap{
	/**
	 * There are no accessors, so code and name cannot be read or set from outside this class.
	 */
	private String code;//数据编号
	private String name;
}
