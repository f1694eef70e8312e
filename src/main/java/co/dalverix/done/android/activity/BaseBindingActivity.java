/*
 * Base screen that pairs a data-binding layout with a ViewModel, both created lazily on first
 * access and forced in onCreate. Subclasses supply the layout id and the view model, and fill in
 * initViews, setupActionBar and observeViewModel. onCreate calls these in a fixed order after
 * ThemeRefreshActivity has applied the theme.
 */
package co.dalverix.done.android.activity;

import android.arch.lifecycle.ViewModel;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import co.dalverix.done.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class BaseBindingActivity<B extends ViewDataBinding, VM extends ViewModel> extends ThemeRefreshActivity {

    /**
     * DataBindingUtil.setContentView both inflates the layout and installs it, so the first
     * getBinding call sets the content view.
     */
    private final Lazy binding = LazyKt.lazy(new Function0<B>() {
        @Override
        public B invoke() {
            return createBinding();
        }

        private B createBinding() {
            return DataBindingUtil.setContentView(BaseBindingActivity.this, getLayoutId());
        }
    });

    /**
     * Delegates once to the subclass's createViewModel, and later getViewModel calls return the
     * same object.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<VM>() {
        @Override
        public VM invoke() {
            return createViewModel();
        }

        private VM createViewModel() {
            return BaseBindingActivity.this.createViewModel();
        }
    });

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract void observeViewModel();

    public abstract void initViews();

    private void setupToolbar() {
        // Needs the content view created by getBinding, since the toolbar is looked up by id in
        // it.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setupActionBar(ActionBar actionBar) {
    }

    public final B getBinding() {
        Lazy lazyBinding = this.binding;
        return (B) lazyBinding.getValue();
    }

    public final VM getViewModel() {
        Lazy lazyViewModel = this.viewModel;
        return (VM) lazyViewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ThemeRefreshActivity applies the theme in its onCreate, so the theme is set before the
        // layout is inflated below.
        super.onCreate(savedInstanceState);
        // Create the layout and the view model before the views are set up
        getBinding();
        getViewModel();
        // observeViewModel runs last so its observers can write into views and an action bar that
        // are already set up.
        initViews();
        setupToolbar();
        setupActionBar(getSupportActionBar());
        observeViewModel();
    }

}
