/*
 * Decides whether the sign-in button is enabled from the spinner position and both text-field
 * events. It returns false when the position is 0 or less or either field is empty, and true
 * otherwise.
 */
package com.galrebex.Technician_Companion_App.ui.login

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent

import io.reactivex.functions.Function3

object LoginButtonEnabledCombiner: Function3<Int, TextViewAfterTextChangeEvent,
        TextViewAfterTextChangeEvent, Boolean> {
    override fun apply(pos: Int,
                       username: TextViewAfterTextChangeEvent,
                       password: TextViewAfterTextChangeEvent): Boolean {

        when {
            pos <= 0 || username.editable()?.isEmpty()!! ||
                    password.editable()?.isEmpty()!! -> return false
            else -> return true
        }
    }
}
