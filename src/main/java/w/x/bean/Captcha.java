/*
 * BaseBean subtype whose own state is one status field typed as Captcha itself, so statuses can
 * nest one inside another.
 */
package w.x.bean;

import java.io.Serializable;

public class Captcha extends BaseBean implements Serializable {

    private static final long serialVersionUID = -5211819795238838394L;


    private Captcha status;


    public Captcha getStatus() {
        return status;
    }

    public void setStatus(Captcha status) {
        this.status = status;
    }
 }
