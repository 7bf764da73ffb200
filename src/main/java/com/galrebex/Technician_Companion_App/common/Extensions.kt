package com.galrebex.Technician_Companion_App.common

import android.content.res.Resources
import android.view.View
import com.bluelinelabs.conductor.Controller
import java.util.Date
import java.util.concurrent.TimeUnit

fun View.hide() {
    visibility = View.GONE
}

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Converts dp to px with the system display density.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The top-most controller above this one, or this one when it has no parent. Its router is the
 * Activity's.
 */
fun Controller.getHighestParent(): Controller {
    var controller = this
    while (controller.parentController != null) controller = controller.parentController!!
    return controller
}

@JvmName("highestParentOf")
fun getHighestParent(controller: Controller): Controller = controller.getHighestParent()

/**
 * A two-letter country code as its flag emoji (a pair of regional indicator symbols), e.g. "se"
 * gives the Swedish flag. Anything else gives "".
 */
fun String.toEmoji(): String {
    val code = uppercase()
    if (code.length != 2 || code.any { it !in 'A'..'Z' }) return ""
    return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

@JvmName("emojiOf")
fun toEmoji(code: String): String = code.toEmoji()

/**
 * Whole days from the second date to the first; negative when the first is earlier.
 */
fun daysBetween(first: Date, second: Date): Int =
    TimeUnit.MILLISECONDS.toDays(first.time - second.time).toInt()
