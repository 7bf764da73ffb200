/*
 * A single shared, stateless dialog-button listener: any click dismisses the dialog, and a null
 * dialog is ignored.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.content.DialogInterface

object DismissOnClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
