/*
 * Only overrides getCodec, returning the PST buffer factory it was given; everything else comes
 * from DefaultCodecProvider.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.DefaultCodecProvider;
import com.ixdaria.cbs.EndianCodec;

public class FixSingleBlockReader extends DefaultCodecProvider {

    private PstBufferFactory source;

    public FixSingleBlockReader(PstBufferFactory source) {
        this.source = source;
    }

    @Override
    public EndianCodec getCodec() {
        return source;
    }
}
