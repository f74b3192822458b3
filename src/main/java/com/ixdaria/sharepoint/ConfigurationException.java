/*
 * A VmException subtype that carries both a message and a cause.
 */
package com.ixdaria.sharepoint;

public class ConfigurationException extends VmException
{
    
    public ConfigurationException( String error, Throwable cause )
    {
        super( error, cause );
    }
 
}
