/*
 * A Dialog whose content comes from a resource id that may be a layout or a style. The constructor
 * picks the theme and layout from that id, inflates the layout with the dialog's themed context
 * and clears the window background so the layout's own shape shows. The setters then resize the
 * window or set cancel rules, and subclasses read their views from rootView.
 */
package cn.xngapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.xngapp.widget.R;

/**
 * The app's dialogs. Built from a layout id, the dialog shows that layout on the plain dialog
 * theme; built from a style, the style is the dialog's theme and its dialogLayout item names the
 * layout. Either way the layout is in {@link #rootView}.
 */
public class BaseDialog extends Dialog {
    protected Context context;
    protected Context hostContext;
    protected View rootView;

    public BaseDialog(Context context, int layoutOrStyle) {
        // A layout id falls back to the BaseDialog style; a style id becomes the theme itself.
        super(context, isStyle(context, layoutOrStyle) ? layoutOrStyle : R.style.BaseDialog);
        this.context = context;
        this.hostContext = context;
        int layout = layoutOrStyle;
        if (isStyle(context, layoutOrStyle)) {
            TypedArray a = context.obtainStyledAttributes(layoutOrStyle, new int[] {R.attr.dialogLayout});
            // A style without dialogLayout gives 0 here, and inflating 0 fails.
            layout = a.getResourceId(0, 0);
            a.recycle();
        }
        // getContext() is the themed dialog context, so the layout picks up the dialog theme. With
        // no parent, the root's own width and height params are dropped, leaving the window size
        // to setWindowSize.
        rootView = LayoutInflater.from(getContext()).inflate(layout, null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static boolean isStyle(Context context, int res) {
        // getResourceTypeName throws Resources.NotFoundException for an id that names no resource.
        return "style".equals(context.getResources().getResourceTypeName(res));
    }

    private void setWindowSize(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        // false changes nothing; it does not undo an earlier full-screen size.
        if (fullScreen) setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setFullWidth(boolean fullWidth) {
        if (fullWidth) setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOutsideTouchable(boolean touchable) {
        // This and setCancelListener set the same flag, so whichever runs last wins.
        setCanceledOnTouchOutside(touchable);
    }

    /** Whether the back key closes the dialog. */
    public void setDismissOnClose(boolean dismiss) {
        setCancelable(dismiss);
    }

    /** Whether a touch outside cancels the dialog. */
    public void setCancelListener(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
