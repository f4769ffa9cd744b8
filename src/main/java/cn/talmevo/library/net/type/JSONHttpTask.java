/*
 * Parses each reply body with Gson into the type argument of the concrete subclass and routes the
 * result, or any failure, to one NetCallback. Parse failures and null results become errors with
 * code 200, which tells them apart from transport failures carrying the HTTP status or 0.
 */
package cn.talmevo.library.net.type;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

/**
 * A POST whose JSON reply is parsed into T, the type argument that the subclass gives.
 */
public class JSONHttpTask<T> extends HttpTask {
    private static final Gson GSON = new Gson();
    private final NetCallback<T> callback;

    public JSONHttpTask(String url, NetCallback<T> callback) {
        super(url);
        this.callback = callback;
    }

    @Override
    protected void onResponse(String body) {
        T data;
        try {
            // Works only when the runtime class directly extends JSONHttpTask<Foo>, as an
            // anonymous subclass such as new JSONHttpTask<Foo>(url, cb) {} does; this then yields
            // Foo.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = GSON.fromJson(body, type);
        } catch (JsonParseException e) {
            onError(new ErrorMessage(200, "bad reply: " + e.getMessage()));
            return;
        }
        if (data == null) {
            // Gson returns null for an empty body.
            onError(new ErrorMessage(200, "empty reply"));
        } else if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    protected void onError(ErrorMessage errorMessage) {
        // With a null callback, results and errors are dropped.
        if (callback != null) {
            callback.onFailure(this, errorMessage);
        }
    }
}
