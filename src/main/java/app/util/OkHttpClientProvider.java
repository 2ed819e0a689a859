/*
 * A zero-argument Kotlin function that builds a new OkHttpClient on each invoke. Its HTTP cache is
 * Coil's default disk cache for the application held in holder.outer.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import coil.util.CoilUtils;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider extends Lambda implements Function0 {
    public final ApplicationHolder holder;

    public OkHttpClientProvider(ApplicationHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        OkHttpClient client = (new OkHttpClient.Builder())
                .cache(CoilUtils.createDefaultCache(this.holder.outer)).build();
        // The check only rejects a null build result; the string is diagnostic text for the
        // exception.
        Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n \u2026                 .build()");
        return client;
    }

}
