package app.styles;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A LiveData Observer that hands each value to a Kotlin function. kind is the compiled app's tag
 * for the function's origin; every kind observes the same way.
 */
public final class ObserverAdapter<T> implements Observer<T> {
    private final Function1<? super T, Unit> function;

    public ObserverAdapter(int kind, Function1<? super T, Unit> function) {
        this.function = function;
    }

    @Override
    public void onChanged(T value) {
        function.invoke(value);
    }
}
