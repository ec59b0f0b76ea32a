package app.ui;

import android.view.View;

import com.mimevio.meakanu.ui.agri.AgriFragment;

import kotlin.jvm.functions.Function0;

/**
 * kind picks the handler. Kinds 0 and 1 call retry or scrollToTop on an AgriFragment
 * target, and any other kind invokes target as a Function0, so target's type must match kind.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
	public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AgriFragment fragment = (AgriFragment) target;
                fragment.retry();
                return;
            }

            case 1: {
                AgriFragment fragment = (AgriFragment) target;
                fragment.scrollToTop();
                return;
            }
            default: {
                var retry = (Function0<?>) target;
                retry.invoke();
            }
        }
    }
}
