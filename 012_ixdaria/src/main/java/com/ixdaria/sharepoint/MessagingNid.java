package com.ixdaria.sharepoint;

/**
 * Holds an allocated nid plus an optional replacement returned in its place once set.
 */
public class MessagingNid
{
    protected MessagingNid(KeyId nid)
    {
        this.nid = nid;
        effectiveNid = null;
    }

    public KeyId getNid()
    {
        return nid;
    }

    public KeyId getEffectiveNid()
    {
        return (effectiveNid != null) ? effectiveNid : nid;
    }

    /**
     * May be set only once; a second call throws even with the same value.
     */
    public void setEffectiveNid(KeyId nid)
    {
        if (effectiveNid != null)
        {
            throw new RuntimeException("[MessagingNid.setEffectiveNid] Nid already defined.");
        }

        effectiveNid = nid;
    }

    private KeyId nid;
    private KeyId effectiveNid;
}
