/*
 * Slides a whole screen vertically during a Conductor change. On push, the incoming view rises
 * from one view-height below into place; on pop, the outgoing view drops by its own height. Any
 * other case yields an empty set. The set's ease-in-out interpolator shapes the single animator it
 * plays.
 */
package com.galrebex.Technician_Companion_App.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler

/**
 * [AnimatorChangeHandler] that moves [View]s vertically when pushed and popped.
 */
class VerticalChangeHandlerCustom : AnimatorChangeHandler {

  constructor() : super() {}

  constructor(removesFromViewOnPush: Boolean) : super(removesFromViewOnPush) {}

  constructor(duration: Long) : super(duration) {}

  constructor(duration: Long, removesFromViewOnPush: Boolean) : super(duration, removesFromViewOnPush) {}

  override fun getAnimator(container: ViewGroup, from: View?, to: View?, isPush: Boolean,
                                  toAddedToContainer: Boolean): Animator {
    val animatorSet = AnimatorSet()
    val animators = ArrayList<Animator>()

    if (isPush && to != null) {
      // Starts at to.height, so the view enters from fully below its own bottom edge; a view whose
      // height is still 0 does not move.
      val toAnimator = ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, to.height.toFloat(), 0f)
      animators.add(toAnimator)
    } else if (!isPush && from != null) {
      val fromAnimator = ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, from.height.toFloat())
      animators.add(fromAnimator)
    }

    animatorSet.interpolator = AccelerateDecelerateInterpolator()
    animatorSet.playTogether(animators)

    return animatorSet
  }

  override fun resetFromView(from: View) {
    // Nothing to reset
  }

  /**
   * Carries over the duration and the removal flag, so the copy Conductor makes animates the same
   * way.
   */
  override fun copy(): ControllerChangeHandler {
    return VerticalChangeHandlerCustom(animationDuration, removesFromViewOnPush())
  }
}
