/*
 * Shows the newest bonus mission on a dashboard card, or an all-done message when no missions
 * remain. The (context, attrs) constructor inflates and binds the layout, injects the presenter
 * and translator, and widens the touch area of the show-all button. Missions are requested through
 * missionIntent, with one fixed filter, and through refreshIntent, which carries each filter
 * pushed by refreshLatestMission. Each MissionViewState passed to render sets the title, the
 * description and the click handlers, and every click goes to listener, which is cleared on
 * detach.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.MviConstraintLayout
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.di.ui.MissionModule
import com.galrebex.Technician_Companion_App.domain.interactor.MissionParams
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListView
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionViewState
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm

import javax.inject.Inject

class LatestMissionView : MviConstraintLayout<MissionListView, MissionPresenter>, MissionListView {

    @Inject lateinit var presenter: MissionPresenter

    @BindView(R.id.bonusMissionTitle) lateinit var title : TextView
    @BindView(R.id.bonusMissionText) lateinit var description : TextView
    @BindView(R.id.showAllBtn) lateinit var showAllBtn: Button
    @BindView(R.id.confettiContainer) lateinit var confettiFrame: FrameLayout

    @Inject lateinit var translator: Translator
    var listener: LatestMissionClickListener? = null

    /**
     * Lazy, so the translator is first read in the constructor after injection; render also
     * fetches other keys from the translator directly.
     */
    private val translations: ArrayMap<String, String> by lazy {
        translator.translate(
                "/app/common/showAll",
                "/app/bonus/fetchLatestMissions",
                "/app/common/bonusMissions",
                "/app/bonus/allDone",
                "/app/common/round/roundLabel",
                "/app/common/bonusMissions")
    }
    /**
     * Starts empty, so subscribers receive nothing until refreshLatestMission calls onNext; a
     * later subscriber receives the last params sent.
     */
    private val refreshSubject: BehaviorSubject<MissionParams> = BehaviorSubject.create()

    private val bitmaps: Array<Bitmap> by lazy {
        arrayOf(BitmapFactory.decodeResource(context.resources, R.drawable.particle_big_bubble),
                BitmapFactory.decodeResource(context.resources, R.drawable.particle_medium_bubble),
                BitmapFactory.decodeResource(context.resources, R.drawable.particle_small_bubble))
    }

    constructor(context: Context) : super(context)
    /**
     * Only this constructor inflates, binds and injects; the other two leave the lateinit fields
     * unset.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedView = layoutInflater.inflate(R.layout.view_dashboard_mission, this, true)
        ButterKnife.bind(inflatedView, this)
        setBackgroundResource(R.drawable.rounded_blue_box)
        (context.applicationContext as VistaApplication).userComponent
                ?.plus(MissionModule())
                ?.inject(this)
        // If userComponent is null the inject call is skipped, and this first read of translator
        // throws UninitializedPropertyAccessException.
        showAllBtn.text = translations["/app/common/showAll"]
        showAllBtn.paintFlags = showAllBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Runs after layout, because before it the hit rect is all zeros; with a hit rect of (100,
        // 40, 220, 80) the delegate area becomes (70, 10, 250, 110).
        post {
            val rect = Rect()
            //Expand the button's touch area by 30px on each side
            showAllBtn.getHitRect(rect)
            val px = 30
            rect.top -= px
            rect.left -= px
            rect.right += px
            rect.bottom += px
            val delegate = TouchDelegate(rect, showAllBtn);
            // getHitRect is in the parent's coordinates, so the delegate must be set on the parent
            // for the widened rect to match.
            if(View::class.java.isInstance(showAllBtn.parent))
                (showAllBtn.parent as View).touchDelegate = delegate;
        }
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Emits one fixed filter once and completes; later reloads come only from refreshIntent.
     */
    override fun missionIntent(): Observable<MissionParams> = Observable.just(MissionParams.filter(
            false,
            true,
            false,
            false))

    override fun refreshIntent(): Observable<MissionParams> = refreshSubject

    /**
     * A loading state only changes the title; when missions is null the views keep their previous
     * contents.
     */
    override fun render(missionViewState: MissionViewState) {
        if (missionViewState.isLoading)
            title.text = translations["/app/bonus/fetchLatestMissions"]
        val missions = missionViewState.missions
        if(missions != null){
            if (missions.isEmpty()) {
                title.text = translations["/app/common/bonusMissions"]
                // Reads the first UserData row, and data!! throws if none is stored; the Realm is
                // closed once the name has been read.
                val realm = Realm.getDefaultInstance()
                val data = realm.where(UserData::class.java).findFirst()
                description.text = translations["/app/bonus/allDone"]?.replace("userName", data!!.firstName)
                realm.close()
                showAllBtn.hide()
            } else {
                // Only the first mission is shown; with round 3 and 15 points the title reads
                // "<bonusMission> ★ 15 <point> - <roundLabel with roundNumber replaced by 3>".
                val currentMission = missions[0]
                val roundLabel = translator.translate("/app/common/round/roundLabel")
                        .replace("roundNumber", currentMission.round.toString())
                val roundInfo = "${currentMission.points} ${translator.translate("/app/common/point")}"
                val baseTitle = translator.translate("/app/common/bonusMission")
                title.text = "$baseTitle ★ $roundInfo - $roundLabel"
                description.text = currentMission.title
                showAllBtn.show()
                showAllBtn.setOnClickListener { listener?.showAllMissionClicked() }
                // Replaced on each render, so a tap on the card always passes the mission
                // currently shown.
                setOnClickListener { listener?.doLatestMission(currentMission) }
            }
        }
    }

    override fun createPresenter(): MissionPresenter {
        return presenter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener stops clicks from reaching the caller after the view leaves the
        // window.
        listener = null
    }

    fun refreshLatestMission() {
        // Matches the missionIntent filter except for its last flag, and is delivered through
        // refreshSubject.
        refreshSubject.onNext(MissionParams.filter(false, true, false, true))

    }
}
