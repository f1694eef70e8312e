/*
 * Binds the task edit screen's views to four values, a Reminder task, done, reminderEnabled and
 * dateVisible, using dirty bits. Each setter stores its value, ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings() then takes and clears the bits under the lock and writes
 * only the views whose bits are set. invalidateAll() sets bit 0x10, so the first pass after
 * construction writes every view. A click on reminderRow reaches _internalCallbackOnClick, which
 * toggles doneCheck.
 */
package co.dalverix.done.databinding;

import android.view.View;

import co.dalverix.done.R;

public class ActivityTaskEditBinding extends android.databinding.ViewDataBinding implements co.dalverix.done.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of layer2 and layer1 to binding slots 8 and 9, so those two views land at those
     * indices in the array from mapBindings().
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layer2, 8);
        sViewsWithIds.put(R.id.layer1, 9);
    }

    public final co.dalverix.done.android.ui.widget.DateSelectorView dateSelector;
    public final android.widget.TextView titleView;
    public final android.widget.CheckBox doneCheck;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout layer1;
    public final android.widget.FrameLayout layer2;
    private final android.widget.RelativeLayout root;
    private final android.widget.LinearLayout reminderRow;
    public final co.dalverix.done.android.ui.widget.NoNewLineEditText notesView;
    public final co.dalverix.done.android.ui.widget.ReminderCheckView reminderCheck;
    private final android.view.View.OnClickListener doneClickListener;
    private boolean dateVisible;
    // not final field
    private co.dalverix.done.architecture.model.Reminder task;
    // not final field
    private boolean done;
    // not final field
    private boolean reminderEnabled;
    /**
     * Bits: 0x1 done, 0x2 task, 0x4 reminderEnabled, 0x8 dateVisible, 0x10 full rebind. Higher
     * bits are set only on the local copy inside executeBindings(). The field starts at -1 and is
     * replaced by 0x10 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;

    public ActivityTaskEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, indices 0 to 9. Each cast below expects its view type at that index, and a
        // different type at an index fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dateSelector = ((co.dalverix.done.android.ui.widget.DateSelectorView) bindings[2]);
        this.dateSelector.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[6]);
        this.titleView.setTag(null);
        this.doneCheck = ((android.widget.CheckBox) bindings[7]);
        this.doneCheck.setTag(null);
        this.contentLayout = ((android.widget.LinearLayout) bindings[3]);
        this.contentLayout.setTag(null);
        // layer1 and layer2 come through the id table and, unlike the other views, keep their
        // tags.
        this.layer1 = ((android.widget.LinearLayout) bindings[9]);
        this.layer2 = ((android.widget.FrameLayout) bindings[8]);
        this.root = ((android.widget.RelativeLayout) bindings[0]);
        this.root.setTag(null);
        this.reminderRow = ((android.widget.LinearLayout) bindings[5]);
        this.reminderRow.setTag(null);
        this.notesView = ((co.dalverix.done.android.ui.widget.NoNewLineEditText) bindings[4]);
        this.notesView.setTag(null);
        this.reminderCheck = ((co.dalverix.done.android.ui.widget.ReminderCheckView) bindings[1]);
        this.reminderCheck.setTag(null);
        setRootTag(root);
        // listeners
        this.doneClickListener = new co.dalverix.done.generated.callback.OnClickListener(this, 1);
        // Runs after every view and the listener are assigned, because the rebind it requests
        // writes to them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Only 0x10 is needed, since every block in executeBindings() also tests 0x10.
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
     * Marks 0x2. That bit drives doneCheck, the notes text, reminderCheck's checked state and
     * time, and, through the 0x16 mask, the date selector.
     */
    public void setTask(co.dalverix.done.architecture.model.Reminder task) {
        this.task = task;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Marks 0x1. Only reminderRow's visibility reads it: VISIBLE when true, INVISIBLE otherwise.
     */
    public void setDone(boolean done) {
        this.done = done;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Marks 0x4. That bit drives reminderCheck's visibility and whether the date selector shows
     * the task time or the current time.
     */
    public void setReminderEnabled(boolean reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Marks 0x8. Only titleView's visibility reads it.
     */
    public void setDateVisible(boolean dateVisible) {
        this.dateVisible = dateVisible;
        synchronized(this) {
            dirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Works on a local copy of the flags and on snapshots of the fields. A block runs when its
     * mask shares a bit with the flags. For example, after setReminderEnabled(true) alone the
     * flags are 0x4, so the 0x16 and 0x14 blocks run and the 0x11, 0x12 and 0x18 blocks are
     * skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically so a setter racing with executeBindings() is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int doneReminderRowVisible = 0;
        boolean done = this.done;
        co.dalverix.done.architecture.model.Reminder task = this.task;
        boolean reminderEnabled = this.reminderEnabled;
        boolean dateVisible = this.dateVisible;
        java.lang.String taskMessage = null;
        boolean taskDone = false;
        boolean reminderUnchecked = false;
        // Stays 0 unless the 0x12 block or the 0x1000 step below reads it from a non-null task.
        long taskTime = 0L;
        int reminderCheckVisible = 0;
        int titleViewVisible = 0;
        long dateSelectorDate = 0L;
        if ((dirtyFlags & 0x11l) != 0) {
            // read done ? VISIBLE : INVISIBLE
            if((dirtyFlags & 0x11l) != 0) {
                if(done) {
                    dirtyFlags |= 0x40l;
                }
                else {
                    dirtyFlags |= 0x20l;
                }
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden row still takes up its space.
            doneReminderRowVisible = ((done) ? (0) : (4));
        }
        if ((dirtyFlags & 0x12l) != 0) {
            boolean taskAllDay = false;
            // A null task leaves message null, done false, time 0, and reminderUnchecked
            // true.
            if (task != null) {
                // read task.isAllDay()
                taskAllDay = task.isAllDay();
                // read task.getMessage()
                taskMessage = task.getMessage();
                // read task.isDone()
                taskDone = task.isDone();
                // read task.getTime()
                taskTime = task.getTime();
            }
            // The check box is set to the negation of task.isAllDay().
            reminderUnchecked = !taskAllDay;
        }
        // Runs when the task or reminderEnabled changes, because the date selector's value depends
        // on both.
        if ((dirtyFlags & 0x16l) != 0) {
            // read reminderEnabled ? VISIBLE : INVISIBLE
            if((dirtyFlags & 0x14l) != 0) {
                if(reminderEnabled) {
                    dirtyFlags |= 0x100l;
                }
                else {
                    dirtyFlags |= 0x80l;
                }
            }
            // read reminderEnabled ? task.getTime() : System.currentTimeMillis()
            if((dirtyFlags & 0x16l) != 0) {
                if(reminderEnabled) {
                    // Local bit 0x1000 records that the task time is needed; it is read further
                    // down, before the date is picked.
                    dirtyFlags |= 0x1000l;
                }
                else {
                    dirtyFlags |= 0x800l;
                }
            }

            if ((dirtyFlags & 0x14l) != 0) {
                reminderCheckVisible = ((reminderEnabled) ? (0) : (4));
            }
        }
        if ((dirtyFlags & 0x18l) != 0) {

                // read dateVisible ? VISIBLE : INVISIBLE
                if((dirtyFlags & 0x18l) != 0) {
                    if(dateVisible) {
                        dirtyFlags |= 0x400l;
                    }
                    else {
                        dirtyFlags |= 0x200l;
                    }
                }

                titleViewVisible = ((dateVisible) ? (0) : (4));
        }
        // Handles a pass where only reminderEnabled changed. In that case the 0x12 block was
        // skipped and taskTime would still be 0. Example: flags 0x4 with reminderEnabled true gain
        // 0x1000 above, this step reads task.getTime(), and the selector gets the task's time
        // instead of 0.
        if ((dirtyFlags & 0x1000l) != 0 && task != null) {
            taskTime = task.getTime();
        }
        if ((dirtyFlags & 0x16l) != 0) {
            // With reminders off, the selector gets the clock time of this pass, read again every
            // time this block runs.
            dateSelectorDate = ((reminderEnabled) ? (taskTime) : (java.lang.System.currentTimeMillis()));
        }
        // batch finished
        if ((dirtyFlags & 0x16l) != 0) {
            this.dateSelector.setDate(dateSelectorDate);
        }
        if ((dirtyFlags & 0x18l) != 0) {
            this.titleView.setVisibility(titleViewVisible);
        }
        if ((dirtyFlags & 0x12l) != 0) {
            // With a null task, doneCheck is unchecked, notesView receives a null message and
            // reminderCheck gets time 0.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.doneCheck, taskDone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.notesView, taskMessage);
            this.reminderCheck.setChecked(reminderUnchecked);
            this.reminderCheck.setTime(taskTime);
        }
        if ((dirtyFlags & 0x10l) != 0) {
            // The listener is attached only on a full rebind; the listener object is final and
            // never replaced.
            this.reminderRow.setOnClickListener(this.doneClickListener);
        }
        if ((dirtyFlags & 0x11l) != 0) {
            this.reminderRow.setVisibility(doneReminderRowVisible);
        }
        if ((dirtyFlags & 0x14l) != 0) {
            this.reminderCheck.setVisibility(reminderCheckVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackView) {
        // Toggling changes only the check box. Neither the done field nor the task is updated
        // here.
        if (doneCheck != null) {
            doneCheck.toggle();
        }
    }

    public static ActivityTaskEditBinding inflate(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views from other layouts. A view with no tag is rejected too, because
        // equals(null) is false, and the exception message includes the tag that was found.
        if ("layout/activity_task_edit_0".equals(view.getTag())) {
            return new ActivityTaskEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Returns the last value passed to setReminderEnabled(), or false if it was never called.
     */
    public boolean getReminderEnabled() {
        return this.reminderEnabled;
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
