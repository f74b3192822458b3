package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Locale;

/**
 * This filter replaces the '&amp;' of an escaped character reference in the InputStream with '?' if the
 * character reference is not a valid XML character.
 */
public class InvalidXmlCharacterRemoverInputStream extends FilterInputStream
{

    /**
     * Holds one partial character reference, from its '&' up to its ';', 16 bytes at most. It
     * carries over between read calls when a reference spans two reads.
     */
    private byte[] pending = new byte[] {
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0,
    };

    private int pendingLength = 0;
    private PushbackInputStream pushback;

    public InvalidXmlCharacterRemoverInputStream( InputStream in )
    {
        // The pushback capacity of 16 matches the pending buffer, so unread can return leftover
        // bytes ahead of new input.
        super( new PushbackInputStream( in, 16 ) );
        // A typed reference to the wrapped stream, needed to call unread.
        this.pushback = ( PushbackInputStream ) super.in;
    }

    @Override
    public int read()
        throws IOException
    {
        // Goes through the array read so that single-byte reads get the same filtering.
        byte[] b = new byte[1];
        if ( read( b, 0, 1 ) == -1 ) return -1;
        // The mask gives 0..255, so a 0xFF byte is not mistaken for -1, end of stream.
        return b[0] & 0xFF;
    }

    @Override
    public int read( byte[] b, int offset, int length )
        throws IOException
    {

        int readCount;
        int returnLength = 0;
        int pos = offset;
        boolean eof = false;

        if ( pendingLength > 0 )
        {
            // Something is still remaining in the pending buffer...
            if ( pendingLength == pending.length )
            {
                throw new RuntimeException(
                    "[InvalidXmlCharacterRemoverInputStream.read] Escaped character reference doesn't end with ';'" );
            }
            else if ( length < pending.length )
            {
                byte[] buffer = new byte[pending.length];
                int numOfBytesRead = read( buffer );
                if ( numOfBytesRead == 0 )
                    throw new RuntimeException(
                        "[InvalidXmlCharacterRemoverInputStream.read] Escaped character reference doesn't end with ';'" );
                // If the caller asks for 4 bytes and 10 come back, 4 are copied and 6 are pushed
                // back.
                readCount = Math.min( length, numOfBytesRead );
                System.arraycopy( buffer, 0, b, offset, readCount );
                // Push back the discarded portion
                pushback.unread( pending, 0, pendingLength );
                pendingLength = 0;
                pushback.unread( buffer, readCount, numOfBytesRead - readCount );
                return readCount;
            }
            else
            {
                // Pending bytes go back to the front of b and pendingLength is cleared, so the
                // scan below reads the reference again from its '&'. The earlier branch ensures
                // length is at least 16.
                System.arraycopy( pending, 0, b, pos, pendingLength );
                // super.read() can return -1 if end of stream is met, but we need to continue our
                // checking in order to process those pending bytes.
                int numBytesRead = super.read( b, pos + pendingLength, length - pendingLength );
                if ( numBytesRead != -1 )
                    readCount = numBytesRead + pendingLength;
                else
                {
                    // End of stream has been met, the method can exit after the loop
                    eof = true;
                    readCount = pendingLength;
                }
                pendingLength = 0;
            }
        }
        else
        {
            readCount = super.read( b, offset, length );
            // With nothing pending, end of stream passes straight through.
            if ( readCount == -1 ) return -1;
        }

        // Filtering is done in place: pos is the write index and never passes i. Bytes taken into
        // pending come from b at or after pos, so flushing them never overwrites unread input.
        for ( int i = pos, n = pos + readCount ; i < n ; i++ )
        {
            if ( pendingLength == 0 )
            {
                // Pending string is empty...
                if ( b[i] == '&' )
                {
                    // The '&' is held back and not written until the reference ends or the buffer
                    // fills.
                    pending[pendingLength++] = b[i];
                    continue;
                }
            }
            else
            {
                // pendingLength > 0
                if ( pendingLength == ( pending.length - 1 ) )
                {
                    // The 16th byte fills the buffer without a ';' check. The whole sequence is
                    // then flushed unchanged.
                    pending[pendingLength++] = b[i];
                }
                else if ( b[i] == ';' )
                {
                    // Reached end of escaped string (and buffer is not full)...
                    String s = new String( pending, 0, pendingLength ).toLowerCase( Locale.US );
                    try
                    {
                        if ( s.startsWith( "&#x" ) )
                        {
                            // "#&x" has the same length as "&#x", so this skips the prefix:
                            // "&#x41" parses "41" in base 16, giving 65.
                            if ( !StringUtil.isValidXmlChar( Integer.parseInt( s.substring( "#&x".length() ), 16 ) ) )
                            {
                                // Found invalid character...
                                pending[0] = '?';
                            }
                        }
                        else if ( s.startsWith( "&#" ) )
                        {
                            // Skips the two-byte "&#" prefix and parses the rest as decimal.
                            if ( !StringUtil.isValidXmlChar( Integer.parseInt( s.substring( "#&".length() ), 10 ) ) )
                            {
                                // Found invalid character...
                                pending[0] = '?';
                            }
                        }
                    }
                    catch ( NumberFormatException ex )
                    {
                        // Not a valid number, so neutralize the reference by replacing '&' with '?'
                        for ( int j = 0 ; j < pendingLength ; j++ )
                        {
                            // Covers cases such as "&#" with no digits or "&#xzz". Every '&'
                            // buffered in the sequence is replaced, not only the first. Named
                            // references like "&amp;" never reach this parse.
                            if ( pending[j] == '&' )
                            {
                                pending[j] = '?';
                            }
                        }
                    }
                    // The ';' is kept and the reference is flushed below.
                    pending[pendingLength++] = b[i];
                    // fall through : pendingLength > 0
                }
                else
                {
                    pending[pendingLength++] = b[i];
                    continue;
                }
            }

            if ( pendingLength > 0 )
            {
                // Flush the buffer...
                System.arraycopy( pending, 0, b, pos, pendingLength );
                pos += pendingLength;
                pendingLength = 0;
            }
            else
            {
                // No escaped character sequence found...
                if ( pos != i ) b[pos] = b[i];
                pos++;
            }
        }

        // Only written bytes count; a trailing partial reference stays in pending for the next
        // call.
        returnLength = pos - offset;
        // Nothing can be returned yet: at end of stream return the bytes read, otherwise keep reading
        if ( returnLength == 0 )
        {
            if ( eof )
            {
                // At end of stream the unterminated tail is still in b from offset. It is returned
                // as it is, and the pending copy is dropped.
                pendingLength = 0;
                return readCount;
            }
            else
            {
                // Nothing is ready yet, so reading continues; each pass either consumes input or
                // reaches end of stream.
                return read( b, offset, length );
            }
        }
        else
        {
            return returnLength;
        }
    }

}
