package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiNode;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.pve.api.QemuVm;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import lombok.SneakyThrows;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One node of the browse tree: the root API client, a VM or a VM disk, chosen by the type of its
 * target.
 */
public class PveNodeEntry implements VmNode
{
   /**
    * The null check keeps the sort from throwing on a null entry; such entries compare equal to
    * all others.
    */
   private static final Comparator<PveNodeEntry> nodeComparator = new Comparator<PveNodeEntry>()
   {
      @Override
      public int compare(PveNodeEntry pDisk1, PveNodeEntry pDisk2)
      {
         if (pDisk1 == null || pDisk2 == null)
            return 0;

         return pDisk1.getDisplayName().compareToIgnoreCase(pDisk2.getDisplayName());
      }
   };

   /** Shared by every node of this source's tree; holds the filter settings and the storage map. */
   protected final PveNodeContext cache;

   /** Slash-joined path of the parent node; empty for the root. Use {@link #getPath()}
    * to get the full path of this node. */
   protected final String path;

   /** Backing object: {@link PveApiClient} (root), {@link QemuNode} (VM), or
    * {@link QemuDiskConfig} (disk). Null when built with the no-arg constructor. */
   protected final Object target;

   private PveConstant.VmDiskNodeType diskType = null;

   /** Builds a node with a null cache and no target. */
   protected PveNodeEntry()
   {
      // With a null cache, getStorageMap throws and children throws on the root case.
      this(null, "", null);
   }

   protected PveNodeEntry(PveNodeContext pCache, String pPath, Object pTarget)
   {
      cache = pCache;
      path = pPath;
      target = pTarget;
   }

   public Object getTarget()
   {
      return target;
   }

   /**
    * The checked IOException is thrown without being declared.
    */
   @SneakyThrows
   public Map<String, PveApiStorage> getStorageMap()
   {
      if (cache == null)
         throw new IOException("StorageUtil is not defined");
      else
         return cache.getStorages();
   }

   protected PveNodeEntry child(Object pTarget)
   {
      // The child's path is this node's full path, so paths grow one key per level.
      return new PveNodeEntry(cache, getPath(), pTarget);
   }

   /**
    * Lists this node's direct children, sorted by {@link #getDisplayName()}:
    * <ul>
    *   <li>{@link PveApiClient} root → VMs of each PVE node (nodes skipped unless
    *       {@link #cache}{@code .includeAll} or {@link PveApiNode#isLocal()}; VM ids in
    *       the exclusion list and VMs the filter excludes are skipped).</li>
    *   <li>{@link QemuNode} VM → its data disks.</li>
    *   <li>Any other target (including {@link QemuDiskConfig}) → empty list.</li>
    * </ul>
    */
   public List<PveNodeEntry> children()
   {
      List<PveNodeEntry> lNodes = new LinkedList<>();

      if (target instanceof PveApiClient)
      {
         PveRoot lRoot = new PveRoot((PveApiClient)target);
         for (PveApiNode lPveNode : lRoot.getNodes())
         {
            // Without includeAll, only VMs of the local PVE node are listed.
            if (!cache.includeAll && !lPveNode.isLocal())
               continue;

            for (QemuNode lQemuNode : lPveNode.getVms())
            {
               // VM ids in the context list are left out before the filter is asked.
               if (!cache.vmIds.contains(lQemuNode.getLocalId()))
               {
                  if (cache.filter == null || !cache.filter.excludes(lQemuNode))
                     lNodes.add(child(lQemuNode));
               }
            }
         }
      }
      else if (target instanceof QemuNode)
      {
         // Only data disks are listed; cloud-init, EFI and TPM disks are left out.
         for (QemuDiskConfig lDc : new QemuVm((QemuNode)target).buildConfig(getStorageMap(), true, false)
               .getDiskConfigs().getDiskMap().values())
            if (lDc.isDataDisk())
               lNodes.add(child(lDc));
      }

      // Sorting ignores case, so "vm-B" comes after "vm-a".
      Collections.sort(lNodes, nodeComparator);
      return lNodes;
   }

   @Override
   public PveConstant.NodeType getNodeType()
   {
      if (target instanceof PveApiClient)
         return PveConstant.NodeType.ROOT;
      else if (target instanceof QemuNode)
         return PveConstant.NodeType.QEMU;
      else if (target instanceof QemuDiskConfig)
         return PveConstant.NodeType.QEMU_DISK;

      return PveConstant.NodeType.UNKNOWN;
   }

