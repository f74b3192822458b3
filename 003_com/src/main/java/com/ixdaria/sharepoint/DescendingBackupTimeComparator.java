/*
 * Orders ParticipantNode backup versions by the timestamp in their backup job names, oldest first.
 * A job named "Current" (matched case-insensitively) goes after every dated job, and a null node
 * compares equal to anything.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Date;

class DescendingBackupTimeComparator
  implements Comparator
{
  public int compareBackupTime(ParticipantNode first, ParticipantNode second)
  {
    if ((first == null) || (second == null)) {
      return 0;
    }
    String firstJob = first.getBackupJob();
    String secondJob = second.getBackupJob();

    // Dates are parsed in the yyyy-MM-dd-HH-mm-ss form only when neither job is "Current".
    // Example: "2021-04-30-09-00-00" against "2021-05-01-10-00-00" gives a negative result, so the
    // April job comes first and "Current" ends the list.
    if (("Current".toLowerCase().equals(firstJob.toLowerCase())) && (!"Current".toLowerCase().equals(secondJob.toLowerCase())))
    {
      return 1;
    }
    if ((!"Current".toLowerCase().equals(firstJob.toLowerCase())) && ("Current".toLowerCase().equals(secondJob.toLowerCase()))) {
      return -1;
    }
    if ("Current".toLowerCase().equals(firstJob.toLowerCase())) {
      return 0;
    }

    Date firstDate = com.ixdaria.afc.util.DateUtil.parse(firstJob, "yyyy-MM-dd-HH-mm-ss");
    Date secondDate = com.ixdaria.afc.util.DateUtil.parse(secondJob, "yyyy-MM-dd-HH-mm-ss");

    // Earlier dates sort first; equal dates give 0.
    return firstDate.compareTo(secondDate);
  }

  @Override
  public int compare(Object first, Object second)
  {
    return compareBackupTime((ParticipantNode)first, (ParticipantNode)second);
  }
}
