/*
 * A checkbox that, when the flag is on, tints its button with a ColorStateList built once from the
 * theme's colorControlActivated, colorOnSurface and colorSurface. setUseMaterialThemeColors stores
 * the flag and applies either that list or no tint. onAttachedToWindow reapplies the list if the
 * flag is set and the button has no tint. The list is cached in materialTintList and is not
 * rebuilt later.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;

import com.mimevio.meakanu.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.core.widget.CompoundButtonCompat;

/**
 * An {@link AppCompatCheckBox} that can tint its button with colors taken from the theme.
 */
public final class MaterialThemeCheckBox extends AppCompatCheckBox {

    public ColorStateList materialTintList;

    /**
     * Rows match checkBoxColors by index: enabled and checked, enabled and unchecked, disabled and
     * checked, disabled and unchecked. A negative id means that state is absent, and
     * ColorStateList takes the first row that matches.
     */
    public static final int[][] CHECKED_STATES =
        new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };

    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] checkBoxColors = new int[CHECKED_STATES.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // Each color is the given color layered over colorSurface at the given alpha: enabled
            // checked uses the full activated color, enabled unchecked uses onSurface at 54%, and
            // both disabled rows use it at 38%.
            checkBoxColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            checkBoxColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            checkBoxColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            checkBoxColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            materialTintList = new ColorStateList(CHECKED_STATES, checkBoxColors);
        }

        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This only fills in a missing tint, so a button tint that is already set is not replaced.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets {@code true} to make this {@link AppCompatCheckBox} use theme colors
     * or {@code false} to clear the button tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
