/*
 * Background job that gives the temporary export node a dirty bitmap and sets the controller's
 * bitmapCreated flag once it succeeds, so cleanup knows to delete it. It first tries to attach
 * existing labels found through the client pool. If none can be attached, it creates a new bitmap,
 * stepping through tool versions from ToolVersion.START after each failed attempt. It stops with
 * InterruptedException if the monitor is destroyed between creation attempts.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.IndexedLabel;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ToolVersion;
import com.ixdaria.backup.cmd.Action;
import com.ixdaria.backup.cmd.FlagPair;
import com.ixdaria.backup.cmd.PveQmpBlockManager;

class BitmapWaitTask implements Action
{
    final PveQmpBlockManager bitmapClient;
    final PveQemuDiskBackupControl owner;

    BitmapWaitTask(PveQemuDiskBackupControl owner, PveQmpBlockManager bitmapClient)
    {
        this.owner = owner;
        this.bitmapClient = bitmapClient;
    }

    @Override
    public void run() throws InterruptedException
    {
        int vmId = owner.vmHelper.getVmId();
        String driverKey = owner.disk.getDiskKey();
        String nodeName = owner.diskInfo.getTmpPaVmExportNodeName();
        FlagPair logFlagParam = new FlagPair();

        // Try to attach an existing dirty bitmap first
        int displayIndex = 0;
        do
        {
            IndexedLabel labelObj = owner.clientPool.findLabel(bitmapClient, vmId, driverKey, nodeName, displayIndex);
            if (labelObj != null)
            {
                try
                {
                    bitmapClient.attachDirtyBitmap(nodeName, labelObj.getLabel(), logFlagParam);
                    owner.bitmapCreated = true;
                    return;
                }
                catch (Throwable t)
                {
                    // A failed attach moves the search past this label: the next findLabel call
                    // starts from its display index, and when no further label is returned the
                    // loop falls through to creation.
                    displayIndex = labelObj.getDisplayIndex();
                    continue; // Try next one
                }
            }

            break;
        }
        while (true);

        ToolVersion startVersion = ToolVersion.START;

        // start creating the bitmap now
        do
        {
            if (owner.monitor.isDestroyed())
                throw new InterruptedException();

            // rebuild may return null; creation is then attempted with major and minor set to -1,
            // and a failure in that case is rethrown instead of retried.
            ToolVersion version = owner.clientPool.rebuild(startVersion, vmId, driverKey, nodeName);

            try
            {
                bitmapClient.createBitmap(nodeName, (version != null) ? version.getMajor() : -1, (version != null) ? version.getMinor() : -1, logFlagParam);
                owner.bitmapCreated = true;
                return;
            }
            catch (Throwable t)
            {
                if (version == null)
                {
                    throw t;
                }

                // Each failure advances to the version after the one just tried, so the next
                // rebuild searches from there.
                startVersion = version.next();
                continue;
            }
        }
        while (true);
    }
}
