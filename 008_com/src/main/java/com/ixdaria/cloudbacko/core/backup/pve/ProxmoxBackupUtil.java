/*
 * Wraps a PveBackupControlManager for one backup set. The constructor registers the store with the
 * manager and close unregisters it, so close must be called once the work is done. Two path-keyed
 * maps carry change tokens between calls. putChangeToken fills the previous tokens, which
 * openStream looks up and passes to the manager. putPendingToken seeds next-token entries, which
 * openStream overwrites with the opened stream's reference and takeToken hands back as JSON. Each
 * lookup tries the file path first and then its parent.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.QemuVm;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ProxmoxBackupUtil
{
  private final ControlManagerBase store;

  private final PveBackupControlManager manager;

  private final String backupSetId;

  /**
   * Quiet flag passed to every configureDisk call; only setEnabled changes it, so a change applies
   * to disks configured after that call.
   */
  private boolean paQuiet = false;

  /**
   * Tokens from the previous backup, keyed by file path or parent path; filled by putChangeToken
   * and read without locking.
   */
  private final Map<String, ChangeToken> changeTokens = new HashMap<String, ChangeToken>();

  /**
   * Next tokens awaiting hand-off, keyed by VM node name or path; every access in this class is
   * synchronized on this map.
   */
  private final Map<String, ChangeToken> pendingTokens = new HashMap<String, ChangeToken>();

  public ProxmoxBackupUtil(ControlManagerBase store, PveBackupControlManager manager, String backupSetId)
  {
    // Fails at once when manager is null, since every other method delegates to it.
    if (manager == null)
    {
      throw new IllegalArgumentException("[" + getLogTag() + "] PveBackupControlManager is NULL");
    }

    this.store = store;
    this.manager = manager;
    this.backupSetId = backupSetId;

    // Pairs with the unregister call in close.
    this.manager.register(store);

    // The new event is logged only when the store's isTimedOut check with this fixed argument is
    // true; close applies the same check before logging destroy.
    if (this.store.isTimedOut(65536L))
    {
      logEvent("new");
    }
  }

  public void close()
  {
    if (this.store.isTimedOut(65536L))
    {
      logEvent("destroy");
    }

    this.manager.unregister(this.store);
  }

  public PveBackupControlManager getManager()
  {
    return manager;
  }

  public PveBackupSourceTree getSourceTree(BackupSet bSet)
  {
    return manager.getSourceTree(bSet);
  }

  public void setVmLock(QemuVm vmInfo, int lockThreshold)
  {
    this.manager.setVmLock(vmInfo, lockThreshold);
  }

  public void configureDisk(QemuDiskConfig diskConfig, String sChangeToken) throws Exception
  {
    this.manager.configureDisk(diskConfig, sChangeToken, paQuiet);
  }

  /**
   * Sets the quiet flag forwarded to configureDisk, not an enabled state.
   */
  public void setEnabled(boolean paQuiet)
  {
    this.paQuiet = paQuiet;
  }

  public String getControlName()
  {
    return manager.getControlName();
  }

  /**
   * Null or empty tokens are ignored, so an existing entry for the path stays; otherwise the
   * parsed token replaces any earlier one.
   */
  public void putChangeToken(String backupFileFullPath, String sChangeToken)
  {
    if (sChangeToken == null || "".equals(sChangeToken))
    {
      return;
    }

    changeTokens.put(backupFileFullPath, ChangeToken.parse(sChangeToken));
  }

  /**
   * Looks up the exact path first, then the entry stored under FileUtil.getParent of it; returns
   * null when neither exists.
   */
  private ChangeToken findChangeToken(String backupFileFullPath)
  {
    ChangeToken token = changeTokens.get(backupFileFullPath);
    if (token == null)
    {
      token = changeTokens.get(FileUtil.getParent(backupFileFullPath));
    }
    return token;
  }

  /**
   * Same two-step lookup over pendingTokens, but returns the matching key rather than the token;
   * callers hold the pendingTokens lock.
   */
  private String findTokenKey(String backupFileFullPath)
  {
    if (pendingTokens.containsKey(backupFileFullPath))
    {
      return backupFileFullPath;
    }

    String sParent = FileUtil.getParent(backupFileFullPath);
    if (pendingTokens.containsKey(sParent))
    {
      return sParent;
    }

    return null;
  }

  /**
   * The entry is a DummyToken, which toJson writes with depth 0 until openStream replaces it with
   * the stream's reference.
   */
  public void putPendingToken(String vmNodeName, String pendingTokenName)
  {
    if (pendingTokenName == null || "".equals(pendingTokenName))
    {
      return;
    }

    synchronized (pendingTokens)
    {
      pendingTokens.put(vmNodeName, new DummyToken(pendingTokenName));
    }
  }

  /**
   * On success the token is removed, so it is handed out once; on failure it is returned but kept
   * for a later attempt. Returns null when no key matches.
   */
  public String takeToken(String backupFileFullPath, boolean isBackupSuccess)
  {
    synchronized (pendingTokens)
    {
      String sKey = findTokenKey(backupFileFullPath);
      ChangeToken token = sKey == null ? null : (isBackupSuccess ? pendingTokens.remove(sKey) : pendingTokens.get(sKey));
      return token != null ? token.toJson() : null;
    }
  }

  public void logStoredToken(BackupFileLocal backupFile)
  {
    store.logLine(this, getLogTag(), 0, "Stored next token '" + backupFile.getChangeToken() + "' for '" + backupFile.getFullPath() + "'");
  }

  public InputStream openStream(String backupFileFullPath, boolean isContinueOnError, boolean isAllowBackupDeleted, boolean getHalfRaw, BackupSetEvent bsEvent) throws Exception
  {
    try
    {
      // May be null when no previous token was stored for the path or its parent; the manager
      // receives it as is.
      ChangeToken currentToken = findChangeToken(backupFileFullPath);

      DiskBackupInputStream is = manager.openStream(backupSetId, backupFileFullPath, currentToken, isContinueOnError, isAllowBackupDeleted, getHalfRaw, bsEvent);
      // Only an existing pending key is overwritten, so a path without a putPendingToken entry
      // gets no next token.
      synchronized (pendingTokens)
      {
        String eventSourcePath = findTokenKey(backupFileFullPath);
        if (eventSourcePath != null && !"".equals(eventSourcePath))
        {
          pendingTokens.put(eventSourcePath, is.getReference());
        }
      }

      return is;
    }
    catch (Throwable t)
    {
      if (t instanceof Exception)
      {
        throw (Exception)t;
      }

      throw new Exception(t);
    }
  }

  private String getLogTag()
  {
    return "ProxmoxBackupUtil";
  }

  public void logEvent(String sEventName)
  {
    manager.logEvent(this, getLogTag(), sEventName);
  }
}
