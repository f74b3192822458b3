package com.ixdaria.cbs;

import java.io.DataOutputStream;

/**
 * Block size and signature output stream used by {@link DeltaBuilder}.
 */
public class DeltaSettings2 implements DeltaConstants {
    private int blockSizeOverride = -1;

    private DataOutputStream output;

    public final int getBlockSize() {
        // A blockSizeOverride of -1 selects the platform default.
        if (blockSizeOverride == -1) {
            return defaultBlockSize;
        } else {
            return blockSizeOverride;
        }
    }

    public final DataOutputStream getOutputStream() {
        return output;
    }
}
