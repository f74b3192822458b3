/*
 * A named work item that runs one group restore for a single group id against a Teams file backup.
 * When run, it builds a CloudFileRestoreJob$3$1 from this item's restore set, backup and group id
 * plus the job's current options, and runs it in the calling thread.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.AbstractNamedItem;

class CloudFileRestoreJob$3 extends AbstractNamedItem
{
  final RestoreSet restoreSet;

  final TeamsFileBackup cloudJob;

  /**
   * Passed through to the group restore as its last argument.
   */
  final String groupId;

  final CloudFileRestoreJob job;

  CloudFileRestoreJob$3(CloudFileRestoreJob job, String name, RestoreSet restoreSet, TeamsFileBackup cloudJob, String groupId)
  {
    super(name);
    this.job = job;
    this.restoreSet = restoreSet;
    this.cloudJob = cloudJob;
    this.groupId = groupId;
  }

  @Override
  public void run()
  {
    try
    {
      new CloudFileRestoreJob$3$1(this, this.restoreSet, this.job.restoreOption.taskName, this.job.restoreOption.getRestoreLocation(), this.job.restoreOption.profileSetting, this.job.profileOptions, this.job.restoreOption.restoreEvent, this.job.restoreOption.cancelled, this.job.confirmOptionA, this.job.confirmOptionB, this.job.confirmOptionC, this.cloudJob, this.job.restoreOption, this.job, this.groupId).run();
    }
    catch (Exception e)
    {
      // Runtime exceptions are rethrown unchanged and checked ones are wrapped once, so the caller
      // never sees a RuntimeException nested inside another.
      throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
    }
  }
}
