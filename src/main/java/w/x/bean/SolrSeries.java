package w.x.bean;

import java.io.Serializable;

/**
 * 商品系列
 */
public class SolrSeries implements Serializable {
}
