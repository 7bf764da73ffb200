// Stand-in for ViewPagerIndicator's TitlePageIndicator (com.viewpagerindicator), served only as a
// 2012 support-library apklib: a View showing the page titles of an androidx ViewPager in a row,
// the selected one centred in the selected colour (bold if asked) above a footer indicator.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Lays out every adapter title in one row on each draw and shifts the row so the point between the
 * current and next title, weighted by the scroll offset, sits at mid-width; scroll callbacks from
 * the attached pager and taps on the view drive that offset and the selection.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClick(int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint();
    private ViewPager viewPager;
    private OnCenterItemClickListener centerItemClickListener;
    private int currentPage;
    private float pageOffset;
    private int textColor = 0xFF888888;
    private int selectedColor = 0xFF000000;
    private boolean selectedBold = true;
    private float footerLineHeight;
    private float footerIndicatorHeight;
    private float titlePadding;
    private float[] lefts = new float[0];
    private float[] widths = new float[0];

    /**
     * The attrs are only passed to View: none of the library's styleable indicator attributes are
     * read, so colours and sizes come from the field defaults and the setters here.
     */
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        footerPaint.setColor(0xFF000000);
        footerLineHeight = dp(2);
        footerIndicatorHeight = dp(4);
        titlePadding = dp(5);
    }

    /**
     * Unlike the library, which throws when the pager has no adapter, this accepts such a pager
     * and draws only the footer line until the adapter has pages.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        pageOffset = 0;
        invalidate();
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        centerItemClickListener = listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public boolean isSelectedBold() {
        return selectedBold;
    }

    public void setSelectedBold(boolean bold) {
        selectedBold = bold;
        invalidate();
    }

    public int getFooterColor() {
        return footerPaint.getColor();
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    public float getFooterLineHeight() {
        return footerLineHeight;
    }

    public void setFooterLineHeight(float height) {
        footerLineHeight = height;
        requestLayout();
        invalidate();
    }

    public float getFooterIndicatorHeight() {
        return footerIndicatorHeight;
    }

    public void setFooterIndicatorHeight(float height) {
        footerIndicatorHeight = height;
        requestLayout();
        invalidate();
    }

    public float getTitlePadding() {
        return titlePadding;
    }

    public void setTitlePadding(float padding) {
        titlePadding = padding;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (pageOffset == 0) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            height = (int) Math.ceil(metrics.descent - metrics.ascent + dp(16)
                    + Math.max(footerLineHeight, footerIndicatorHeight)) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /** Places the titles in a row, titlePadding apart, shifted so the scroll position is centred. */
    private int layoutTitles() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return 0;
        }
        lefts = new float[count];
        widths = new float[count];
        float x = 0;
        for (int i = 0; i < count; i++) {
            widths[i] = textPaint.measureText(title(i));
            lefts[i] = x;
            x += widths[i] + titlePadding;
        }
        int page = Math.min(currentPage, count - 1);
        int next = Math.min(page + 1, count - 1);
        float center = (1 - pageOffset) * (lefts[page] + widths[page] / 2)
                + pageOffset * (lefts[next] + widths[next] / 2);
        float shift = getWidth() / 2f - center;
        for (int i = 0; i < count; i++) {
            lefts[i] += shift;
        }
        return count;
    }

    private String title(int position) {
        CharSequence title = viewPager.getAdapter().getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    private int selectedPage() {
        return pageOffset > 0.5f ? currentPage + 1 : currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = layoutTitles();
        int bottom = getHeight() - getPaddingBottom();
        if (footerLineHeight > 0) {
            canvas.drawRect(0, bottom - footerLineHeight, getWidth(), bottom, footerPaint);
        }
        if (count == 0) {
            return;
        }
        int selected = Math.min(selectedPage(), count - 1);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textAreaBottom = bottom - Math.max(footerLineHeight, footerIndicatorHeight);
        float baseline = (getPaddingTop() + textAreaBottom - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < count; i++) {
            boolean isSelected = i == selected;
            textPaint.setColor(isSelected ? selectedColor : textColor);
            textPaint.setTypeface(isSelected && selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(title(i), lefts[i], baseline, textPaint);
        }
        if (footerIndicatorHeight > 0) {
            canvas.drawRect(lefts[selected], bottom - footerIndicatorHeight,
                    lefts[selected] + widths[selected], bottom, footerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null || layoutTitles() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            int selected = Math.min(selectedPage(), lefts.length - 1);
            // A tap counts as a click on the centre title only within its drawn bounds plus half
            // the padding on each side, whereas the library splits the view width into thirds;
            // dragging the indicator to scroll the pager is also not supported.
            if (x >= lefts[selected] - titlePadding / 2 && x <= lefts[selected] + widths[selected] + titlePadding / 2) {
                if (centerItemClickListener != null) {
                    centerItemClickListener.onCenterItemClick(selected);
                }
            } else {
                viewPager.setCurrentItem(x < lefts[selected] ? selected - 1 : selected + 1);
            }
        }
        return true;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
