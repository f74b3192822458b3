/*
 * Login failure with a given message, or CLIENT_HOST_QUOTA_EXCEEDED localized for the command's
 * locale.
 */
package com.ixdaria.sharepoint;

public class HostQuotaExceededException
  extends LoginException
{
  public HostQuotaExceededException(AbstractCommandInfo cmd)
  {
    this(ObxResources.resources.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", cmd.getLocale()));
  }

  public HostQuotaExceededException(String s)
  {
    super(s);
  }
}
