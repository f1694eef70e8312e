/*
 * Feeds a RecyclerView with one row per Theme, each row showing a sample text drawn under that
 * theme plus the theme's name. The adapter holds the theme list and a clickable flag. setThemes
 * and setClickable replace them and redraw every row, and onBindViewHolder reads both whenever a
 * row is bound. A tapped row hands its Theme to the listener given at construction.
 */
package co.dalverix.done.android.ui.themes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import co.dalverix.done.R;
import co.dalverix.done.android.ui.UiUtils;
import co.dalverix.done.architecture.model.Theme;
import co.dalverix.done.util.TextStyles;

import java.util.List;

public final class ThemeListAdapter extends RecyclerView.Adapter<ThemeViewHolder> {

    private final Function1<? super Theme, Unit> themeSelectedListener;

    /**
     * Replaced as a whole by setThemes. Rows look it up by position, so it must never change
     * without notifyDataSetChanged.
     */
    private List<Theme> themes;
    /**
     * Applied to every row at bind time, so a change only shows after the full rebind that
     * setClickable requests.
     */
    private boolean clickable;

    public ThemeListAdapter(Function1<? super Theme, Unit> themeSelectedListener) {
        Intrinsics.checkParameterIsNotNull(themeSelectedListener, "onThemeSelected");
        this.themeSelectedListener = themeSelectedListener;
        this.themes = CollectionsKt.emptyList();
        this.clickable = true;
    }

    private View createPreview(ViewGroup parent, int themeRes) {
        // Wrapping the parent context with themeRes makes the TextView below take its text
        // appearance, background and dimensions from that theme rather than the screen's theme, so
        // each preview looks different.
        Context context = new ContextThemeWrapper(parent.getContext(), themeRes);
        int paddingHorizontal = (int) UiUtils.dpToPixels(4, context);

        TextView preview = new TextView(context);
        preview.setText(context.getString(R.string.abc));
        TextStyles.apply(preview, R.style.TextAppearance_Done_Body_ThemePreview);
        preview.setBackgroundResource(R.drawable.bg_theme_preview);
        preview.setElevation(context.getResources().getDimension(R.dimen.elev_theme_preview));
        preview.setGravity(Gravity.CENTER);
        preview.setMinHeight((int) UiUtils.dpToPixels(28, context));
        preview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Only the horizontal padding is set here. Top and bottom keep whatever the style or
        // background gave.
        preview.setPadding(paddingHorizontal, preview.getPaddingTop(),
                paddingHorizontal, preview.getPaddingBottom());
        return preview;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new ThemeViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final Theme theme = themes.get(position);

        // A new listener is set on every bind because holders are recycled. It captures the theme
        // that was at this position when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                themeSelectedListener.invoke(theme);
            }
        });
        holder.itemView.setClickable(clickable);

        // A recycled holder still contains the previous row's preview, so it is cleared first.
        // Without this, previews would pile up in one row.
        holder.getPreviewContainer().removeAllViews();
        holder.getPreviewContainer().addView(createPreview(holder.getPreviewContainer(), theme.getThemeRes()));
        holder.getNameView().setText(theme.getNameRes());
    }

    public final void setThemes(List<Theme> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.themes = value;
        notifyDataSetChanged();
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }
}
