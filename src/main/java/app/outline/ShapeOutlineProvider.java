package app.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.ShapedDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;
    public final Rect rect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    /**
     * With no m, the outline is left untouched. l is created once from m and then reused, and its
     * bounds are reset from f on every call, rounded to whole pixels.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        var imageView = this.view;
        if (imageView.m == null) {
            return;
        }

        if (imageView.l == null) {
            imageView.l = new ShapedDrawable(imageView.m);
        }

        RectF bounds = imageView.f;
        bounds.round(rect);
        imageView.l.setBounds(rect);
        imageView.l.getOutline(outline);
    }
}
