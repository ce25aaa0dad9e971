/*
 * Runnable that defers one of four static calls, chosen by kind, passing its four stored objects
 * to that call in order. Kind 0 passes a scheduler, transport context, callback and event to
 * DefaultScheduler.b. Kind 1 passes a list, work id, configuration and database to Schedulers.b.
 * Kind 2 loads a web resource request for a WebView, and any other kind sends an OkHttp request
 * built for a WebView. Each object is cast when run executes, so one of the wrong type throws
 * ClassCastException there.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DispatchRunnable implements Runnable {
  // selects which deferred call run() performs
  public final int kind;
  
  /**
   * Argument slots whose meaning depends on kind, in the order run passes them.
   */
  public final Object first;
  
  public final Object second;
  
  public final Object third;
  
  public final Object fourth;
  
  public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
  
  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        DefaultScheduler.b((DefaultScheduler)this.first, (TransportContext)this.second,
            (TransportScheduleCallback)this.third, (EventInternal)this.fourth);
        return;
      case 1:
        Schedulers.b((List)this.first, (WorkGenerationalId)this.second, (Configuration)this.third,
            (WorkDatabase)this.fourth);
        return;
      case 2:
        WebRequestClient.loadRequest((WebRequestClient)this.first, (WebResourceRequest)this.second,
            (Uri)this.third, (WebView)this.fourth);
        return;
      // Any kind other than 0, 1 or 2 lands here, including negative values.
      default:
        WebRequestClient.sendRequest((WebRequestClient)this.first, (OkHttpClient)this.second,
            (Request.Builder)this.third, (WebView)this.fourth);
        return;
    } 
  }
}
