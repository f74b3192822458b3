/*
 * Joins the parts of a fragmented text message. appendChunk returns null until the last part, then
 * returns a Reader over the whole text and starts afresh for the next message.
 */
package com.ixdaria.afc.net.ws;

import java.io.Reader;
import java.io.StringReader;

class SequenceBuffer {
    private volatile StringBuffer buffer = null;

    public SequenceBuffer() {
    }

    public synchronized Reader appendChunk(CharSequence cs, boolean bLastPart) {
        if (buffer == null) {
            buffer = new StringBuffer(4096);
        }
        buffer.append(cs);
        if (!bLastPart) {
            return null;
        }
        String ss = buffer.toString();
        buffer = null;
        return new StringReader(ss);
    }
}
