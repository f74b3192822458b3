package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

/**
 * A point in time of a backed-up calendar or task item (start, due, reminder), as read from its
 * JSON by AttachmentUtil.readJson.
 */
public class TimeValueRef implements Serializable
{
  private Date dateTime;

  public Date getDateTime()
  {
    return this.dateTime;
  }
}
