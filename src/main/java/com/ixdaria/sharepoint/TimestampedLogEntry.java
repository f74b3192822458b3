package com.ixdaria.sharepoint;

import java.util.Calendar;

/**
 * Holds a log message and the time it was created.
 *
 */
public class TimestampedLogEntry{

  private String message;
  private Calendar timestamp;

  private TimestampedLogEntry(){
  }

  /**
   * Creates a new TimestampedLogEntry with the supplied log message.
   * The timestamp is set with a <code>Calendar</code>
   * object and stored in local time zone.
   * @param sMessage Log message.
   */
  public TimestampedLogEntry(String sMessage){
    message = sMessage;
    timestamp = Calendar.getInstance();
  }

  /**
   * Returns log message.
   * @return Log message.
   */
  @Override
  public String toString(){
    // Output is the bracketed timestamp, a space, then the message.
    return formatTimestamp()+message;
  }

  /**
   * Formats timestamp into [<year>/<month>/<day> <hour>:<minute>:<second>].
   * @return Formatted timestamp.
   */
  private String formatTimestamp(){

    int year = timestamp.get(Calendar.YEAR);
    int month = timestamp.get(Calendar.MONTH)+1; // Calendar.MONTH starts at 0 for January.
    int day = timestamp.get(Calendar.DAY_OF_MONTH);
    int hour = timestamp.get(Calendar.HOUR_OF_DAY);
    int minute = timestamp.get(Calendar.MINUTE);
    int second = timestamp.get(Calendar.SECOND);

    // Fields are not zero-padded: 5 March, 9:07:03 prints as [yyyy/3/5 9:07:03].
    return "["+Integer.toString(year)+"/"+Integer.toString(month)+"/"+Integer.toString(day)+" "+Integer.toString(hour)+":"+Integer.toString(minute)+":"+Integer.toString(second)+"] ";
  }

}
