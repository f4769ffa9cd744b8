/*
 * Shows a non-cancelable consent dialog whose body text holds two tappable links, each opening a
 * web page in XngWebViewActivity. The user can only leave through the agree or cancel button. Each
 * button dismisses the dialog and then calls its own optional listener. The link text is built in
 * initView, so the content is complete once the constructor returns.
 */
package cn.garbevel.dkkapp.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.XngApplication;
import cn.garbevel.dkkapp.widget.XngWebViewActivity;
import cn.garbevel.dkkapp.widget.ClickableLinkSpan;
import cn.xngapp.widget.dialog.BaseDialog;

import lib.base.data.config.AbConfigReader;

public class PrivacyDialog extends BaseDialog {
    private Button cancelButton;
    private Button confirmButton;
    private ButtonListener confirmListener;
    private ButtonListener cancelListener;
    /**
     * Kept so the link spans, which run after construction, can start the web activity from this
     * context.
     */
    private Context context;
    private TextView contentText;

    // 定义回调接口
    public interface ButtonListener{
        void onClick(View view);
    }

    public void setCancelListener(ButtonListener listener){
        cancelListener = listener;
    }

    public void setConfirmListener(ButtonListener listener){
        confirmListener = listener;
    }

    /**
     * The context is stored before initView because the span click handlers built there read this
     * field.
     */
    public PrivacyDialog(Context context){
        super(context, R.layout.dialog_privacy);
        this.setOutsideTouchable(true);
        this.context= context;
        initView();
    }

    private void initView(){
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_sure);
        contentText = rootView.findViewById(R.id.tv_content);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // The message is built with append so each link can carry its own span. Calling initView
        // again would append the text a second time.
        contentText.append("您可通过阅读");
        SpannableString spanStringUser = new SpannableString("《用户协议》");
        // The span range 0 to 6 covers the whole six-character link text, including both brackets.
        spanStringUser.setSpan(new ClickableLinkSpan() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                // Which agreement page opens depends on the "base_is_can_apply" config flag when
                // the link is tapped, not on its value when the dialog was built.
                if (!AbConfigReader.getBoolean("base_is_can_apply")) {
                    XngWebViewActivity.start(context, "用户协议", "https://protocol.app.example/protocol/user_review.html");
                } else {
                    XngWebViewActivity.start(context, "用户协议", "https://protocol.app.example/protocol/user.html");
                }
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The privacy link is built the same way as the user link, and its 0 to 6 range covers all
        // six characters.
        SpannableString spanStringPrivacy = new SpannableString("《隐私政策》");
        spanStringPrivacy.setSpan(new ClickableLinkSpan() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                XngWebViewActivity.start(context, "隐私保护", "https://protocol.app.example/protocol/privacy.html");
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.append(spanStringUser);
        contentText.append("及");
        contentText.append(spanStringPrivacy);
        contentText.append("来了解详细信息。如您同意，请点击同意允许我们调用相关权限");

        // A transparent highlight stops the tapped link from showing a colored background after it
        // is pressed.
        contentText.setHighlightColor(XngApplication.getInstance().getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView does not send taps to the ClickableLinkSpan
        // handlers, and the links would not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true consumes long presses, so no text selection or context menu appears over
        // the consent text.
        contentText.setOnLongClickListener(view -> true);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the confirm listener runs after the dialog has closed.
                // The cancel button follows the same order.
                dismiss();
                if (null!=confirmListener){
                    confirmListener.onClick(view);
                }
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null!=cancelListener){
                    cancelListener.onClick(view);
                }
            }
        });
    }

}
