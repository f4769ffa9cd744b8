/*
 * The callback contract for JSON requests; JSONHttpTask invokes it on the main thread.
 */
package cn.talmevo.library.net.callbacks;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;

/**
 * Receives a request's parsed reply, or the transport or parse error, on the main thread.
 */
public interface NetCallback<T> {
    void onSuccess(T data);

    /**
     * The task is passed so the receiver can tell which request failed, for example through
     * getUrl.
     */
    void onFailure(HttpTask task, ErrorMessage errorMessage);
}
