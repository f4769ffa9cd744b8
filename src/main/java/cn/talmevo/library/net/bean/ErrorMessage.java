/*
 * An immutable pair of status code and message, passed to failure callbacks.
 */
package cn.talmevo.library.net.bean;

/**
 * Why a request failed: the HTTP status (0 when no reply came) and a message.
 */
public class ErrorMessage {
    private final int code;
    private final String message;

    public ErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The code is exposed only through this text form.
        return "ErrorMessage{code=" + code + ", message=" + message + '}';
    }
}
