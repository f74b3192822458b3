/*
 * A UNC-specific NetShareTarget that hands path, credentials and options straight to its parent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetSharePath;

public class WinUncMountRequest extends NetShareTarget {
  public WinUncMountRequest(NetSharePath sharePath, NetShareCredentials credential, String options) {
    super(sharePath, credential, options);
  }
}
