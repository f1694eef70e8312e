package co.dalverix.done.util;

import android.widget.TextView;

/**
 * Applies text appearance styles to text views.
 */
public abstract class TextStyles {

    public static void apply(TextView view, int style) {
        view.setTextAppearance(view.getContext(), style);
    }
}
