/*
 * Source of one device's description and of a stream to read it from.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

public interface DiskInfoProvider	
{
    public DiskInfo getDiskInfo();

    public InputStream openStream() throws IOException;
}
