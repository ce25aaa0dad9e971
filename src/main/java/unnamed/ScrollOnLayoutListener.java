/*
 * Listens for one global layout of owner.listView and, in SINGLE list mode, posts a
 * ScrollToPositionTask that brings the adapter's selected row to roughly the middle of the visible
 * range.
 */
package unnamed;

import android.view.ViewTreeObserver;

// Once laid out, scrolls a single-choice list so that its selected item comes into view.
public class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final PromptDialog owner;

    public ScrollOnLayoutListener(PromptDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this a one-shot listener; without it, every later layout would
        // scroll the list again.
        owner.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        PromptDialog.ListMode mode = owner.listMode;
        PromptDialog.ListMode single = PromptDialog.ListMode.SINGLE;

        if (mode == single || mode == PromptDialog.ListMode.MULTI) {
            int position;

            // Scrolls only when a row is selected (position >= 0) and that row lies below the last
            // visible row.
            if (mode == single && (position = owner.adapter.selectedPosition) >= 0 && owner.listView.getLastVisiblePosition() < position) {
                final int numEntries = owner.listView.getLastVisiblePosition() - owner.listView.getFirstVisiblePosition();
                // Aims about half a screen above the selection: first visible 0, last visible 9
                // and selected 30 give 30 - 9/2 = 26.
                position = position - numEntries / 2;
                if (position < 0)
                    position = 0;

                // Posting defers the scroll until after the current layout pass.
                owner.listView.post(new ScrollToPositionTask(this, position));
            }
        }
    }
}
