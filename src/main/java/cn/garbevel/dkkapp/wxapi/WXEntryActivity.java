/*
 * Receives callbacks from the WeChat SDK. The activity is started with an intent that IWXAPI
 * parses and dispatches to onReq or onResp. A show-message request opens MainActivity with the
 * message extension. An authorization response carrying a code is exchanged for a login through
 * WxLoginRequest, together with the values left in the static pending pair by setPendingPair. A
 * successful login is saved through UserSession and announced on LiveEventBus. Each failure path
 * dismisses the shared progress dialog and shows a toast. The activity has no layout and finishes
 * once it has handled a response.
 */
package cn.garbevel.dkkapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import cn.garbevel.dkkapp.main.MainActivity;
import cn.garbevel.dkkapp.me.bean.WxLoginBean;
import cn.garbevel.dkkapp.me.user.UserSession;
import cn.garbevel.dkkapp.me.h.WxLoginRequest;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.utils.Util;
import cn.talmevo.third.xlog.xLog;
import cn.xngapp.lib.collect.EventCollector;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    /**
     * Static, so the value set before authorization starts is still there when this activity
     * handles the response; onResp reads first as the share date and second as the QR extra info,
     * and nothing here clears it.
     */
    public static void setPendingPair(Pair<String, String> params) {
        mPendingPair = params;
    }

    private static Pair<String, String> mPendingPair;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        // Zero makes BaseActivity skip setContentView and view binding.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The false argument turns off the SDK's signature check for this API instance.
        wxApi = WXAPIFactory.createWXAPI(this, getString(cn.garbevel.dkkapp.R.string.wechat_app_id), false);
        try {
            Intent intent = getIntent();
            // handleIntent parses the intent and calls onReq or onResp on this handler; any
            // exception is logged instead of ending the activity.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            xLog.e("xng_wx", e.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is dispatched the
        // same way as the first one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (req instanceof ShowMessageFromWX.Req) {
                    // Only a ShowMessageFromWX request is acted on: its messageExt is forwarded to
                    // MainActivity and this activity finishes; every other request type leaves it
                    // open.
                    MainActivity.start(this, ((ShowMessageFromWX.Req) req).message.messageExt, true);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: // 用户同意
                xLog.v(
                        "xng_wx",
                        "onResp 微信授权成功 errorcode:"
                                + resp.errCode
                                + " str:"
                                + resp.errStr);
                // An OK response is read as an authorization response, whose code is what the
                // server exchanges for a login.
                String code = ((SendAuth.Resp) resp).code;
                // A null or empty code ends the flow here and returns early, so the finish at the
                // end of the method is not reached twice.
                if (TextUtils.isEmpty(code)) {
                    ToastProgressDialog.dismiss();
                    ToastUtils.show("获取微信授权失败，请重试");
                    xLog.v("xng_wx", "微信code返回为空");
                    finish();
                    return;
                }
                String qrExtraInfo = null, shareDate = null;
                // Read once into a local so the request uses one consistent pair; when no pair is
                // set, both values are sent as null.
                final Pair<String, String> pair = mPendingPair;
                if (pair != null) {
                    shareDate = (String) pair.first;
                    qrExtraInfo = (String) pair.second;
                }
                // The result arrives in the callback: onSuccess hands the bean to
                // handleLoginResult, and onFailure shows a toast and dismisses the progress
                // dialog.
                new WxLoginRequest(code, shareDate, qrExtraInfo, new NetCallback<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        xLog.v("xng_wx", bean.toString());
                        handleLoginResult(bean);
                        // Recorded after every successful HTTP reply, even when handleLoginResult
                        // finds the bean unsuccessful.
                        EventCollector.onLogin();
                    }

                    @Override
                    public void onFailure(HttpTask task, ErrorMessage errorMsg) {
                        xLog.v("xng_wx", errorMsg.toString());
                        ToastUtils.show("登录失败，请重试");
                        ToastProgressDialog.dismiss();
                    }
                }).runPost();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                ToastProgressDialog.dismiss();
                ToastUtils.show("您已取消授权");
                xLog.e(
                        "xng_wx",
                        "onResp 您已取消授权 errorcode:"
                                + resp.errCode
                                + " str:"
                                + resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
                ToastProgressDialog.dismiss();
                ToastUtils.show("微信授权失败，请稍后重试");
                xLog.e(
                        "xng_wx",
                        "onResp 微信授权失败 errorcode:"
                                + resp.errCode
                                + " str:"
                                + resp.errStr);
                break;
            default:
                ToastProgressDialog.dismiss();
                // Any other error code shows the SDK's error text, or a fixed signature-error
                // message when that text is empty.
                ToastUtils.show(TextUtils.isEmpty(resp.errStr) ? "签名错误!" : resp.errStr);
                xLog.e(
                        "xng_wx",
                        "onResp COMMAND_SENDAUTH errorcode:"
                                + resp.errCode
                                + " str:"
                                + resp.errStr);
                break;
        }
        // Every branch except the empty-code one ends here; the login request's callbacks are not
        // tied to the activity staying open.
        finish();
    }

    private void handleLoginResult(WxLoginBean bean) {
        // Requires both the success flag and non-null data; either one missing takes the failure
        // branch.
        if (bean.isSuccess() && bean.getData() != null) {
            // 登陆成功
            UserSession.saveLoginData(bean.getData());
            // Observers of "refreshUserStates" receive "wx" as the source of the change.
            LiveEventBus.get("refreshUserStates").post("wx");
        } else {
            // 登录失败或者异常
            xLog.v("xng_wx", bean.toString());
            // Appends the device id to the server's message, so the toast reads as the message
            // followed by "Rsn:" and the id.
            ToastUtils.show(bean.getMsg() + "Rsn:" + Util.getDevicesId());
        }
        // Runs in both branches, so the dialog is closed whatever the outcome.
        ToastProgressDialog.dismiss();
    }
}
