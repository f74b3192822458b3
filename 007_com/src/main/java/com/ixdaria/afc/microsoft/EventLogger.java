/*
 * Writes messages to the system event log under this instance's source name, and all instances
 * share one lazily created writer.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.WindowsFileUtil;

public class EventLogger
{
  private static WindowsFileUtil logger = null;

  private boolean enabled = false;
  private String source = null;

  public EventLogger(String aSource, boolean isEnabled)
  {
    super();
    enabled = isEnabled;
    source = aSource;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void logEvent(int eventType, String aMessage, boolean isError)
  {
    // A null or empty source makes every call do nothing.
    if ((source == null) || ("".equals(source)))
    {
      return;
    }

    if (logger == null)
    {
      logger = new WindowsFileUtil();
    }

    // A null message is logged as an empty one.
    if (aMessage == null)
    {
      aMessage = "";
    }
    logger.createEventLog(source, aMessage, eventType, isError);
  }

}
