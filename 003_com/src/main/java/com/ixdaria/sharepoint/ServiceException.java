/*
 * A VmException subtype that is built from a message string only.
 */
package com.ixdaria.sharepoint;

public class ServiceException extends VmException
{
    
    public ServiceException( String error )
    {
        super( error );
    }
    
}
