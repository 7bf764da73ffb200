/*
 * Runs the profile edit screen as a Mosby MVI controller: the presenter pushes EditProfileState
 * into render, which shows an error snackbar, a loading state, a finished save or the loaded user
 * data. Two intent streams feed the presenter: profileIntent fires once to load the data, and
 * editProfileIntent turns each save tap into an EditableFields snapshot. The spinner id lists and
 * the original spinner positions are only filled once render has shown user data, so saving
 * depends on that having happened first. photoFile is set by the image picker result and is read
 * both when saving and when reporting success.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.hannesdorfmann.mosby3.MviController
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.ImagePicker
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.data.entities.EditableUserData
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.di.ui.EditProfileModule
import com.galrebex.Technician_Companion_App.domain.interactor.EditProfileState

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class EditProfileController : MviController<EditProfileView, EditProfilePresenter>(), EditProfileView {

  /**
   * Hands back the injected presenter instead of building one, so the presenter comes from the
   * component set up in onCreateView.
   */
  override fun createPresenter(): EditProfilePresenter = profilePresenter

  @BindView(R.id.loadingIndicator)  lateinit var loadingIndicator: ProgressBar
  @BindView(R.id.cancelBtn)         lateinit var cancelBtn: ImageButton
  @BindView(R.id.saveBtn)           lateinit var saveBtn: ImageButton
  @BindView(R.id.takePhotoBtn)      lateinit var takePhoto: ImageButton
  @BindView(R.id.firstName)         lateinit var firstName: TextInputEditText
  @BindView(R.id.lastName)          lateinit var lastName: TextInputEditText
  @BindView(R.id.email)             lateinit var email: TextInputEditText
  @BindView(R.id.phoneNumber)       lateinit var phone: TextInputEditText
  @BindView(R.id.firstNameWrapper)  lateinit var firstNameWrapper: TextInputLayout
  @BindView(R.id.lastNameWrapper)   lateinit var lastNameWrapper: TextInputLayout
  @BindView(R.id.emailWrapper)      lateinit var emailWrapper: TextInputLayout
  @BindView(R.id.phoneWrapper)      lateinit var phoneWrapper: TextInputLayout
  @BindView(R.id.languageSpinner)   lateinit var languageSpinner: Spinner
  @BindView(R.id.professionalRoleSpinner)   lateinit var professionalRoleSpinner: Spinner
  @BindView(R.id.profileImg)        lateinit var profileImage: ImageView
  @BindView(R.id.container)         lateinit var container: ConstraintLayout

  @Inject lateinit var profilePresenter: EditProfilePresenter
  @Inject lateinit var translator: Translator
  @Inject lateinit var analytics: FirebaseAnalytics
  @Inject lateinit var picasso: Picasso

  /**
   * Set in onAttach only when the parent controller implements ProfileListener; while null, the
   * success callback is skipped.
   */
  private var listener: ProfileListener? = null
  /**
   * Stays null until a picked image decodes; a non-null value is sent with the save and reported
   * to the listener as a new photo.
   */
  private var photoFile: File? = null
  private var originalRolePos = -1
  /**
   * Read back from the spinner right after the initial selection, so a save can tell whether the
   * user changed the language.
   */
  private var originalLangPos = -1
  /**
   * Parallel to the role spinner entries, indexed by spinner position; a null entry keeps the
   * stored role.
   */
  private lateinit var roleIdMapper: List<Int?>
  /**
   * Parallel to the language spinner entries, indexed by spinner position.
   */
  private lateinit var languageIdMapper: List<Int>
  /**
   * Hidden while uploading and shown again by setUserData; loadingIndicator and saveBtn are not in
   * this list.
   */
  private lateinit var views: List<View>
  /**
   * Lazy so the injected translator exists before the first lookup; values are read back by the
   * same path keys.
   */
  private val translations by lazy {
    translator.translate("/app/error/dismissChangesTitle",
      "/app/error/dismissChangesMessage",
      "/app/common/no",
      "/app/common/no",
      "/app/common/yes",
      "/app/common/email",
      "/app/profile/firstName",
      "/app/profile/lastName",
      "/common/phoneNumberLabel",
      "/app/error/profileSaveErrorMessage")
  }

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
    val view = inflater.inflate(R.layout.controller_edit_profile, parent, false)
    (applicationContext as VistaApplication).userComponent!!.plus(EditProfileModule()).inject(this)
    ButterKnife.bind(this, view)

    views = listOf(lastNameWrapper, firstNameWrapper, cancelBtn, emailWrapper, phoneWrapper,
      languageSpinner, professionalRoleSpinner, takePhoto)

    cancelBtn.setOnClickListener {
      // The R.style.Dialog theme is applied only from Lollipop up; older versions get the default
      // dialog.
      with(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        AlertDialog.Builder(activity, R.style.Dialog)
      } else {
        AlertDialog.Builder(activity)
      }) {
        setTitle(translations["/app/error/dismissChangesTitle"])
        setMessage(translations["/app/error/dismissChangesMessage"])
        setCancelable(false)
        // The positive button is labelled "no" and only closes the dialog, so the user keeps
        // editing; the neutral "yes" button discards the changes.
        setPositiveButton(translations["/app/common/no"]) { dialogInterface, i ->
          dialogInterface.dismiss()
        }
        setNeutralButton(translations["/app/common/yes"]) { dialogInterface, i ->
          dialogInterface.dismiss()
          // Hides the keyboard while the focused field is still on screen, before the controller
          // is popped.
          hideKeyboard()
          if (!isBeingDestroyed || !isDestroyed) {
            router.popCurrentController()
          }
        }
        show()
      }
    }

    emailWrapper.hint = translations["/app/common/email"]
    firstNameWrapper.hint = translations["/app/profile/firstName"]
    lastNameWrapper.hint = translations["/app/profile/lastName"]
    phoneWrapper.hint = translations["/common/phoneNumberLabel"]

    takePhoto.setOnClickListener {
      when {
        // Below Marshmallow runtime permissions are not requested, so the picker opens at once; a
        // missing activity also skips the check.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null -> showPicker()
        // If any of the three permissions is missing, all three are requested; the picker then
        // opens from onRequestPermissionsResult.
        ContextCompat.checkSelfPermission(activity!!, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
          ContextCompat.checkSelfPermission(activity!!, CAMERA) != PackageManager.PERMISSION_GRANTED ||
          ContextCompat.checkSelfPermission(activity!!, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED -> requestPermissions(
          arrayOf(READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE),
          Constants.READ_EXT_STORAGE_PERMISSION_CODE)
        else -> showPicker()
      }
    }

    // enlarges the cancel button's touch area
    container.post {
      // Posted so that it runs after layout, when getHitRect returns real bounds. Example: a hit
      // rect of (10,10,58,58) grows by 130 px on each side to (-120,-120,188,188).
      val delegateArea = Rect()
      val delegateView = cancelBtn
      delegateView.getHitRect(delegateArea)
      delegateArea.top -= 130
      delegateArea.left -= 130
      delegateArea.right += 130
      delegateArea.bottom += 130
      val touchDelegate = TouchDelegate(delegateArea, delegateView)
      // The delegate goes on the direct parent, which holds only one TouchDelegate at a time.
      if (delegateView.parent is View) {
        (delegateView.parent as View).touchDelegate = touchDelegate
      }
    }
    return view
  }

  private fun hideKeyboard() {
    // Throws if the controller is not attached to an activity.
    val focus = activity!!.currentFocus
    val manager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    focus?.apply {
      manager.hideSoftInputFromWindow(focus.windowToken, 0)
    }
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    if (parentController != null && parentController is ProfileListener) {
      listener = parentController as ProfileListener
    }
  }

  private fun showPicker() {
    // 1233 is the request code that onActivityResult matches to read the picked file.
    startActivityForResult(ImagePicker.getPickImageIntent(applicationContext!!)!!, 1233)
  }

  override fun render(editProfileState: EditProfileState) {

    // Only the first matching branch runs, so a state that carries both an error and isUploading
    // shows just the snackbar and the pop.
    when {

      editProfileState.error != null -> {
        Snackbar.make(view!!, translations["/app/error/profileSaveErrorMessage"]!!, Snackbar.LENGTH_LONG).show()
        if (!isBeingDestroyed || !isDestroyed) {
          router.popCurrentController()
        }
      }

      editProfileState.isUploading -> {
        views.forEach {
          it.visibility = View.INVISIBLE
        }

        loadingIndicator.show()
      }

      editProfileState.profileUpdated -> {
        analytics.logEvent(Constants.profileEditedEvent, null)
        // Passes true only when a new photo was chosen during this edit.
        listener?.onProfileUpdated(photoFile != null)
        if (!isBeingDestroyed || !isDestroyed) {
          router.popCurrentController()
        }
      }

      editProfileState.editableUserData != null -> {
        setUserData(editProfileState.editableUserData!!.userData, editProfileState.editableUserData!!)
      }
    }
  }

  private fun setUserData(userData: UserData, editableUserData: EditableUserData) {

    views.forEach {
      it.visibility = View.VISIBLE
    }

    loadingIndicator.visibility = View.INVISIBLE

    userData.profilePhoto?.apply {
      // Example: a 300×200 photo gives dim 300, so it is resized to 300×300, center cropped, and a
      // corner radius of 150 turns it into a circle.
      val dim = Math.max(height, width)

      picasso.load(url)
        .placeholder(R.drawable.missing_profile_image)
        .error(R.drawable.missing_profile_image)
        .resize(dim, dim)
        .centerCrop()
        .transform(RoundedCornersTransformation(dim / 2, 0))
        .into(profileImage)
    }

    firstName.setText(userData.firstName)
    lastName.setText(userData.lastName)
    phone.setText(userData.phoneNumber)
    email.setText(userData.emailAddress)
    setLanguageAdapter(editableUserData)
    setRoleAdapter(editableUserData)
  }

  private fun setRoleAdapter(editableUserData: EditableUserData) {
    val roleDisplayNames: List<String>
    if (editableUserData.availableRoles != null) {
      val roles = editableUserData.availableRoles!!
      roleDisplayNames = roles.map { it.name }
      // Destructures each role and keeps its first component as the id.
      roleIdMapper = roles.map { (id) -> id }
    } else {
      // With no role list, the spinner shows just the stored profession and is disabled.
      roleDisplayNames = listOf(editableUserData.userData.professionKey)
      // A null id keeps the stored role when saving.
      roleIdMapper = listOf(null)
      professionalRoleSpinner.isEnabled = false
    }

    professionalRoleSpinner.adapter = ArrayAdapter(activity!!, R.layout.list_item_dropdown, roleDisplayNames)
    // The selection is found by matching display names against professionKey, so a role name must
    // equal that key to be preselected.
    professionalRoleSpinner.setSelection(roleDisplayNames.indexOf(editableUserData.userData.professionKey))
    originalRolePos = professionalRoleSpinner.selectedItemPosition
  }

  private fun setLanguageAdapter(editableUserData: EditableUserData) {
    val languageDisplayNames: List<String>
    if (editableUserData.availableLanguages != null) {
      val langs = editableUserData.availableLanguages!!
      languageDisplayNames = langs.map { it.name }
      languageIdMapper = langs.map { it.id }
    } else {
      languageDisplayNames = listOf(editableUserData.userData.language.name)
      // With no language list, the spinner shows just the user's current language and is disabled.
      languageIdMapper = listOf(editableUserData.userData.language.id)
      languageSpinner.isEnabled = false
    }

    languageSpinner.adapter = ArrayAdapter(activity!!, R.layout.list_item_dropdown, languageDisplayNames)
    // The language is matched by name, not by id.
    languageSpinner.setSelection(languageDisplayNames.indexOf(editableUserData.userData.language.name))
    originalLangPos = languageSpinner.selectedItemPosition
  }

  /**
   * Emits a single value to start loading the profile.
   */
  override fun profileIntent() = Observable.just(true)
  /**
   * Each save tap hides the keyboard, logs a language change if there is one, then snapshots the
   * fields.
   */
  override fun editProfileIntent() = RxView.clicks(saveBtn)
    .doOnNext { hideKeyboard() }
    .doOnNext {
      // Compares against the position recorded in setUserData, so only a real change of language
      // is logged.
      if (languageSpinner.selectedItemPosition != originalLangPos) {
        analytics.logEvent(Constants.profileLanguageChangedEvent, null)
      }
    }
    .map {
      // The spinner positions index the id lists, so setUserData must have run before the first
      // save tap; otherwise the lateinit lists are unset.
      EditableFields(firstName.text.toString(),
        lastName.text.toString(),
        email.text.toString(),
        phone.text.toString(),
        languageIdMapper[languageSpinner.selectedItemPosition],
        roleIdMapper[professionalRoleSpinner.selectedItemPosition],
        photoFile)
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 1233) {
      // Each result replaces any earlier photoFile, whatever value it returns.
      photoFile = ImagePicker.getFileFromResult(activity!!, resultCode, data)
      photoFile?.apply {
        // Decoded once, both to size the preview and to keep a photo taken with the camera in the
        // gallery; a picked image (its Uri in data) is there already.
        // A file that is no image is dropped like a cancelled pick.
        val bm = BitmapFactory.decodeFile(photoFile!!.absolutePath) ?: run { photoFile = null; return }
        // Same square sizing as in setUserData: the longer side becomes both edges, and half of it
        // becomes the corner radius.
        val dim = Math.max(bm.height, bm.width)

        picasso.load(this)
          .resize(dim, dim)
          .centerCrop()
          .transform(RoundedCornersTransformation(dim / 2, 0))
          .into(profileImage)

        if (data?.data == null) MediaStore.Images.Media.insertImage(activity!!.contentResolver, bm, name, null)
      }
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      Constants.READ_EXT_STORAGE_PERMISSION_CODE -> {
        // the result arrays are empty when the request was interrupted
        if (grantResults.size >= 2 &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED &&
          grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          // The results come in request order, so index 0 is storage read and index 1 is camera;
          // on a denial the picker stays closed until the button is tapped again.
          showPicker()
        }
        return
      }
    }
  }
}
