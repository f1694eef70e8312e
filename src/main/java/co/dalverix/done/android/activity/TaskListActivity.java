/*
 * Shows the task list with a side drawer, an options menu and item callbacks, on top of
 * BaseBindingActivity, whose onCreate inflates the binding and then calls initViews and
 * observeViewModel. Row clicks open the editor through Navigator, while toggles and the clear-done
 * action go to TaskListViewModel. Each emission of the task lists refreshes the adapter and the
 * binding's empty, footer and FAB flags. It also invalidates the options menu, so
 * onPrepareOptionsMenu re-reads whether any task is done. The adapter keeps its own state across
 * recreation through saveState and restoreState.
 */
package co.dalverix.done.android.activity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator;
import co.dalverix.done.android.ui.UiUtils;
import co.dalverix.done.android.ui.listeners.TaskActionListener;
import co.dalverix.done.android.ui.listeners.TaskChangeListener;
import co.dalverix.done.android.ui.tasklist.TaskListAdapter;
import co.dalverix.done.android.ui.transition.ScaleFadeTransition;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.viewmodel.TaskListViewModel;
import co.dalverix.done.databinding.ActivityTaskListBinding;

import java.util.List;

public final class TaskListActivity extends BaseBindingActivity<ActivityTaskListBinding, TaskListViewModel> {

    private final TaskActionListener taskClickListener = new TaskActionListener() {
        @Override
        public void onTaskAction(Reminder reminder) {
            // Ignore clicks that arrive while the activity is no longer visible
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                Navigator.instance.openEditTask(TaskListActivity.this, reminder.getId());
            }
        }
    };

    private final TaskChangeListener toggleListener = new TaskChangeListener() {
        @Override
        public void onTaskChanged(Reminder task) {
            getViewModel().toggleDone(task);
        }
    };

    /**
     * Both listeners are declared above this field, so Java's field initialisation order has them
     * set before the adapter receives them.
     */
    private final TaskListAdapter adapter = new TaskListAdapter(taskClickListener, toggleListener);

    /**
     * Sizes the drawer to the smaller of two widths: the screen width less one action bar height,
     * and the width_max_drawer dimension. For example, a 1080 px wide screen with a 168 px action
     * bar gives 912 px, unless the dimension is smaller. requestLayout makes the new width take
     * effect.
     */
    private void setDrawerWidth(View drawer) {
        int actionBarSize = (int) UiUtils.resolveDimension(this, android.R.attr.actionBarSize);

        ViewGroup.LayoutParams lp = drawer.getLayoutParams();
        lp.width = Math.min(
                getResources().getDisplayMetrics().widthPixels - actionBarSize,
                getResources().getDimensionPixelSize(R.dimen.width_max_drawer)
        );

        drawer.requestLayout();
    }

    /**
     * Used for the home button, so the same button both opens and closes the start-side drawer.
     */
    private void toggleDrawer() {
        if (getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getBinding().drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            getBinding().drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public TaskListViewModel createViewModel() {
        return obtainViewModel();
    }

    @Override
    public void initViews() {
        // Runs from BaseBindingActivity.onCreate after the binding is created, so the drawer frame
        // already exists here.
        View draw = getBinding().drawerLayout.findViewById(R.id.drawerFrame);
        setDrawerWidth(draw);
        getBinding().setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.instance.openNewTask(TaskListActivity.this);
            }
        });
        getBinding().taskList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer closed does it fall through
        // to the default behaviour.
        if (getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getBinding().drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background and exit transition are set before super.onCreate, which in
        // BaseBindingActivity already inflates the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
        getWindow().setExitTransition(new ScaleFadeTransition());
        super.onCreate(savedInstanceState);
        // Runs after observeViewModel has registered the observer, and LiveData delivers nothing
        // before the activity is started, so adapter state is restored before the first task
        // update. savedInstanceState is null on a first launch.
        adapter.restoreState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // A null item or id falls through to the superclass, home toggles the drawer, and
        // action_clear_done asks the view model to remove finished tasks.
        Integer id = item != null ? item.getItemId() : null;
        if (id == null || id != android.R.id.home) {
            if (id != null && id == R.id.action_clear_done) {
                getViewModel().refresh();
                handled = true;
            } else {
                handled = super.onOptionsItemSelected(item);
            }
        } else {
            toggleDrawer();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called again after every invalidateOptionsMenu from the tasks observer, so the
        // clear-done item shows only while the view model reports done tasks.
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_clear_done);
        item.setVisible(getViewModel().isAnyDone());
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the range from 0 to the adapter's current item count each time the activity
        // becomes visible.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    @Override
    public void observeViewModel() {
        // loadTasks runs before observing, and observing with this activity as owner ties delivery
        // to its lifecycle.
        getViewModel().loadGroupedReminders();

        getViewModel().getGroupedReminders().observe(TaskListActivity.this, tasksObserver);
    }

    /**
     * Receives an array of task lists and pushes it to the adapter first, then reads the view
     * flags from the view model and invalidates the menu.
     */
    private final Observer<List<Reminder>[]> tasksObserver = new Observer<List<Reminder>[]>() {
        private void updateTasks(List<Reminder>[] tasks) {
            adapter.updateTasks(tasks);
            getBinding().setEmpty(getViewModel().shouldShowEmptyState());
            getBinding().setFooterVisible(getViewModel().isFirstRun());
            getBinding().setFabVisible(getViewModel().shouldShowFab());
            TaskListActivity.this.invalidateOptionsMenu();
        }

        @Override
        public void onChanged(List<Reminder>[] lists) {
            updateTasks(lists);
        }
    };

    /**
     * ViewModelProviders returns the same instance for this activity across configuration changes,
     * and it is reached once through the lazy field in BaseBindingActivity.
     */
    public TaskListViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TaskListViewModel.class);
    }

}
