/*
 * Shows one news article (header image, title, date, Markdown or plain body) and a download button
 * for each attachment. Attachment clicks from the Markdown body or from a button go to
 * checkPermissionsAndDownloadFile, which stores the attachment in currentAttachment and either
 * asks for storage permissions or calls downloadFile at once. The permission result callback
 * resumes the same pending attachment. downloadFile enqueues a DownloadManager request and keeps
 * its id in downloadId. The receiver registered in onCreateView matches the completion broadcast
 * against that id and opens the finished file, and onDestroyView unregisters it, so the two calls
 * always come in pairs.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.BuildConfig
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.BundleBuilder
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.common.Translator
import com.galrebex.Technician_Companion_App.data.entities.Attachment
import com.galrebex.Technician_Companion_App.data.entities.NewsUI
import com.galrebex.Technician_Companion_App.ui.VideoPlayerActivity
import com.galrebex.Technician_Companion_App.ui.renderMarkdown

import java.io.File
import java.net.URLEncoder

import javax.inject.Inject

class NewsDetailController : Controller {
    companion object {
        /**
         * Bundle key for the NewsUI parcelable; both constructors read and write the article
         * through it.
         */
        const val NEWS_KEY = "news_key"
    }

    /**
     * The injected fields are set by userComponent in onCreateView, and only when userComponent is
     * non-null, so they must not be read before the view is created.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var translator: Translator

    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.articleTextView)
    lateinit var article: TextView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.date)
    lateinit var date: TextView
    @BindView(R.id.newsImage)
    lateinit var newsImage: ImageView
    @BindView(R.id.newsArticleContainer)
    lateinit var container: ConstraintLayout

    /**
     * Replaced on every onCreateView, so onDestroyView always unregisters the instance registered
     * for the current view.
     */
    private lateinit var receiver: BroadcastReceiver

    /**
     * Read from the constructor arguments, so the article comes back whenever the controller is
     * rebuilt from its Bundle.
     */
    private val news : NewsUI
    /**
     * Stays null until the first download, so a completion broadcast before then gives a null
     * cursor and is ignored.
     */
    private var dm: DownloadManager? = null
    /**
     * Holds only the most recent enqueued id, so starting a second download before the first
     * finishes means the first completion no longer matches and its file is not opened.
     */
    private var downloadId: Long = 0

    /**
     * Carries the chosen attachment across the asynchronous permission request.
     */
    private var currentAttachment: Attachment? = null

    /**
     * Throws when the Bundle lacks NEWS_KEY, so every instance is guaranteed to have an article.
     */
    constructor(args: Bundle) : super(args) {
        news = args.getParcelable<NewsUI>(NEWS_KEY) ?: throw NullPointerException()
    }

    /**
     * Wraps the article in a Bundle so both construction paths end in the Bundle constructor.
     */
    constructor(news: NewsUI) :
            this(BundleBuilder(Bundle())
                    .putParcelable(NEWS_KEY, news)
                    .build())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_news_article, container, false)
        ButterKnife.bind(this, view)

        (applicationContext as VistaApplication).userComponent?.inject(this)

        // Only the first image is used as the header; with no images nothing is loaded into
        // newsImage.
        if (news.images.firstOrNull() != null) {
            picasso
                .load(news.images.first().url)
                .placeholder(R.drawable.news_detail_ph)
                .into(newsImage)
        }

        title.text = news.title

        if (news.textIsMarkdown) {
            // The callback gets the clicked resource string; a match on an attachment resourceId
            // makes it an attachment, and any other string is opened as a URI.
            renderMarkdown(applicationContext!!, article, news.message, news.images) {
                val attachment = news.attachments.firstOrNull { a -> a.resourceId == it }

                if (attachment != null) {
                    // clicked resource is an attachment
                    if (attachment.url.endsWith(".mp4", ignoreCase = true)) {
                        // open stream in new activity
                        val intent = Intent(activity!!, VideoPlayerActivity::class.java)
                        intent.putExtra("VideoURL", attachment.url)
                        startActivity(intent)
                        activity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
                    } else {
                        // probably a downloadable attachment (e.g. pdf)
                        checkPermissionsAndDownloadFile(attachment)
                    }
                } else {
                    // clicked resource is a link
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(intent)
                }
            }
        } else {
            article.text = news.message
        }

        date.text = news.date

        addAttachmentButtons()

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                    val query = DownloadManager.Query()
                    // Filtering by downloadId narrows the query to this controller's latest
                    // download, whatever download the broadcast was about.
                    query.setFilterById(downloadId)
                    val cursor = dm?.query(query)

                    // moveToFirst is false when no row exists for the id, and the broadcast is
                    // then ignored.
                    if (cursor != null && cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))


                        if (DownloadManager.STATUS_SUCCESSFUL == status) {

                            var path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                            if (path.substring(0, 7) == "file://") {
                                path = path.substring(7)
                            }

                            val file = File(path)

                            // FileProvider turns the path into a content URI for the viewer app,
                            // since file URIs given to other apps fail on newer Android; it throws
                            // if the path is outside the provider's configured roots.
                            val fileUri = FileProvider.getUriForFile(activity!!, BuildConfig.FILES_AUTHORITY, file)

                            val openFileIntent = Intent(Intent.ACTION_VIEW)
                            openFileIntent.data = fileUri
                            // The read grant lets the viewer open the content URI, and NO_HISTORY
                            // keeps the viewer off the back stack.
                            openFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
                            try {
                                startActivity(openFileIntent)
                            } catch (e: ActivityNotFoundException) {
                                // Shown when no installed app handles the file's type.
                                Snackbar.make(this@NewsDetailController.view!!, translator.translate("/app/news/attachmentOpenError"), Snackbar.LENGTH_LONG).show()
                            }

                        }
                    }
                    // Runs whether or not the download succeeded, so the cursor is closed on every
                    // path after the query.
                    cursor?.close()
                }
            }
        }

        // This is paired with the unregister in onDestroyView.
        activity!!.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        return view
    }

    // adds download buttons for current news article
    private fun addAttachmentButtons() {
        // One ConstraintSet is reused, but it is cloned again after each addView so it includes
        // the newly added button.
        val constraintSet = ConstraintSet()
        var previousButton: Button? = null

        // draw each button below the previous one
        for (att in news.attachments) {
            val btn = Button(activity!!)

            // Constraints refer to views by id, so each dynamic button needs its own unique id.
            btn.id = View.generateViewId()
            btn.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            btn.text = att.effectiveTitle
            btn.setBackgroundColor(
                ContextCompat.getColor(
                    activity!!,
                    android.R.color.transparent
                )
            )
            btn.setTextColor(Color.BLACK)
            btn.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            btn.paintFlags = btn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
            // The padding is in pixels.
            btn.compoundDrawablePadding = 40
            btn.setOnClickListener {
                checkPermissionsAndDownloadFile(att)
            }
            container.addView(btn)

            constraintSet.clone(container)
            if (previousButton != null) {
                // Chains the buttons with 30 pixel gaps: with three attachments the first sits
                // under the article, the second under the first and the third under the second.
                constraintSet.connect(btn.id, ConstraintSet.TOP, previousButton.id, ConstraintSet.BOTTOM, 30)
            } else {
                // first button
                constraintSet.connect(btn.id, ConstraintSet.TOP, article.id, ConstraintSet.BOTTOM, 30)

            }
            // Each button's start is aligned with the article's start edge.
            constraintSet.connect(btn.id, ConstraintSet.START, article.id, ConstraintSet.START, 0)
            constraintSet.applyTo(container)

            previousButton = btn
        }
    }

    @OnClick(R.id.closeBtn)
    fun closeArticle() {
        router.popCurrentController()
    }

    internal fun checkPermissionsAndDownloadFile(attachment: Attachment) {
        // Stored before the branch, so the immediate download and the permission callback both
        // read the same attachment.
        currentAttachment = attachment
        // Below API 23 storage permissions are granted at install time, so the download starts
        // directly; it also starts directly when no activity is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
            // request permission to download file
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
            ) {
                // currentAttachment keeps the pending file so the result callback can resume it.
                // The request code must match the check in onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), Constants.READ_EXT_STORAGE_PERMISSION_CODE
                )
            } else {
                downloadFile(currentAttachment!!)
            }
        } else {
            downloadFile(currentAttachment!!)
        }
    }

    private fun downloadFile(attachment: Attachment) {
        // Encode file name
        val fileSeparatorPos = attachment.url.lastIndexOf('/') + 1
        var fileName = attachment.url.substring(fileSeparatorPos)
        // Only the last path segment is encoded. ".../files/My File.pdf" becomes
        // ".../files/My%20File.pdf", because URLEncoder's "+" for a space is replaced with "%20";
        // a literal "+" in the name was already encoded as "%2B" and is left alone.
        fileName = URLEncoder.encode(fileName, "UTF-8")
        fileName = fileName.replace("+", "%20")
        // With no '/' in the URL the position is 0, so the whole string is encoded as a file name.
        val downloadUrl = attachment.url.substring(0, fileSeparatorPos) + fileName

        // keep only the last path segment so the file stays inside the Downloads directory
        val destinationName = File(attachment.filename).name

        dm = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.addRequestHeader("Authorization", "Bearer " + sharedPreferences.getString(Constants.AUTH_TOKEN_KEY, ""))
            .setVisibleInDownloadsUi(true)
            .setTitle(attachment.effectiveTitle)
            .setDescription(attachment.filename)
            .setAllowedOverRoaming(true)
            // allow download while roaming
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // show the download notification
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationName)
            // download to public Downloads directory
            .allowScanningByMediaScanner()

        val manager = dm
        if (manager != null) {
            // Overwrites the previous id; the receiver only follows this latest download.
            downloadId = manager.enqueue(request)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == Constants.READ_EXT_STORAGE_PERMISSION_CODE) {
            // results are empty when the permission dialog was cancelled
            if (grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // permissions were granted, download file
                downloadFile(currentAttachment!!)
            }
        }
        // Other request codes fall through to the default handling unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Balances the registerReceiver in onCreateView; without it the activity would keep a
        // receiver that refers to a destroyed view.
        activity!!.unregisterReceiver(receiver)
    }
}
