/*
 * Checked exception whose only content is an optional detail message.
 */
package com.fenrovo.app.common.exception;

public class MsgException extends Exception {
    public MsgException() {
        super();
    }

    public MsgException(String detailMessage) {
        super(detailMessage);
    }
}
