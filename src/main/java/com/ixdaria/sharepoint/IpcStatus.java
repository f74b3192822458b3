/*
 * Status flag contract: set with text, refresh, remove, and test; FileIpc implements it.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public interface IpcStatus
{
    public void setStatus( String smsg ) throws IOException;

    public void touch() throws IOException;

    public void removeStatus2() throws CacheException;

    public boolean isSet();
}
