/*
 * Entry in the alternate-location restore tree for Proxmox VE, describing either a VM or one of
 * its disks. getNewVMBean builds VM entries with a node list, restore options and a proposed VM
 * ID. getNewDiskBean builds disk entries with size, storage and format. The restore option is held
 * as an enum but read and written as its name, so form values pass through
 * RestoreOption.getInstanceByName.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.pve.PveConstant;
import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;
import java.util.List;

public class ProxmoxVEAlternateBean extends AbstractAlternateBean
{
   /**
    * The original VM ID
    */
   private int iOriVmid;

   /**
    * Name of the node type, either <code>QEMU</code> or <code>QEMU_DISK</code>
    */
   private String sType;
   private String sNode;
   /**
    * Never null through the setter, since getInstanceByName falls back to Undefined;
    * getRestoreOption calls name() on it.
    */
   private RestoreOption restoreOption;
   /**
    * Held as text; VM entries start with the decimal form of the proposed ID, disk entries with
    * "".
    */
   private String sVmid;
   private String sStorage;
   private String sFormat;
   private String sSize;
   /**
    * Node and restore-option choices; only VM entries get lists from the caller, and the other
    * constructors give empty ones.
    */
   private List<SelectOption> lNodes;
   private List<SelectOption> lRestoreOpts;

   public ProxmoxVEAlternateBean()
   {
      // Default state is empty strings and lists, original VM ID -1 and option Undefined; clone()
      // starts from this.
      this("", "", "", "", new ArrayList<>(), "", "", -1, "", RestoreOption.Undefined, "", "", "", "", new ArrayList<>(),
           new ArrayList<>());
   }

   private ProxmoxVEAlternateBean(String sName, String sLabel, String sDescription, String sId,
                                  List<SelectOption> lSubBean, String iconPath, String sType, int iOriVmid, String sNode,
                                  RestoreOption restoreOption, String sVmid, String sSize, String sStorage, String sFormat,
                                  List<SelectOption> lNodes, List<SelectOption> lRestoreOpts)
   {
      super(sName, sLabel, sDescription, sId, lSubBean, iconPath);
      this.iOriVmid = iOriVmid;
      this.sType = sType;
      this.sNode = sNode;
      this.restoreOption = restoreOption;
      this.sVmid = sVmid;
      this.sSize = sSize;
      this.sStorage = sStorage;
      this.sFormat = sFormat;
      this.lNodes = lNodes;
      this.lRestoreOpts = lRestoreOpts;
   }

   public static ProxmoxVEAlternateBean getNewVMBean(int index, String sName, String sLabel, int iOriVmid, String sDescription,
                                                     String sNode, List<SelectOption> lNodes, int iVmid,
                                                     List<SelectOption> lRestoreOpts)
   {
      // The entry ID is the index as text, so index 3 gives "3". VM entries start with
      // AutoGenerateVmid and with no size, storage or format.
      return new ProxmoxVEAlternateBean(sName, sLabel, sDescription, Integer.toString(index), new ArrayList<>(),
                                        "/cbs/images/node_proxmox_desktop_32.png", PveConstant.NodeType.QEMU.name(), iOriVmid, sNode,
                                        RestoreOption.AutoGenerateVmid, String.valueOf(iVmid), "", "", "", lNodes, lRestoreOpts);
   }

   public static ProxmoxVEAlternateBean getNewDiskBean(int index, int iOriVmid, String sName, String sLabel,
                                                       List<SelectOption> lChildren, String sSize, String sStorage, String sFormat)
   {
      // Disk entries carry the given original VM ID and the caller's children, but have no node,
      // VM ID, option or selection lists.
      return new ProxmoxVEAlternateBean(sName, sLabel, "", Integer.toString(index), lChildren, "/cbs/images/node_proxmox_disk_32.png",
                                        PveConstant.NodeType.QEMU_DISK.name(), iOriVmid, "", RestoreOption.Undefined, "", sSize, sStorage, sFormat,
                                        new ArrayList<>(), new ArrayList<>());
   }

   public int getOriVmid()
   {
      return iOriVmid;
   }

   public void setOriVmid(int iOriVmid)
   {
      this.iOriVmid = iOriVmid;
   }

   public String getType()
   {
      return sType;
   }

   public void setType(String sType)
   {
      this.sType = sType;
   }

   public String getNode()
   {
      return sNode;
   }

   public void setNode(String sNode)
   {
      this.sNode = sNode;
   }

   public String getRestoreOption()
   {
      return this.restoreOption.name();
   }

   public void setRestoreOption(String sRestoreOpt)
   {
      this.restoreOption = RestoreOption.getInstanceByName(sRestoreOpt);
   }

   public String getVmid()
   {
      return sVmid;
   }

   public void setVmid(String sVmid)
   {
      this.sVmid = sVmid;
   }

   public String getSize()
   {
      return sSize;
   }

   public void setSize(String sSize)
   {
      this.sSize = sSize;
   }

   public String getStorage()
   {
      return sStorage;
   }

   public void setStorage(String sStorage)
   {
      this.sStorage = sStorage;
   }

   public String getFormat()
   {
      return sFormat;
   }

   public void setFormat(String sFormat)
   {
      this.sFormat = sFormat;
   }

   public List<SelectOption> getNodeSelection()
   {
      return lNodes;
   }

   public void setNodeSelection(List<SelectOption> lNodes)
   {
      this.lNodes = lNodes;
   }

   public List<SelectOption> getRestoreOpts()
   {
      return lRestoreOpts;
   }

   public void setRestoreOpts(List<SelectOption> lRestoreOpts)
   {
      this.lRestoreOpts = lRestoreOpts;
   }

   @Override
   public ProxmoxVEAlternateBean clone()
   {
      return this.clone(new ProxmoxVEAlternateBean());
   }

   /**
    * Copies the eight scalar fields into newBean through the setters, then lets the parent copy
    * its own state and returns that result cast back.
    */
   public ProxmoxVEAlternateBean clone(ProxmoxVEAlternateBean newBean)
   {
      newBean.setOriVmid(this.getOriVmid());
      newBean.setType(this.getType());
      newBean.setNode(this.getNode());
      newBean.setRestoreOption(this.getRestoreOption());
      newBean.setVmid(this.getVmid());
      newBean.setStorage(this.getStorage());
      newBean.setFormat(this.getFormat());
      newBean.setSize(this.getSize());

      return (ProxmoxVEAlternateBean) super.clone(newBean);
   }

   public enum RestoreOption
   {
      /**
       * Fallback for unmatched names and the starting option for disk entries and the default
       * constructor.
       */
      Undefined,

      SkipWhenVmidExist,

      OverwriteWhenVmidExist,

      AutoGenerateVmid,

      CustomVmid;

      /**
       * Exact, case-sensitive match on the constant name: "AutoGenerateVmid" matches, while
       * "autogeneratevmid" or null returns Undefined instead of throwing.
       */
      public static RestoreOption getInstanceByName(String sName)
      {
         for (RestoreOption opt : RestoreOption.values())
         {
            if (opt.name().equals(sName))
            {
               return opt;
            }
         }

         return RestoreOption.Undefined;
      }
   }
}
