package f0.android.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A vertical {@link LinearLayout} whose children are created from an {@link Adapter}.
 */
public class LinearList extends LinearLayout {
  public final AdapterObserver observer;
  public    OnClickListener itemClickListener;
  public    Adapter         adapter;

  public static class AdapterObserver extends DataSetObserver {
    public final LinearList list;

    public AdapterObserver(LinearList list) {
      super();
      this.list = list;
    }

    /**
     * The first min(count, childCount) children are reused as convert views, any extra children
     * are dropped, and the rest are created from null. Example: 5 children and 3 items reuse 3 and
     * drop 2, while 5 children and 7 items reuse 5 and create 2.
     */
    @Override public final void onChanged() {
      LinearList list = this.list;
      int count = list.adapter.getCount(), viewCount = list.getChildCount();
      if (count <= viewCount) viewCount = count;
      ArrayList<View> recycleBin = new ArrayList<View>(viewCount);
      // The children are collected before removeAllViews, because after it getChildAt no longer
      // returns them.
      for (int i = 0; i < viewCount; i++) recycleBin.add(list.getChildAt(i));
      list.removeAllViews();
      Iterator<View> iterator = recycleBin.iterator();
      int i;
      View convertView;
      OnClickListener clickListener = list.itemClickListener;
      for (i = 0; i < viewCount; i++) {
        convertView = this.list.adapter.getView(i, iterator.next(), list);
        // The item listener in effect at rebuild time is applied; a later setOnItemClickListener
        // waits for the next rebuild.
        if (clickListener != null) convertView.setOnClickListener(clickListener);
        list.addView(convertView);
      }
      for (; i < count; i++) {
        convertView = list.adapter.getView(i, null, list);
        if (clickListener != null) convertView.setOnClickListener(clickListener);
        list.addView(convertView);
      }
      super.onChanged();
    }

    @Override public final void onInvalidated() {
      list.removeAllViews();
      super.onInvalidated();
    }
  }

  /**
   * Sets the adapter to use with the list and rebuilds the child views from it.
   *
   * @param adapter The adapter used to provide the views.
   */
  @SuppressWarnings("unused")
  public void setAdapter(Adapter adapter) {
    Adapter oldAdapter = this.adapter;
    AdapterObserver observer = this.observer;
    // The old adapter is unregistered so it no longer rebuilds this list.
    if (oldAdapter != null) oldAdapter.unregisterDataSetObserver(observer);
    this.adapter = adapter;
    adapter.registerDataSetObserver(observer);
    // The children are built immediately instead of waiting for the adapter's next change.
    observer.onChanged();
  }

  /**
   * Sets an {@link android.view.View.OnClickListener} that is set on the item views the next time
   * the list is rebuilt from the adapter.
   *
   * @param onItemClickListener The callback that will be invoked.
   */
  public void setOnItemClickListener(OnClickListener onItemClickListener) {
    itemClickListener = onItemClickListener;
  }

  public LinearList(Context context) {
    super(context);
    observer = new AdapterObserver(this);
    setOrientation(LinearLayout.VERTICAL);
  }

  public LinearList(Context context, AttributeSet attrs) {
    super(context, attrs);
    observer = new AdapterObserver(this);
    setOrientation(LinearLayout.VERTICAL);
  }

  public LinearList(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    observer = new AdapterObserver(this);
    setOrientation(LinearLayout.VERTICAL);
  }
}
