// Stand-in for Anko's AlertBuilder (not served here): a title, a message and two buttons for a
// dialog of type D.
package org.jetbrains.anko

import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    var title: CharSequence
    var message: CharSequence

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}
