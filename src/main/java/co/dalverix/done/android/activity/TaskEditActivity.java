/*
 * Screen for creating or editing one task, built on BaseBindingActivity with a data binding and an
 * EditTaskViewModel. The task id comes from the launching intent and is loaded into the view
 * model, whose reminder LiveData then drives the binding. Input flows the other way: listener
 * fields push note text, date, done state and reminder time into the view model, and the date and
 * reminder views copy each other's changes. Save and delete stop observing before acting, then
 * leave through onBackPressed.
 */
package co.dalverix.done.android.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;
import co.dalverix.done.databinding.ActivityTaskEditBinding;
import co.dalverix.done.android.ui.StringTextWatcher;
import co.dalverix.done.android.ui.UiUtils;
import co.dalverix.done.android.ui.transition.DownwardSlideTransition;
import co.dalverix.done.android.ui.widget.DateSelectorView;
import co.dalverix.done.android.ui.widget.ReminderCheckView;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.viewmodel.EditTaskViewModel;

public final class TaskEditActivity extends BaseBindingActivity {

    /**
     * Swaps the up arrow for a close icon; the home item is still handled as up in
     * onOptionsItemSelected.
     */
    @Override
    public void setupActionBar(android.support.v7.app.ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_close);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    /**
     * obtainViewModel returns the activity-scoped instance, so repeated calls and an activity
     * recreated after a configuration change share it.
     */
    @Override
    public ViewModel createViewModel() {
        return obtainViewModel();
    }

    @Override
    public void initViews() {
        this.applyLayerColors();
        this.bindListeners();
    }

    // Stacks the layers with decreasing elevation and progressively darker backgrounds.
    private final void applyLayerColors() {
        // The window background attribute is the base colour every layer is tinted from;
        // darkenStep and elev are per-layer increments read from resources.
        int pageColor = UiUtils.resolveAttrValue(this, android.R.attr.windowBackground);
        int darkenStep = this.getResources().getInteger(R.integer.overlayDarknessStep);
        int elev = this.getResources().getDimensionPixelOffset(R.dimen.elev_step_edit_layer);
        View[] layers = new View[]{
                (View) ((ActivityTaskEditBinding) this.getBinding()).contentLayout,
                (View) ((ActivityTaskEditBinding) this.getBinding()).layer1,
                (View) ((ActivityTaskEditBinding) this.getBinding()).layer2
        };
        int count = layers.length;

        for (int index = 0; index < count; ++index) {
            View view = layers[index];
            // With elev of 4 px, contentLayout gets 12, layer1 8 and layer2 4, so the content
            // layer draws on top.
            view.setElevation((float) ((layers.length - index) * elev));
            // The index 0, 1 or 2 is handed to withAlpha as the step, so each layer gets its own
            // shade of the same base colour.
            view.setBackgroundColor(UiUtils.withAlpha(index, pageColor, darkenStep));
        }

    }

    /**
     * The listener objects are fields initialised during construction, so they already exist when
     * initViews calls this.
     */
    private final void bindListeners() {
        ((ActivityTaskEditBinding) this.getBinding()).notesView.addTextChangedListener((TextWatcher) this.textWatcher);
        ((ActivityTaskEditBinding) this.getBinding()).dateSelector
                .setOnDateSelectedListener(this.dateSelectorListener);
        ((ActivityTaskEditBinding) this.getBinding()).doneCheck
                .setOnCheckedChangeListener(this.checkedListener);
        ((ActivityTaskEditBinding) this.getBinding()).reminderCheck
                .setOnReminderChangedListener((ReminderCheckView.OnReminderChangedListener) this.reminderListener);
    }

    private final boolean isFromList() {
        return this.getIntent().getBooleanExtra("co.dalverix.done.extra.FROM_LIST", false);
    }

    private final long readTaskId() {
        Intrinsics.checkExpressionValueIsNotNull(this.getIntent(), "intent");
        return !Intrinsics.areEqual(this.getIntent().getAction(), "android.intent.action.EDIT")
                ? 0L
                : this.getIntent().getData() != null
                ? Long.parseLong(this.getIntent().getData().getLastPathSegment())
                : this.getIntent().getLongExtra("co.dalverix.done.extra.TASK_ID", 0L);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        boolean handled = true;
        // Observers are removed before save, and likewise before discard, so reminder updates
        // these cause no longer rebind the views or reach the finish branch in observeViewModel;
        // the activity then leaves through onBackPressed.
        if (itemId != null && itemId == R.id.action_save) {
            ((EditTaskViewModel) this.getViewModel()).getReminder().removeObservers((LifecycleOwner) this);
            ((EditTaskViewModel) this.getViewModel()).save();
            this.onBackPressed();
        } else if (itemId != null && itemId == R.id.action_delete) {
            ((EditTaskViewModel) this.getViewModel()).getReminder().removeObservers((LifecycleOwner) this);
            ((EditTaskViewModel) this.getViewModel()).discard();
            this.onBackPressed();
        } else {
            // Anything other than home goes to the superclass, whose result is returned directly
            // rather than through handled.
            if (itemId == null || itemId != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }

            // When opened from the task list with a scene transition, finishAfterTransition plays
            // it in reverse; otherwise it navigates up as Navigator.navigateUp does, starting the
            // parent when none is found.
            if (this.isFromList()) {
                this.finishAfterTransition();
            } else {
                Intent upIntent = this.getParentActivityIntent();
                if (!this.navigateUpTo(upIntent)) {
                    this.startActivity(upIntent);
                }
            }
        }

        return handled;
    }

