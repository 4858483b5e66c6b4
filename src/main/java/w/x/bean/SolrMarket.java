/*
 * Adds a memo string and a map of image lists to the fields inherited from SolrSimple.
 */
package w.x.bean;

import java.util.List;
import java.util.Map;

/**
 * 
 * @功能描述: 用简要的信息进行传输或者是存储
 */
public class SolrMarket extends SolrSimple{

	 /**
	  * Reached through the accessors below.
	  */
	 private String marketMemo;
	 /**
	  * The map is stored and returned by reference, so a caller editing it or its lists changes
	  * this object.
	  */
	 private Map<String,List<String>> layoutImages;

	 public String getMarketMemo() {
		 return marketMemo;
	 }

	 public void setMarketMemo(String marketMemo) {
		 this.marketMemo = marketMemo;
	 }

	 public Map<String,List<String>> getLayoutImages() {
		 return layoutImages;
	 }

	 public void setLayoutImages(Map<String,List<String>> layoutImages) {
		 this.layoutImages = layoutImages;
	 }
}
