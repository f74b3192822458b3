package com.ixdaria.sharepoint;

import java.util.Calendar;

/**
 * Holds a log message and the time it was created.
 */
public class LogEntry2 {

  private String message;
  private Calendar timestamp;

  private LogEntry2(){
  }

  /**
   * Creates a new LogEntry with the supplied log message.
   * The timestamp is set with a <code>Calendar</code>
   * object and stored in local time zone.
   * @param sMessage Log message.
   */
  public LogEntry2(String sMessage){
    message = sMessage;
    // The timestamp is captured at creation, but toString returns only the message.
    timestamp = Calendar.getInstance();
  }

  /**
   * Returns log message.
   * @return Log message.
   */
  @Override
  public String toString(){
    return message;
  }

}
