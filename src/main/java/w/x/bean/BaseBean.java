package w.x.bean;

import java.io.Serializable;

/**
 * Beans的基类
 */
public class BaseBean implements Serializable {
}
