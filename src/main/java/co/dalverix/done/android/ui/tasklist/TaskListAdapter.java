/*
 * Feeds a RecyclerView from a GroupedReminders model that mixes header and task rows. At most one
 * task is expanded at a time, tracked by both its id and its position. createHolder inflates a
 * task or header binding by view type and attaches relay listeners; bindHolder then fills the
 * binding in. Clicks and check changes come back through TaskClickListener and TaskChangeRelay to
 * toggleExpanded, which rebinds the old and new expanded rows. updateTasks snapshots the old rows,
 * installs the new groups, re-finds the expanded task and dispatches a DiffUtil result. saveState
 * and restoreState carry the expanded id and position across recreation.
 */
package co.dalverix.done.android.ui.tasklist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.dalverix.done.R;
import co.dalverix.done.android.ui.UiUtils;
import co.dalverix.done.android.ui.listeners.TaskActionListener;
import co.dalverix.done.android.ui.listeners.TaskChangeListener;
import co.dalverix.done.architecture.model.GroupedReminders;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.databinding.ItemHeaderBinding;
import co.dalverix.done.databinding.ItemTaskBinding;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by a header's group number: 0 today, 1 tomorrow, 2 upcoming. bindHolder reads it
     * with headerGroupAt, so a group above 2 would throw an index exception.
     */
    public static final int sectionTitles[] = new int[]{R.string.today, R.string.tomorrow,
            R.string.upcoming};

    private final TaskActionListener actionListener;
    private final TaskChangeListener changeListener;

    private final GroupedReminders sections;
    /**
     * 0 means no task is expanded. It is paired with expandedPos, where -1 means none.
     * setExpanded, updateTasks and restoreState keep the two in step.
     */
    private long expandedId;
    private int expandedPos;
    private LayoutInflater inflater;

    public TaskListAdapter(TaskActionListener actionListener,
            TaskChangeListener changeListener) {
        sections = new GroupedReminders();
        expandedId = 0;
        expandedPos = -1;
        // With stable ids, RecyclerView can keep each row's identity through getItemId across data
        // changes.
        setHasStableIds(true);

        this.actionListener = actionListener;
        this.changeListener = changeListener;
    }

    // callbacks

    final void onItemClick(ItemTaskBinding itemBinding, View view) {
        Reminder reminder = itemBinding.getTask();
        // Uses the reminder currently bound to the row, so a recycled holder toggles its current
        // task rather than an earlier one.
        toggleExpanded(reminder.getId());
    }

    // actions

    final void onTaskChecked(Reminder reminder) {
        // A done task stays in place after checking, so its expanded state is kept; others
        // toggle.
        if (!reminder.isDone()) {
            // The expansion toggle happens before the outer listener is told, so the rebinds are
            // queued first.
            toggleExpanded(reminder.getId());
        }
        changeListener.onTaskChanged(reminder);
    }

    // **********************************************************************
    // [start] adapter stuff
    // **********************************************************************

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sections.viewTypeAt(position);
    }

    @Override
    public long getItemId(int position) {
        return sections.idAt(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        BaseViewHolder holder;
        // View type 1 is a task row; any other value builds a header. This must agree with the
        // casts in bindHolder.
        if (viewType == 1) {
            ItemTaskBinding binding = (ItemTaskBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_task, parent, false);
            TaskViewHolder taskViewHolder = new TaskViewHolder(binding);
            // Check changes pass through the relay into onTaskChecked, while the move callback
            // goes straight to the outer action listener.
            binding.setTaskCallback(new TaskChangeRelay(this));
            binding.setMoveCallback(actionListener);
            binding.setClickListener(new TaskClickListener(this, binding));
            holder = taskViewHolder;
        } else {
            ItemHeaderBinding binding = (ItemHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_header, parent, false);
            holder = new HeaderViewHolder(binding);
        }
        return holder;
    }

    public void bindHolder(final BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            Context ctx = holder.binding.getRoot().getContext();
            long id = sections.idAt(position);
            int which = sections.groupAt(position);
            Reminder reminder = sections.itemAt(position);

            boolean expanded = isExpanded(id);
            // The text depends on the expanded flag, which is why toggling expansion has to rebind
            // the row.
            CharSequence title = UiUtils.formatDueDateRelative(ctx, reminder, which, expanded);

            ((ItemTaskBinding) holder.binding).setExpanded(expanded);
            ((ItemTaskBinding) holder.binding).setTask(reminder);
            ((ItemTaskBinding) holder.binding).setTitle(title);
            ((ItemTaskBinding) holder.binding).setPosition(which);
        } else {
            // For a header row, headerGroupAt gives the section number used to pick its title.
            int title = sectionTitles[sections.headerGroupAt(position)];
            ((ItemHeaderBinding) holder.binding).setHeaderRes(title);
        }
        // Applies the new variables now instead of at the next frame, so the row reflects them
        // when it is laid out.
        holder.binding.executePendingBindings();
    }

    // **********************************************************************
    // [end] adapter stuff
    // **********************************************************************

    private void toggleExpanded(long id) {
        int oldPos = expandedPos;
        // Trace: task A is expanded at position 3 and task B at position 5 is clicked. oldPos is 3
        // and newPos is 5, B becomes expanded, and rows 5 then 3 are rebound. Clicking B again
        // collapses it, and row 5 is notified twice.
        int newPos = sections.positionForId(id);
        // update the item just clicked...
        setExpanded(id, newPos);
        notifyItemChanged(newPos);
        // ... along with the item previously being expanded
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
    }

    private void setExpanded(long id, int position) {
        boolean expanded = isExpanded(id);
        // Clicking the expanded id clears the pair to 0 and -1; any other id replaces the previous
        // one.
        expandedId = expanded ? 0 : id;
        expandedPos = expanded ? -1 : position;
    }

    private boolean isExpanded(long id) {
        return id == expandedId;
    }

    class DiffCallback extends android.support.v7.util.DiffUtil.Callback {
        private final GroupedReminders oldSections;
        private final GroupedReminders newSections;

        DiffCallback(GroupedReminders oldSections, GroupedReminders newSections) {
            this.oldSections = oldSections;
            this.newSections = newSections;
        }

        @Override
        public int getOldListSize() {
            return oldSections.size();
        }

        @Override
        public int getNewListSize() {
            return newSections.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldSections.idAt(oldItemPosition) == newSections.idAt(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // A non-negative value marks a header row. Two headers count as unchanged when the new
            // row has the same group.
            int oldType = oldSections.headerGroupAt(oldItemPosition);
            if (oldType >= 0) {
                return oldType == newSections.headerGroupAt(newItemPosition);
            }
            Reminder oldReminder = oldSections.itemAt(oldItemPosition);
            Reminder newReminder = newSections.itemAt(newItemPosition);
            // Task rows are compared with Reminder.isSameAs. The expanded flag is not part of this
            // check.
            return oldReminder.isSameAs(newReminder);
        }
    }

    public void updateTasks(List<Reminder>[] groups) {
        // Taken before setGroups, because sections is changed in place and also serves as the
        // diff's new side.
        GroupedReminders oldSections = new GroupedReminders(this.sections);
        sections.setGroups(groups);
        // Positions may shift with the new groups, so the expanded task is found again by id. If
        // it is gone, the expansion is cleared.
        expandedPos = sections.positionForId(expandedId);
        if (expandedPos == -1) {
            expandedId = 0;
        }
        // Move detection is on. The diff is dispatched after the expanded state is updated, so
        // rebinding rows see the new state.
        android.support.v7.util.DiffUtil.calculateDiff(new DiffCallback(oldSections, sections), true).dispatchUpdatesTo(this);
    }

    // **********************************************************************
    // [start] state restore/save
    // **********************************************************************

    public void saveState(Bundle outState) {
        // Keys carry the class name as a prefix, keeping them apart from other entries in the same
        // bundle.
        outState.putLong("TaskListAdapter.expandedId", expandedId);
        outState.putInt("TaskListAdapter.expandedPos", expandedPos);
    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle, as on a fresh start, resets the pair to no expanded task.
        expandedId = savedInstanceState != null
                ? savedInstanceState.getLong("TaskListAdapter.expandedId", 0) : 0;
        expandedPos = savedInstanceState == null
                ? -1 : savedInstanceState.getInt("TaskListAdapter.expandedPos", -1);
    }

    // **********************************************************************
    // [end] state restore/save
    // **********************************************************************
}
