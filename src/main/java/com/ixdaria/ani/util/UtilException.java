package com.ixdaria.ani.util;

/**
 * General utility exception; the two-argument form folds the cause's message into its own text and
 * does not keep the cause.
 */
public class UtilException extends Exception
{
    public UtilException( )
    {
        super( "Unspecified Exchange exception" );
    }
	
    public UtilException( String message )
    {
        super( message );
    }
	
    public UtilException( String errDesc, Throwable e )
    {
        // A cause with no message appends the literal text "null".
        super( errDesc + " " + e.getMessage( ) );
    }

    /**
     * Data that should be gzip compressed is not: read from an encrypted block or file, this
     * usually means the wrong encryption key or compression setting was used.
     */
    public static class NotInGZIPFormatException extends java.io.IOException
    {
        public NotInGZIPFormatException( )
        {
            super( "Not in GZIP format" );
        }

        public NotInGZIPFormatException( String message )
        {
            super( message );
        }
    }

    /**
     * The data was encrypted with more than one key and the key given opens only part of it: its
     * message asks for the other key, and the restore key prompt shows it as it is.
     */
    public static class NeedMoreKeyException extends java.io.IOException
    {
        public NeedMoreKeyException( String message )
        {
            super( message );
        }
    }
}
