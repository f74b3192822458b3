/*
 * A VmException subtype that carries both a message and a cause.
 */
package com.ixdaria.sharepoint;

public class AuthenticationException extends VmException
{
    
    public AuthenticationException( String error, Throwable cause )
    {
        super( error, cause );
    }
 
}
