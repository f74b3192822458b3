/*
 * Holds the bytes that PstUtils.bufferFactory.encodeGuid produces for a string, computed once in
 * the constructor, and appends them unchanged to a PstVariableByteArray.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

class EncodedStringBlock
{

    private byte[] data;

    EncodedStringBlock( String s )
    {
        data = PstUtils.bufferFactory.encodeGuid( s );

    }

    private byte[] getData()
    {

        return data;
    }

    final void writeTo( PstVariableByteArray buffer )
    {
        buffer.writeBytes( getData() );
    }
}
