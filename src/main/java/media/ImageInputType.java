package media;

import androidx.activity.result.contract.ActivityResultContracts;

/** The photo picker's "images only" media type (ActivityResultContracts.PickVisualMedia.ImageOnly). */
public final class ImageInputType {
    public static final ImageInputType INSTANCE = new ImageInputType();

    /** The real media type this stands for. */
    public final ActivityResultContracts.PickVisualMedia.VisualMediaType type =
            ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;

    private ImageInputType() {
    }
}
