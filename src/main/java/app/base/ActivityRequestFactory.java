/*
 * Supplies the RequestInterface instance for BaseActivity's lazy property: invoke() returns
 * RequestInterface.factory.getInstance(), and the single INSTANCE is what gets passed to
 * LazyKt.lazy.
 */
package app.base;

import com.dalmevik.oldhindivideosong.service.RequestInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityRequestFactory extends Lambda<RequestInterface> implements Function0<RequestInterface> {
    public static final ActivityRequestFactory INSTANCE = new ActivityRequestFactory();

    public ActivityRequestFactory() {
        super(0);
    }

    @Override
    public RequestInterface invoke() {
        return RequestInterface.factory.getInstance();
    }
}
