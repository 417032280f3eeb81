/*
 * Gives every history row full spacing on its left and right and half spacing above and below, so
 * two neighbouring rows end up one full spacing apart.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps 8dp between the history rows. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(Context context) {
        // Converts 8dp to pixels and rounds; at density 2.75 this is 22px, or 11px above and below
        // each row.
        spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(spacing, spacing / 2, spacing, spacing / 2);
    }
}
