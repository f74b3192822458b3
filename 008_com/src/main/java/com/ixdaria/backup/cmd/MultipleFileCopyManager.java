/*
 * Copies the volumes of a virtual machine node tree by walking it depth first from rootNode.
 * Branch nodes only recurse, while each VolumeNode is handed to its own FileCopyManager. These
 * per-volume copiers are built on first visit and kept in nodeCopiers. Each copier asks the
 * restore profile's backup set whether an entry is related or selected, and takes its working path
 * from the restore location. doCopy then waits on the job context until no work is pending or the
 * job is cancelled.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VolumeNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.ani.util.FileEntry2;

import java.util.HashMap;
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreBase -> built RestoreLocation (S37-VMDB ruling: the restore job's location)

public abstract class MultipleFileCopyManager extends FileCopyManager
{
    private IVirtualVmNode         rootNode;
    CloudRestoreSet                profile;
    RestoreLocation                    owner;
    /**
     * Keyed by volume node, so visiting the same node again, for example on a later doCopy call,
     * reuses its copier instead of building a new one.
     */
    private HashMap<VolumeNode, FileCopyManager> nodeCopiers = new HashMap<>();
        
    protected MultipleFileCopyManager(IVirtualVmNode rootNode, CloudRestoreSet profile, RestoreLocation owner)
    {
        // getLogPrefix can be called this early because it only returns a constant.
        if (rootNode == null)
            throw new IllegalArgumentException("[" + this.getLogPrefix() + "] rootNode is NULL");
    
        this.rootNode = rootNode;
        this.profile = profile;
        this.owner = owner;
    }

    @Override
    protected String getLogPrefix()
    {
        return "FileCopyManager.Multiple";
    }
    
    @Override
    public void doCopy(FileCopyJobUtils utils, RuntimeContext jobCtx, String targetRoot) throws Exception
    {
        if (utils == null)
            throw new Exception("[" + this.getLogPrefix() + ".doCopy] IFileCopyJobUtils is NULL");
    
        copyNode(utils, jobCtx, targetRoot, this.rootNode);
        
        // With a null context the method returns as soon as the walk ends. Otherwise it polls once
        // a second until the pending count reaches zero or utils reports cancellation.
        if (jobCtx != null)
        {
            Sleeper cancelMonitor = new Sleeper();
            while (jobCtx.getPendingCount() > 0 && !utils.isCancelled())
            {
                cancelMonitor.sleep((long)1000);
            }
        }
    }

    private void copyNode(FileCopyJobUtils utils, RuntimeContext jobCtx, String targetRoot, IVirtualVmNode node) throws Exception
    {
        if (utils == null)
            throw new Exception("[" + this.getLogPrefix() + ".doCopy] IFileCopyJobUtils is NULL");

        if (!(node instanceof VolumeNode))
        {
            for (IVirtualVmNode child : node.getChildren())
            {
                copyNode(utils, jobCtx, targetRoot, child);
            }
            return;
        }

        VolumeNode volNode = (VolumeNode)node;
        FileCopyManager copier = nodeCopiers.get(volNode);
        if (copier == null)
        {
            copier = new FileCopyManager(volNode)
            {
                @Override
                public boolean isRelated(FileEntry2 fileEntry)
                {
                    return profile.getBackupSet3().isRelated(fileEntry);
                }
    
                @Override
                public boolean isSelected(FileEntry2 fileEntry)
                {
                    return profile.getBackupSet3().isSelected(fileEntry);
                }

                @Override
                public String getWorkingPath()
                {
                    return owner.getWorkingPath();
                }
            };
            
            nodeCopiers.put(volNode, copier); 
        }
        
        copier.startCopy(utils, jobCtx, targetRoot);
    }
}
