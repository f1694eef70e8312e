/*
 * Binds the task list screen's footer, empty text and floating button visibility to three flags.
 * Both the menu button and the floating button forward to one shared click listener. Each setter
 * stores a value, sets a dirty bit and requests a rebind, and executeBindings() takes the bits
 * under the lock and updates only the affected views. The buttons' internal listeners and the
 * list's bottom padding are applied only on a full rebind (bit 0x10), which invalidateAll() sets
 * in the constructor.
 */
package co.dalverix.done.databinding;

import android.view.View;

import co.dalverix.done.R;

public class ActivityTaskListBinding extends android.databinding.ViewDataBinding implements co.dalverix.done.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is taken by its index, and all seven views then have their tags
     * cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.support.v4.widget.DrawerLayout drawerLayout;
    private final android.widget.LinearLayout listContainer;
    private final android.widget.LinearLayout footerLayout;
    private final android.widget.ImageButton menuButton;
    private final android.widget.TextView emptyText;
    private final android.widget.ImageButton fabButton;
    private final android.view.View.OnClickListener fabClickListener;
    private final android.view.View.OnClickListener menuClickListener;
    // not final field
    private boolean footerVisible;
    public final android.support.v7.widget.RecyclerView taskList;
    // not final field
    private boolean empty;
    // not final field
    private android.view.View.OnClickListener clickListener;
    private boolean fabVisible;
    /**
     * Bits: 0x1 empty, 0x2 clickListener, 0x4 fabVisible, 0x8 footerVisible, 0x10 full rebind. The
     * field starts at -1 until invalidateAll() replaces it with 0x10.
     */
    private long dirtyFlags = -1;

    public ActivityTaskListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.drawerLayout = ((android.support.v4.widget.DrawerLayout) bindings[0]);
        this.drawerLayout.setTag(null);
        this.listContainer = ((android.widget.LinearLayout) bindings[1]);
        this.listContainer.setTag(null);
        this.footerLayout = ((android.widget.LinearLayout) bindings[3]);
        this.footerLayout.setTag(null);
        this.menuButton = ((android.widget.ImageButton) bindings[4]);
        this.menuButton.setTag(null);
        this.emptyText = ((android.widget.TextView) bindings[5]);
        this.emptyText.setTag(null);
        this.fabButton = ((android.widget.ImageButton) bindings[6]);
        this.fabButton.setTag(null);
        this.taskList = ((android.support.v7.widget.RecyclerView) bindings[2]);
        this.taskList.setTag(null);
        setRootTag(root);
        // listeners
        this.fabClickListener = new co.dalverix.done.generated.callback.OnClickListener(this, 2);
        this.menuClickListener = new co.dalverix.done.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Full rebind bit; each block in executeBindings() includes 0x10 in its mask.
                dirtyFlags = 0x10l;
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
     * Marks 0x8. Only footerLayout's visibility reads it.
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        synchronized(this) {
            dirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Marks 0x1. emptyText is VISIBLE when true and GONE otherwise; the list's own visibility is
     * not bound.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Setting the listener marks 0x2, but no block in executeBindings() reads it; clicks read the field
            // directly.
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks 0x4. Only fabButton's visibility reads it.
     */
    public void setFabVisible(boolean fabVisible) {
        this.fabVisible = fabVisible;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Snapshots the flags and fields first, then writes each view only when its mask overlaps the
     * flags. For example, setFabVisible(false) alone leaves 0x4, so only fabButton changes, to
     * GONE (8).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        int emptyTextVisible = 0;
        boolean footerVisible = this.footerVisible;
        boolean empty = this.empty;
        boolean fabVisible = this.fabVisible;
        int footerLayoutVisible = 0;
        int taskListFabButtonVisible = 0;
        if ((dirtyFlags & 0x18l) != 0) {
            // read footerVisible ? VISIBLE : GONE
            if((dirtyFlags & 0x18l) != 0) {
                if(footerVisible) {
                    dirtyFlags |= 0x100l;
                }
                else {
                    dirtyFlags |= 0x80l;
                }
            }

            // GONE (8) rather than INVISIBLE, so a hidden footer gives up its space in the layout.
            footerLayoutVisible = ((footerVisible) ? (0) : (8));
        }
        if ((dirtyFlags & 0x11l) != 0) {
            // read empty ? VISIBLE : GONE
            if((dirtyFlags & 0x11l) != 0) {
                if(empty) {
                    dirtyFlags |= 0x40l;
                }
                else {
                    dirtyFlags |= 0x20l;
                }
            }

            emptyTextVisible = ((empty) ? (0) : (8));
        }
        if ((dirtyFlags & 0x14l) != 0) {
            // read fabVisible ? VISIBLE : GONE
            if((dirtyFlags & 0x14l) != 0) {
                if(fabVisible) {
                    dirtyFlags |= 0x400l;
                }
                else {
                    dirtyFlags |= 0x200l;
                }
            }

            taskListFabButtonVisible = ((fabVisible) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x18l) != 0) {

            this.footerLayout.setVisibility(footerLayoutVisible);
        }
        if ((dirtyFlags & 0x10l) != 0) {

            this.menuButton.setOnClickListener(this.menuClickListener);
            this.fabButton.setOnClickListener(this.fabClickListener);
            // The bottom padding leaves room for the floating button: twice the fab spacing plus
            // the fab size. For example, 16px spacing and a 56px size give 2*16 + 56 = 88px. It is
            // applied only when bit 0x10 is set.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.taskList, 2.0f * this.taskList.getResources().getDimension(R.dimen.spacing_fab) + this.taskList.getResources().getDimension(R.dimen.size_fab));
        }
        if ((dirtyFlags & 0x11l) != 0) {

            this.emptyText.setVisibility(emptyTextVisible);
        }
        if ((dirtyFlags & 0x14l) != 0) {

            this.fabButton.setVisibility(taskListFabButtonVisible);
        }
    }
    /**
     * Both ids call the same listener with the clicked view, so the listener must tell the buttons
     * apart by that view. The field is read at click time, so setClickListener() takes effect
     * without a rebind, and with no listener set a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackView) {
        // localize variables for thread safety

        switch(callbackId) {
            // Id 2 comes from fabButton.
            case 2: {
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);


                if (clickListenerJavaLangObjectNull) {



                    clickListener.onClick(callbackView);
                }
            }
            break;
            // Id 1 comes from menuButton.
            case 1: {
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);


                if (clickListenerJavaLangObjectNull) {



                    clickListener.onClick(callbackView);
                }
            }
            break;
        }
    }

    public static ActivityTaskListBinding inflate(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's tag. Any other tag, including none, throws
        // RuntimeException naming the tag that was found.
        if ("layout/activity_task_list_0".equals(view.getTag())) {
            return new ActivityTaskListBinding(bindingComponent, view);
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
