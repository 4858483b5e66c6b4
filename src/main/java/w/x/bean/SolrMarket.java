package w.x.bean;

import java.util.List;
import java.util.Map;

/**
 * 
 * @功能描述: 用简要的信息进行传输或者是存储
 */
public class SolrMarket extends SolrSimple{

	 /**
	  * Declared without accessors, so only code inside this class can reach either field.
	  */
	 private String marketMemo;
	 private Map<String,List<String>> layoutImages;
}
