/*
 * Builds the home screen by placing a header controller and a news controller as the roots of
 * child routers in two containers. A third child router sits over an overlay container, and a
 * listener on it restores the screen whenever something is popped from it. Articles open by
 * pushing a detail controller, with vertical transitions, onto the router of the top-level parent
 * controller.
 */
package com.galrebex.Technician_Companion_App.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.getHighestParent
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.data.entities.NewsUI
import com.galrebex.Technician_Companion_App.ui.home.news.NewsArticlePresenter
import com.galrebex.Technician_Companion_App.ui.home.news.NewsController
import com.galrebex.Technician_Companion_App.ui.home.news.NewsDetailController
import com.galrebex.Technician_Companion_App.ui.home.vista.VistaHeaderController

import javax.inject.Inject

import jp.wasabeef.blurry.Blurry

class HomeController : Controller(), NewsArticlePresenter {

    @BindView(R.id.container1) lateinit var container1: FrameLayout
    @BindView(R.id.container3) lateinit var container3: FrameLayout
    @BindView(R.id.noNews) lateinit var noNewsLbl: TextView
    @BindView(R.id.overlay) lateinit var overlay: FrameLayout
    @BindView(R.id.swipeRefresh) lateinit var swipeRefresh: SwipeRefreshLayout

    @Inject lateinit var translator: Translator

    private var headerController: VistaHeaderController? = null
    private var newsController: NewsController? = null

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        val root = inflater.inflate(R.layout.controller_home, viewGroup, false)!!
        ButterKnife.bind(this, root)

        // Injection must finish before translator is read a few statements below, and it throws if
        // userComponent is null.
        applicationContext.let {
            it as VistaApplication
            it.userComponent!!.inject(this)
        }

        // Child routers keep their roots when the view is rebuilt, so a header is created only
        // when none exists yet.
        if (!getChildRouter(container1).hasRootController()) { // check if exists
            headerController = VistaHeaderController()
            getChildRouter(container1).setRoot(RouterTransaction.with(headerController!!))
        }

        if (!getChildRouter(container3).hasRootController()) { // check if exists
            newsController = NewsController()
            getChildRouter(container3).setRoot(RouterTransaction.with(newsController!!))
        }

        // This listener is added on every view creation and removed in onDestroyView, so each view
        // has exactly one registration.
        getChildRouter(overlay).addChangeListener(changeListener)
        if (getChildRouter(overlay).hasRootController()) {
            // remove a leftover overlay controller
            getChildRouter(overlay).popCurrentController()
        }
        overlay.alpha = 0f

        noNewsLbl.text = translator.translate("/app/common/newsFeedFooter")

        activity!!.resources.also {
            // The trigger distance is in dp and is scaled by screen density. For example, 170 at
            // density 2.0 gives a 340 px pull.
            swipeRefresh.setDistanceToTriggerSync((TRIGGER * it.displayMetrics.density).toInt())
        }

        return root
    }

    /**
     * Pushes onto the router returned through getHighestParent, not onto this controller's own
     * router, so the detail screen covers the whole stack.
     */
    override fun presentArticle(news: NewsUI) {
        val transaction = RouterTransaction.with(NewsDetailController(news))
                                            .pushChangeHandler(VerticalChangeHandler())
                                            .popChangeHandler(VerticalChangeHandler())
        getHighestParent(this).router.pushController(transaction)
    }

    /**
     * Ends the spinner that the SwipeRefreshLayout starts after a pull.
     */
    fun stopRefreshIndicator() {
        swipeRefresh.isRefreshing = false
    }

    private val changeListener: ControllerChangeHandler.ControllerChangeListener = object : ControllerChangeHandler.ControllerChangeListener {
        override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, vg: ViewGroup, handler: ControllerChangeHandler) {}

        // Acts only on pops from the overlay router: it turns pull-to-refresh back on, removes the
        // blur from the header container and fades the overlay out.
        override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, vg: ViewGroup, handler: ControllerChangeHandler) {
            if (!isPush) {
                swipeRefresh.isEnabled = true
                Blurry.delete(container1)
                overlay.animate().alpha(0f)
            }
        }
    }

    /**
     * Unregisters before the view is torn down so the child router no longer holds a listener that
     * touches this view's widgets.
     */
    override fun onDestroyView(view: View) {
        getChildRouter(overlay).removeChangeListener(changeListener)
        super.onDestroyView(view)
    }

    companion object {
        private const val TRIGGER = 170
    }
}
