/*
 * Shows a country picker before login, with texts looked up through the translator. In
 * onCreateView the screen is injected, which gives it the translator and the presenter, and then
 * its views are bound. The presenter receives a single load intent from countryIntent and later
 * retries from retryIntent, and it answers with CountryState values passed to render. render shows
 * a spinner, an error Snackbar, or the country list, with a placeholder row at position 0. The
 * Next button stays disabled until a real country is picked. Clicks are subscribed from attach to
 * detach, and each valid click pushes LoginController for the chosen country.
 */
package com.galrebex.Technician_Companion_App.ui.login.country

import android.graphics.Color
import android.transition.TransitionManager
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.view.RxView
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.SlideAndFadeChangeHandler
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.data.entities.Country
import com.galrebex.Technician_Companion_App.di.ui.CountryModule
import com.galrebex.Technician_Companion_App.ui.login.LoginController

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class CountriesController: MviController<CountryView,CountriesPresenter>(), CountryView{

    /**
     * Holds only the Next-click subscription; it is cleared on detach so that reattaching does not
     * double-subscribe.
     */
    private var disposables = CompositeDisposable()
    private lateinit var adapter : CountriesAdapter
    /**
     * Emits only when the error Snackbar's action is pressed, and feeds retryIntent.
     */
    private var retrySubject = PublishSubject.create<Boolean>()

    @BindView(R.id.progressBar)
    internal lateinit var progressBar: ProgressBar
    @BindView(R.id.languageSpinner)
    internal lateinit var spinner: Spinner
    @BindView(R.id.button)
    internal lateinit var button: Button
    @BindView(R.id.title)
    internal lateinit var title: TextView
    @BindView(R.id.textView)
    internal lateinit var fillText: TextView
    @BindView(R.id.slogan)
    internal lateinit var slogan: TextView
    @BindView(R.id.container)
    internal lateinit var container: ConstraintLayout
    @BindView(R.id.volvoLogo)
    internal lateinit var volvoLogo: ImageView
    @Inject
    internal lateinit var translator: Translator

    /**
     * Looked up on each use, so texts stored by a retried load are shown; this must come after
     * injection in onCreateView, or the lateinit translator throws.
     */
    private val translations: ArrayMap<String, String> get() = run {
        translator.translate(
                arrayOf(
                        "/app/login/header",
                        "/app/login/body",
                        "/app/login/subheader",
                        "/app/login/selectCountry",
                        "/app/common/next",
                        "/app/error/fetchingCountriesErrorMessage",
                        "/app/error/logoutErrorMessage"
                )
        )
    }

    @Inject
    internal lateinit var presenter:CountriesPresenter

    /**
     * The steps must run in this order: inflate, inject, bind, set the margin, then add the
     * listener. Binding and the listener need the inflated views, and the translator must be
     * injected before anything reads translations.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        val view =  inflater.inflate(R.layout.controller_market,viewGroup,false)
        (applicationContext as VistaApplication)
            .applicationComponent
            .plus(CountryModule()).inject(this)

        ButterKnife.bind(this,view)

         // push the title down from the top of the container
         val constraintSet = ConstraintSet().also { it.clone(container) }
            // The margin is in pixels, not dp.
            constraintSet.setMargin(R.id.title,  ConstraintSet.TOP, 150)
            constraintSet.applyTo(container)

        setSelectionListener()
        return view
    }

    private fun setSelectionListener(){
        spinner.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                view?.let{
                    // Position 0 is the placeholder row, so only real countries enable Next.
                    button.isEnabled = position > 0
                    val selectedText = view as TextView
                    selectedText.setTextColor(Color.WHITE)
                    if(position>0) button.setTextColor(ContextCompat.getColor(activity!!,R.color.blue_text))
                    else button.setTextColor(ContextCompat.getColor(activity!!,R.color.transparent_white_light))
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        disposables.add(
            RxView
                .clicks(button)
                .filter{
                    // Drops clicks while the placeholder is still selected.
                    spinner.selectedItemPosition >0
                }
                .subscribe ( {
                    // The cast holds because CountriesAdapter.getItem returns the Country at that
                    // position.
                    val country = spinner.selectedItem as Country
                    // Both the push and the pop animate over 900 with volvoLogo passed to the
                    // handler, so the forward and back transitions match.
                    router.pushController(
                        RouterTransaction.with(LoginController(country))
                            .pushChangeHandler(SlideAndFadeChangeHandler(900,volvoLogo))
                            .popChangeHandler(SlideAndFadeChangeHandler(900,volvoLogo))
                    )
                })
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // The next onAttach subscribes to the clicks anew.
        disposables.clear()
    }

    /**
     * Returns the instance injected in onCreateView, so it is usable only after injection has run.
     */
    override fun createPresenter(): CountriesPresenter = presenter

    override fun onDestroy() {
        super.onDestroy()
        // The click subscription of the last attach is cleared in onDetach; this ends the container.
        disposables.dispose()
    }

    /**
     * Emits a single true and then completes, so it requests the country load once.
     */
    override fun countryIntent(): Observable<Boolean> = Observable.just(true)

    override fun retryIntent(): Observable<Boolean> = retrySubject

    /**
     * The checks are ordered: loading wins over error, and error wins over the list. For example,
     * a state with isLoading true and countries set shows only the progress bar. A state with none
     * of the three set renders nothing.
     */
    override fun render(countryState: CountryState) {
        when{
            countryState.isLoading -> renderLoading()
            countryState.error != null -> renderError()
            countryState.countries != null -> renderCountryList(countryState.countries)
        }
    }

    private fun renderCountryList(countries:List<Country>) {
        title.text = translations["/app/login/header"]
        fillText.text = translations["/app/login/body"]
        slogan.text = translations["/app/login/subheader"]
        button.text = translations["/app/common/next"]

        // Copies the list so that inserting the placeholder leaves the state's list unchanged.
        val countryList = countries.toMutableList()
        // The double bang throws if the translator has no text for this key.
        val headerText = translations["/app/login/selectCountry"]!!.toUpperCase()

        // placeholder entry prompting the user to pick a country
        countryList.add(0, Country("-1","none","none", headerText))
        // The first render creates the adapter, and later renders reuse it with the new list.
        if (!::adapter.isInitialized){
            adapter = CountriesAdapter(countryList,activity!!)
        }else{
            adapter.setCountries(countryList)
        }
        // The adapter is reassigned on every render, even when it is the same instance.
        spinner.adapter = adapter
        progressBar.hide()
        button.visibility = View.VISIBLE
        spinner.visibility = View.VISIBLE
    }



    private fun renderError(){
        progressBar.hide()
        // Posted: a load can fail before the view is attached, and a Snackbar needs its parent.
        container.post {
            val snackBar =
                Snackbar.make(container, translations["/app/error/fetchingCountriesErrorMessage"]!!,Snackbar.LENGTH_INDEFINITE)
            // The action label comes from the logout message key; pressing the action requests a
            // retry and then dismisses the Snackbar.
            snackBar.setAction(translations["/app/error/logoutErrorMessage"]) { view ->
                        retrySubject.onNext(true)
                        snackBar.dismiss()
                    }
                    .show()
        }
    }

    private fun renderLoading(){
        // Animates the visibility changes that follow, showing the progress bar and hiding the
        // spinner and Next button.
        TransitionManager.beginDelayedTransition(container)
        progressBar.visibility= View.VISIBLE
        spinner.hide()
        button.hide()
    }

    companion object {
        /**
         * Constant string naming this controller.
         */
        const val TAG = "CountriesController"
    }



}
