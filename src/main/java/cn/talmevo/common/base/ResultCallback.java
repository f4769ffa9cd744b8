/*
 * Receives one request's outcome: onSuccess with the parsed data, or onError with a message.
 */
package cn.talmevo.common.base;

/**
 * The result of one request: the parsed reply, or the reason it failed.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(String msg);
}
