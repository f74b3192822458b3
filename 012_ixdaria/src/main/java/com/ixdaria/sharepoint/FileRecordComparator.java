/*
 * Decides whether two FileRecord values hold the same configuration. It first applies the shared
 * BaseRecord checks of RecordComparator and then compares every file-specific setting.
 * equalsRecord is overridden to route any BaseRecord pair through equalsFile, so code that holds
 * only a RecordComparator reference still gets the full file comparison. Nested values use the
 * static helpers of RecordComparator and its settingCmp collection comparator.
 */
package com.ixdaria.sharepoint;

import static com.ixdaria.ani.util.CompareUtil.isEqual;

public class FileRecordComparator
  extends RecordComparator
{
  public FileRecordComparator()
  {
  }

  /**
   * The result is false as soon as the base check fails, so file fields are only read for records
   * that already agree on their shared fields.
   */
  public boolean equalsFile(FileRecord record1, FileRecord record2)
  {
    // This must call super.equalsRecord, not equalsRecord, because the override below forwards
    // back to equalsFile and an unqualified call would recurse until the stack overflowed.
    if(!super.equalsRecord(record1, record2))
    {
      return false;
    }
    // Fields are joined with short-circuit &&, so the first mismatch ends the check. Object fields
    // go through isEqual and primitives use ==. Schedules, targets and the backup window use
    // RecordComparator's static helpers, and the pre-command, post-command and custom-setting
    // lists use settingCmp, which matches elements with SettingComparator.
    return isEqual(record1.getSelectedSources(), record2.getSelectedSources()) && isEqual(record1.getDeselectedSources(), record2.getDeselectedSources()) && isEqual(record1.getFilters(), record2.getFilters()) && isEqual((Object)record1.getLocalCopyPath(), (Object)record2.getLocalCopyPath()) && isEqual(record1.getIncludePatterns(), record2.getIncludePatterns()) && isEqual(record1.getExcludePatterns(), record2.getExcludePatterns()) && isEqual(record1.getExtensions(), record2.getExtensions()) && isEqual(record1.getNetworkShares(), record2.getNetworkShares()) && isEqual(record1.getUserMappings(), record2.getUserMappings()) && record1.isFollowLinks() == record2.isFollowLinks() && record1.isSkipHidden() == record2.isSkipHidden() && isEqual((Object)record1.getRetentionPolicy(), (Object)record2.getRetentionPolicy()) && isEqual((Object)record1.getReportLocale(), (Object)record2.getReportLocale()) && record1.getMaxFileSize() == record2.getMaxFileSize() && record1.getMinFileSize() == record2.getMinFileSize() && record1.isCrossVolume() == record2.isCrossVolume() && record1.isOpenFileBackup() == record2.isOpenFileBackup() && record1.getBlockSize() == record2.getBlockSize() && record1.getDeltaRatio() == record2.getDeltaRatio() && record1.getMaxDeltaCount() == record2.getMaxDeltaCount() && RecordComparator.equalsSchedule(record1.getBackupSchedule(), record2.getBackupSchedule()) && settingCmp.equalsAll(record1.getPreCommands(), record2.getPreCommands()) && settingCmp.equalsAll(record1.getPostCommands(), record2.getPostCommands()) && settingCmp.equalsAll(record1.getCustomSettings(), record2.getCustomSettings()) && record1.isContinuousBackup() == record2.isContinuousBackup() && record1.getContinuousInterval() == record2.getContinuousInterval() && isEqual((Object)record1.getStagingPath(), (Object)record2.getStagingPath()) && isEqual((Object)record1.getRestorePath(), (Object)record2.getRestorePath()) && isEqual(record1.getDestinations(), record2.getDestinations()) && record1.isLocalCopyEnabled() == record2.isLocalCopyEnabled() && record1.isCloudCopyEnabled() == record2.isCloudCopyEnabled() && RecordComparator.equalsTarget(record1.getPrimaryTarget(), record2.getPrimaryTarget()) && RecordComparator.equalsTarget(record1.getSecondaryTarget(), record2.getSecondaryTarget()) && record1.getBandwidthLimit() == record2.getBandwidthLimit() && record1.getTransferThreads() == record2.getTransferThreads() && record1.isBandwidthControlled() == record2.isBandwidthControlled() && isEqual((Object)record1.getProxyHost(), (Object)record2.getProxyHost()) && isEqual((Object)record1.getProxyUser(), (Object)record2.getProxyUser()) && isEqual((Object)record1.getProxyPassword(), (Object)record2.getProxyPassword()) && RecordComparator.equalsWindow(record1.getBackupWindow(), record2.getBackupWindow()) && record1.isNotifyOnFailure() == record2.isNotifyOnFailure() && record1.isNotifyOnSuccess() == record2.isNotifyOnSuccess() && record1.isNotifyOnWarning() == record2.isNotifyOnWarning() && record1.isNotifyOnMissed() == record2.isNotifyOnMissed() && isEqual(record1.getNotifyRecipients(), record2.getNotifyRecipients()) && isEqual(record1.getNotifySenders(), record2.getNotifySenders()) && record1.getLogLevel() == record2.getLogLevel() && record1.getLogRetention() == record2.getLogRetention() && isEqual((Object)record1.getLogPath(), (Object)record2.getLogPath()) && record1.isVerifyEnabled() == record2.isVerifyEnabled() && isEqual((Object)record1.getVerifyMode(), (Object)record2.getVerifyMode()) && isEqual(record1.getExtraOptions(), record2.getExtraOptions()) && isEqual(record1.getAttributes(), record2.getAttributes()) && record1.isArchived() == record2.isArchived();
  }

  /**
   * Because of the cast, passing a BaseRecord that is not a FileRecord throws ClassCastException
   * instead of returning false.
   */
  public boolean equalsRecord(BaseRecord record1, BaseRecord record2)
  {
    return equalsFile((FileRecord)record1, (FileRecord)record2);
  }
}
