package resource;

/** A resource with work to do before it is first used: Glide's Initializable (initialize). */
public interface Initializable extends com.bumptech.glide.load.engine.Initializable {
}
