package shape;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/** A drawable in the shape of a shape model (corners and edges): Material's MaterialShapeDrawable. */
public class ShapedDrawable extends MaterialShapeDrawable {
    public ShapedDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
