/*
 * Runs a multiple-choice quiz from a QuizMission one question at a time, then shows a score and,
 * for missions that aren't read-only, passes the picked answers to the collect view. Control moves
 * in a loop: showNextQuestion fills the text, the image and up to three option buttons. A tap goes
 * to showAndSetAnswer, which records the choice id, marks the buttons and starts
 * animateOutCurrentQuestion, whose end calls showNextQuestion again. currentIndex,
 * nrOfCorrectAnswers and qAndA hold the state of that loop, and onCreateView must inject and bind
 * before the first question is shown.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.View.ALPHA
import android.view.View.TRANSLATION_Y
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick

import com.bluelinelabs.conductor.Controller
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.ProgressBarAnimation
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.data.entities.Question
import com.galrebex.Technician_Companion_App.ui.QuizButton
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectData
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView
import com.galrebex.Technician_Companion_App.ui.missions.MissionListener
import com.galrebex.Technician_Companion_App.ui.missions.MissionStatusListener
import com.galrebex.Technician_Companion_App.ui.missions.entities.QuizMission

import javax.inject.Inject

class QuizMissionController(args: Bundle) : Controller(args), MissionStatusListener {

    /**
     * Read from the Bundle on first use. Both constructors end up here, because the QuizMission
     * constructor stores the mission in the Bundle under MISSION_KEY.
     */
    private val mission: QuizMission by lazy {
        args.getParcelable<QuizMission>(MISSION_KEY)
    }

    //region UI
    @BindView(R.id.options)
    lateinit var optionsView: View
    @BindView(R.id.questionBody)
    lateinit var questionTextView: TextView
    @BindView(R.id.questionImage)
    lateinit var questionImageView: ImageView
    @BindViews(R.id.option1, R.id.option2, R.id.option3)
    lateinit var optionButtons: List<@JvmSuppressWildcards QuizButton>
    @BindView(R.id.back)
    lateinit var backButton: ImageButton
    @BindView(R.id.progressText)
    lateinit var progressTextView: TextView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.checkMark)
    lateinit var checkMark: ImageView
    @BindView(R.id.missionCollectView)
    lateinit var missionCollectView: MissionCollectView

    //endregion

    //region INJECTORS
    @Inject
    lateinit var translator: Translator
    @Inject
    lateinit var picasso: Picasso

    //endregion

    private var listener: MissionListener? = null
    private var nrOfCorrectAnswers: Int = 0
    /**
     * Keyed by each question's own index field, not by its list position, and holds the id of the
     * picked choice. A second answer to the same question would replace the first, and the whole
     * map is handed to missionCollectView once the quiz ends.
     */
    private val qAndA: ArrayMap<Int, String> = ArrayMap<Int, String>()
    /**
     * Always assign after the views are bound (showNextQuestion, onCreateView), because the setter writes
     * to progressTextView and progressBar. The initial -1 skips the setter, so the first increment
     * shows question 0 as "0/N".
     */
    private var currentIndex: Int = -1
        set(value) {
            // Written before field changes and uses value, so the label already shows the new
            // count.
            progressTextView.text = "$value/${mission.quiz.questions.size} ${translations[QUESTIONS_COMPLETED]}"
            // Set next
            field = value

            // For example, with 4 questions and value 1 this is 0.25 × 100 = 25. With an empty
            // question list it is 0/0, a NaN, which toInt turns into 0.
            val percent = ((value.toFloat() / mission.quiz.questions.size) * 100).toInt()
            // Starts from the bar's current progress, so each step moves on from the last percent
            // instead of starting again at zero.
            val progressBarAnimation = ProgressBarAnimation(progressBar, progressBar.progress, percent)

            progressBarAnimation.duration = 300
            progressBar.startAnimation(progressBarAnimation)
        }

    /**
     * Fetched in one call on first access, so translator must already be injected by then, which
     * onCreateView ensures.
     */
    private val translations: Map<String, String?> by lazy {
        translator.translate(arrayOf(QUESTIONS_CORRECT_NROF_VARIABLE, QUESTIONS_COMPLETED, ERROR_TITLE, ERROR_MESSAGE, YES, NO))
    }

    private fun showExitWarning() {
        // A read-only mission leaves at once; any other mission asks first, because leaving drops
        // the answers collected so far.
        if (mission.isReadOnly) {
            router.popCurrentController()
        } else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) AlertDialog.Builder(activity!!, R.style.Dialog) else AlertDialog.Builder(activity!!))
                .setTitle(translations[ERROR_TITLE])
                .setMessage(translations[ERROR_MESSAGE])
                .setNegativeButton(translator.translate(YES), object : DialogInterface.OnClickListener {
                    // The button labelled with the YES text is the one that leaves; the NO button
                    // only closes the dialog.
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                        this@QuizMissionController.router.popCurrentController()
                    }

                })
                .setNeutralButton(translator.translate(NO)) { di, _ -> di.dismiss() }
                .show()
        }
    }


    /**
     * Returns true in every case, so the router never pops this controller on its own; leaving
     * only happens through showExitWarning.
     */
    override fun handleBack(): Boolean {
        showExitWarning()
        return true
    }

    //region LIFECYCLE CALLBACKS
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_quiz_master, container, false)
        ((applicationContext as VistaApplication).userComponent)!!
            .inject(this)
        // Null when the parent is not a MissionListener, and then the events forwarded at the end
        // of the class are dropped.
        listener = parentController as? MissionListener
        ButterKnife.bind(this, view)
        // The collect view reports back through onMissionContinue and onMissionSucceeded below.
        missionCollectView.mission = mission
        missionCollectView.listener = this
        // Runs after inject and bind, because it uses picasso, translations and the bound views.
        // A recreated view (e.g. after a rotation) shows the current question again, not the next.
        if (currentIndex >= 0) currentIndex--
        showNextQuestion()
        return view
    }

    @OnClick(R.id.back)
    fun backButtonClick() {
        showExitWarning()
    }


    /**
     * Packs the mission into a Bundle so that the Bundle constructor, which Conductor uses when it
     * rebuilds the controller, can read it again.
     */
    constructor(mission: QuizMission) : this(
        BundleBuilder(Bundle())
            .putParcelable(MISSION_KEY, mission)
            .build()
    )

    //endregion


    //region ANIMATORS
    private fun animateInQuestion() {
        // The question text, the image and all three buttons, including any hidden ones, all
        // animate together.
        val views = arrayOf<View>(questionTextView) + questionImageView + optionButtons

        val set = AnimatorSet()
        set.interpolator = DecelerateInterpolator()
        set.duration = 300
        set.startDelay = 0
        for (view in views) {
            // With only an end value, alpha runs from wherever the view is now, which is 0 after
            // animateOutCurrentQuestion, up to 1.
            val alphaAnimator = ObjectAnimator.ofFloat(view, ALPHA, 1f)
            val translateyAnimator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, -50f, 0f)
            set.play(alphaAnimator).with(translateyAnimator)
        }
        set.start()

    }


    private fun animateOutCurrentQuestion(delay: Long) {
        val views = arrayOf<View>(questionTextView) + questionImageView + optionButtons
        val set = AnimatorSet()
        set.interpolator = DecelerateInterpolator()
        set.duration = 300
        // The delay gives the user time to see the correct or incorrect marking before the
        // question leaves.
        set.startDelay = delay

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }

            // Chains the loop: the next question, or the summary, appears only after the old one
            // has faded.
            override fun onAnimationEnd(animation: Animator) {
                showNextQuestion()
            }

        })
        for (view in views) {
            // Disabled at once, before the delay runs, so a further tap during the 1.5 or 3 second
            // wait is not taken as a second answer.
            view.isEnabled = false
            val alphaAnimator = ObjectAnimator.ofFloat(view, ALPHA, 0f)
            val translateyAnimator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, 0f, 50f)
            set.play(alphaAnimator).with(translateyAnimator)
        }
        set.start()

    }
    //endregion

    private fun showAndSetAnswer(selectedAnswer: QuizButton) {
        // A button whose choice or choice id is null ignores the tap: nothing is recorded and the
        // quiz does not move on.
        val choice = selectedAnswer.choice
        if (choice != null) {
            val id = choice.id
            if (id != null) {
                val question = mission.quiz.questions[currentIndex]
                val correctAnswer = question.correctAnswer

                val isAnswerCorrect = correctAnswer == id

                // Stored before the buttons are marked, whether the answer is right or wrong.
                qAndA[question.index] = id
                for (button in optionButtons) {
                    if (button == selectedAnswer) {
                        if (isAnswerCorrect) {
                            nrOfCorrectAnswers++
                            // Animate out the current question after one and a half seconds
                            button.showAsCorrectAnswer()
                            animateOutCurrentQuestion(1500)
                        } else {
                            // Animate out the current after three seconds
                            button.showAsIncorrectAnswer()
                            animateOutCurrentQuestion(3000)
                        }
                    } else {
                        // Ensure correct answer is shown if anwser is wrong
                        val buttonChoice = button.choice
                        // For a wrong pick this marks the right option too; for a right pick no
                        // other button matches correctAnswer, unless two choices share an id.
                        if (buttonChoice?.id == correctAnswer) {
                            button.showChoiceAsCorrect()
                        }
                    }
                }
            }
        }
    }

    private fun showNextQuestion() {
        // Goes through the setter, so the progress shows the count of questions already answered.
        // For example, while question 3 of 5 is on screen it reads "2/5".
        currentIndex++
        if (currentIndex < mission.quiz.questions.size) {
            val question: Question = mission.quiz.questions[currentIndex]
            questionTextView.text = question.text
            // With an image the view is shown and loaded; without one it is removed from the
            // layout, not just hidden.
            question.image?.run {
                picasso.load(question.image.url).into(questionImageView)
                questionImageView.visibility = View.VISIBLE
            } ?: run {
                questionImageView.visibility = View.GONE
            }

            question.choices.withIndex().forEach { indexedValue ->
                val choice = indexedValue.value
                // Ensure the button is enabled
                optionButtons[indexedValue.index].isEnabled = true
                // Ensure that it's state is reset.
                optionButtons[indexedValue.index].resetButtonState()
                optionButtons[indexedValue.index].choice = choice
                // Set again for each question; the listener reads the clicked button's current
                // choice, so it never acts on an older question.
                optionButtons[indexedValue.index].setOnClickListener { view -> showAndSetAnswer(view as QuizButton) }
                optionButtons[indexedValue.index].visibility = View.VISIBLE
            }
            // A button without a choice in this question is hidden, so no earlier choice shows.
            optionButtons.drop(question.choices.size).forEach { it.visibility = View.GONE }
            // The first question appears without the slide-in animation, because nothing has faded
            // it out yet.
            if (currentIndex > 0) {
                animateInQuestion()
            }
        } else {
            // Reached when currentIndex equals the question count. Buttons are hidden, while the
            // image stays at the zero alpha left by the last fade-out.
            for (view in optionButtons) {
                view.visibility = View.GONE
            }

            // Fades out the progress display and fades in the check mark and the score text, which
            // was also left at zero alpha.
            progressTextView.animate().alpha(0f).setDuration(250).start()
            progressBar.animate().alpha(0f).setDuration(250).start()
            checkMark.visibility = View.VISIBLE
            checkMark.animate().alpha(1f).setDuration(250).start()
            questionTextView.animate().alpha(1f).setDuration(250).start()
            // Fills the tokens "correctAnswers" and "numberOfQuestions" in the translated text.
            // For example, 2 right out of 3 gives "2" and "3". If no translation exists, the text
            // is set to null.
            questionTextView.text = translations[QUESTIONS_CORRECT_NROF_VARIABLE]
                ?.replace("correctAnswers", nrOfCorrectAnswers.toString())
                ?.replace("numberOfQuestions", mission.quiz.questions.size.toString())

            // Read-only missions only show the score; other missions pass on their answers and
            // bring up the collect box.
            if (!mission.isReadOnly) {
                missionCollectView.setQuizAnswers(qAndA)
                missionCollectView.showCollectBoxFromBottom()
            }
        }
    }

    companion object {
        const val MISSION_KEY = "mission_key"
        /**
         * Keys passed to translator, not text shown to the user; the map at the top of the class
         * is looked up with them.
         */
        const val QUESTIONS_CORRECT_NROF_VARIABLE = "/app/common/questionsCorrectlyAnswered"
        const val QUESTIONS_COMPLETED = "/app/common/questionsCompleted"
        const val ERROR_TITLE = "/app/error/dismissQuizTitle"
        const val ERROR_MESSAGE = "/app/error/dismissQuizMessage"
        const val YES = "/app/common/yes"
        const val NO = "/app/common/no"
    }

    /**
     * Both callbacks come from missionCollectView and are forwarded unchanged to the parent
     * listener, if there is one.
     */
    override fun onMissionContinue(data: MissionCollectData) {
        listener?.onMissionContinueToControlQuestion(data)
    }

    override fun onMissionSucceeded() {
        listener?.onMissionCompleted()
    }
}
