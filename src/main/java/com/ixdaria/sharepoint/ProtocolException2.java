/*
 * A VmException subtype that is built from a message string only.
 */
package com.ixdaria.sharepoint;

public class ProtocolException2 extends VmException
{
    
    public ProtocolException2( String error )
    {
        super( error );
    }
 
}
