package com.ixdaria.sharepoint;

/**
 * Page iterator whose items are all treated as TeamChannel.
 */
public abstract class PrefixedIterator extends PageIterator {

    private final String prefix;

    public PrefixedIterator(String prefix)
    {
        super();
        this.prefix = prefix;
    }

    // Returns the next element with the prefix applied to it.
    public TeamChannel nextWithPrefix()
    {
        // Throws ClassCastException if the page holds anything other than a TeamChannel.
        TeamChannel channel = (TeamChannel) super.next();

        // Overwrites any team id the channel already had with this iterator's prefix.
        channel.setTeamId(prefix);
        return channel;
    }

    @Override
    public Object next()
    {
        return nextWithPrefix();
    }

}
