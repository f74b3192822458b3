/*
 * consume returns the value and clears the pending flag when the flag is set, and returns null
 * otherwise.
 */
package com.ixdaria.sharepoint;

public class SingleUseValue
{
    private String value;
    private boolean pending;

    public SingleUseValue()
    {
    }

    public String consume()
    {
        if(pending)
        {
            pending = false;
            
            return value;
        }
        
        return null;
    }
}
