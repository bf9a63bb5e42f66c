/*
 * Custom view that keeps all finger strokes in one Path. Touch events extend the path, and the
 * view repaints it as a red, round-capped line until clearDrawing empties it.
 */
package bidi.aplikasi.bkkita.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

// DrawingView menggambar coretan jari pengguna di atas gambar permainan
class DrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A down event starts a new sub-path at the finger, so separate strokes are not
            // joined. Move events add straight segments to that sub-path.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
        }
        invalidate()
        // Returning true claims the gesture, which the view needs in order to keep receiving move
        // events after a down.
        return true
    }

    // Menghapus semua coretan
    fun clearDrawing() {
        path.reset()
        invalidate()
    }
}
