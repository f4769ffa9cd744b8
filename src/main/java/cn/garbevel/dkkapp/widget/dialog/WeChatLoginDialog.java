/*
 * Runs a WeChat sign-in prompt. The constructor creates the WeChat API client from the app id
 * resource and subscribes to the "refreshUserStates" event for the owner's lifecycle. The login
 * button checks the agreement box and whether WeChat is installed. It then stores the source and
 * nickname with WXEntryActivity, sends an auth request and shows a progress toast. When the event
 * arrives, the observer forwards "wx" on another channel, hides the progress and dismisses the
 * dialog, and dismissing also unsubscribes the observer.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.utils.StatReporter;
import cn.garbevel.dkkapp.widget.XngWebViewActivity;
import cn.garbevel.dkkapp.wxapi.WXEntryActivity;
import cn.talmevo.library.net.utils.Util;
import cn.xngapp.widget.dialog.BaseDialog;
import cn.xngapp.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.base.data.config.AbConfigReader;

public class WeChatLoginDialog extends BaseDialog {

    private String nickname;
    private Button loginButton;
    private CheckBox agreeCheckBox;
    private TextView userAgreementText;
    private TextView privacyText;
    private TextView adHint;
    private TextView userIdText;

    /**
     * 微信登录的 source
     */
    private String source;

    /**
     * 微信登录的 Client
     */
    private IWXAPI wxApi;

    private Context context;
    /**
     * Only controls whether back presses and outside touches close the dialog; the checkbox is
     * never set from it.
     */
    private boolean initialChecked;

    /**
     * Fires on each "refreshUserStates" post that the owner's lifecycle lets through. The payload
     * is ignored, so any post ends the login flow.
     */
    private Observer refreshObserver = (Observer<String>) o -> {
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY").post("wx");
        ToastProgressDialog.dismiss();
        dismiss();

    };

    /**
     * @param context 上下文
     * @param owner 绑定生命周期
     */
    public WeChatLoginDialog(Context context, LifecycleOwner owner, String source,boolean initialChecked) {
        super(context, R.layout.dialog_wechat_login);
        setFullScreen(true);
        this.context = context;
        this.initialChecked = initialChecked;
        this.wxApi = WXAPIFactory.createWXAPI(this.context, context.getString(R.string.wechat_app_id), false);
        this.source = source;

        initView();
        // Bound to owner, so the subscription ends with that lifecycle even if the dialog is never
        // dismissed.
        LiveEventBus.get("refreshUserStates", String.class)
                .observe(owner, refreshObserver);
    }

    /**
     * 初始化View和点击事件
     */
    private void initView() {
        agreeCheckBox = rootView.findViewById(R.id.cb_agree_agreement);
        loginButton = rootView.findViewById(R.id.btn_wx_login);
        userAgreementText = rootView.findViewById(R.id.tv_user_agreement);
        privacyText = rootView.findViewById(R.id.tv_privacy);
        adHint = rootView.findViewById(R.id.tv_ad_hint);
        userIdText = rootView.findViewById(R.id.tv_user_id);

        // Shows the device id with an "ID:" prefix, set once at creation.
        userIdText.setText("ID:" + Util.getDevicesId());

        setCancelable(initialChecked);
        setCanceledOnTouchOutside(initialChecked);

        // The ad hint follows the "base_is_open_ad" config flag as read at creation; later changes
        // are not picked up.
        if (AbConfigReader.getBoolean("base_is_open_ad")) {
            adHint.setVisibility(View.VISIBLE);
        }else {
            adHint.setVisibility(View.GONE);
        }

        // Both links open the in-app web page with a fixed title and address.
        userAgreementText.setOnClickListener(v -> {
            String title = "用户协议";
            String url = "https://docs.example/protocol/user.html";
            XngWebViewActivity.start(context,title,url);
        });

        privacyText.setOnClickListener((v -> {
            String title = "隐私保护";
            String url = "https://docs.example/protocol/privacy.html";
            XngWebViewActivity.start(context,title,url);
        }));

        //微信登录
        loginButton.setOnClickListener((v -> {

            //协议没有同意
            if (!agreeCheckBox.isChecked()){
                // Nothing else runs: no request, no progress toast and no report.
                Toast.makeText(context, R.string.user_agreement_unchecked_warning, Toast.LENGTH_SHORT).show();
                return;
            }

            /*
               判断有没有安装微信
             */
            if( wxApi != null ) {
                // A missing app stops the flow before the progress toast or the report.
                if (!wxApi.isWXAppInstalled()){
                    Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                req.scope = "snsapi_userinfo";
                // The state field carries the app name string, which WeChat echoes back with its
                // answer.
                req.state = context.getResources().getString(R.string.app_name);
                //向微信终端发送一条消息
                WXEntryActivity.setPendingPair(new Pair<>(source,nickname));
                // The pending pair is set before this send, so it is already in place when any
                // answer comes back.
                wxApi.sendReq(req);
            }

            // Within this dialog only refreshObserver hides this progress again.
            ToastProgressDialog.show(context,true);



            // Reported once for each tap that gets past the checks, tagged with the source.
            StatReporter.report("click",
                    "loginPage",
                    source,
                    "button",
                    "weChatLogin",
                    null);

        }));

    }

    /** A closed dialog no longer hears the refresh event, whatever its owner's lifecycle. */
    @Override
    public void dismiss() {
        super.dismiss();
        LiveEventBus.get("refreshUserStates", String.class).removeObserver(refreshObserver);
    }
}
