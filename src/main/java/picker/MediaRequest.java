package picker;

import androidx.activity.result.PickVisualMediaRequest;

import media.ImageInputType;

/** A photo picker request (PickVisualMediaRequest) by its media type. */
public final class MediaRequest {
    public ImageInputType mediaType;

    /** The PickVisualMediaRequest the picker contract takes. */
    public PickVisualMediaRequest toRequest() {
        return new PickVisualMediaRequest.Builder().setMediaType(mediaType.type).build();
    }
}
