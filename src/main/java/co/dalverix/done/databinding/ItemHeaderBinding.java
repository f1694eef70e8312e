/*
 * Binds one string resource id to headerText. setHeaderRes() stores the id and marks bit 0x1,
 * invalidateAll() marks 0x2, and executeBindings() calls setText with the id whenever either bit
 * is set.
 */
package co.dalverix.done.databinding;

import android.view.View;

public class ItemHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.TextView headerText;
    private long dirtyFlags = -1;
    /**
     * Holds a string resource id and is 0 until setHeaderRes() is called. TextView.setText(int)
     * looks the id up as a string resource when the bindings run.
     */
    private int headerResId;

    public ItemHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.headerText = ((android.widget.TextView) bindings[0]);
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit, and the 0x3 mask in executeBindings() includes it.
                dirtyFlags = 0x2l;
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

    /**
     * The id is not checked here. It is resolved only when the next pass calls setText(int), so an
     * id that names no string resource fails at that point.
     */
    public void setHeaderRes(int headerRes) {
        this.headerResId = headerRes;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int headerRes = this.headerResId;
        // batch finished
        if ((dirtyFlags & 0x3l) != 0) {

            this.headerText.setText(headerRes);
        }
    }

    /**
     * Rejects any view whose tag is not this layout's tag, including a view with no tag.
     */
    public static ItemHeaderBinding inflate(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_header_0".equals(view.getTag())) {
            return new ItemHeaderBinding(bindingComponent, view);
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
