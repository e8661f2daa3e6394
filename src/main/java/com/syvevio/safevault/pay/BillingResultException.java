/*
 * Unchecked exception that carries a numeric billing error code alongside its message.
 */
package com.syvevio.safevault.pay;

public class BillingResultException extends RuntimeException {
    public int errorCode = 0;

    public BillingResultException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
