/*
 * VmException subtype for VDDK failures, passing the message and cause through.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.VmException;

public class VddkException extends VmException {
  
  public VddkException(String msg) {
    super(msg);
  }
  
  public VddkException(String msg, Throwable ex) {
    super(msg, ex);
  }
}
