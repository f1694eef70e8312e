/*
 * Drives a theme picker that is gated by an in-app purchase. The state LiveData moves through
 * ThemeState. loadThemes runs once: it sets LOADING and connects billing with three callbacks. The
 * first, once connected, checks the purchase (UNLOCKED or LOCKED) and puts the SKU price into
 * skuInfo. The second sets NO_BILLING. The third unlocks when the "themes" SKU is bought.
 * selectTheme checks the purchase again and either applies the theme or falls back to LOCKED.
 * Connection errors go to onConnectionError, which by default shows a toast.
 */
package co.dalverix.done.architecture.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import co.dalverix.done.android.AppContext;
import co.dalverix.done.android.preferences.ThemePreferences;
import co.dalverix.done.android.ui.ThemeRegistry;
import co.dalverix.done.architecture.model.Theme;
import co.dalverix.done.architecture.model.billing.BillingApi;
import co.dalverix.done.architecture.model.billing.BillingManager;
import co.dalverix.done.architecture.model.store.StatusCallback;
import co.dalverix.done.architecture.ui.BillingToastView;
import co.dalverix.done.architecture.ui.BillingView;
import co.dalverix.done.architecture.ui.Presenter;
import co.dalverix.done.architecture.ui.ReminderPresenter;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThemeListViewModel extends ViewModel {

    public enum ThemeState {
        /**
         * Loading themes and starting billing connection
         */
        LOADING,
        /**
         * Connected to billing and theme not purchased
         */
        LOCKED,
        /**
         * Connected to billing and theme purchased
         */
        UNLOCKED,
        /**
         * Could not connect to billing
         */
        NO_BILLING
    }

    /**
     * Taken from ThemeRegistry's shared instance when the view model is built and held in a final
     * field for its whole life.
     */
    private final List<Theme> themes = ThemeRegistry.instance.getThemes();
    private final MutableLiveData<ThemeState> themeState;
    private final MutableLiveData<String> skuInfo = new MutableLiveData<String>();

    private final StatusCallback preferences;
    private final Presenter themeUpdates;
    private final BillingApi billingManager;
    private final BillingView toaster;
    private final Function0<Unit> onConnectionError;

    /**
     * Set on the first loadThemes call, so billing is connected at most once per view model.
     */
    private boolean loadStarted;

    public ThemeListViewModel() {
        // 63 = 1+2+4+8+16+32 selects the default for all six parameters, so every null passed here
        // is replaced.
        this(null, null, null, null, null, null, 63, null);
    }

    public ThemeListViewModel(
            StatusCallback preferences,
            Presenter themeUpdates,
            BillingApi billingManager,
            BillingView toaster,
            MutableLiveData<ThemeState> liveMode,
            Function0<Unit> onConnectionError
    ) {
        this.preferences = preferences;
        this.themeUpdates = themeUpdates;
        this.billingManager = billingManager;
        this.toaster = toaster;
        this.themeState = liveMode;
        this.onConnectionError = onConnectionError;
    }

    public ThemeListViewModel(StatusCallback preferences, Presenter themeUpdates, BillingApi billingManager, BillingView toaster, MutableLiveData liveMode, Function0 onConnectionError, int mask, DefaultConstructorMarker marker) {
        // Each set bit swaps in a default built from the application context: 1 preferences, 2
        // presenter, 4 billing manager, 8 toaster. For example, mask 5 defaults only the
        // preferences and the billing manager. The mask is passed on so the next constructor can
        // resolve bits 16 and 32.
        this(mask, (mask & 1) != 0 ? new ThemePreferences(AppContext.getContext()) : preferences, (mask & 2) != 0 ? new ReminderPresenter() : themeUpdates, (mask & 4) != 0 ? new BillingManager(AppContext.getContext()) : billingManager, (mask & 8) != 0 ? new BillingToastView(AppContext.getContext()) : toaster, liveMode, onConnectionError);
    }

    // Fills the remaining defaults; the connection error handler reuses the toaster chosen above
    private ThemeListViewModel(int mask, StatusCallback preferences, Presenter themeUpdates, BillingApi billingManager, BillingView toaster, MutableLiveData liveMode, Function0 onConnectionError) {
        // Bit 16 gives a fresh MutableLiveData with no value yet. Bit 32 wraps the already
        // resolved toaster, so a caller-supplied toaster also receives connection errors.
        this(preferences, themeUpdates, billingManager, toaster, (mask & 16) != 0 ? new MutableLiveData() : liveMode, (mask & 32) != 0 ? new ConnectionErrorHandler(toaster) : onConnectionError);
    }

    public final void launchBillingFlow(Activity activity) {
        // Connection failures here are reported through onConnectionError and do not change the
        // theme state.
        this.billingManager.launchFlow(activity, onConnectionError);
    }

    /**
     * Receives the purchase check result for the single theme chosen in selectTheme.
     */
    final class ThemeSelectHandler extends Lambda implements Function1 {
        private final Theme theme;

        ThemeSelectHandler(Theme theme) {
            super(1);
            this.theme = theme;
        }

        @Override
        public Object invoke(Object obj) {
            onResult(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onResult(boolean purchased) {
            if (purchased) {
                // The theme resource is stored through the callback before the presenter starts,
                // and the theme state is left as it was.
                preferences.onStatus(theme.getThemeRes());
                themeUpdates.start();
            } else {
                // When the theme is not purchased, nothing is stored and only the state is set to
                // LOCKED.
                getThemeState().setValue(ThemeState.LOCKED);
            }
        }
    }

    public final void selectTheme(Theme theme) {
        this.billingManager.checkFeature(new ThemeSelectHandler(theme), onConnectionError);
    }

    public final MutableLiveData<ThemeState> getThemeState() {
        return this.themeState;
    }

    public final List<Theme> getThemes() {
        return this.themes;
    }

    public final MutableLiveData<String> getSkuInfo() {
        return this.skuInfo;
    }

    public final void loadThemes() {
        // The flag is read and then set before any work, so a second call returns early even while
        // the first is still waiting on billing.
        boolean notStarted = !this.loadStarted;
        this.loadStarted = true;
        if (!notStarted) {
            return;
        }

        this.themeState.setValue(ThemeState.LOADING);

        // The three callbacks are: one that checks the purchase and queries the price, one that
        // sets NO_BILLING, and one that reacts to purchased SKUs.
        billingManager.connect(new ThemeLoadAction(), new NoBillingHandler(), new PurchaseResultHandler());
    }

    final class PurchaseResultHandler extends Lambda implements Function1 {
        PurchaseResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onPurchase((String) obj);
            return Unit.INSTANCE;
        }

        public final void onPurchase(String sku) {
            // Only the "themes" SKU unlocks; any other value, including null, is ignored, since
            // areEqual compares null safely.
            if (Intrinsics.areEqual("themes", sku)) {
                getThemeState().setValue(ThemeState.UNLOCKED);
                toaster.showThemesUnlocked();
            }
        }
    }

    final class NoBillingHandler extends Lambda implements Function0 {
        NoBillingHandler() {
            super(0);
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // Leaves the screen in NO_BILLING; nothing in this class retries the connection.
            getThemeState().setValue(ThemeState.NO_BILLING);
            toaster.showBillingUnavailable();
        }
    }

    final class ThemeLoadAction extends Lambda implements Function0 {
        ThemeLoadAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // The two requests report into separate LiveData, state and skuInfo, so neither result
            // overwrites the other.
            billingManager.checkFeature(new PurchaseCheckHandler(), onConnectionError);
            billingManager.queryPurchases(new SkuDetailsHandler(), onConnectionError);
        }
    }

    final class PurchaseCheckHandler extends Lambda implements Function1 {
        PurchaseCheckHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onResult(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onResult(boolean purchased) {
            // true gives UNLOCKED and false gives LOCKED, either one replacing the LOADING set in
            // loadThemes.
            getThemeState().setValue(purchased ? ThemeState.UNLOCKED : ThemeState.LOCKED);
        }
    }

    final class SkuDetailsHandler extends Lambda implements Function1 {
        SkuDetailsHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onSku((SkuDetails) obj);
            return Unit.INSTANCE;
        }

        public final void onSku(SkuDetails skuDetails) {
            // Only the price string is kept from SkuDetails; LiveData.setValue must be called on
            // the main thread.
            getSkuInfo().setValue(skuDetails.getPrice());
        }
    }
}
