/*
 * Edit text whose soft keyboard offers the editor's action key in place of a plain enter key.
 */
package co.dalverix.done.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class NoNewLineEditText extends android.support.v7.widget.AppCompatEditText {

    public NoNewLineEditText(Context context) {
        this(context, null);
    }

    public NoNewLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoNewLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Must run after the super call, which fills outAttrs and can set IME_FLAG_NO_ENTER_ACTION
        // for multi-line text; clearing the flag lets the keyboard show the configured action
        // where the enter key would be.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
