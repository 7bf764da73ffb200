/*
 * Makes a Toolbar act as its own MvpView. The presenter is created lazily on the first window
 * attach and kept in a field across detach and reattach. It is bound to this view each time the
 * toolbar enters a window.
 */
package com.galrebex.Technician_Companion_App.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * A Toolbar that is its own MvpView, with the same presenter handling as MviConstraintLayout.
 */
abstract class MviToolbar<V : MvpView, P : MviPresenter<V, *>> : Toolbar, MvpView {

    /**
     * Stays null until the first attach and is never reset, so a detached toolbar keeps its
     * presenter.
     */
    private var mviPresenter: P? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun createPresenter(): P

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reuses the stored presenter so its state survives a detach, and createPresenter is not
        // called again once one is stored.
        val presenter = mviPresenter ?: createPresenter().also { mviPresenter = it }
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mviPresenter?.detachView()
    }
}
