package w.x.bean;

/**
 * 账号请求参数
 */
public class XBizParamAccount extends XAccount {
}
