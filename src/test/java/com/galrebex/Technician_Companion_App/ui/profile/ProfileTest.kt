/*
 * Checks the Profile tab and its edit form against the server: the user's details as shown, a
 * refused and an accepted edit, a save from a state built in the test, a photo picked from the
 * gallery and a change of language. openProfile launches the app, waits for the stored locale and
 * the navigation controller, then selects Profile; openEdit taps edit and waits for the form to be
 * filled. Server state is read back through get with the app's stored token, mostly the competitor
 * object of competitor/details. The photo test plays the host itself, answering the permission
 * request and the gallery pick through Robolectric's shadows.
 */
package com.galrebex.Technician_Companion_App.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.galrebex.Technician_Companion_App.AppTest
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.EditableUserData
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.domain.interactor.EditProfileState
import com.galrebex.Technician_Companion_App.ui.MainActivity
import com.galrebex.Technician_Companion_App.ui.NavigationController
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfileController
import com.bluelinelabs.conductor.Router
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

/** J29–J32: the Profile tab, its edit form, the profile photo and the language chosen there. */
class ProfileTest : AppTest() {

    private val prefs get() = app.getSharedPreferences("vista_app_prefs", Context.MODE_PRIVATE)

    /**
     * Kept from the launch so the language test can take that activity through pause, stop and
     * destroy before starting the app again.
     */
    private lateinit var started: ActivityController<MainActivity>

    /** Starts the app (it stores the user's [locale] and recreates the activity in it) and opens Profile. */
    private fun openProfile(locale: String = "en_GB"): View {
        started = launch()
        // language_key reaching the given locale shows the user's language is stored, and a
        // NavigationController at the root shows the tabs are up; the Arabic run passes ar_AE to
        // wait for the new language.
        settle { prefs.getString("language_key", "") == locale && router.backstack.firstOrNull()?.controller() is NavigationController }
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.actionProfile
        settle { activity.findViewById<TextView>(R.id.userName)?.text == "Alice Berg" }
        // The parent of userName is the profile screen; the tests look up its fields and the edit
        // overlay from there.
        return activity.findViewById<View>(R.id.userName).parent as View
    }

