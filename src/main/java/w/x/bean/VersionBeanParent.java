/*
 * Adds one VersionBean to BaseBean, stored in the field versionInfo but reached through
 * getVersionBean and setVersionBean.
 */
package w.x.bean;

import java.io.Serializable;

public class VersionBeanParent extends BaseBean implements Serializable {
    private static final long serialVersionUID = -1289761109448065790L;
    private VersionBean versionInfo;//版本信息

    public VersionBean getVersionBean() {
        return versionInfo;
    }

    public void setVersionBean(VersionBean vb) {
        versionInfo = vb;
    }
}
