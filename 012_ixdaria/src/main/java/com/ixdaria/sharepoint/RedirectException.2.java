/*
 * I/O failure signalling a redirect, keeping the target location and naming it in the message.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class RedirectException extends IOException
{
  private String location = "";

  public RedirectException(String paramString)
  {
    super("Redirect to " + paramString);
    this.location = paramString;
  }
}
