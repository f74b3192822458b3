/*
 * Forwards delta-listener logging to the owning full-disk generator, with debug level 3 when
 * MSVMManager.debug is set, otherwise 0.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSVMManager;

class MsvmFullDeltaListener extends DeltaListener {

    final MsvmFullDeltaGenerator owner;

    MsvmFullDeltaListener(MsvmFullDeltaGenerator _owner) {

        super();

        this.owner = _owner;

    }

    @Override  
    public int getDebugLevel() {

        return MSVMManager.debug ? 3 : 0;

    }

    @Override
    public void log(String msg) {

        // Messages are dropped when the owner has no DEBUG_MODE.
        if (owner.DEBUG_MODE != null)
            owner.DEBUG_MODE.logMessage(msg);

    }

}
