package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.SharePath;

public class WinUncMountRequest extends MountRequest {
  public WinUncMountRequest(SharePath sharePath, MountCredential credential, String options) {
    super(sharePath, credential, options);
  }
}
