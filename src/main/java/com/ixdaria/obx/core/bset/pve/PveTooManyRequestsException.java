/*
 * Signals that too many requests are being processed; fromFault maps that ErrCode to this type.
 */
package com.ixdaria.obx.core.bset.pve;

public class PveTooManyRequestsException extends PveException
{
    public PveTooManyRequestsException( String message )
    {
        super( message );
    }
}
