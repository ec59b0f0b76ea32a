package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads a colour resource for the given context. */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
