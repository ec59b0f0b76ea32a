package request;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/** Builds a Coil request; data is read when the request is built. */
public final class ImageRequestBuilder {
    public Object data;
    private final ImageRequest.Builder builder;

    public ImageRequestBuilder(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public void target(ImageView imageView) {
        builder.target(imageView);
    }

    public ImageRequest build() {
        return builder.data(data).build();
    }
}
