/*
 * Supplies BaseFragment's lazy RequestInterface: invoke() returns
 * RequestInterface.factory.getInstance(), and the arity-0 Lambda base matches Function0, so
 * INSTANCE can be passed to LazyKt.lazy.
 */
package app.base;

import com.dalmevik.oldhindivideosong.service.RequestInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentRequestFactory extends Lambda<RequestInterface> implements Function0<RequestInterface> {
    public static final FragmentRequestFactory INSTANCE = new FragmentRequestFactory();

    public FragmentRequestFactory() {
        super(0);
    }

    @Override
    public RequestInterface invoke() {
        return RequestInterface.factory.getInstance();
    }
}
