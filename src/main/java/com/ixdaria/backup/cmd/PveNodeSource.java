package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper around the PVE REST API for the VM browse tree.
 * <p>
 * Navigation state is carried in slash-delimited paths rather than in a live tree, so
 * each call only does the REST calls needed to expand the requested path.
 */
public class PveNodeSource implements BackupPathResolver
{
   private final PveApiClient api;
   private final PveNodeContext context;

   /**
    * A null VM id array means no VM is excluded by id.
    */
   public PveNodeSource(PveApiClient pApi, boolean pIncludeAll, Integer[] pVmId, NodeFilter pFilter)
   {
      api = pApi;
      context = new PveNodeContext(api, pIncludeAll, pVmId, pFilter);
   }

   /** @return a root node representing the connected Proxmox VE host itself. */
   public PveNodeEntry rootNode()
   {
      // An empty parent path marks this as the top of the tree.
      return new PveNodeEntry(context, "", api);
   }

   /**
    * Lists the entries at the given slash-delimited path: an empty path lists the root
    * entry, a one-part path lists the VMs under the root, a two-part path lists the disks
    * of the VM whose id is the second part, and a longer path lists nothing.
    */
   public List<PveNodeEntry> listNodes(String pPath)
   {
      List<PveNodeEntry> lNodes = new LinkedList<>();

      if (pPath == null || "".equals(pPath))
      {
         lNodes.add(rootNode());
         return lNodes;
      }

      String[] lTokens = StringUtil.split(pPath, "/");

      // Disks have no children, so paths of three or more parts list nothing.
      if (lTokens.length >= 3)
         return lNodes;

      if (lTokens.length >= 2)
      {
         // The first part is reused as the parent path of the VM entry, so the disks get paths
         // such as "root/vm/disk".
         String lType = lTokens[0];
         int lKey;
         try
         {
            // The second part carries a type prefix; with it removed, "qemu-101" style keys become
            // 101. Any parse failure gives an empty list.
            lKey = Integer.parseInt(PveConstant.NodeType.removePrefix(lTokens[1]));
         }
         catch (Throwable t)
         {
            return lNodes;
         }

         // Each PVE node is asked in turn; the first one holding that VM id wins.
         for (PveApiNode lApiNode : new PveRoot(api).getNodes())
         {
            QemuNode lVm = lApiNode.getVm(lKey);
            if (lVm != null)
            {
               PveNodeEntry lVmEntry = new PveNodeEntry(context, lType, lVm);
               lNodes.addAll(lVmEntry.children());
               // VM ids are unique across nodes, so the search stops at the first hit.
               break;
            }
         }
      }
      else
         lNodes.addAll(rootNode().children());

      return lNodes;
   }

   /** Walks {@link #listNodes(String)} for {@code parent} and returns the entry whose
    * {@link PveNodeEntry#getSortKey()} equals {@code childKey}, or {@code null} if absent.
    * @param parent slash-delimited parent path ({@code ""} for the root)
    * @param childKey the prefixed key of the entry to match
    */
   public PveNodeEntry findNode(String parent, String childKey)
   {
      // Each lookup lists the whole parent again, so it costs a full set of REST calls.
      for (PveNodeEntry lChild : listNodes(parent))
         if (lChild.getSortKey().equals(childKey))
            return lChild;

      return null;
   }

   @Override
   public List<String> listPaths(String pPath, String pKey, boolean pFlag)
   {
      List<String> lPaths = new LinkedList<>();
      try
      {
         List<PveNodeEntry> lNodes = listNodes(pPath);
         for (PveNodeEntry lNode : lNodes)
            lPaths.add(lNode.getPath());
      }
      catch (Exception e)
      {
         // Checked errors from listing are wrapped so the interface signature need not declare
         // them.
         throw new RuntimeException(e);
      }

      return lPaths;
   }

   // no @Override: BackupApplicationManager (BackupPathResolver's base) declares no release hook
   public void release() {}

   /** The path resolver's end-of-use call: the same as release. */
   @Override
   public void finish()
   {
      release();
   }

   // no @Override: BackupApplicationManager declares no supports(BackupSet)
   public boolean supports(BackupSet p)
   {
      // This source never claims a backup set.
      return false;
   }
}
