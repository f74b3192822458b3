/*
 * Provides field-by-field equality checks for record configuration objects. Each static helper
 * first asks CompareUtil.isEqual whether the two values are already equal and, only if not,
 * compares their individual fields with short-circuit &&, so the first differing field decides.
 * The instance method equalsRecord covers the fields common to every BaseRecord. Subclasses
 * override it and call it through super before checking their own fields. The static
 * CollectionComparator fields wrap element comparators that delegate back to these helpers, so
 * lists of categories and settings are compared by content.
 */
package com.ixdaria.sharepoint;

import static com.ixdaria.ani.util.CompareUtil.isEqual;

public class RecordComparator
{
  /**
   * Matches category lists by content, with each element pair going through CategoryComparator and
   * therefore equalsCategory.
   */
  private static CollectionComparator profileCmp = new CollectionComparator(new CategoryComparator());
  /**
   * This is package-visible so that FileRecordComparator can compare its command and
   * custom-setting lists with equalsSetting.
   */
  static CollectionComparator settingCmp = new CollectionComparator(new SettingComparator());
  /**
   * Element matching here is done by ScheduleComparator, which forwards to equalsSchedule.
   */
  protected static CollectionComparator accountCmp = new CollectionComparator(new ScheduleComparator());
  
  /**
   * Besides the scalar fields, the item collections must be equal under isEqual.
   * CategoryComparator, equalsSetting and equalsOwner all reuse this method.
   */
  static final boolean equalsCategory(Category category1, Category category2)
  {
    if(isEqual(category1, category2))
    {
      return true;
    }
    return isEqual((Object)category1.getName(), (Object)category2.getName()) && isEqual((Object)category1.getId(), (Object)category2.getId()) && isEqual((Object)category1.getDescription(), (Object)category2.getDescription()) && category1.getType() == category2.getType() && isEqual(category1.getItems(), category2.getItems()) && category1.isEnabled() == category2.isEnabled();
  }
  
  /**
   * Used by FileRecordComparator for the backup schedule and by ScheduleComparator. The times are
   * compared as a whole through isEqual.
   */
  static final boolean equalsSchedule(Schedule schedule1, Schedule schedule2)
  {
    if(isEqual(schedule1, schedule2))
    {
      return true;
    }
    return isEqual((Object)schedule1.getName(), (Object)schedule2.getName()) && isEqual((Object)schedule1.getId(), (Object)schedule2.getId()) && isEqual((Object)schedule1.getType(), (Object)schedule2.getType()) && isEqual(schedule1.getTimes(), schedule2.getTimes()) && isEqual((Object)schedule1.getDescription(), (Object)schedule2.getDescription());
  }
  
  /**
   * Every numeric bound and the enabled flag must match; for example, two limits that differ only
   * in their maximum are unequal.
   */
  private static final boolean equalsLimit(Limit limit1, Limit limit2)
  {
    if(isEqual(limit1, limit2))
    {
      return true;
    }
    return limit1.getType() == limit2.getType() && limit1.getValue() == limit2.getValue() && limit1.getUnit() == limit2.getUnit() && limit1.getMinimum() == limit2.getMinimum() && limit1.getMaximum() == limit2.getMaximum() && limit1.isEnabled() == limit2.isEnabled();
  }
  
  private static final boolean equalsGroup(Group group1, Group group2)
  {
    if(isEqual(group1, group2))
    {
      return true;
    }
    return group1.getType() == group2.getType() && isEqual((Object)group1.getName(), (Object)group2.getName());
  }
  
  static final boolean equalsRange(Range range1, Range range2)
  {
    if(isEqual(range1, range2))
    {
      return true;
    }
    return isEqual((Object)range1.getStart(), (Object)range2.getStart()) && isEqual((Object)range1.getEnd(), (Object)range2.getEnd());
  }
  
  /**
   * Slot times and days go through isEqual, and equalsRecord applies this check to both the start
   * slot and the end slot.
   */
  private static final boolean equalsSlot(Slot slot1, Slot slot2)
  {
    if(isEqual(slot1, slot2))
    {
      return true;
    }
    return slot1.isEnabled() == slot2.isEnabled() && isEqual(slot1.getStart(), slot2.getStart()) && isEqual(slot1.getEnd(), slot2.getEnd()) && isEqual(slot1.getDays(), slot2.getDays());
  }
  