    /**
     * The delete item is shown only for tasks the view model reports as existing.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            if (deleteItem != null) {
                deleteItem.setVisible(((EditTaskViewModel) this.getViewModel()).isExisting());
            }
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.task_edit, menu);
        return true;
    }

    /**
     * Window transitions are set before super.onCreate: enter and return may overlap the other
     * activity's transitions, and the screen enters with a DownwardSlideTransition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.setAllowEnterTransitionOverlap(true);
        window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.setAllowReturnTransitionOverlap(true);
        window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.setEnterTransition((Transition) (new DownwardSlideTransition()));
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the task id read from the intent, then observes the reminder for as long as this
     * activity's lifecycle allows.
     */
    @Override
    public void observeViewModel() {
        ((EditTaskViewModel) this.getViewModel()).load(this.readTaskId());
        ((EditTaskViewModel) this.getViewModel())
                .getReminder()
                .observe((LifecycleOwner) this, (Observer) (new Observer<Reminder>() {
                    @Override
                    public final void onChanged(Reminder it) {
                        ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding())
                                .setTask(it);
                        ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding())
                                .setDone(((EditTaskViewModel) TaskEditActivity.this.getViewModel()).hasReminderId());
                        // The reminderEnabled binding flag starts false and marks the first
                        // emission; on later emissions a null reminder closes the screen.
                        if (((ActivityTaskEditBinding) TaskEditActivity.this.getBinding()).getReminderEnabled()) {
                            if (it == null) {
                                TaskEditActivity.this.finish();
                            }
                        } else {
                            // First emission only: pending bindings run so the notes view already
                            // holds the message, the cursor goes after its last character (8 for
                            // "Buy milk", 0 when null), and the flag is set so this runs once.
                            String message;
                            if (it == null || (message = it.getMessage()) == null) {
                                message = "";
                            }

                            ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding())
                                    .executePendingBindings();
                            ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding()).notesView
                                    .setSelection(message.length());
                            ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding())
                                    .setReminderEnabled(true);
                        }

                    }
                }));
    }

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance survives
     * configuration changes.
     */
    public EditTaskViewModel obtainViewModel() {
        return (EditTaskViewModel) ViewModelProviders.of((FragmentActivity) this).get(EditTaskViewModel.class);
    }

    private final TaskEditActivity.TextListener textWatcher = new TaskEditActivity.TextListener();
    private final DateSelectorView.OnDateSelectedListener dateSelectorListener
            = (DateSelectorView.OnDateSelectedListener) (new DateSelectorView.OnDateSelectedListener() {
        // A picked date goes to the view model and is copied into the reminder check view so both
        // show the same time.
        @Override
        public final void onDateSelected(long it) {
            ((EditTaskViewModel) TaskEditActivity.this.getViewModel()).setTime(it);
            ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding())
                    .reminderCheck
                    .setTime(it);
        }
    });
    private final TaskEditActivity.ReminderListener reminderListener = new TaskEditActivity.ReminderListener();
    private final CompoundButton.OnCheckedChangeListener checkedListener
            = (CompoundButton.OnCheckedChangeListener) (new CompoundButton.OnCheckedChangeListener() {
        // The done state is stored and also decides whether the date views are visible.
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean newDone) {
            ((EditTaskViewModel) TaskEditActivity.this.getViewModel()).setDone(newDone);
            ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding()).setDateVisible(newDone);
        }
    });

    /**
     * A reminder time turns all-day off, stores the time and copies it into the date selector;
     * clearing only sets all-day and leaves the stored time as it was.
     */
    private final class ReminderListener implements ReminderCheckView.OnReminderChangedListener {
        @Override
        public void onTimeChanged(long millis) {
            ((EditTaskViewModel) TaskEditActivity.this.getViewModel()).setAllDay(false);
            ((EditTaskViewModel) TaskEditActivity.this.getViewModel()).setTime(millis);
            ((ActivityTaskEditBinding) TaskEditActivity.this.getBinding())
                    .dateSelector
                    .setDate(millis);
        }

        @Override
        public void onCleared() {
            ((EditTaskViewModel) TaskEditActivity.this.getViewModel()).setAllDay(true);
        }
    }

    private final class TextListener extends StringTextWatcher {
        @Override
        public void onTextValueChanged(String text) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            ((EditTaskViewModel) TaskEditActivity.this.getViewModel()).setMessage(text);
        }
    }
}
