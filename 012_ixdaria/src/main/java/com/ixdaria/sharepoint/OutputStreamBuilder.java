/*
 * Builds a ConfigurableOutputStream around a given stream; enabled starts true, so build() yields
 * an enabled wrapper.
 */
package com.ixdaria.sharepoint;

import java.io.OutputStream;

public class OutputStreamBuilder
{
    private boolean enabled = true;
    
    private OutputStream stream;
    
    OutputStreamBuilder(OutputStream stream)
    {
        this.stream = stream;
    }
    
    public ConfigurableOutputStream build()
    {
        return new ConfigurableOutputStream(stream, enabled);
    }
}
