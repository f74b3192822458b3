/*
 * A RunDirectDisk whose storage writes to a Proxmox disk. createStorage asks the command's storage
 * provider for the storage of a RestoreFile wrapping the backup file, then wraps that in a
 * ProxmoxDiskStorage carrying the target name and size given at construction.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.Storage;

class JYClosure3 extends RunDirectDisk {
  final String targetName;
  final long size;
  final ProxmoxRestoreCommand prc;

  JYClosure3(final ProxmoxRestoreCommand prc, final String n, final BackupFile bf, final String s, final long size) {
    super(n, bf);
    this.prc = prc;
    this.targetName = s;
    this.size = size;
  }

  @Override
  protected Storage createStorage(final BackupFile bf) {
    final Storage dstStorageImpl = prc.getStorageProvider().getStorage(new RestoreFile(bf));
    return new ProxmoxDiskStorage(prc, dstStorageImpl, targetName, size);
  }
}
