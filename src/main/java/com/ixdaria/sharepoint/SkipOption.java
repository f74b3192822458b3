/*
 * Renders $skip= with a count. Negative counts throw, zero is accepted, and the no-argument
 * constructor leaves the count at 0, giving $skip=0.
 */
package com.ixdaria.sharepoint;

public class SkipOption implements QueryOption {
    private int count;

    public SkipOption() {
    }

    public SkipOption(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("The value must be an integer greater than zero.");
        }
        this.count = count;
    }

    public String toString() {
        return "$skip=" + Integer.toString(count);
    }
}
