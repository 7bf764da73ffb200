/*
 * Animates a Conductor screen change by staggering child views: the outgoing screen's children
 * slide down and fade out one after another, then the incoming screen's children fade in and slide
 * up into place. On push, the outgoing children come from the nested R.id.container inside from,
 * and the incoming ones are the direct children of to. On pop, it is the other way round: the
 * incoming children come from the nested container inside to, and the outgoing ones are the direct
 * children of from. Children with id R.id.volvoLogo are never moved or faded, so they stay steady
 * across the change.
 */
package com.galrebex.Technician_Companion_App.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler
import com.galrebex.Technician_Companion_App.R

/**
 * This custom change handler for Conductor slides and fades the children of the outgoing view out
 * while the children of the incoming view slide and fade in
 */
class SlideAndFadeChangeHandler : AnimatorChangeHandler {
  /**
   * Stays 300 here, so each stagger step is 300 / 2 = 150 ms for one animator and 300 × 0.6 = 180
   * ms for the other.
   */
  private var duration : Long = 300
  private var excludeView : View? = null

  constructor() : super() {
  }

  constructor(duration: Long) : super(duration) {
  }

  constructor(duration: Long, excludeView : View) : super(duration) {
    this.excludeView = excludeView
  }

  constructor(removesViewOnPush: Boolean) : super(removesViewOnPush) {
  }

  constructor(removesViewOnPush: Boolean, duration: Long) : super(duration, removesViewOnPush) {
  }

  /**
   * Restores the outgoing root's opacity after the change, so the view is fully visible if it is
   * shown again.
   */
  override fun resetFromView(view: View) {
    view.alpha = 1.0f
  }

  override fun getAnimator(viewGroup: ViewGroup, from: View?, to: View?, isPush: Boolean, toAddedToContainer: Boolean): Animator {
    val set = AnimatorSet()

    val childrenFrom = mutableListOf<View>()
    val childrenTo = mutableListOf<View>()

    var toContainer = to as ViewGroup
    var fromContainer = from as ViewGroup

    if (isPush) {
      fromContainer = fromContainer.findViewById(R.id.container)
    } else {
      toContainer = toContainer.findViewById(R.id.container)
    }

    for (i in 0 until fromContainer.childCount) {
      childrenFrom.add(fromContainer.getChildAt(i))
    }

    for (i in 0 until toContainer.childCount) {
      childrenTo.add(toContainer.getChildAt(i))
    }

    // Hide the incoming views and shift them down before they are animated in
    for (v in childrenTo) {
      // Incoming children start transparent and 200 px lower, which is where their slide-up
      // animator begins.
      if (v.id != R.id.volvoLogo) {
        v.alpha = 0.0f
        v.translationY += 200f
      }
    }

    // The returned set holds only this constant-alpha animator on to; the per-child animators
    // below are started directly and run on their own timing, outside the set.
    set.play(ObjectAnimator.ofFloat(to, View.ALPHA, 1.0f, 1.0f))

    // Shared by both loops, so incoming children start after all outgoing ones: with three
    // outgoing children, the first incoming one fades in at 3 × 150 = 450 ms and slides at 3 × 180
    // = 540 ms.
    var viewCounter = 0
    // Outgoing children animate only when the handler removes the from view on push; the reversed
    // order makes the last child leave first.
    if (removesFromViewOnPush()) {
      // "from"/present view animating out
      for (v in childrenFrom.asReversed()) {
        if (v.id != R.id.volvoLogo) {
          val slideDown = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 200f)
          slideDown.duration = 300
          slideDown.interpolator = AccelerateInterpolator()
          // The nth animated outgoing child, counting from 0, starts sliding at n × 150 ms and
          // fading at n × 180 ms, e.g. the third at 300 ms and 360 ms.
          slideDown.startDelay = viewCounter * (duration / 2)
          val fadeOut = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f)
          fadeOut.duration = 250
          fadeOut.startDelay = (viewCounter * (duration*0.6)).toLong()
          fadeOut.interpolator = AccelerateInterpolator()
          slideDown.start()
          fadeOut.start()
          viewCounter++
        }
      }
    }
      // "to"/new view animating into focus
      for (v in childrenTo) {
        if (v.id != R.id.volvoLogo) {
          val fadeIn = ObjectAnimator.ofFloat(v, View.ALPHA, 1.0f)
          fadeIn.duration = 250
          fadeIn.startDelay = viewCounter * (duration / 2)
          fadeIn.interpolator = DecelerateInterpolator()
          // The explicit 200 → 0 range matches the offset applied earlier, so the view rises from
          // its shifted position to its laid-out place.
          val slideUp = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 200f, 0f)
          slideUp.duration = 300
          slideUp.interpolator = DecelerateInterpolator()
          slideUp.startDelay = (viewCounter * (duration*0.6)).toLong()
          fadeIn.start()
          slideUp.start()
          viewCounter++
        }
      }

    return set
  }
}
