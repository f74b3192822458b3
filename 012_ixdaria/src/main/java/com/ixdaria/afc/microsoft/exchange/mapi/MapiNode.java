package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.ani.util.IBackupFilterable;

public abstract class MapiNode implements IBackupFilterable
{
    protected String displayName = "";
    protected String path = "";
    protected String contentClass = "";
    protected boolean directory = false;

    public abstract String getContentClass();

    @Override
    public String getExtType()
    {
        return getContentClass();
    }

    /**
     * -1 marks the size as unknown; lastModified likewise reports 0 for every node.
     */
    @Override
    public long size()
    {
        return -1L;
    }

    @Override
    public long lastModified()
    {
        return 0;
    }
}
