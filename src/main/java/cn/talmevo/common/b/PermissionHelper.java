/*
 * Requests Android runtime permissions through RxPermissions and turns the result stream into a
 * single Boolean callback.
 */
package cn.talmevo.common.b;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PermissionHelper {

    public interface PermissionCallback {
        /**
         *
         * @param result 是否成功
         */
        void onResult(Boolean result);
    }

    public static void requestPermissions(FragmentActivity context, String[] permissions, PermissionCallback callback) {
        // request emits one combined Boolean that is true only when every listed permission is
        // granted.
        new RxPermissions(context).request(permissions).subscribe(new Observer<Boolean>() {
            boolean pass = false;

            @Override
            public void onSubscribe(Disposable d) {


            }
            @Override
            public void onNext(Boolean result) {
                // Keeps the last emitted value; it is reported only when the stream completes.
                pass = result;
            }
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // An error is reported as false; under the Rx contract, onComplete does not
                    // follow onError, so the callback fires once.
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    // Completing without any emission reports false, the initial value of pass.
                    callback.onResult(pass);
                }
            }
        });
    }

}
