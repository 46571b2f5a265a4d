package com.synetra.audiomaster.presentation.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class Slider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle : Int = 0)
    : AppCompatSeekBar(context, attrs, defStyle)  {

    // A drag may only start when the press lands on the thumb
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The press must land inside the thumb's width and a band shifted 25 px below it.
            // Returning false drops the rest of the gesture.
            if (event.x < thumb.bounds.left
                    || event.x > thumb.bounds.right
                    || event.y > thumb.bounds.bottom+25
                    || event.y < thumb.bounds.top+25
            ) {
                //Click outside limits
                return false
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // The release still ends the drag, so the stop-tracking callback fires.
            super.onTouchEvent(event)
            return false
        }

        // The result from super is ignored. Returning true keeps later move events coming.
        super.onTouchEvent(event)
        return true
    }
}
