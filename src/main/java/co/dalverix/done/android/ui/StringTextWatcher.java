/*
 * Collapses Android's three text-change callbacks into one abstract hook that subclasses
 * implement, passing it the full current text on each change.
 */
package co.dalverix.done.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} that reports every text change as a String.
 */
public abstract class StringTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is converted, not just the changed span, so start, before and count are
        // dropped.
        onTextValueChanged(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    public abstract void onTextValueChanged(String text);
}
