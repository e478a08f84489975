/*
 * An unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException, so throwing it needs no throws clause.
 */
package com.android.tiku.architect.net;

public class EduHttpException extends RuntimeException {

    public EduHttpException() {
        super();
    }

    public EduHttpException(String detailMessage) {
        super(detailMessage);
    }

    public EduHttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public EduHttpException(Throwable throwable) {
        super(throwable);
    }
}
