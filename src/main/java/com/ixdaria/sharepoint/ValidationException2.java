/*
 * A VmException subtype that is built from a message string only.
 */
package com.ixdaria.sharepoint;

public class ValidationException2 extends VmException
{
    
    public ValidationException2( String error )
    {
        super( error );
    }
 
}
