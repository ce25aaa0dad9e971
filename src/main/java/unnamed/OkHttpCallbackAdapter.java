/*
 * Adapts an OkHttp callback to a Callback3 delegate for the wrapping OkHttpCall. Failures pass
 * straight through, while a response is first parsed by request.parseResponse, and a parse error
 * goes to the delegate as a failure. Throwables from the delegate are passed to
 * ErrorUtils.throwIfFatal and then printed, so they do not reach OkHttp.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkHttpCallbackAdapter implements Callback {

  public final OkHttpCall request;
  public final Callback3 delegate;
  
  public OkHttpCallbackAdapter(OkHttpCall request, Callback3 callback) {
    this.request = request;
    this.delegate = callback;
  }
  
  @Override
  public final void onFailure(Call call, 
                              IOException e) {
    try {
      delegate.onFailure(request, e);
    } catch (Throwable u) {
      ErrorUtils.throwIfFatal(u);
      u.printStackTrace();
    }
  }

  @Override
  public final void onResponse(Call call, 
                               Response response) {
    HttpResult result = null;
    try {
      result = request.parseResponse(response);
    } catch (Throwable u) {
      ErrorUtils.throwIfFatal(u);
      try {
        // a parsing failure is reported to the delegate as a failure
        delegate.onFailure(request, u);
      } catch (Throwable t) {
        ErrorUtils.throwIfFatal(t);
        t.printStackTrace();
      }
      // Returning here gives the delegate a single outcome for the call.
      return;
    }
    try {
      delegate.onResponse(request, result);
    } catch (Throwable t) {
      ErrorUtils.throwIfFatal(t);
      t.printStackTrace();
    }
  }
}
