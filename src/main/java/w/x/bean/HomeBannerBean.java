/*
 * Serializable BaseBean subtype with no fields or methods of its own.
 */
package w.x.bean;

import java.io.Serializable;

public class HomeBannerBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -4289267656898642513L;
	
}