   /**
    * @return the disk type when this node wraps a {@link QemuDiskConfig} ({@code UNKNOWN}
    * if none applies); null otherwise.
    */
   @Override
   public PveConstant.VmDiskNodeType getDiskType()
   {
      // The type is worked out once and then cached; a throwing check still caches UNKNOWN.
      if (diskType == null && target instanceof QemuDiskConfig)
      {
         try
         {
            if (((QemuDiskConfig)target).isCloudInitDrive())
               diskType = PveConstant.VmDiskNodeType.CLOUD_INIT_DRIVE;
            else if (((QemuDiskConfig)target).isEfiDisk())
               diskType = PveConstant.VmDiskNodeType.EFI_DISK;
            else if (((QemuDiskConfig)target).isTpmState())
               diskType = PveConstant.VmDiskNodeType.TPM_STATE;
            else if (((QemuDiskConfig)target).isDataDisk())
               diskType = PveConstant.VmDiskNodeType.HARD_DISK;
         }
         catch (Throwable t)
         {
         }

         if (diskType == null)
            diskType = PveConstant.VmDiskNodeType.UNKNOWN;
      }

      return diskType;
   }

   /**
    * VM id (for a {@link QemuNode}) or disk key (for a {@link QemuDiskConfig});
    * null for other targets.
    */
   @Override
   public String getId()
   {
      // The root has neither id nor disk key, so null is returned.
      if (target instanceof QemuNode)
         return String.valueOf(((QemuNode)target).getLocalId());
      else if (target instanceof QemuDiskConfig)
         return ((QemuDiskConfig)target).getDiskKey();

      return null;
   }

   /**
    * VM name (for a {@link QemuNode}) or volume id (for a {@link QemuDiskConfig});
    * the root returns a fixed label.
    */
   @Override
   public String getName()
   {
      if (target instanceof PveApiClient)
         return "ProxmoxVE";
      else if (target instanceof QemuNode)
         return ((QemuNode)target).getLocalNodeName();
      else if (target instanceof QemuDiskConfig)
         return ((QemuDiskConfig)target).getVolumeId();

      return "";
   }

   /** @return a human-readable label. Delegates to {@link PveConstant}. */
   public String getDisplayName()
   {
      return PveConstant.getDisplayName(this);
   }

   /** @return the prefixed key of this node ({@link PveConstant#getPrefixedName}). */
   public String getSortKey()
   {
      return PveConstant.getPrefixedName(this);
   }

   /** @return the parent path without type prefixes, followed by this node's {@link #getName()};
    *    just the name when there is no parent path. */
   public String getFullPath()
   {
      // Only the root has an empty parent path.
      if ("".equals(path))
         return getName();

      // Type prefixes are taken off the parent keys but the node's own name is added as is.
      return normalizePath(path) + "/" + getName();
   }

   /** @return the given path followed by this node's {@link #getSortKey()}. */
   public String childPath(String pPath)
   {
      if ("".equals(pPath))
         return getSortKey();

      return pPath + "/" + getSortKey();
   }

   /** @return this node's {@link #path} followed by its {@link #getSortKey()}. */
   public String getPath()
   {
      return childPath(path);
   }

   @Override
   public String getNodeName()
   {
      // This returns the node id, while getPoolName returns the node name.
      if (target instanceof QemuNode)
         return ((QemuNode)target).getNodeId();

      return null;
   }

   @Override
   public String getPoolName()
   {
      if (target instanceof QemuNode)
         return ((QemuNode)target).getNodeName();

      return null;
   }

   public String getDescription()
   {
      return PveConstant.getDiskKey(this);
   }

   @Override
   public boolean isVmNode()
   {
      return PveConstant.isNavigable(getNodeType()); // 008 isFileNode = built isNavigable (same body: not one of the two file types)
   }

   @Override
   public boolean isDiskNode()
   {
      return PveConstant.isSelectable(getNodeType()); // isNotDiskOrFile = built isSelectable
   }

   @Override
   public boolean isContainerNode()
   {
      return PveConstant.isListable(getNodeType()); // isNotFileNode = built isListable
   }

   /**
    * Null and empty paths come back unchanged.
    */
   protected static String normalizePath(String pPath)
   {
      if (pPath == null || "".equals(pPath))
         return pPath;

      String[] lPathKeys = StringUtil.split(pPath, "/");
      for (int i = 0; i < lPathKeys.length; i++)
         lPathKeys[i] = PveConstant.NodeType.removePrefix(lPathKeys[i]);

      return StringUtil.merge(lPathKeys, "/");
   }
}
