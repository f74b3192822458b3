/*
 * Builds a view of the cluster for one backup set from the API client and the node-source tree.
 * The constructor lists the cluster nodes and keeps the current node and the offline ones. It
 * walks the source tree, turning every QEMU entry into a PveVmNode marked by whether the backup
 * set relates to its path. It also records selected source paths that no longer resolve in the
 * tree. Callers then pick VMs with getVmNodes or getBackupableVmNodes and report getSkippedSources
 * and getOtherNodes.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.backup.cmd.PveNodeEntry;
import com.ixdaria.backup.cmd.PveNodeSource;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.LinkedList;
import java.util.List;

public class PveBackupSourceTree
{
  private final PveApiNode nodeApi;

  private final List<PveVmNode> vmNodes = new LinkedList<PveVmNode>();

  private final List<String> selectedSourcePaths = new LinkedList<String>();

  private final List<PveApiNode> otherNodes = new LinkedList<PveApiNode>();

  public PveBackupSourceTree(PveApiClient apiClient, PveNodeSource nodeSrc, BackupSet bSet)
  {
    PveRoot apiRoot = new PveRoot(apiClient);
    List<PveApiNode> apiNodes = apiRoot.listNodes(false);
    nodeApi = apiRoot.findCurrentNode(apiNodes);

    for (PveApiNode apiNode : apiNodes)
    {
      // Only nodes reporting offline go into otherNodes; online nodes are not kept in that list.
      if (!apiNode.isOnline())
      {
        otherNodes.add(apiNode);
      }
    }

    collectVmNodes(bSet, nodeSrc.rootNode(), vmNodes);

    // A selected path is skipped when its last segment is not a root-type name and findNode finds
    // nothing for it under the rest of the path, rebuilt with StringUtil.merge.
    for (String sSrcPath : bSet.getSelectedSourceList())
    {
      String[] aSrcPath = StringUtil.split(sSrcPath, "/");
      String sNodeName = aSrcPath[aSrcPath.length - 1];

      if (PveConstant.NodeType.parseTypeByName(sNodeName) != PveConstant.NodeType.ROOT)
      {
        if (nodeSrc.findNode(StringUtil.merge(aSrcPath, "/", 0, aSrcPath.length - 1), sNodeName) == null)
        {
          selectedSourcePaths.add(sSrcPath);
        }
      }
    }
  }

  public List<PveVmNode> getVmNodes(boolean isRelatedOnly)
  {
    // With false the internal list itself is returned, so a caller's changes alter this tree; with
    // true a new filtered list is built.
    if (!isRelatedOnly)
    {
      return vmNodes;
    }

    List<PveVmNode> relatedVmNodes = new LinkedList<PveVmNode>();

    for (PveVmNode vmNode : vmNodes)
    {
      if (vmNode.isRelated())
      {
        relatedVmNodes.add(vmNode);
      }
    }

    return relatedVmNodes;
  }

  /**
   * Backupable means running; with isRelatedOnly the backup set must also relate to the VM's path.
   */
  public List<PveVmNode> getBackupableVmNodes(boolean isRelatedOnly)
  {
    List<PveVmNode> backupableVmNodes = new LinkedList<PveVmNode>();

    for (PveVmNode vmNode : vmNodes)
    {
      if (vmNode.isRunning() && (!isRelatedOnly || vmNode.isRelated()))
      {
        backupableVmNodes.add(vmNode);
      }
    }

    return backupableVmNodes;
  }

  /**
   * Depth-first walk: a QEMU entry is a leaf whose children are not visited, and other entries
   * recurse. QEMU entries whose target is not a QemuNode are dropped.
   */
  private void collectVmNodes(BackupSet bSet, PveNodeEntry node, List<PveVmNode> vmNodes)
  {
    if (node.getNodeType() == PveConstant.NodeType.QEMU)
    {
      Object target = node.getTarget();
      if (target instanceof QemuNode)
      {
        QemuNode vmNode = (QemuNode)target;
        vmNodes.add(new PveVmNode(vmNode, node.getSortKey(), bSet.isRelated(new FilePathWrapper(node.getPath()))));
      }
    }
    else
    {
      for (PveNodeEntry childNode : node.children())
      {
        collectVmNodes(bSet, childNode, vmNodes);
      }
    }
  }

  public List<String> getSkippedSources()
  {
    return selectedSourcePaths;
  }

  public List<PveApiNode> getOtherNodes()
  {
    return otherNodes;
  }
}
