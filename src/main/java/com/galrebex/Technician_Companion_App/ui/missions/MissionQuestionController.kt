/*
 * Walks the user through a mission's control questions one at a time, then hands the outcome to a
 * MissionCollectView. The primary constructor reads the mission from the args bundle, while the
 * secondary one also keeps collect data that the bundle does not carry. onCreateView binds the
 * views, injects translator and picasso, then shows the current question. Each option click
 * records the choice, counts it if correct and animates the question out; the end of that
 * animation calls showNextQuestion, which advances questionIndex. Once the index passes the last
 * question, showResult shows the score and sets whether the mission can be collected.
 */
package com.galrebex.Technician_Companion_App.ui.missions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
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
import com.galrebex.Technician_Companion_App.ui.missions.entities.Mission
import javax.inject.Inject

class MissionQuestionController : Controller, MissionStatusListener {

	@Inject
	lateinit var translator: Translator
	@Inject
	lateinit var picasso: Picasso

	@BindView(R.id.back)
	lateinit var backButton: ImageButton
	@BindView(R.id.title)
	lateinit var titleTextView: TextView
	@BindView(R.id.progressBar)
	lateinit var progressBar: ProgressBar
	@BindView(R.id.progressText)
	lateinit var progressTextView: TextView
	@BindView(R.id.missionCollectView)
	lateinit var missionCollectView: MissionCollectView

	@BindView(R.id.questionBody)
	lateinit var questionTextView: TextView
	@BindView(R.id.questionImage)
	lateinit var questionImageView: ImageView
	@BindView(R.id.resultText)
	lateinit var resultTextView: TextView

	@BindView(R.id.options)
	lateinit var optionsView: View
	@BindViews(R.id.option1,  R.id.option2, R.id.option3)
	lateinit var optionButtons: List<@JvmSuppressWildcards QuizButton>

	/**
	 * Set only by the secondary constructor and not written to the args bundle, so a controller
	 * built from args alone starts with null here.
	 */
	private var missionCollectData: MissionCollectData? = null
	private val mission: Mission
	/**
	 * Each question takes one answer, because animateOutQuestion disables the buttons straight
	 * after a click.
	 */
	private var numberOfCorrectAnswers = 0
	/**
	 * -1 means no question has been shown yet; the first showNextQuestion from onCreateView moves
	 * it to 0.
	 */
	private var questionIndex = -1
	/**
	 * Keys are question.index and values are the chosen choice ids; the whole map goes to the
	 * collect view in showResult.
	 */
	private val qAndA = ArrayMap<Int, String>()

	constructor(args: Bundle) : super(args) {
		// Throws if the bundle holds no mission under KEY_MISSION.
		mission = args.getParcelable<Mission>(KEY_MISSION)!!
	}

	private val questions: List<Question>
		get() = (mission.controlQustion)!!.questions

	// Updates the progress text and animates the progress bar before storing the new index
	private fun setQuestionIndex(value: Int) {
		progressTextView.text = String.format("%s/%s %s", value, questions.size, translator.translate("/app/common/questionsCompleted"))

		// For example, value 2 with 5 questions gives 40; value 5 gives 100 when the result is
		// shown. With no questions, 0/0f is NaN, which toInt turns into 0.
		val newProgress = (value.toFloat() / questions.size * 100).toInt()
		// Starts from the bar's current progress, so the bar slides to the new value instead of
		// jumping.
		val anim = ProgressBarAnimation(progressBar, progressBar.progress, newProgress)
		anim.duration = 300
		progressBar.startAnimation(anim)

		questionIndex = value
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
		val view = inflater.inflate(R.layout.controller_mission_question, container, false)
		ButterKnife.bind(this, view)

		(applicationContext as VistaApplication).userComponent!!.inject(this)

		titleTextView.text = translator.translate("/app/common/controlQuestionTitle")

		resultTextView.visibility = View.GONE

		missionCollectView.mission = mission
		missionCollectView.listener = this
		missionCollectView.setMissionCollectData(missionCollectData)

		// A recreated view (e.g. after a rotation) shows the current question again, not the next.
		if (questionIndex >= 0) questionIndex--
		showNextQuestion()

		return view
	}

	@OnClick(R.id.back)
	fun backButtonClick() {
		router.popToRoot()
	}

	fun showNextQuestion(animateIn: Boolean = false) {
		setQuestionIndex(questionIndex + 1)

		// An index equal to the size means every question has been answered.
		if (questionIndex >= questions.size) {
			showResult()
			return
		}

		val question = questions[questionIndex]

		questionTextView.text = question.text

		if (question.image != null) {
			picasso.load(question.image.url)
					.into(questionImageView)

			questionImageView.visibility = View.VISIBLE
		} else {
			questionImageView.visibility = View.GONE
		}

		// Buttons beyond the number of choices are hidden, and any choice past the third is never
		// shown.
		optionButtons.forEachIndexed { i, optionButton ->
			if (question.choices.size > i) {
				optionButton.visibility = View.VISIBLE
				optionButton.choice = question.choices[i]
				// Re-enabled because animateOutQuestion disabled it for the previous question.
				optionButton.isEnabled = true
				optionButton.resetButtonState()
			} else {
				optionButton.visibility = View.GONE
			}
		}

		// The first question from onCreateView appears without animation because animateIn
		// defaults to false.
		if (animateIn) {
			animateInQuestion()
		}
	}

