/*
 * Cloud backup file system exception over BfsException, with a default message when none is given
 * and an optional cause.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BfsException;

public class CbfsException extends BfsException
{
    public CbfsException()
    {
        super( "Unspecified [CbfsException]" );
    }

    public CbfsException( String ssMessage )
    {
        super( ssMessage );
    }

    public CbfsException( String ssMessage, Throwable eCause )
    {
        super( ssMessage ) ;
        // Only the message goes to the superclass constructor, so the cause is attached here
        // afterwards.
        initCause( eCause ) ;
    }
}
