/*
 * Checked exception for SDK failures, always created with a fixed default message.
 */
package cn.obnovik.sdk.exceptions;

public class SDKException extends Exception {


    public SDKException() {
        super("sdk异常");
    }

    private static final long serialVersionUID = 927142772344353855L;

}
