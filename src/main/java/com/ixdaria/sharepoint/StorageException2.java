/*
 * A VmException subtype that carries both a message and a cause.
 */
package com.ixdaria.sharepoint;

public class StorageException2 extends VmException
{
    
    public StorageException2( String error, Throwable cause )
    {
        super( error, cause );
    }
 
}
