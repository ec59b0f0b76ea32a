package k;

import androidx.cardview.widget.CardView;

/**
 * What the elevation helper needs from a card (cardview's CardViewDelegate): f is the card's
 * background drawable, g the card itself.
 */
public final class z_2 {
    public final Object f;
    public final Object g;

    public z_2(CardView card, q.b_2 background) {
        this.g = card;
        this.f = background;
    }

    /** Whether the card keeps its content clear of the rounded corners. */
    public boolean x() {
        return ((CardView) g).getPreventCornerOverlap();
    }

    /**
     * Moves the card's content in by the shadow insets. CardView ignores setPadding, so the insets
     * go through its content padding, the one way it lets callers move its content.
     */
    public void H(int left, int top, int right, int bottom) {
        ((CardView) g).setContentPadding(left, top, right, bottom);
    }
}
