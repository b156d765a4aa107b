package com.syrebex.bdd.http;

/**
 * Error reply from the server: the envelope's code and msg. The message is shown to the user.
 */
public class ApiException extends RuntimeException {
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
