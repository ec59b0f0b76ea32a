package load;

import com.bumptech.glide.load.ResourceEncoder;

/** Writes a decoded resource to the disk cache: Glide's ResourceEncoder. */
public interface ResultEncoder<T> extends ResourceEncoder<T> {
}
