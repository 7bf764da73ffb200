/*
 * Quiz answer button that shows its choice's text and swaps backgrounds and a checkmark icon to
 * mark an answer as correct or incorrect, or to reset it.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.Button

import androidx.core.content.ContextCompat

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.Choice

class QuizButton : Button {
    /**
     * Assigning null keeps the text already shown, and only a non-null choice updates the label.
     */
    var choice: Choice? = null
        set(value) {
            value?.let {
                text = value.text
            }
            field = value
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showAsCorrectAnswer() {
        // The green background set next replaces the animated one that showChoiceAsCorrect just
        // started, so only the checkmark icon remains from that call.
        showChoiceAsCorrect()
        background = ContextCompat.getDrawable(context, R.drawable.rounded_button_enabled_green)
    }

    fun showChoiceAsCorrect() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_green_checkmark, 0)
        background = ContextCompat.getDrawable(context, R.drawable.quiz_anim)
        // The cast assumes quiz_anim yields an AnimationDrawable, and starting it plays its frames
        // with 150 ms fades between them.
        val animation = background as AnimationDrawable
        animation.setEnterFadeDuration(150)
        animation.setExitFadeDuration(150)
        animation.start()
    }

    fun showAsIncorrectAnswer() {
        background = ContextCompat.getDrawable(context, R.drawable.rounded_button_enabled_red)
    }

    fun resetButtonState() {
        // Passing nulls removes the checkmark added by showChoiceAsCorrect.
        setCompoundDrawables(null, null, null, null)
        background = ContextCompat.getDrawable(context, R.drawable.rounded_button_enabled)
    }
}
