/*
 * A VmException subtype that is built from a message string only.
 */
package com.ixdaria.sharepoint;

public class TimeoutException extends VmException
{

    public TimeoutException( String error )
    {
        super( error );
    }

}
