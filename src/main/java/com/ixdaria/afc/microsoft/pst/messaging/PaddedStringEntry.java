/*
 * Encodes a string once and writes it as a length-prefixed, zero-padded record whose total size is
 * a multiple of four, so offsets summed from paddedSize line up with what writeTo emits.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

import java.io.UnsupportedEncodingException;

class PaddedStringEntry
{
    String name;
    byte[] bytes;

    private int padding = 0;

    PaddedStringEntry( String name ) throws UnsupportedEncodingException
    {
        this.name = name;
        this.bytes = PstUtils.bufferFactory.encodeString( name );
        int nb = bytes.length;
        // nb & 0x3 is nb mod 4; for example, 6 bytes gives 2, so 2 pad bytes and a paddedSize of
        // 12, while 8 bytes needs no padding.
        int mb = nb & 0x3;
        if ( mb != 0 )
        {
            padding = 4 - mb;
        }
    }

    final int paddedSize()
    {
        return 4 + bytes.length + padding;
    }

    final void writeTo( PstVariableByteArray buffer )
    {
        buffer.writeInt( bytes.length );
        buffer.writeBytes( bytes );
        buffer.zeroFill( padding );
    }
}
