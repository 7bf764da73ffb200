/*
 * Hosts the login flow over a muted, looping background video from a raw resource. The Lottie
 * intro starts only once the video is prepared. When the intro ends, the animation view is removed
 * and the login container fades in over 500 ms. A child router inside loginContainer shows
 * CountriesController with a 200 ms fade. onDestroyView undoes each of these steps: the listener,
 * the animation, video playback and the view bindings.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.animation.Animator
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.VideoView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.ui.login.country.CountriesController

class LoginOverlayController:Controller() {

    @BindView(R.id.animationView)
    lateinit var animView: LottieAnimationView

    @BindView(R.id.loginContainer)
    lateinit var loginContainer: FrameLayout

    @BindView(R.id.mainView)
    lateinit var container: RelativeLayout

    @BindView(R.id.videoView)
    lateinit var videoView: VideoView

    private lateinit var unbinder: Unbinder




    /**
     * The listener is held so onDestroyView can detach the same instance it added.
     */
    private var mListener:Animator.AnimatorListener?=null

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        val view=inflater.inflate(R.layout.controller_overlay_login, viewGroup, false)

        unbinder=ButterKnife.bind(this,view)



        // Only the end callback does any work; the other three are empty.
        mListener=object: Animator.AnimatorListener{
            override fun onAnimationRepeat(p0: Animator?) {

            }

            override fun onAnimationEnd(p0: Animator?) {
                // Removing the animation view from mainView means it no longer sits over the login
                // content once it has played.
                container.removeView(animView)
                loginContainer.animate().alpha(1.0f).setDuration(500).start()

            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationStart(p0: Animator?) {

            }
        }

        // Builds an android.resource URI from the package name and the raw resource id.
        val uri:String="android.resource://"+activity?.packageName+"/"+R.raw.login_background

        videoView.setVideoURI(Uri.parse(uri))
        videoView.setSoundEffectsEnabled(false)



        animView.addAnimatorListener(mListener)

        // Starting the animation in the prepared callback keeps it in step with the first video
        // frame. Volume 0 and looping make the video a silent, endless backdrop.
        videoView.setOnPreparedListener { mediaplayer ->
            animView.playAnimation()
            mediaplayer.setVolume(0f, 0f)
            mediaplayer.setLooping(true)
            mediaplayer.start()
        }

        // CountriesController becomes the root of the router nested in loginContainer, so later
        // login steps change only that container.
        val router=getChildRouter(loginContainer)
        router.setRoot(RouterTransaction.with(CountriesController())
                .pushChangeHandler(FadeChangeHandler(200)))



        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The listener is removed before cancelAnimation, so cancelling cannot reach the end
        // callback that removes views and starts the fade.
        animView.removeAnimatorListener(mListener)
        mListener=null
        animView.cancelAnimation()
        videoView.stopPlayback()
        videoView.suspend()

        // Unbinding comes last because the steps above still use the bound views.
        unbinder.unbind()
    }




}
