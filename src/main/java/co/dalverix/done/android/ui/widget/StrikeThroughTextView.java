/*
 * Checked text view that draws its text struck through while checked and plain while unchecked.
 */
package co.dalverix.done.android.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

import co.dalverix.done.R;

public class StrikeThroughTextView extends AppCompatCheckedTextView {

    public StrikeThroughTextView(Context context) {
        this(context, null);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkedTextViewStyle);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Only the strike-through bit changes; every other paint flag already set, such as
        // underline or anti-aliasing, is kept as it was.
        int flags = getPaintFlags();
        setPaintFlags(checked ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
