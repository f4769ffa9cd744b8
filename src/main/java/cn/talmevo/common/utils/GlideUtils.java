/*
 * Loads an image URL into an ImageView through Glide, cropped to a circle, with the request tied
 * to the view's context.
 */
package cn.talmevo.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
