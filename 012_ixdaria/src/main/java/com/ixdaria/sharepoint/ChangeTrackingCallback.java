package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.DiskSource;
import com.ixdaria.ani.util.BlockBitSet;

/**
 * <h1>ChangeTrackingCallback</h1>
 * Callback passed to the resilient change tracking query of {@link RctDeltaGenerator}.
 */
class ChangeTrackingCallback extends DiskSource {

    /**
     * Shared with the generator; the tracking query writes into this same set.
     */
    final BlockBitSet blockSet;
    final RctDeltaGenerator generator;

    /**
     * Constructor for ChangeTrackingCallback
     */
    ChangeTrackingCallback(RctDeltaGenerator g, BlockBitSet bs) {

        super();

        this.generator = g;

        this.blockSet = bs;

    }

}
