package com.ixdaria.backup.cmd;

import ezvcard.VCard;

/**
 * A shared VCard plus the number of group files it still has to be written to.
 */
class CardHolder {
    private final VCard card;
    private int remaining;  // Not final: it is decremented each time the card is written for one of its groups.

    CardHolder(VCard card, int remaining) {
        if (card == null) {
            throw new IllegalArgumentException("VCard cannot be null");
        }
        this.card = card;
        this.remaining = remaining;
    }

    final VCard getCard() {
        return card;
    }

    /**
     * Returns the count after decrementing. The caller drops the holder when it reaches zero.
     */
    final int decrementRemaining() {
        return --remaining;
    }
}
