package d

/**
 * The kinds of media the photo picker can be asked for (PickVisualMedia's ImageOnly and
 * ImageAndVideo).
 */
sealed class e_2

/** Images only (PickVisualMedia.ImageOnly). */
object d_2 : e_2()

/** Images and videos (PickVisualMedia.ImageAndVideo). */
object c_2 : e_2()
