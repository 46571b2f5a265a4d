// Stands in for the audio wave view library's rm.com.audiowave.AudioWaveView (not available here):
// draws one bar per amplitude byte, scaled to the loudest, the played part in another colour.
// Java, so that Kotlin callers can use both `wave.progress = x` and `wave.setProgress(x)`.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {
    private byte[] rawData = new byte[0];
    private int loudest = 1;
    private float progress;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        wavePaint.setColor(Color.LTGRAY);
        playedPaint.setColor(Color.WHITE);
    }

    public void setRawData(byte[] data) {
        rawData = data;
        loudest = 1;
        for (byte value : data) {
            loudest = Math.max(loudest, Math.abs(value));
        }
        invalidate();
    }

    /** Played part in percent, 0..100. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rawData.length == 0) {
            return;
        }
        float step = (float) getWidth() / rawData.length;
        float barWidth = Math.max(step * 0.6f, 1f);
        float played = rawData.length * progress / 100f;
        for (int i = 0; i < rawData.length; i++) {
            // Heights are relative to the loudest slice, so quiet files still show their shape.
            float amplitude = Math.abs(rawData[i]) / (float) loudest;
            float barHeight = Math.max(getHeight() * amplitude, 1f);
            float left = i * step;
            float top = (getHeight() - barHeight) / 2;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, i < played ? playedPaint : wavePaint);
        }
    }
}
