package app.plant.util;

import androidx.cardview.widget.CardView;

/**
 * What the elevation helper needs from a card: its background drawable and the card itself.
 */
public final class CardViewDelegate {
    public final RoundRectDrawable cardBackground;
    public final CardView cardView;

    public CardViewDelegate(CardView card, RoundRectDrawable background) {
        this.cardView = card;
        this.cardBackground = background;
    }

    /** Whether the card keeps its content clear of the rounded corners. */
    public boolean getPreventCornerOverlap() {
        return cardView.getPreventCornerOverlap();
    }

    /**
     * Moves the card's content in by the shadow insets. CardView ignores setPadding, so the insets
     * go through its content padding, the one way it lets callers move its content.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setContentPadding(left, top, right, bottom);
    }
}
