/*
 * Renders $top= with a count. Negative counts throw, and the no-argument constructor leaves the
 * count at 0, giving $top=0.
 */
package com.ixdaria.sharepoint;

public class TopOption implements QueryOption {
    private int count;

    public TopOption() {
    }

    public TopOption(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("The value must be an integer greater than zero.");
        }
        this.count = count;
    }

    public String toString() {
        return "$top=" + Integer.toString(count);
    }
}
