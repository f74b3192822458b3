/*
 * Counts a stream's bytes by reading it to the end in 64 KiB chunks, so counting consumes all of
 * the stream's data.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class FtsStreamInput extends FtsInput implements CountProvider {
    @Override
    public int getCount() throws IOException {
        int bytesCount = 0;
        int bytesReadCurrOp = 0;
        byte[] data = new byte[64 * 1024];

        do {
            bytesReadCurrOp = read(data, 0, data.length);

            if (bytesReadCurrOp != -1) {
                bytesCount += bytesReadCurrOp;
            }
        }
        while (bytesReadCurrOp != -1);

        return bytesCount;
    }
}
