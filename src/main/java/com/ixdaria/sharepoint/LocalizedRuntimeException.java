/*
 * A runtime exception whose getMessage combines its message with its cause through
 * VmException.composeMessage. getRawMessage returns the message alone, and that is what
 * FaultMessageFormatter reads.
 */
package com.ixdaria.sharepoint;

public class LocalizedRuntimeException extends RuntimeException implements LocalizedMessageSource
{
    
    public LocalizedRuntimeException( String error )
    {
        super( error );
    }
    
    public LocalizedRuntimeException( String error, Throwable cause )
    {
        super( error, cause );
    }
    
    @Override
    public String getMessage()
    {
        String ret = VmException.composeMessage( super.getMessage(), getCause() );
                                                               
        return ret;
    }
    
    @Override
    public String getRawMessage()
    {
        return super.getMessage();
    }
    
}
