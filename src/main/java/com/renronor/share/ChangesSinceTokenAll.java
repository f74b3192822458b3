/*
 * Result variant that pages through all changes by offset, carrying the next offset and a count
 * alongside the token.
 */
package com.renronor.share;

public class ChangesSinceTokenAll extends ChangesSinceToken
{
    private int iNextOffset;
    private int iCount;
    
    public ChangesSinceTokenAll(String changeToken, ChangeContext context, int nextOffset, int count)
    {
        super(changeToken, context);
        iNextOffset = nextOffset;
        iCount = count;
    }

    public int getNextOffset() {
        return iNextOffset;
    }

    @Override
    public boolean hasMoreChanges() {
        // Only a positive offset means more changes remain; 0 and negative values such as -1 mean
        // nothing is left.
        return (iNextOffset > 0);
    }

    public int getCount() {
        return iCount;
    }

	@Override
	public String toString()
	{
		return "ChangesSinceToken.All{" + super.describeToken() + ", iNextOffset = " + iNextOffset + ", iCount = " + iCount + "}";
	}
}
