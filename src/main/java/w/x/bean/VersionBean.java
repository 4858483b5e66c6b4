package w.x.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionBean implements Serializable {
}
