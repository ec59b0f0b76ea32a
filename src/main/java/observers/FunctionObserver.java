package observers;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A LiveData Observer around a Kotlin function (the SAM adapter of a lambda). kind is the merged
 * adapter's case number; every case hands the value on the same way.
 */
public final class FunctionObserver implements Observer<Object> {
    private final Function1<Object, Unit> function;

    public FunctionObserver(int kind, Function1<Object, Unit> function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
