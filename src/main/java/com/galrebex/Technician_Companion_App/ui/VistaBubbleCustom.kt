/*
 * A custom view that draws a scaled image, horizontally centered with its bottom edge on the
 * view's vertical center, and a line of white text below it. setTextAndImage decodes the resource,
 * scales it in calculateImageRects and measures the text; the scaling reads cX and cY, so it
 * depends on onSizeChanged having run first. animateRotation and animateBar each start an
 * endlessly repeating animator that changes bmRotation or the top of imageRect and invalidates.
 * Only the newest of these is kept in barAnimator, which stopAnimateBar ends and detaching
 * cancels.
 */
package com.galrebex.Technician_Companion_App.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

class VistaBubbleCustom : View {

    private var barAnimator: Animator? = null
    private var bitmap: Bitmap? = null
    private var imageRect: Rect? = null
    private var bitmapRect: Rect? = null
    private var bmRotation: Float = 0f

    private val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private val mWhitePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3.0f
    }

    private var mTextValue: String = ""
    private var cX: Float = 0.0f
    private var cY: Float = 0.0f

    private var textBounds = Rect()

    private val bmPaint = Paint().apply {
        isFilterBitmap = true
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The center also drives sizing: for a height of 200, cY is 100 and the text size becomes
        // 45.
        cX = w/2.0f
        cY = h/2.0f

        mTextPaint.textSize = cY*0.45f
        // Text bounds are measured again because the text size just changed; onDraw uses their
        // height to place the baseline.
        mTextPaint.getTextBounds(mTextValue, 0, mTextValue.length, textBounds)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(bitmap != null && imageRect != null) {
            canvas.save()
            // The pivot is the middle of the image at rest, so the image spins about its own
            // center.
            canvas.rotate(bmRotation, cX,  cY - bitmap!!.height / 2)
            canvas.drawBitmap(bitmap!!, bitmapRect, imageRect!!, bmPaint)
            canvas.restore()
        }
        // The baseline sits below the center by the text height plus a fifth of cY; with cY 100
        // and text 30 high, it lands at 150.
        canvas.drawText(
            mTextValue,
            cX,
            cY + textBounds.height() + cY*0.2f,
            mTextPaint
        )
    }

    private fun calculateImageRects() {
        // The image is fitted into a box cX wide and 0.65 cY high; a 400x200 view gives a 200x65
        // box.
        bitmap = scaleBitmapAndKeepRatio(bitmap!!, (cY.toInt()*0.65).toInt(), cX.toInt())

        val bmWidth = bitmap!!.width
        val bmHeight = bitmap!!.height
        bitmapRect = Rect(0, 0, bmWidth, bmHeight)

        // The image sits horizontally centered, with its bottom edge on the vertical center
        val left = (cX - bitmap!!.width/2).toInt()
        val top = (cY-bitmap!!.height).toInt()
        val right = (cX + bitmap!!.width/2).toInt()
        val bottom = (cY).toInt()

        imageRect = Rect(left, top, right, bottom)
    }

    private fun scaleBitmapAndKeepRatio(targetBitmap: Bitmap, reqHeightInPixels: Int, reqWidthInPixels: Int): Bitmap{
        val matrix = Matrix()
        // CENTER scales both axes by the smaller ratio, keeping the aspect ratio: a 100x100 source
        // in a 200x65 box becomes 65x65.
        matrix.setRectToRect(RectF(0f, 0f, targetBitmap.width.toFloat(), targetBitmap.height.toFloat()),
            RectF(0f, 0f, reqWidthInPixels.toFloat(), reqHeightInPixels.toFloat()),
            Matrix.ScaleToFit.CENTER)
        return Bitmap.createBitmap(
            targetBitmap, 0, 0,
            targetBitmap.width,
            targetBitmap.height, matrix, true
        )
    }

    /**
     * This does nothing until an image is set. Overshoot tension 3 swings the angle past 360
     * before settling, and each 2-second cycle restarts at 0.
     */
    fun animateRotation() {
        if(bitmap != null && imageRect != null) {
            val animator = ValueAnimator.ofFloat(0.0f, 360.0f).apply {
                duration = 2000

                interpolator = OvershootInterpolator(3.0f)

                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    bmRotation = it.animatedValue as Float
                    invalidate()
                }
                start()
            }

            // Stored so that stopAnimateBar and onDetachedFromWindow can stop it; one running
            // before is stopped first.
            barAnimator?.cancel()
            barAnimator = animator
        }
    }

    fun animateBar() {
        if(bitmap != null && imageRect != null) {
            // The top moves between its resting value and 40 pixels above the bottom, reversing
            // every 400 ms. The image is squashed into the shorter rect because bitmapRect still
            // covers the whole bitmap.
            val animator = ValueAnimator.ofInt((cY - bitmap!!.height).toInt(), imageRect!!.bottom - 40).apply {
                duration = 400L

                interpolator = OvershootInterpolator()

                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE

                addUpdateListener {
                    val anim = it.animatedValue as Int
                    // Only the top changes; left, right and bottom are copied from the current
                    // rect.
                    imageRect = Rect(imageRect!!.left, anim, imageRect!!.right, imageRect!!.bottom)
                    invalidate()
                }

                start()
            }
            barAnimator?.cancel()
            barAnimator = animator
        }
    }

    fun stopAnimateBar () {
        barAnimator?.end()

        // This animates the top back to rest over 400 ms. It dereferences imageRect and bitmap, so
        // setTextAndImage must have run first.
        ValueAnimator.ofInt(imageRect!!.bottom - 40, (cY - bitmap!!.height).toInt()).apply {
            duration = 400L

            interpolator = DecelerateInterpolator()

            addUpdateListener {
                val anim = it.animatedValue as Int
                imageRect = Rect(imageRect!!.left, anim, imageRect!!.right, imageRect!!.bottom)
                invalidate()
            }

            start()
        }
    }

    fun setTextAndImage(text: String, imageRes: Int) {
        mTextValue = text
        bitmap = BitmapFactory.decodeResource(context.resources, imageRes)
        calculateImageRects()
        // The text is measured with the current text size, which is only set in onSizeChanged.
        mTextPaint.getTextBounds(mTextValue, 0, mTextValue.length, textBounds)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the update listener from invalidating a detached view.
        barAnimator?.cancel()
    }



}
