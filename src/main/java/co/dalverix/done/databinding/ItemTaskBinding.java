/*
 * Binds one task row. The Reminder's message and done state drive titleView's text and checked
 * state and the done button's icon and description. The expanded flag sets the title's line limit
 * and the details area's visibility, and a separate title text fills dateView. Each setter marks
 * its own dirty bit and requests a rebind, and executeBindings() updates only the blocks whose
 * masks overlap the flags. Three internal click listeners are attached on the full-rebind bit
 * 0x80; they forward row, done and move clicks to the listener and callbacks read at click time,
 * and pass the current task to the two callbacks.
 */
package co.dalverix.done.databinding;

import android.view.View;

import co.dalverix.done.R;

public class ItemTaskBinding extends android.databinding.ViewDataBinding implements co.dalverix.done.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.TextView dateView;
    public final co.dalverix.done.android.ui.widget.StrikeThroughTextView titleView;
    public final android.widget.LinearLayout detailsLayout;
    private final android.widget.LinearLayout root;
    private final android.widget.ImageView doneButton;
    private final android.widget.ImageView moveButton;
    private final android.view.View.OnClickListener doneClickListener;
    private final android.view.View.OnClickListener rowClickListener;
    private final android.view.View.OnClickListener moveClickListener;
    // not final field
    private co.dalverix.done.android.ui.listeners.TaskActionListener moveCallback;
    // not final field
    private android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 taskCallback, 0x2 title, 0x4 expanded, 0x8 clickListener, 0x10 task, 0x40
     * moveCallback, 0x80 full rebind. The field starts at -1 until invalidateAll() sets 0x80.
     */
    private long dirtyFlags = -1;
    // not final field
    private co.dalverix.done.architecture.model.Reminder task;
    // not final field
    private boolean expanded;
    // not final field
    private java.lang.CharSequence titleText;
    // not final field
    private co.dalverix.done.android.ui.listeners.TaskChangeListener taskCallback;
    // not final field
    private int position;

    public ItemTaskBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dateView = ((android.widget.TextView) bindings[2]);
        this.dateView.setTag(null);
        this.root = ((android.widget.LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.doneButton = ((android.widget.ImageView) bindings[4]);
        this.doneButton.setTag(null);
        this.moveButton = ((android.widget.ImageView) bindings[5]);
        this.moveButton.setTag(null);
        this.titleView = ((co.dalverix.done.android.ui.widget.StrikeThroughTextView) bindings[1]);
        this.titleView.setTag(null);
        this.detailsLayout = ((android.widget.LinearLayout) bindings[3]);
        this.detailsLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.doneClickListener = new co.dalverix.done.generated.callback.OnClickListener(this, 2);
        this.rowClickListener = new co.dalverix.done.generated.callback.OnClickListener(this, 1);
        this.moveClickListener = new co.dalverix.done.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x80 alone covers every update block in executeBindings().
                dirtyFlags = 0x80l;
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
     * Marks 0x40, which no update block tests. The callback is read when moveButton is clicked.
     */
    public void setMoveCallback(co.dalverix.done.android.ui.listeners.TaskActionListener moveCallback) {
        this.moveCallback = moveCallback;
        synchronized(this) {
            dirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Marking 0x8 triggers no view update in executeBindings(); the listener is read at
            // click time.
            dirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Marks 0x10, which refreshes the message, titleView's checked state and the done button. The
     * two callbacks read this field at click time, so they get the newest task even before a
     * rebind.
     */
    public void setTask(co.dalverix.done.architecture.model.Reminder task) {
        this.task = task;
        synchronized(this) {
            dirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Marks 0x4. When true, the title's line limit is lifted and detailsLayout is shown; when
     * false, the title is limited to one line and detailsLayout is GONE.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * This text goes to dateView, not titleView; titleView shows the task message.
     */
    public void setTitle(java.lang.CharSequence titleText) {
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Marks 0x1, which no update block tests. The callback is read when doneButton is clicked.
     */
    public void setTaskCallback(co.dalverix.done.android.ui.listeners.TaskChangeListener taskCallback) {
        this.taskCallback = taskCallback;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    // stored only; not bound to any view
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Works on snapshots of the flags and fields. Example: setExpanded(true) alone leaves 0x4,
     * which overlaps only the 0x84 block. titleView then gets Integer.MAX_VALUE lines and
     * detailsLayout becomes VISIBLE, while the task-driven views stay untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        co.dalverix.done.android.ui.listeners.TaskActionListener moveCallback = this.moveCallback;
        co.dalverix.done.architecture.model.Reminder task = this.task;
        java.lang.CharSequence titleText = this.titleText;
        co.dalverix.done.android.ui.listeners.TaskChangeListener taskCallback = this.taskCallback;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean expanded = this.expanded;
        java.lang.String taskMessage = null;
        boolean taskDone = false;
        int expandedTaskRepeatVisible = 0;
        int titleViewMaxLines = 0;
        java.lang.String doneButtonContentDescription = null;
        android.graphics.drawable.Drawable doneButtonDrawable = null;

        if ((dirtyFlags & 0x84l) != 0) {

            if((dirtyFlags & 0x84l) != 0) {
                if(expanded) {
                    dirtyFlags |= 0x200l;
                    dirtyFlags |= 0x800l;
                }
                else {
                    dirtyFlags |= 0x100l;
                    dirtyFlags |= 0x400l;
                }
            }

            expandedTaskRepeatVisible = ((expanded) ? (0) : (8));
            // Integer.MAX_VALUE leaves the line count effectively unbounded; a collapsed row shows
            // one line.
            titleViewMaxLines = ((expanded) ? (java.lang.Integer.MAX_VALUE) : (1));
        }
        if ((dirtyFlags & 0x90l) != 0) {

            // A null task gives a null message and a not-done state, hence the mark-done
            // icon.
            if (task != null) {
                // read task.getMessage()
                taskMessage = task.getMessage();
                // read task.isDone()
                taskDone = task.isDone();
            }

            if((dirtyFlags & 0x90l) != 0) {
                if(taskDone) {
                    dirtyFlags |= 0x2000l;
                    dirtyFlags |= 0x8000l;
                }
                else {
                    dirtyFlags |= 0x1000l;
                    dirtyFlags |= 0x4000l;
                }
            }

            // A done task shows the not-done icon and label, otherwise the done ones.
            doneButtonDrawable = ((taskDone) ? (getDrawableFromResource(doneButton, R.drawable.ic_action_not_done_inline)) : (getDrawableFromResource(doneButton, R.drawable.ic_action_done_inline)));
            doneButtonContentDescription = ((taskDone) ? (this.doneButton.getResources().getString(R.string.cd_action_mark_not_done)) : (this.doneButton.getResources().getString(R.string.cd_action_mark_done)));
        }
        // batch finished
        if ((dirtyFlags & 0x80l) != 0) {

            // Attached only on a full rebind. The listener objects are final, and the target each
            // one calls is looked up on every click.
            this.root.setOnClickListener(this.rowClickListener);
            this.doneButton.setOnClickListener(this.doneClickListener);
            this.moveButton.setOnClickListener(this.moveClickListener);
        }
        if ((dirtyFlags & 0x90l) != 0) {
            // Content description is set only when the value from getBuildSdkInt() is at least 4.
            if(getBuildSdkInt() >= 4) {

                this.doneButton.setContentDescription(doneButtonContentDescription);
            }
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.doneButton, doneButtonDrawable);
            // titleView's checked state follows task.isDone().
            this.titleView.setChecked(taskDone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, taskMessage);
        }
        if ((dirtyFlags & 0x84l) != 0) {

            this.titleView.setMaxLines(titleViewMaxLines);
            this.detailsLayout.setVisibility(expandedTaskRepeatVisible);
        }
        if ((dirtyFlags & 0x82l) != 0) {

            // Runs for title changes or a full rebind; a null titleText is passed to the adapter
            // as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, titleText);
        }
    }
    /**
     * Each branch reads its listener, and where needed the task, at click time, and does nothing
     * if the listener is null. The task is not null-checked, so a callback receives null if
     * setTask() was never called.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackView) {
        // localize variables for thread safety

        switch(callbackId) {
            case 2: {
                // taskCallback
                co.dalverix.done.android.ui.listeners.TaskChangeListener taskCallback = this.taskCallback;
                // task
                co.dalverix.done.architecture.model.Reminder task = this.task;
                // taskCallback != null
                boolean taskCallbackJavaLangObjectNull = (taskCallback) != (null);
                if (taskCallbackJavaLangObjectNull) {


                    taskCallback.onTaskChanged(task);
                }
            }
            break;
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
            case 3: {
                // moveCallback
                co.dalverix.done.android.ui.listeners.TaskActionListener moveCallback = this.moveCallback;
                // task
                co.dalverix.done.architecture.model.Reminder task = this.task;
                // moveCallback != null
                boolean moveCallbackJavaLangObjectNull = (moveCallback) != (null);
                if (moveCallbackJavaLangObjectNull) {


                    moveCallback.onTaskAction(task);
                }
            }
            break;
        }
    }

    public static ItemTaskBinding inflate(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's tag. Any other tag, or none, throws
        // RuntimeException naming the tag that was found.
        if ("layout/item_task_0".equals(view.getTag())) {
            return new ItemTaskBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns the last task passed to setTask(), or null before the first call.
     */
    public co.dalverix.done.architecture.model.Reminder getTask() {
        return this.task;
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