    /** Taps "edit" and waits for the form to be filled; returns the form's overlay. */
    private fun openEdit(profile: View): View {
        profile.findViewById<View>(R.id.changeContactInfo).performClick()
        val overlay = profile.findViewById<View>(R.id.overlay)
        // An empty first name means the form has not yet been filled from the loaded user.
        settle { overlay.findViewById<EditText>(R.id.firstName)?.text?.isNotEmpty() == true }
        return overlay
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** A GET on the server with the app's current token. */
    private fun get(path: String): JsonObject {
        val call = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        // The method stays GET; getInputStream throws for a status of 400 or more, so a refused
        // call fails the test here.
        call.setRequestProperty("Authorization", "Bearer " + prefs.getString("token_key", ""))
        return call.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    private fun competitor() = get("competitor/details").getAsJsonObject("competitor")

    @Test
    fun ownProfile() {
        signIn()
        val profile = openProfile()
        assertEquals("Technician - North (12)", text(profile, R.id.professionDistrict))
        assertEquals("North Stars", text(profile, R.id.teamNameLbl))
        assertEquals("alice@techcup.example", text(profile, R.id.email))
        assertEquals("+46 70 100 10 01", text(profile, R.id.phone))
        assertEquals("English", text(profile, R.id.language))
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", text(profile, R.id.languageImg))
        val photo = profile.findViewById<ImageView>(R.id.profileImg)
        // The width the server reports for the stored photo; the bitmap reaching it shows that
        // photo was loaded and decoded.
        val size = competitor().getAsJsonObject("photo")["width"].asInt
        settle { (photo.drawable as? BitmapDrawable)?.bitmap?.width == size }
    }

    @Test
    fun editProfile() {
        signIn()
        val profile = openProfile()
        val form = openEdit(profile)
        // The first name is the field the code requires: without it (and with no photo) a save sends nothing.
        form.findViewById<EditText>(R.id.firstName).setText("")
        form.findViewById<View>(R.id.saveBtn).performClick()
        // A condition that holds at once, so settle only gives the click's work its turn before
        // the checks.
        settle { true }
        // The visible wrapper marks the first-name error, and the unchanged name on the server
        // shows nothing was sent.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.firstNameWrapper).visibility)
        assertEquals("Alice", competitor()["firstName"].asString)

        form.findViewById<EditText>(R.id.firstName).setText("Alicia")
        form.findViewById<EditText>(R.id.lastName).setText("Lind")
        form.findViewById<EditText>(R.id.email).setText("alicia@techcup.example")
        form.findViewById<EditText>(R.id.phoneNumber).setText("+46 70 999")
        form.findViewById<Spinner>(R.id.professionalRoleSpinner).setSelection(1)
        form.findViewById<View>(R.id.saveBtn).performClick()
        // The new full name on the profile marks the save as done; the other fields are checked
        // after it.
        settle { text(profile, R.id.userName) == "Alicia Lind" }
        assertEquals("Service engineer - North (12)", text(profile, R.id.professionDistrict))
        assertEquals("alicia@techcup.example", text(profile, R.id.email))
        assertEquals("+46 70 999", text(profile, R.id.phone))
        val saved = competitor()
        assertEquals("Alicia", saved["firstName"].asString)
        assertEquals("Lind", saved["lastName"].asString)
        assertEquals("alicia@techcup.example", saved["emailAddress"].asString)
        assertEquals("+46 70 999", saved["phoneNumber"].asString)
        assertEquals(8, saved.getAsJsonObject("professionalRole")["id"].asInt)
    }

    /**
     * Searches depth first: each backstack controller, and when it is not an
     * EditProfileController, each of its child routers in turn; the first match wins, and null
     * means none was found.
     */
    private fun edit(r: Router = router): EditProfileController? = r.backstack.map { it.controller() }
            .firstNotNullOfOrNull { it as? EditProfileController ?: it.childRouters.firstNotNullOfOrNull { c -> edit(c) } }

    @Test
    fun saveWhenTheProfileCameWithoutRoleOptions() {
        signIn()
        val profile = openProfile()
        // The role before the save, to compare with the role after it.
        val role = competitor().getAsJsonObject("professionalRole")["id"].asInt
        val user = Realm.getDefaultInstance().use { it.where(UserData::class.java).findFirst()!! }
        profile.findViewById<View>(R.id.changeContactInfo).performClick()
        // Renders a state built from the stored user with null for the other two EditableUserData
        // arguments, replacing what the controller loaded; the save must then leave the server's
        // role as it was.
        val form = edit()!!.apply { render(EditProfileState(EditableUserData(user, null, null), null, false, false)) }.view!!
        form.findViewById<EditText>(R.id.firstName).setText("Alicia")
        form.findViewById<View>(R.id.saveBtn).performClick()
        // The changed first name with the last name untouched.
        settle { text(profile, R.id.userName) == "Alicia Berg" }
        assertEquals(role, competitor().getAsJsonObject("professionalRole")["id"].asInt)
    }

    @Test
    fun profilePhoto() {
        signIn()
        val profile = openProfile()
        val form = openEdit(profile)
        val before = competitor().getAsJsonObject("photo")["url"].asString
        form.findViewById<View>(R.id.takePhotoBtn).performClick()

        // The host: the permission dialog, answered "allow".
        val host = shadowOf(activity)
        // Robolectric records the permission request as an activity started for result; its intent
        // carries the requested names under the platform's extra key.
        val ask = host.nextStartedActivityForResult.intent
        val wanted = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Granting through the shadow app and answering PERMISSION_GRANTED for each name acts as
        // the user allowing them all.
        shadowOf(app).grantPermissions(*wanted)
        host.receiveResult(ask, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", wanted)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(wanted.size) { PackageManager.PERMISSION_GRANTED }))
        // The next activity for result is the gallery picker, started once the permissions are
        // granted.
        settle { host.peekNextStartedActivityForResult() != null }

        // The host: the gallery hands back the picked image's content Uri.
        val picker = host.nextStartedActivityForResult.intent
        // A 64 by 48 RGB PNG made in memory; both sizes are checked later, on the profile and on
        // the server.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        val picked = Uri.parse("content://media/external/images/media/42")
        // The shadow content resolver serves these bytes for the picked Uri when the app opens it.
        shadowOf(app.contentResolver).registerInputStream(picked, png.toByteArray().inputStream())
        host.receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        settle { true }
        // A picked image is in the gallery already: no copy of it is added there.
        assertEquals(0, shadowOf(activity.contentResolver).insertStatements.size)

        form.findViewById<View>(R.id.saveBtn).performClick()
        val photo = profile.findViewById<ImageView>(R.id.profileImg)
        // A 64-pixel-wide bitmap on the profile is the new photo, loaded back after the save.
        settle { (photo.drawable as? BitmapDrawable)?.bitmap?.width == 64 }
        val after = competitor().getAsJsonObject("photo")
        // A new URL and the PNG's own 64 by 48 size show the server stored the picked image.
        assertNotEquals(before, after["url"].asString)
        assertEquals(64, after["width"].asInt)
        assertEquals(48, after["height"].asInt)
    }

    @Test
    fun language() {
        signIn()
        val profile = openProfile()
        val form = openEdit(profile)
        val languages = form.findViewById<Spinner>(R.id.languageSpinner)
        // The position whose item is Arabic; first throws if the spinner has none.
        languages.setSelection((0 until languages.count).first { languages.getItemAtPosition(it) == "Arabic" })
        form.findViewById<View>(R.id.saveBtn).performClick()
        settle { text(profile, R.id.language) == "Arabic" }
        // whoami reports the language the server now holds for the user.
        assertEquals("ar", get("auth/whoami").getAsJsonObject("language")["isoCode"].asString)

        // The code applies a new language on the app's next start.
        started.pause().stop().destroy()
        val again = openProfile("ar_AE")
        assertEquals("تعديل", text(again, R.id.changeContactInfo))
        // Arabic lays the profile out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.layoutDirection)
    }
}
