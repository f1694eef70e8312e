/*
 * Lets the user pick a theme and unlock locked themes through a paywall dialog. Taps on a theme go
 * from ThemeListAdapter to the view model's selectTheme. The view model's state LiveData then
 * enables or disables taps on the adapter, opens the paywall when locked, or finishes the screen
 * when billing is unavailable. The price LiveData feeds the dialog, and the dialog's unlock
 * callback reaches the view model through onUnlock.
 */
package co.dalverix.done.android.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import co.dalverix.done.R;
import co.dalverix.done.android.fragment.PaywallDialog;
import co.dalverix.done.android.ui.themes.ThemeListAdapter;
import co.dalverix.done.architecture.model.Theme;
import co.dalverix.done.architecture.viewmodel.ThemeListViewModel;
import co.dalverix.done.databinding.ActivityThemeListBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemeListActivity extends BaseBindingActivity<ActivityThemeListBinding, ThemeListViewModel>
        implements PaywallDialog.UnlockListener {

    /**
     * The adapter takes a Kotlin Function1, so invoke must return Unit.INSTANCE after forwarding
     * the tapped theme.
     */
    private final ThemeListAdapter themeAdapter = new ThemeListAdapter(new Function1<Theme, Unit>() {
        @Override
        public Unit invoke(Theme theme) {
            onThemeSelected(theme);
            return Unit.INSTANCE;
        }

        public void onThemeSelected(Theme it) {
            getViewModel().selectTheme(it);
        }
    });

    /**
     * The dialog is built on first use, which is either the first price update or the first LOCKED
     * state. This activity is passed to newInstance twice and implements UnlockListener.
     */
    private final Lazy paywallDialog = LazyKt.lazy((Function0<PaywallDialog>) new Function0<PaywallDialog>() {
        @Override
        public PaywallDialog invoke() {
            return createPaywallDialog();
        }

        private PaywallDialog createPaywallDialog() {
            return PaywallDialog.Companion.create(
                    ThemeListActivity.this, ThemeListActivity.this
            );
        }
    });

    /**
     * Despite its name this observer receives the price string and forwards it to the dialog,
     * creating the dialog if needed.
     */
    private final Observer<String> messageObserver = new Observer<String>() {
        @Override
        public final void onChanged(String it) {
            getPaywallDialog().setPrice(it);
        }
    };

    private final Observer<ThemeListViewModel.ThemeState> stateObserver = new Observer<ThemeListViewModel.ThemeState>() {
        @Override
        public final void onChanged(ThemeListViewModel.ThemeState themeState) {
            // A null state is ignored. LOADING blocks taps on themes while UNLOCKED and LOCKED
            // allow them; LOCKED also shows the paywall and NO_BILLING closes the screen.
            if (themeState != null) {
                switch (themeState) {
                    case UNLOCKED:
                        applyLockState(true);
                        break;

                    case LOCKED:
                        applyLockState(true);
                        openPaywall();
                        break;

                    case NO_BILLING:
                        finish();
                        break;

                    case LOADING:
                        applyLockState(false);
                        break;
                }
            }
        }
    };

    private PaywallDialog getPaywallDialog() {
        Lazy lazy = paywallDialog;
        return (PaywallDialog) lazy.getValue();
    }

    private void setAdapterEnabled(boolean enabled) {
        themeAdapter.setClickable(enabled);
    }

    private void openPaywall() {
        showPaywallDialog();
    }

    private void showPaywallDialog() {
        // The check skips show when the dialog is already on screen, as happens if LOCKED arrives
        // again.
        if (!getPaywallDialog().isShowing()) {
            getPaywallDialog().show();
        }
    }

    private void applyLockState(boolean enabled) {
        setAdapterEnabled(enabled);
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_list;
    }

    @Override
    public ThemeListViewModel createViewModel() {
        return obtainViewModel();
    }

    @Override
    public void initViews() {
        getBinding().themesList.setAdapter(themeAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up button closes the screen, and other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void observeViewModel() {
        // load is started before the observers are attached, and the themes are handed to the
        // adapter once from getThemes rather than observed.
        getViewModel().loadThemes();
        getViewModel().getThemeState().observe(ThemeListActivity.this, stateObserver);
        getViewModel().getSkuInfo().observe(ThemeListActivity.this, messageObserver);
        themeAdapter.setThemes(getViewModel().getThemes());
    }

    @Override
    public void onUnlock() {
        // Passes this activity to the view model's unlock.
        getViewModel().launchBillingFlow(this);
    }

    public ThemeListViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ThemeListViewModel.class);
    }

}
