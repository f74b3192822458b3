/*
 * Login failure whose no-argument form uses a fixed message about supported operating systems.
 */
package com.ixdaria.sharepoint;

public class PlatformNotSupportedException
  extends LoginException
{
  public PlatformNotSupportedException()
  {
    this("IxdariaACB only run on Windows or Mac OS X");
  }

  public PlatformNotSupportedException(String msg)
  {
    super(msg);
  }
}
