package ui.ext

import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Adds the subscription to this container; a null one (no request was made) is skipped.
 */
fun CompositeDisposable.addDisposable(disposable: Disposable?) {
    if (disposable != null) add(disposable)
}
