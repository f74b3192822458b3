/*
 * Checked exception raised when the native NFS library cannot be loaded.
 */
package com.ixdaria.afc.vmware.nfs;

public class NfsVFSNative$LibraryNotSupport extends Exception
{
  public NfsVFSNative$LibraryNotSupport( String sMessage )
  {
    super( sMessage );
  }
}
