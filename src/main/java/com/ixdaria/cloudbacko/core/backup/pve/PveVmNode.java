/*
 * Holds one QEMU VM for backup selection: its name, whether it runs, whether the backup set
 * relates to it and, for related running VMs, a lock status read once at construction.
 * buildLockMessage turns a lock status into a localized skip message, and lockMessageFor does the
 * same for any VM.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.pve.api.QemuVm;
import com.ixdaria.afc.pve.api.constant.PveApiQemuLockStatus;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.bset.pve.PveConstant;

import java.util.Locale;

public class PveVmNode
{
  private final QemuNode vmNode;

  private final String nodeName;

  private final boolean running;

  private final boolean related;

  /**
   * Stays null for unrelated or stopped VMs, so getLockMessage returns null for them.
   */
  private PveApiQemuLockStatus lockStatus = null;

  PveVmNode(QemuNode vmNode, String sortKey, boolean isRelated)
  {
    this.vmNode = vmNode;
    // The sort key with its node-type prefix removed.
    this.nodeName = PveConstant.NodeType.removePrefix(sortKey);
    this.running = vmNode.isOnline();
    this.related = isRelated;

    if (this.related && this.running)
    {
      try
      {
        this.lockStatus = new QemuVm(vmNode).getLockStatus(true);
      }
      catch (Throwable t)
      {
        this.lockStatus = PveApiQemuLockStatus.undefined;
      }
    }
  }

  public String getDisplayName()
  {
    return vmNode.getLocalId() + " (" + vmNode.getLocalNodeName() + ")";
  }

  public String getNodeName()
  {
    return nodeName;
  }

  public boolean isRunning()
  {
    return running;
  }

  public boolean isRelated()
  {
    return related;
  }

  public String getLockMessage(Locale locale)
  {
    return buildLockMessage(lockStatus, getDisplayName(), locale);
  }

  /**
   * Queries the lock status live instead of using a cached value; any failure yields null, the
   * same as no lock.
   */
  public static String lockMessageFor(QemuNode vm, Locale locale)
  {
    try
    {
      return buildLockMessage(new QemuVm(vm).getLockStatus(true), vm.getLocalId() + " (" + vm.getLocalNodeName() + ")", locale);
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  /**
   * Example: a VM shown as 100 (pve1) with lock value backup gives the SKIP_BACKUP message for it,
   * joined with the reason Locked (backup) through MSG_WITH_REASON.
   */
  public static String buildLockMessage(PveApiQemuLockStatus lockStatus, String vmDisplayName, Locale locale)
  {
    if (lockStatus == null || lockStatus == PveApiQemuLockStatus.undefined)
    {
      return null;
    }

    String sSkipBackup = ObxResources.resources.getMessage("SKIP_BACKUP", locale, new Object[] { ObxResources.resources.getMessage("VIRTUAL_MACHINE", locale), vmDisplayName });
    String sLockReason = "Locked (" + lockStatus.getValue() + ")";
    return ObxResources.resources.getMessage("MSG_WITH_REASON", locale, new Object[] { sSkipBackup, sLockReason});
  }

  /**
   * Compares local ids only; a null argument yields false.
   */
  public boolean isSameVm(QemuNode vmNode)
  {
    return vmNode != null && this.vmNode.getLocalId() == vmNode.getLocalId();
  }
}
