/*
 * On each scroll change, works out whether content is cut off above or below the visible area of
 * the scroll group, stores the top answer in the root layout's f and the bottom answer in its g,
 * then invalidates the root layout so it redraws. The top answer can be true only when the root
 * layout's c is present and not GONE, and the bottom answer only when some button in its b is not
 * GONE. A WebView is measured by its scaled content height, other groups by their first and last
 * child's edges.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import f0.android.dialogs.md.internal.MDButton;
import f0.android.dialogs.md.internal.MDRootLayout;

public class ScrollShadowListener implements ViewTreeObserver.OnScrollChangedListener
{
  public final MDRootLayout rootLayout;
  public final ViewGroup scrollGroup;

  public final boolean checkTop;
  public final boolean checkBottom;

  public ScrollShadowListener(
														  final MDRootLayout rootLayout, 
														  final ViewGroup scrollGroup,
														  final boolean checkTop,
														  final boolean checkBottom)
  {
    this.rootLayout  = rootLayout;
    this.scrollGroup = scrollGroup;
    this.checkTop    = checkTop;
    this.checkBottom = checkBottom;
  }

  @Override
  public final void onScrollChanged()
  {
    boolean anyMdButtonsVisible = false;

    for (final MDButton mdButton : rootLayout.b)
    {
      if (mdButton != null && mdButton.getVisibility() != View.GONE)
      {
        anyMdButtonsVisible = true;
        break;
      }
    }

    if (scrollGroup instanceof WebView)
    {
      WebView webview = ((WebView)scrollGroup);
      boolean partiallyHidden;

      if (checkTop)
      {
        partiallyHidden = false;

        if (rootLayout.c != null && rootLayout.c.getVisibility() != View.GONE)
        {
          partiallyHidden = webview.getScrollY() + webview.getPaddingTop() > 0;
        }

        rootLayout.f = partiallyHidden;
      }

      if (checkBottom)
      {
        partiallyHidden = false;
        
        if (anyMdButtonsVisible)
        {
          // Example: content height 1000 at scale 1.5 gives 1500, beyond measured height 800 plus
          // scroll 600 minus padding 0, which is 1400, so g becomes true.
          partiallyHidden = webview.getContentHeight() * webview.getScale() > (webview.getMeasuredHeight() + webview.getScrollY()) - webview.getPaddingBottom();
        }

        rootLayout.g = partiallyHidden;
      }
    }
    else
    {
      // An empty group leaves f untouched, which also keeps getChildAt(0) from being called with
      // no child present.
      if (checkTop && scrollGroup.getChildCount() > 0)
      {
        boolean scrolledDown = false;

        if (rootLayout.c != null && rootLayout.c.getVisibility() != View.GONE)
        {
          final int swHeight = scrollGroup.getScrollY() + scrollGroup.getPaddingTop();
          scrolledDown = swHeight > scrollGroup.getChildAt(0).getTop();
        }

        rootLayout.f = scrolledDown;
      }

      if (checkBottom && scrollGroup.getChildCount() > 0)
      {
        // Example: height 500, scroll 200 and bottom padding 20 give 680; a last child ending at
        // 700 then makes g true when a button is showing.
        final int swHeight = (scrollGroup.getHeight() + scrollGroup.getScrollY()) - scrollGroup.getPaddingBottom();
        final int contentHeight = scrollGroup.getChildAt(scrollGroup.getChildCount() - 1).getBottom();
        rootLayout.g = anyMdButtonsVisible && swHeight < contentHeight;
      }
    }

    rootLayout.invalidate();
  }
}
