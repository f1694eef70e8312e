/*
 * Forwards each LiveData emission to TaskListViewModel.onRemindersChanged, casting the raw value
 * to a reminder collection so that the view model can refresh its list flags.
 */
package co.dalverix.done.architecture.viewmodel;

import android.arch.lifecycle.Observer;

import co.dalverix.done.architecture.model.Reminder;

import java.util.Collection;

final class TaskListObserver implements Observer {

    private final TaskListViewModel viewModel;

    TaskListObserver(TaskListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object obj) {
        viewModel.onRemindersChanged((Collection<? extends Reminder>) obj);
    }
}
