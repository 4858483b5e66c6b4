/*
 * Three distinct integer keys: first page, second page and layout id.
 */
package w.x.hepler;

public class Constant {
	public final static int KEY_FIRSTPAGE = 0x00000001;
	public final static int KEY_SECONDPAGE = 0x00000002;
	public final static int KEY_LAYOUT_ID = 0x00000003;
}
