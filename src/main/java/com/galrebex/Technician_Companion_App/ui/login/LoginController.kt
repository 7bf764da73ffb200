/*
 * Runs the login screen as a Mosby MVI controller. It inflates and binds the layout, gets its
 * dependencies from a LoginModule built from the Country in its args, and turns user actions into
 * three intent streams for LoginPresenter; render then draws each LoginState that comes back.
 * Spinner selections and both text fields are combined to enable the sign-in button, and clicks
 * that pass validation become credential objects. Injection in onCreateView must happen before the
 * translator, presenter or observables are used. onAttach requests districts by emitting on
 * districtSubject.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.data.entities.Country
import com.galrebex.Technician_Companion_App.data.entities.District
import com.galrebex.Technician_Companion_App.di.ui.LoginModule
import com.galrebex.Technician_Companion_App.ui.NavigationController
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity
import com.galrebex.Technician_Companion_App.ui.missions.entities.FirstMission

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlin.math.max

class LoginController(args: Bundle) : MviController<LoginView, LoginPresenter>(args),
        LoginView {

    companion object {
        /**
         * Bundle key under which the secondary constructor stores the Country and onCreateView
         * reads it back; onCreateView asserts that the value is non-null, so it must be present.
         */
        const val COUNTRY_ARG = "country_key"
    }

    @Inject
    lateinit var translator: Translator

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var presenter: LoginPresenter

    @BindView(R.id.username)
    lateinit var username: TextInputEditText
    @BindView(R.id.password)
    lateinit var password: TextInputEditText
    @BindView(R.id.loginBtn)
    lateinit var loginBtn: Button
    @BindView(R.id.loginIndicator)
    lateinit var loadingView: ProgressBar
    @BindView(R.id.districtLoadingView)
    lateinit var districtLoadingView: ProgressBar
    @BindView(R.id.loginContainer)
    lateinit var container: ConstraintLayout
    @BindView(R.id.lastNameWrapper)
    lateinit var usernameWrapper: TextInputLayout
    @BindView(R.id.passwordWrapper)
    lateinit var passwordWrapper: TextInputLayout
    @BindView(R.id.listTypeSpinner)
    lateinit var districtSpinner: Spinner
    @BindView(R.id.forgotPasswordButton)
    lateinit var forgotPasswordButton: TextView

    /**
     * Holds the current view's button-state subscription. It is cleared in onDestroyView so it can
     * be reused, and disposed only in onDestroy.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var unBinder: Unbinder
    /**
     * The shrinking reveal started by renderLoginLoading, which renderError ends when credentials
     * are rejected; it stays null below Lollipop.
     */
    private var implodeAnim: Animator? = null
    /**
     * Radius for both circular reveals, set in onAttach once the button is laid out, and 0 until
     * then.
     */
    private var loginBtnRadius: Float = 0f
    private var adapter: DistrictsAdapter? = null
    /**
     * Spinner positions from onItemSelected; this is one of the three inputs that decide whether
     * the button is enabled.
     */
    private var adapterSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Each true emission requests loading districts and language, sent from onAttach and from the
     * retry action in renderError. A PublishSubject keeps no value, so only current subscribers
     * see an emission.
     */
    private var districtSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Set in render just before the video starts, and read in onActivityResult when the video
     * returns OK.
     */
    private lateinit var firstMission: FirstMission


    /**
     * Packs the country into the args Bundle so the Bundle constructor alone can rebuild the
     * controller, as Conductor does when it restores one.
     */
    constructor(country: Country) : this(BundleBuilder(Bundle())
            .putParcelable(COUNTRY_ARG, country).build())

    /**
     * Returns the injected field, so it depends on the injection in onCreateView having already
     * run.
     */
    override fun createPresenter(): LoginPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {

        val view = inflater.inflate(R.layout.controller_login, viewGroup, false)
        // Views are bound before injection and setup because the listener and observables set up
        // below use them.
        unBinder = ButterKnife.bind(this, view)
        val application = applicationContext as VistaApplication
        val country = args.getParcelable<Country>(COUNTRY_ARG)!!
        // A LoginModule built from this country is added to the application component, and the
        // translator, preferences and presenter are injected from it.
        application.applicationComponent.plus(LoginModule(country))
                .inject(this)

        setSelectionListener()
        setupObservables()
        // Hints and labels are looked up by key through the translator, so injection must already
        // have happened.
        usernameWrapper.setHint(translator.translate("/app/login/username"))
        passwordWrapper.setHint(translator.translate("/app/login/password"))
        loginBtn.text = translator.translate("/app/login/signIn")
        forgotPasswordButton.text = translator.translate("/app/login/forgotPasswordTitle")
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        districtSubject.onNext(true)
        // Posted so width and height are read after layout. For example, a 300 x 100 button gives
        // a radius of 300, larger than its half-diagonal of about 158, so a reveal from the centre
        // covers the whole button.
        loginBtn.post {
            loginBtnRadius = max(loginBtn.width, loginBtn.height).toFloat()
        }
    }

    private fun setupObservables() {
        val usernameChanges = RxTextView.afterTextChangeEvents(username)
        val passwordChanges = RxTextView.afterTextChangeEvents(password)

        // combineLatest emits only after the spinner has sent a position and both text fields have
        // sent an event, then again on any change. LoginButtonEnabledCombiner turns each triple
        // into the enabled flag.
        disposables.apply {
            add(Observable.combineLatest(adapterSubject, usernameChanges,
                    passwordChanges, LoginButtonEnabledCombiner)
                    .subscribe({ enabled ->
                        loginBtn.isEnabled = enabled
                        // An enabled button gets plain white text, and a disabled one gets the
                        // translucent colour.
                        if (enabled) {
                            loginBtn.setTextColor(Color.WHITE)
                        } else {
                            loginBtn.setTextColor(ContextCompat.
                                    getColor(activity!!, R.color.transparent_white_light))
                        }
                    }))
        }
    }

    private fun setSelectionListener() {
        districtSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                    // A null row view emits nothing. Otherwise the position feeds the
                    // button-enabling stream and the shown row is drawn in white.
                    override fun onItemSelected(parent: AdapterView<*>?,
                                                view: View?, pos: Int, id: Long) {
                        when (view) {
                            null -> Unit
                            else -> {
                                adapterSubject.onNext(pos)
                                (view as TextView).setTextColor(Color.WHITE)

                            }
                        }
                    }
                }
    }

    /**
     * The first true branch wins, so the order sets priority. A state carrying districts is drawn
     * only as districts even if other flags are set, and loading is checked before errors and
     * success.
     */
    override fun render(viewState: LoginState) {
        when {
            viewState.districts != null -> renderDistricts(viewState.districts)
            viewState.isLoading -> renderLoading()
            viewState.resetPasswordError -> showResetPasswordError()
            viewState.resetPasswordSuccess -> showResetPasswordSuccess()
            viewState.isLoggingIn -> renderLoginLoading()
            // A non-null error selects this branch; loginError then chooses between the
            // credentials message and the district-fetch message with its retry action.
            viewState.error != null -> renderError(viewState.loginError)
            viewState.loginSuccess -> {
                // The keyboard is hidden using the view's window token before leaving the screen.
                view?.let {
                    val imm = activity!!.
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
                // An unfinished first mission opens the video with request code VIDEO_MISSION_REQ_CODE.
                // onActivityResult reads firstMission, so it must be stored first.
                if (viewState.firstMission != null && !viewState.firstMission.selfComplete) {
                    firstMission = viewState.firstMission as FirstMission
                    val video = Intent(activity, VideoMissionActivity::class.java)
                    video.putExtra(Constants.MISSION_BUNDLE_KEY, viewState.firstMission)
                    video.putExtra(Constants.LOCK_ORIENTATION_KEY, true)
                    startActivityForResult(video, Constants.VIDEO_MISSION_REQ_CODE)
                    activity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
                } else {
                    // setRoot replaces the parent router's whole stack with NavigationController,
                    // so back does not return to login.
                    parentController!!.router.setRoot(RouterTransaction.
                            with(NavigationController(null)))
                }
            }
        }
    }

    /**
     * Rejected credentials undo the loading animation, and any other error offers a retry of the
     * district load.
     */
    private fun renderError(loginError: Boolean) {
        view?.let {
            val imm = activity!!.
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        if (loginError) {
            // Calling end runs the listener's onAnimationEnd first, which hides the button and
            // shows the progress bar. The lines below undo that, and removing the listeners stops
            // that listener from acting again.
            implodeAnim?.let {
                it.end()
                it.removeAllListeners()
            }
            Snackbar.make(container,
                    translator.translate("/app/error/credentialsErrorMessage"), Snackbar.LENGTH_SHORT)
                    .show()
            loadingView.hide()
            loginBtn.show()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Expands the button back from radius 0 to loginBtnRadius, the reverse of the
                // reveal in renderLoginLoading.
                ViewAnimationUtils.createCircularReveal(loginBtn, loginBtn.width / 2,
                        loginBtn.height / 2, 0f,
                        loginBtnRadius).also {
                    it.duration = 300
                    it.start()
                }
            }
        } else {
            val snackbar = Snackbar.make(container,
                    translator.translate("/app/error/fetchingCountriesErrorMessage"), Snackbar.LENGTH_LONG)
                    .setAction(translator.translate("/app/error/logoutErrorMessage")) {
                        // Re-emitting true asks the presenter to load districts again.
                        districtSubject.onNext(true)
                    }
            snackbar.show()
        }
    }

    /**
     * Only the district spinner is swapped for its progress bar; the login controls stay as they
     * are.
     */
    private fun renderLoading() {
        districtSpinner.hide()
        districtLoadingView.show()
    }

    /**
     * Below Lollipop the button is made invisible with alpha instead of being hidden, and nothing
     * is stored in implodeAnim.
     */
    private fun renderLoginLoading() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            implodeAnim = ViewAnimationUtils.createCircularReveal(loginBtn,
                    loginBtn.width / 2, loginBtn.height / 2,
                    loginBtnRadius, 0f)
            implodeAnim?.let {
                it.duration = 300
                // The button is hidden only once it has shrunk to nothing over the 300 ms.
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        loginBtn.hide()
                        loadingView.show()
                    }
                })
            }
            implodeAnim?.start()
        } else {
            loginBtn.alpha = 0f
            loadingView.show()
        }
    }

    private fun renderDistricts(districts: List<District>) {
        districtSpinner.visibility = View.VISIBLE
        districtLoadingView.hide()

        // Districts are sorted by name, then a placeholder with id -1 and the uppercase prompt
        // goes to index 0. For example, [B, A] becomes [prompt, A, B], so position 0 means no
        // district is chosen, which the validators and the combiner reject with pos <= 0.
        val districtList = districts.sortedWith(DistrictNameComparator()).toMutableList()
        val dummyCountry = Country("-1", "-1", "-1", "")
        val chooseDistrictStatement: String =
                translator.translate("/app/login/chooseDistrict").toUpperCase()
        districtList.add(0, District(-1, "", dummyCountry, chooseDistrictStatement, null, null))

        // One adapter per view is kept and refilled on later loads.
        adapter.let {
            when {
                it == null -> {
                    adapter = DistrictsAdapter(districtList, activity!!)
                }
                else -> {
                    it.setDistricts(districtList)
                }
            }
        }

        // Assigned on every load, which also covers a new adapter created after the view was
        // recreated.
        districtSpinner.adapter = adapter
    }

    override fun loadDistrictAndLangIntent(): Observable<Boolean> = districtSubject

    /**
     * Each click that passes validateLoginFields reads the fields and the selected district at
     * that moment, and switchMap wraps this snapshot in a one-item stream.
     */
    override fun loginIntent(): Observable<UserLoginCredentials> =
            RxView.clicks(loginBtn)
                    .filter { validateLoginFields() }
                    .switchMap {
                        val username = username.text.toString()
                        val password = password.text.toString()
                        val district = districtSpinner.selectedItem as District
                        Observable.just(UserLoginCredentials(username, password, district))
                    }

    /**
     * Works like loginIntent but without the password; an invalid click shows the instruction
     * dialog instead of emitting.
     */
    override fun resetPasswordIntent(): Observable<ResetPassswordCredentials> =
            RxView.clicks(forgotPasswordButton)
                    .filter { validateResetPasswordFields() }
                    .switchMap {
                        val username = username.text.toString()
                        val district = districtSpinner.selectedItem as District
                        Observable.just(ResetPassswordCredentials(username, district))
                    }

    /**
     * Fails when the placeholder at position 0 or nothing (position -1) is selected, or when
     * either field is empty; the checks stop at the first failure.
     */
    private fun validateLoginFields(): Boolean {
        var valid = true

        if (districtSpinner.selectedItemPosition <= 0) {
            valid = false
        } else if (username.editableText.isEmpty()) {
            valid = false
        } else if (password.editableText.isEmpty()) {
            valid = false
        }

        return valid
    }

    private fun validateResetPasswordFields(): Boolean {
        var valid = true

        if (districtSpinner.selectedItemPosition <= 0) {
            valid = false
        } else if (username.editableText.isEmpty()) {
            valid = false
        }

        // The dialog is shown here, inside the filter, so invalid taps get feedback even though
        // nothing reaches the presenter.
        if (!valid) {
            showResetPasswordInstruction()
        }

        return valid
    }

    fun showResetPasswordInstruction() {
        val title = translator.translate("/app/error/forgotPasswordInstructionTitle")
        val message = translator.translate("/app/error/forgotPasswordInstructionMessage")
        showDialog(title, message)
    }

    fun showResetPasswordSuccess() {
        val title = translator.translate("/app/error/forgotPasswordSuccessTitle")
        val message = translator.translate("/app/error/forgotPasswordSuccessMessage")
        showDialog(title, message)
    }

    fun showResetPasswordError() {
        val title = translator.translate("/app/error/forgotPasswordErrorTitle")
        val message = translator.translate("/app/error/forgotPasswordErrorMessage")
        showDialog(title, message)
    }

    /**
     * Lollipop and later use the app's Dialog style, and the only button dismisses the dialog
     * through DismissOnClickListener.
     */
    fun showDialog(title: String, message: String) {
        val dialogBuilder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    AlertDialog.Builder(activity, R.style.Dialog) else AlertDialog.Builder(activity)
        dialogBuilder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(translator.translate("/app/common/ok"), DismissOnClickListener)
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each view's subscription is cleared with its view; dispose ends the container for good.
        disposables.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // VIDEO_MISSION_REQ_CODE matches the request code used in render. Only an OK result shows the
        // success screen.
        if (requestCode == Constants.VIDEO_MISSION_REQ_CODE && resultCode == Activity.RESULT_OK) {
            // Pushed on top of this controller with horizontal transitions in both directions, so
            // back returns to login.
            router.pushController(RouterTransaction.with(FirstMissionSuccessController(firstMission))
                    .pushChangeHandler(HorizontalChangeHandler())
                    .popChangeHandler(HorizontalChangeHandler()))
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Releases Butter Knife's view references; the next onCreateView binds fresh ones.
        unBinder.unbind()
        // The next view subscribes anew in setupObservables.
        disposables.clear()
        // The next view's adapter is made with the activity it is shown in.
        adapter = null
    }

}
