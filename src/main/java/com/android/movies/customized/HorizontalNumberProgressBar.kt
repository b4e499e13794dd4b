/*
 * Draws a horizontal progress bar from the max and progress properties, using paints and sizes
 * read once from XML attributes. Each setter invalidates, so onDraw recomputes the split between
 * the bars and the text from the current values. onMeasure sets the height to the tallest of the
 * text line and the two bar thicknesses.
 */
package com.android.movies.customized

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.android.movies.R

/** A horizontal bar: the reached part, the percentage as text, then the unreached part. */
class HorizontalNumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 100
        set(value) {
            // Only progress is clamped when it is set; lowering max later leaves progress as it
            // was.
            field = value
            invalidate()
        }
    var progress = 0
        set(value) {
            // With max 100, 150 becomes 100 and -5 becomes 0. A negative max makes the range
            // empty, and coerceIn throws.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val reachedHeight: Float
    private val unreachedHeight: Float
    private val textOffset: Float
    private val textVisible: Boolean

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalNumberProgressBar, defStyleAttr, 0)
        reachedPaint.color = a.getColor(R.styleable.HorizontalNumberProgressBar_progress_reached_color, 0xFFE91E63.toInt())
        unreachedPaint.color = a.getColor(R.styleable.HorizontalNumberProgressBar_progress_unreached_color, 0xFFCCCCCC.toInt())
        textPaint.color = a.getColor(R.styleable.HorizontalNumberProgressBar_progress_text_color, 0xFFE91E63.toInt())
        textPaint.textSize = a.getDimension(R.styleable.HorizontalNumberProgressBar_progress_text_size, 14 * density)
        reachedHeight = a.getDimension(R.styleable.HorizontalNumberProgressBar_progress_reached_bar_height, 4 * density)
        unreachedHeight = a.getDimension(R.styleable.HorizontalNumberProgressBar_progress_unreached_bar_height, 2 * density)
        textOffset = a.getDimension(R.styleable.HorizontalNumberProgressBar_progress_text_offset, 4 * density)
        // Only 0 shows the text; any other value hides it.
        textVisible = a.getInt(R.styleable.HorizontalNumberProgressBar_progress_text_visibility, 0) == 0
        a.recycle()
    }

    /** What the bar writes: the percentage reached. */
    val text: String
        get() = "${if (max > 0) progress * 100 / max else 0}%"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = maxOf(textPaint.descent() - textPaint.ascent(), reachedHeight, unreachedHeight)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((wanted + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val middle = height / 2f
        val label = if (textVisible) text else ""
        val textWidth = if (textVisible) textPaint.measureText(label) + 2 * textOffset else 0f
        // The text width, with an offset on each side, is taken out first so the bars and the text
        // fill the width together. From 0 to 500, with text 60 wide at 50 of 100, the reached bar
        // ends at 220, the text starts at 220 plus the offset and the unreached bar starts at 280.
        val reachedEnd = left + (right - left - textWidth) * (if (max > 0) progress.toFloat() / max else 0f)
        if (reachedEnd > left) {
            canvas.drawRect(left, middle - reachedHeight / 2, reachedEnd, middle + reachedHeight / 2, reachedPaint)
        }
        if (textVisible) {
            // Subtracting half of descent plus ascent puts the text's vertical middle on the bar's
            // centre line.
            canvas.drawText(label, reachedEnd + textOffset, middle - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
        val unreachedStart = reachedEnd + textWidth
        // At full progress the unreached start equals right, so nothing is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, middle - unreachedHeight / 2, right, middle + unreachedHeight / 2, unreachedPaint)
        }
    }
}
