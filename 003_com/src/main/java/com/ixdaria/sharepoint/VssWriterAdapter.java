/*
 * VSS writer listener that only keeps a reference to its owning Hyper-V manager.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VssWriterListener;

class VssWriterAdapter extends VssWriterListener
{

    final HyperVBackupManager owner;

    VssWriterAdapter(HyperVBackupManager manager)
    {
        super();
        owner = manager;
    }
}
