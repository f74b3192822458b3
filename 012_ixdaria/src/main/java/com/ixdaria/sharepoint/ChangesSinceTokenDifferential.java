/*
 * Result variant whose continuation is a plain flag given at construction. hasMoreChanges returns
 * that flag unchanged, and toString reports it next to the token.
 */
package com.ixdaria.sharepoint;

public class ChangesSinceTokenDifferential extends ChangesSinceToken {

    private boolean moreChanges;

    public ChangesSinceTokenDifferential(String token, ChangeSet context, boolean moreChanges) {
        super(token, context);

        this.moreChanges = moreChanges;
    }

    @Override
    public boolean hasMoreChanges() {
        return moreChanges;
    }

    @Override
    public String toString() {
        return "ChangesSinceToken.Differential{" + super.describeToken() + ", moreChanges=" + moreChanges + '}';
    }

}
