/*
 * Outcome of a backup support check, each constant holding a message; withMessage replaces that
 * text and returns the same constant.
 */
package com.ixdaria.sharepoint;

public enum VmSupportResult
{
  Supported("Backup VM is supported"), 
  InvalidVmConfig("Invalid VM config"), 
  SharedVmNotSupported("Shared VM is not supported to backup on current host");
  
  private String message;
  
  private VmSupportResult(String message)
  {
    this.message = message;
  }
  
  public VmSupportResult withMessage(String msg)
  {
    this.message = msg;
    return this;
  }
}
