package functions;

/** A function of no arguments (the shape of kotlin.jvm.functions.Function0), such as a retry. */
public interface NoArgFunction<R> {
    R invoke();
}
