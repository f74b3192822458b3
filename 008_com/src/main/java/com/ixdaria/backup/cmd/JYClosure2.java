/*
 * Subclasses PveRunDirectRestoreUtil only to forward the constructor arguments. The
 * ProxmoxRestoreCommand argument is accepted but not stored, and NfsException comes from the
 * superclass constructor.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.vmware.nfs.NfsException;

class JYClosure2 extends PveRunDirectRestoreUtil {
  JYClosure2(final ProxmoxRestoreCommand prc, final ControlManagerBase cmb, final int i, final boolean b, final boolean b2, final String s, final PveApiClient pveAc, final SshManager sshMgr) throws NfsException {
    super(cmb, i, b, b2, s, pveAc, sshMgr);
  }
}