  /**
   * Categories are compared by content through equalsCategory before the flag and the values are
   * checked.
   */
  static final boolean equalsSetting(Setting setting1, Setting setting2)
  {
    if(isEqual(setting1, setting2))
    {
      return true;
    }
    return equalsCategory(setting1.getCategory(), setting2.getCategory()) && setting1.isEnabled() == setting2.isEnabled() && isEqual(setting1.getValues(), setting2.getValues());
  }
  
  /**
   * Used for both the primary and the secondary target of a FileRecord.
   */
  static final boolean equalsTarget(Target target1, Target target2)
  {
    if(isEqual(target1, target2))
    {
      return true;
    }
    return isEqual(target1.getHost(), target2.getHost()) && isEqual(target1.getPath(), target2.getPath()) && isEqual(target1.getOptions(), target2.getOptions());
  }
  
  static final boolean equalsWindow(TimeWindow window1, TimeWindow window2)
  {
    if(isEqual(window1, window2))
    {
      return true;
    }
    return window1.getStart() == window2.getStart() && window1.getEnd() == window2.getEnd() && window1.getInterval() == window2.getInterval();
  }
  
  /**
   * An owner's category is checked with equalsCategory, so matching category fields are enough
   * even when isEqual rejects the two category objects themselves.
   */
  static final boolean equalsOwner(Owner owner1, Owner owner2)
  {
    if(isEqual(owner1, owner2))
    {
      return true;
    }
    return isEqual((Object)owner1.getName(), (Object)owner2.getName()) && equalsCategory(owner1.getCategory(), owner2.getCategory()) && owner1.isEnabled() == owner2.isEnabled();
  }
  
  static final boolean equalsFilter(Filter filter1, Filter filter2)
  {
    if(isEqual(filter1, filter2))
    {
      return true;
    }
    return filter1.isEnabled() == filter2.isEnabled() && isEqual((Object)filter1.getName(), (Object)filter2.getName()) && filter1.getType() == filter2.getType() && isEqual(filter1.getIncludes(), filter2.getIncludes()) && filter1.getMode() == filter2.getMode() && isEqual(filter1.getExcludes(), filter2.getExcludes());
  }
  
  /**
   * Subclasses override this method and cast their arguments. Calling it on a plain
   * RecordComparator compares only the shared fields. Categories are matched as collections
   * through profileCmp, and the start and end slots, the retention limit and the group go through
   * the private helpers.
   */
  public boolean equalsRecord(BaseRecord record1, BaseRecord record2)
  {
    if(isEqual(record1, record2))
    {
      return true;
    }
    return isEqual((Object)record1.getName(), (Object)record2.getName()) && isEqual((Object)record1.getId(), (Object)record2.getId()) && isEqual(record1.getOwner(), record2.getOwner()) && profileCmp.equalsAll(record1.getCategories(), record2.getCategories()) && isEqual(record1.getSources(), record2.getSources()) && isEqual(record1.getExclusions(), record2.getExclusions()) && record1.isEnabled() == record2.isEnabled() && isEqual((Object)record1.getDescription(), (Object)record2.getDescription()) && equalsSlot(record1.getStartSlot(), record2.getStartSlot()) && isEqual((Object)record1.getWorkDir(), (Object)record2.getWorkDir()) && isEqual((Object)record1.getTempDir(), (Object)record2.getTempDir()) && isEqual((Object)record1.getEncryptionAlgorithm(), (Object)record2.getEncryptionAlgorithm()) && record1.getEncryptionMode() == record2.getEncryptionMode() && record1.isCompressed() == record2.isCompressed() && isEqual((Object)record1.getCompressionType(), (Object)record2.getCompressionType()) && isEqual((Object)record1.getHostName(), (Object)record2.getHostName()) && isEqual(record1.getCreatedTime(), record2.getCreatedTime()) && record1.getVersion() == record2.getVersion() && record1.isDeleted() == record2.isDeleted() && equalsLimit(record1.getRetentionLimit(), record2.getRetentionLimit()) && equalsGroup(record1.getGroup(), record2.getGroup()) && equalsSlot(record1.getEndSlot(), record2.getEndSlot()) && isEqual(record1.getNotifications(), record2.getNotifications()) && record1.isRunMissed() == record2.isRunMissed() && record1.isShadowCopy() == record2.isShadowCopy() && record1.getThreadCount() == record2.getThreadCount() && record1.isInFileDelta() == record2.isInFileDelta() && record1.isRemovable() == record2.isRemovable();
  }
}
