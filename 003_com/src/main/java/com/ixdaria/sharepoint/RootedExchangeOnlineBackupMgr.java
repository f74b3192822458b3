/*
 * Restricts an Exchange application manager to one root. Nothing may be created or deleted at any
 * path, and committing the root drops the mailbox manager kept for that root path. Listing returns
 * the cached entries when the named user is enabled.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cbs.ExchangeAppManager;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Iterator;

public class RootedExchangeOnlineBackupMgr extends ExchangeAppManager {
  private final String rootPath;

  public RootedExchangeOnlineBackupMgr(BackupSet backupSet, ExchangeOnlineManager exchangeOnlineManager, String rootPath) {
    super(backupSet, exchangeOnlineManager);
    this.rootPath = rootPath;
  }

  @Override
  public void commitRoot() {
    this.getExchangeManager().removeMailboxManager(rootPath);
  }

  @Override
  public boolean allowsCreate(String path) {
    return false;
  }

  @Override
  public boolean allowsDelete(String path) {
    return false;
  }

  @Override
  public synchronized Iterator listEntries(String name, String entryId, boolean allowsFileDir,
                                            boolean allowsFile, boolean allowsDir, boolean allowsRoot, String abstractCloudBackupMgr_MsgType) {
    // An enabled user gets the base class's entries list without a new query; otherwise the normal
    // listing runs.
    if (this.isUserEnabled(name, true)) {
      return this.entries.iterator();
    }

    return super.listEntries(name, entryId, allowsFileDir, allowsFile, allowsDir, allowsRoot, abstractCloudBackupMgr_MsgType);
  }
}
