/*
 * Draws a clickable span in a fixed colour with no underline, leaving onClick to subclasses.
 */
package cn.garbevel.dkkapp.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link inside a text: link-coloured, not underlined; subclasses say what a tap opens.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the paint's own link colour is never applied.
        ds.setColor(0xFF2F80ED);
        ds.setUnderlineText(false);
    }
}
