package android.databinding;

import android.view.View;

import co.dalverix.done.R;
import co.dalverix.done.databinding.ActivityTaskEditBinding;
import co.dalverix.done.databinding.ActivityTaskListBinding;
import co.dalverix.done.databinding.ActivityThemeListBinding;
import co.dalverix.done.databinding.ItemHeaderBinding;
import co.dalverix.done.databinding.ItemTaskBinding;

/**
 * What data binding generates in an app for DataBindingUtil: hands a layout's root view to the
 * binding class of that layout.
 */
class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding reads it.
     */
    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_task_edit:
                return ActivityTaskEditBinding.inflate(view, bindingComponent);
            case R.layout.activity_task_list:
                return ActivityTaskListBinding.inflate(view, bindingComponent);
            case R.layout.activity_theme_list:
                return ActivityThemeListBinding.inflate(view, bindingComponent);
            case R.layout.item_header:
                return ItemHeaderBinding.inflate(view, bindingComponent);
            case R.layout.item_task:
                return ItemTaskBinding.inflate(view, bindingComponent);
            default:
                return null;
        }
    }
}
