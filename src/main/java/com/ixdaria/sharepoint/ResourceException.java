/*
 * A VmException subtype that is built from a message string only.
 */
package com.ixdaria.sharepoint;

public class ResourceException extends VmException
{
    
    public ResourceException( String error )
    {
        super( error );
    }
    
}
