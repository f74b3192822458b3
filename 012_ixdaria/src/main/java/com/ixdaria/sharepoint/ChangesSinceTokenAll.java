/*
 * Result variant that pages by offset: it carries the next offset and a count alongside the token.
 */
package com.ixdaria.sharepoint;

public class ChangesSinceTokenAll extends ChangesSinceToken {

    private int nextOffset;
    private int count;

    public ChangesSinceTokenAll(String token, ChangeSet context, int nextOffset, int count) {
        super(token, context);

        this.nextOffset = nextOffset;
        this.count = count;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    @Override
    public boolean hasMoreChanges() {
        // Any positive offset means another page exists; zero or a negative value ends paging.
        return nextOffset > 0;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "ChangesSinceToken.All{" + super.describeToken() + ", iNextOffset = " + nextOffset + ", iCount = " + count + '}';
    }

}
