/*
 * A FrameLayout that inflates view_mission_avatar into itself, binds the inner ImageView and stays
 * hidden until showMember is called. Picasso is injected from the user component only when that
 * component exists. showMember makes the view visible, loads the photo as a circle sized to the
 * view, and overlays a ring drawable chosen by the completion flag.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.hide
import com.galrebex.Technician_Companion_App.common.show
import com.galrebex.Technician_Companion_App.common.toPx
import javax.inject.Inject
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class MissionAvatar : FrameLayout {

    @BindView(R.id.avatar) internal lateinit var avatar: ImageView

    @Inject lateinit var picasso: Picasso

    constructor(context: Context): super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        setup()
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setup()
    }

    private fun setup() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_mission_avatar, this, true)

        // With attachToRoot true, inflate returns this layout itself, so bindings resolve against
        // this view.
        ButterKnife.bind(view,this)

        hide()

        (context.applicationContext as VistaApplication).userComponent?.inject(this)
    }

    fun showMember(hasCompleted: Boolean, photoUrl: String) {
        show()

        loadPhoto(photoUrl)
        if(hasCompleted) {
            // The foreground is drawn over the loaded photo as its ring.
            foreground = ContextCompat.getDrawable(context!!, R.drawable.ic_oval_green_backport)
        } else {
            foreground = ContextCompat.getDrawable(context!!, R.drawable.ic_oval)
        }
    }

    private fun loadPhoto(url: String) {
        // Posting defers the work until after layout, so width and height are usually measured by
        // then.
        post {
            // Fall back to a default size when the view has not been laid out yet
            var size = Math.max(height, width)
            if (size <= 0) size = 35.toPx

            var image:RequestCreator

            if(url.isEmpty()) {
                image = picasso.load(R.drawable.missing_profile_image_white)
            } else {
                image = picasso.load(url)
            }

            image
                .resize(size, size)
                .centerCrop()
                .transform(RoundedCornersTransformation(size/2, 1))
                .into(avatar)
        }
    }
}
