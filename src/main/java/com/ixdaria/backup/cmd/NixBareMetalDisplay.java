/*
 * Labels and gives icons to Linux bare-metal LVM nodes, working from a type prefix carried in each
 * node's name. Labels strip that prefix, and the volume groups root node is shown with localized
 * text instead. Icons map each LvmObjectType to a volume-group, physical-volume or logical-volume
 * icon.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.sharepoint.LvmObjectType;

import javax.swing.Icon;

/**
 * Display class for nix bare metal nodes.
 */
public class NixBareMetalDisplay implements NodeDisplay
{
   @Override
   public String getDisplayLabel(RestoreFileView<?> nodeView, final String dummy)
   {
      return getNodeLabel(nodeView);
   }

   public static String getNodeLabel(RestoreFileView<?> node)
   {
      // node must not be null; the label is the name without its LVM type prefix.
      String volumeName = LvmObjectType.stripPrefix(node.getName());

      if ("VolumeGroups".equals(volumeName))
      {
         return ObxResources.resources.getMessage(ObxResources.resources.getMessage("BS_NIX_BARE_METAL_VOLUME_GROUPS"));
      }

      return volumeName;
   }

   @Override
   public Icon getIcon(RestoreFileView<?> nodeView, String type)
   {
      return getNodeIcon(nodeView);
   }

   /**
    * A null node, or a type that is not mapped below, gets the generic file icon.
    */
   public static Icon getNodeIcon(RestoreFileView<?> node)
   {
      if (node != null)
      {
         final LvmObjectType type = LvmObjectType.fromPrefixedName(node.getName());

         if (type == LvmObjectType.VOLUME_GROUPS)
         {
            return LinuxBareMetalIcons.vgsIcon;
         }
         else if (type == LvmObjectType.ROOT_VOLUME_GROUP || type == LvmObjectType.VOLUME_GROUP)
         {
            return LinuxBareMetalIcons.vgIcon;
         }
         else if (type == LvmObjectType.DISK)
         {
            return LinuxBareMetalIcons.pvIcon;
         }
         else if (type == LvmObjectType.PHYSICAL_PARTITION)
         {
            return LinuxBareMetalIcons.pvIcon;
         }
         else if (type == LvmObjectType.LOGICAL_PARTITION)
         {
            return LinuxBareMetalIcons.lvIcon;
         }
      }
      return LinuxBareMetalIcons.fileIcon;
   }
}
