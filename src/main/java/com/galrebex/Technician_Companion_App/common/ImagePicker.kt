package com.galrebex.Technician_Companion_App.common

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.galrebex.Technician_Companion_App.BuildConfig
import java.io.File

/**
 * Builds chooser intents that pick media from the gallery or capture it with the camera, and turns
 * an image result into a file in the cache dir.
 */
object ImagePicker {

    private const val CAPTURE_FILE = "image_capture.jpg"

    /**
     * The camera writes to a cache file shared through the FileProvider; a stale capture is
     * removed first.
     */
    fun getPickImageIntent(context: Context): Intent? {
        val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val captureFile = captureFile(context).apply { delete() }
        val output = FileProvider.getUriForFile(context, BuildConfig.FILES_AUTHORITY, captureFile)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        capture.clipData = ClipData.newRawUri(null, output)
        return chooser(pick, capture)
    }

    /**
     * Both choices return the video's MediaStore Uri in the result data.
     */
    fun getPickVideoIntent(context: Context): Intent? =
        chooser(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
            Intent(MediaStore.ACTION_VIDEO_CAPTURE))

    /**
     * A picked image is copied into a new cache file; a captured one is moved to a new cache file,
     * so a later pick does not overwrite it. Null when cancelled or nothing was written.
     */
    fun getFileFromResult(activity: Activity, resultCode: Int, data: Intent?): File? {
        if (resultCode != Activity.RESULT_OK) return null
        val file = File(activity.cacheDir, "image_${System.currentTimeMillis()}.jpg")
        val picked = data?.data
        if (picked != null) {
            val input = activity.contentResolver.openInputStream(picked) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            return file
        }
        val captured = captureFile(activity)
        return if (captured.length() > 0 && captured.renameTo(file)) file else null
    }

    private fun captureFile(context: Context) = File(context.cacheDir, CAPTURE_FILE)

    private fun chooser(pick: Intent, capture: Intent): Intent =
        Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(capture))
}
