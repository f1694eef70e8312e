/*
 * Forwards each click on a date option to the DateSelectorView that owns it, which tells the
 * options apart by the clicked view.
 */
package co.dalverix.done.android.ui.widget;

import android.view.View;

final class DateSelectorClickListener implements View.OnClickListener {

    private final DateSelectorView selector;

    DateSelectorClickListener(DateSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        selector.onOptionClicked(v);
    }
}
