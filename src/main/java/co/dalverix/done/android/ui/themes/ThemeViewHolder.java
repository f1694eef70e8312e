/*
 * Inflates one theme row from item_theme and keeps references to its preview container and name
 * label. The adapter can then fill them on every bind without searching the view tree again.
 */
package co.dalverix.done.android.ui.themes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import co.dalverix.done.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup previewContainer;
    private final TextView nameView;

    public ThemeViewHolder(Context context) {
        // The row is inflated without a parent and is attached later by RecyclerView.
        super(View.inflate(context, R.layout.item_theme, null));
        Intrinsics.checkParameterIsNotNull(context, "context");
        View _findViewById = itemView.findViewById(R.id.previewContainer);
        Intrinsics.checkExpressionValueIsNotNull(_findViewById, "itemView.findViewById<Vi…p>(R.id.previewContainer)");
        previewContainer = (ViewGroup) _findViewById;
        View _findViewById2 = itemView.findViewById(R.id.themeName);
        Intrinsics.checkExpressionValueIsNotNull(_findViewById2, "itemView.findViewById<TextView>(R.id.themeName)");
        nameView = (TextView) _findViewById2;
    }

    public final ViewGroup getPreviewContainer() {
        return previewContainer;
    }

    public final TextView getNameView() {
        return nameView;
    }
}
