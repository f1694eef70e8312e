/*
 * Wraps the theme list layout. The constructor maps three views and exposes only themesList
 * publicly. It then requests one rebind, whose only effect is to clear the flag.
 */
package co.dalverix.done.databinding;

import android.view.View;

import co.dalverix.done.R;

/**
 * Theme list binding with no expressions; executeBindings() only clears the flags.
 */
public class ActivityThemeListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns themesList to slot 2 by its id. It is the one view here whose tag is not cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.themesList, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout frameLayout;
    public final android.support.v7.widget.RecyclerView themesList;
    /**
     * Starts at -1, is set to 0x1 by invalidateAll(), and is returned to 0 by executeBindings().
     */
    private long dirtyFlags = -1;

    public ActivityThemeListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root LinearLayout, 1 the FrameLayout and 2 the RecyclerView. A
        // different view type at any index fails the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.frameLayout = ((android.widget.FrameLayout) bindings[1]);
        this.frameLayout.setTag(null);
        this.themesList = ((android.support.v7.widget.RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 makes hasPendingBindings() report pending work until the first
                // executeBindings() clears it.
                dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so this only resets the flags so hasPendingBindings() returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Builds the binding only for a view whose tag matches this layout. Any other tag, or no tag,
     * throws RuntimeException naming the tag that was found.
     */
    public static ActivityThemeListBinding inflate(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_theme_list_0".equals(view.getTag())) {
            return new ActivityThemeListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
