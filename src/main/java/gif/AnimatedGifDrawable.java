package gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable showing a GIF (Glide's GifDrawable): it draws the frame its loader holds. state is
 * shared by every drawable made from the same constant state.
 */
public final class AnimatedGifDrawable extends Drawable {
    public final State state;
    public boolean isRecycled;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AnimatedGifDrawable(FrameLoader frameLoader) {
        this(new State(frameLoader));
    }

    private AnimatedGifDrawable(State state) {
        this.state = state;
    }

    /** Stops asking for frames; the loader stops once no drawable wants them. */
    public void stop() {
        FrameLoader loader = state.frameLoader;
        loader.callbacks.remove(this);
        if (loader.callbacks.isEmpty()) {
            loader.isRunning = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = state.frameLoader.firstFrame;
        if (isRecycled || frame == null) {
            return;
        }
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    /** What the drawables of one GIF share: its frame loader. */
    public static final class State extends ConstantState {
        public final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }

        @Override
        public Drawable newDrawable() {
            return new AnimatedGifDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