	fun showResult() {
		val questionsCount = questions.size

		questionImageView.visibility = View.GONE

		optionsView.visibility = View.GONE

		progressTextView.animate()
				.alpha(0f)
				.setDuration(250)
				.start()
		progressBar.animate()
				.alpha(0f)
				.setDuration(250)
				.start()

		// The placeholder words are replaced literally, so 4 right out of 5 puts "4" and "5" into
		// the translated text.
		questionTextView.text = translator
				.translate("/app/common/questionsCorrectlyAnswered")
				.replace("correctAnswers", numberOfCorrectAnswers.toString())
				.replace("numberOfQuestions", questionsCount.toString())

		// Brings back the question text, which animateOutQuestion faded out and moved down by 50.
		questionTextView.animate()
				.alpha(1f)
				.translationY(0f)
				.setDuration(250)
				.start()

		// Only a perfect score passes; a single wrong answer shows the failed text and makes the
		// mission not collectable.
		if (numberOfCorrectAnswers < questionsCount) {
			resultTextView.text = translator.translate("/app/common/controlQuestionFailed")
			resultTextView.visibility = View.VISIBLE
			resultTextView.alpha = 0f
			resultTextView.animate()
					.alpha(1f)
					.setDuration(250)
					.start()
		}

		missionCollectView.setQuizAnswers(qAndA)
		missionCollectView.setCollectable(numberOfCorrectAnswers == questionsCount)

		missionCollectView.showCollectBoxFromBottom()
	}

	@OnClick(R.id.option1, R.id.option2, R.id.option3)
	fun showAndSetAnswer(selectedAnswer: QuizButton) {
		// A button with no choice ignores the click.
		val choiceId = selectedAnswer.choice?.id ?: return

		val question = questions[questionIndex]

		qAndA[question.index] = choiceId

		if (question.correctAnswer == choiceId) {
			numberOfCorrectAnswers++

			animateOutQuestion(0)
		} else {
			selectedAnswer.showAsIncorrectAnswer()
			// A correct answer moves on at once, while a wrong one waits 300 ms so the incorrect
			// marking stays visible.
			animateOutQuestion(300)
		}
	}

	private fun animateInQuestion() {
		val views = arrayOf<View>(questionTextView) + questionImageView + optionButtons

		val set = AnimatorSet()
		set.interpolator = DecelerateInterpolator()
		set.duration = 300
		set.startDelay = 0

		views.forEach {
			val fade = ObjectAnimator.ofFloat<View>(it, View.ALPHA, 1f)
			// Enters from 50 above its place, the opposite of the outgoing slide downward.
			val slide = ObjectAnimator.ofFloat<View>(it, View.TRANSLATION_Y, -50f, 0f)

			set.play(fade).with(slide)
		}

		set.start()
	}

	private fun animateOutQuestion(delay: Long) {
		val views = arrayOf<View>(questionTextView) + questionImageView + optionButtons

		val set = AnimatorSet()
		set.interpolator = DecelerateInterpolator()
		set.duration = 300
		set.startDelay = delay

		set.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {}

			// The quiz moves forward only here, so a cancelled animation, whose callback is empty,
			// leaves the current question in place.
			override fun onAnimationEnd(animation: Animator) {
				// Show the next question once the animation has ended
				showNextQuestion(true)
			}

			override fun onAnimationCancel(animation: Animator) {}

			override fun onAnimationRepeat(animation: Animator) {}
		})

		views.forEach {
			// Blocks further clicks while the question leaves.
			it.isEnabled = false
			val fade = ObjectAnimator.ofFloat<View>(it, View.ALPHA, 0f)
			val slide = ObjectAnimator.ofFloat<View>(it, View.TRANSLATION_Y, 0f, 50f)

			set.play(fade).with(slide)
		}

		set.start()
	}

	/**
	 * The collect data is ignored and the user returns to the root.
	 */
	override fun onMissionContinue(data: MissionCollectData) {
		router.popToRoot()
	}

	/**
	 * Does nothing unless the parent controller implements MissionListener.
	 */
	override fun onMissionSucceeded() {
		(parentController as? MissionListener)?.onMissionCompleted()
	}

	/**
	 * Builds the args bundle so the primary constructor can read the mission back from it.
	 */
	constructor(mission: Mission, missionCollectData: MissionCollectData?) : this(
		BundleBuilder(Bundle()).putParcelable(KEY_MISSION, mission).build()
	) {
		this.missionCollectData = missionCollectData
	}

	companion object {
		private const val KEY_MISSION = "mission_key"
	}
}
