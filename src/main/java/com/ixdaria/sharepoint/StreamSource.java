/*
 * Contract for opening an InputStream on demand.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public interface StreamSource
{
    public abstract InputStream openStream();
}
