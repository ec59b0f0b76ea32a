package androidx.emoji2.text;

/** Test support: an emoji span as EmojiCompat puts on text, without loading an emoji font. */
public final class TestEmojiSpans {
    private TestEmojiSpans() {
    }

    public static EmojiSpan create() {
        return new TypefaceEmojiSpan(new TypefaceEmojiRasterizer(null, 0));
    }
}
