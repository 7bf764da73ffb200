/*
 * Shows one read-article mission as a detail screen (image, title, Markdown body) and relays its
 * completion events to the parent controller. The mission arrives through the args Bundle, so the
 * Bundle constructor can rebuild the controller from its saved arguments. onCreateView binds the
 * views and injects Picasso, then registers this controller as the MissionCollectView's status
 * listener. The view's continue and success callbacks come back here and are forwarded to the
 * parent, if the parent implements MissionListener.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.Controller
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.ui.renderMarkdown
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectData
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView
import com.galrebex.Technician_Companion_App.ui.missions.MissionListener
import com.galrebex.Technician_Companion_App.ui.missions.MissionStatusListener
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import com.galrebex.Technician_Companion_App.ui.missions.entities.ReadArticleMission

import javax.inject.Inject

class ReadArticleMissionController(args: Bundle) :
        Controller(args), MissionStatusListener {

    /**
     * Throws at construction if the Bundle lacks the mission under this key.
     */
    private val mission = args.getParcelable<ReadArticleMission>(Constants.MISSION_BUNDLE_KEY)!!
    private var listener: MissionListener? = null
    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.backBtn)
    lateinit var backBtn: ImageButton

    @BindView(R.id.newsImage)
    lateinit var newsImage: ImageView

    @BindView(R.id.title)
    lateinit var newsTitle: TextView

    @BindView(R.id.article)
    lateinit var newsText: TextView

    @BindView(R.id.missionCollectView)
    lateinit var missionCollectView: MissionCollectView

    /**
     * Wraps the mission in a Bundle so both construction paths share the Bundle-based primary
     * constructor.
     */
    constructor(mission: Mission) : this(BundleBuilder(Bundle())
            .putParcelable(Constants.MISSION_BUNDLE_KEY, mission)
            .build())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_mission_read_article, container, false)
        ButterKnife.bind(this, view)

        (applicationContext as VistaApplication).userComponent!!.inject(this)

        // With no image, newsImage is left empty; otherwise the placeholder shows while Picasso
        // loads.
        if (mission.image != null) {
            picasso.load(mission.image!!.url)
                    .placeholder(R.drawable.news_detail_ph)
                    .into(newsImage)
        }

        newsTitle.text = mission.dataTitle
        renderMarkdown(applicationContext!!, newsText, mission.dataText)

        missionCollectView.visibility = if (mission.isReadOnly) View.GONE else View.VISIBLE
        missionCollectView.apply {
            // Inside apply the view is the innermost receiver, so this sets the view's listener,
            // not this controller's field.
            listener = this@ReadArticleMissionController
        }

        // A parent that is not a MissionListener yields null, and later callbacks are dropped.
        listener = parentController as? MissionListener

        missionCollectView.mission = mission

        backBtn.setOnClickListener {
            // Skips popping while the controller is being torn down, so a late tap does not act on
            // a dead controller.
            if (!isBeingDestroyed && !isDestroyed) {
                router.popCurrentController()
            }
        }

        return view
    }

    override fun onMissionContinue(data: MissionCollectData) {
        listener?.onMissionContinueToControlQuestion(data)
    }

    override fun onMissionSucceeded() {
        listener?.onMissionCompleted()
    }
}
