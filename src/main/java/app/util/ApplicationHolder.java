package app.util;

import com.dalmevik.oldhindivideosong.utill.MyApp;

import coil.ImageLoaderBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builder block of the app's image loader: its OkHttpClient comes from OkHttpClientProvider, with
 * the image cache in the app's cache folder.
 */
public final class ApplicationHolder extends Lambda implements Function1 {
    public final MyApp outer;

    public ApplicationHolder(MyApp outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object builder) {
        ((ImageLoaderBuilder) builder).okHttpClient(new OkHttpClientProvider(this));
        return Unit.INSTANCE;
    }
}
