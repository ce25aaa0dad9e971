/*
 * Dynamic-proxy handler that forwards every invocation unchanged to the embedding companion's a
 * method and returns that result.
 */
package unnamed;

import androidx.window.embedding.EmbeddingCompat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // static call through the companion type
        return ((EmbeddingCompat.Companion) null).a(proxy, method, args);
    }
}
