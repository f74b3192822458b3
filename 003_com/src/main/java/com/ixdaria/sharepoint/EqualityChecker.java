package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.ObjectUtil;

/**
 * EqualityChecker is a set of functions that performs deep field level comparison to determine if 2 objects are identical.
 * For each supported type there is an overload function to perform the deep field level comparison and return
 * a boolean to indicate if the 2 objects are equal.
 */
public class EqualityChecker
{
  /**
   * A ComparatorAdapter object used for comparing the recipient lists.
   */
  private static ComparatorAdapter entryComparator = new ComparatorAdapter(new EntryComparatorImpl());

  /**
   * A ComparatorAdapter object used for comparing lists.
   */
  static ComparatorAdapter directoryComparator = new ComparatorAdapter(new DirectoryComparatorImpl());

  /**
   * A ComparatorAdapter object used for comparing lists.
   */
  protected static ComparatorAdapter listComparator = new ComparatorAdapter(new ListComparatorImpl());

  /**
   * Deep field check to compare 2 TaskRecord objects
   * @param taskRecord1 - TaskRecord object to compare
   * @param taskRecord2 - TaskRecord object to compare
   * @return true if the 2 TaskRecord objects are equal; otherwise false
   */
  private static final boolean equalsTaskRecord(TaskRecord taskRecord1, TaskRecord taskRecord2)
  {
    // If the generic equality already holds, the field walk is skipped. This same shortcut opens
    // every helper below.
    if(ObjectUtil.isEqual(taskRecord1, taskRecord2)) return(true);
    // The (Object) casts make the compiler pick the Object overload of ObjectUtil.isEqual.
    return(ObjectUtil.isEqual((Object)taskRecord1.getName(), (Object)taskRecord2.getName()) &&
           ObjectUtil.isEqual((Object)taskRecord1.getPath(), (Object)taskRecord2.getPath()) &&
           ObjectUtil.isEqual((Object)taskRecord1.getMessage(), (Object)taskRecord2.getMessage()) &&
           taskRecord1.getCount() == taskRecord2.getCount() &&
           ObjectUtil.isEqual(taskRecord1.getTime(), taskRecord2.getTime()) &&
           taskRecord1.isFailed() == taskRecord2.isFailed());
  }

  /**
   * Deep field check to compare 2 ItemReference objects
   * @param ref1 - ItemReference object to compare
   * @param ref2 - ItemReference object to compare
   * @return true if the 2 ItemReference objects are equal; otherwise false
   */
  private static final boolean equalsItemReference(ItemReference ref1, ItemReference ref2)
  {
    if(ObjectUtil.isEqual(ref1, ref2)) return(true);
    return(ObjectUtil.isEqual((Object)ref1.getItemId(), (Object)ref2.getItemId()) &&
           ObjectUtil.isEqual((Object)ref1.getChangeKey(), (Object)ref2.getChangeKey()) &&
           ObjectUtil.isEqual((Object)ref1.getParentFolderId(), (Object)ref2.getParentFolderId()) &&
           ObjectUtil.isEqual(ref1.getStoreId(), ref2.getStoreId()) &&
           ObjectUtil.isEqual((Object)ref1.getEntryKey(), (Object)ref2.getEntryKey()));
  }

  /**
   * Deep field check to compare 2 ItemFlags objects
   * @param flags1 - ItemFlags object to compare
   * @param flags2 - ItemFlags object to compare
   * @return true if the 2 ItemFlags objects are equal; otherwise false
   */
  private static final boolean equalsItemFlags(ItemFlags flags1, ItemFlags flags2)
  {
    if(ObjectUtil.isEqual(flags1, flags2)) return(true);
    // All six fields are compared by value with ==, so any one difference makes the flags unequal.
    return(flags1.getStart() == flags2.getStart() &&
           flags1.getEnd() == flags2.getEnd() &&
           flags1.getKind() == flags2.getKind() &&
           flags1.getLevel() == flags2.getLevel() &&
           flags1.getMask() == flags2.getMask() &&
           flags1.getWeight() == flags2.getWeight());
  }

  /**
   * Deep field check to compare 2 ExplicitValue objects
   * @param value1 - ExplicitValue object to compare
   * @param value2 - ExplicitValue object to compare
   * @return true if the 2 ExplicitValue objects are equal; otherwise false
   */
  private static final boolean equalsExplicitValue(ExplicitValue value1, ExplicitValue value2)
  {
    if(ObjectUtil.isEqual(value1, value2)) return(true);
    return(value1.isExplicit() == value2.isExplicit() &&
           ObjectUtil.isEqual((Object)value1.getText(), (Object)value2.getText()));
  }

  /**
   * Deep field check to compare 2 QualifiedName objects
   * @param name1 - QualifiedName object to compare
   * @param name2 - QualifiedName object to compare
   * @return true if the 2 QualifiedName objects are equal; otherwise false
   */
  private static final boolean equalsQualifiedName(QualifiedName name1, QualifiedName name2)
  {
    if(ObjectUtil.isEqual(name1, name2)) return(true);
    return(ObjectUtil.isEqual((Object)name1.getNamespace(), (Object)name2.getNamespace()) &&
           ObjectUtil.isEqual((Object)name1.getLocalName(), (Object)name2.getLocalName()));
  }

  /**
   * Deep field check to compare 2 ItemLocation objects
   * @param location1 - ItemLocation object to compare
   * @param location2 - ItemLocation object to compare
   * @return true if the 2 ItemLocation objects are equal; otherwise false
   */
  private static final boolean equalsItemLocation(ItemLocation location1, ItemLocation location2)
  {
    if(ObjectUtil.isEqual(location1, location2)) return(true);
    return(location1.getKind() == location2.getKind() &&
           ObjectUtil.isEqual(location1.getPrimary(), location2.getPrimary()) &&
           ObjectUtil.isEqual(location1.getSecondary(), location2.getSecondary()) &&
           ObjectUtil.isEqual(location1.getTertiary(), location2.getTertiary()));
  }

  /**
   * Deep field check to compare 2 TaskItem objects
   * @param item1 - TaskItem object to compare
   * @param item2 - TaskItem object to compare
   * @return true if the 2 TaskItem objects are equal; otherwise false
   */
  private static final boolean equalsTaskItem(TaskItem item1, TaskItem item2)
  {
    // The record is compared first, and a mismatch there ends the check before the attributes are
    // read.
    if(ObjectUtil.isEqual(item1, item2)) return(true);

    // compare the TaskRecord
    if(!equalsTaskRecord(item1.getRecord(), item2.getRecord())) return(false);

    // compare the attributes
    return(item1.getStatusCode() == item2.getStatusCode() &&
           ObjectUtil.isEqual(item1.getPayload(), item2.getPayload()));
  }

  /**
   * Deep field check to compare 2 ItemField objects
   * @param field1 - ItemField object to compare
   * @param field2 - ItemField object to compare
   * @return true if the 2 ItemField objects are equal; otherwise false
   */
  private static final boolean equalsItemField(ItemField field1, ItemField field2)
  {
    if(ObjectUtil.isEqual(field1, field2)) return(true);
    return(ObjectUtil.isEqual(field1.getFirst(), field2.getFirst()) &&
           ObjectUtil.isEqual(field1.getSecond(), field2.getSecond()) &&
           ObjectUtil.isEqual(field1.getThird(), field2.getThird()));
  }

  /**
   * Deep field check to compare 2 ItemCounts objects
   * @param counts1 - ItemCounts object to compare
   * @param counts2 - ItemCounts object to compare
   * @return true if the 2 ItemCounts objects are equal; otherwise false
   */
  private static final boolean equalsItemCounts(ItemCounts counts1, ItemCounts counts2)
  {
    if(ObjectUtil.isEqual(counts1, counts2)) return(true);
    return(counts1.getMajor() == counts2.getMajor() &&
           counts1.getMinor() == counts2.getMinor() &&
           counts1.getRevision() == counts2.getRevision());
  }

  /**
   * Deep field check to compare 2 ItemLink objects
   * @param link1 - ItemLink object to compare
   * @param link2 - ItemLink object to compare
   * @return true if the 2 ItemLink objects are equal; otherwise false
   */
  private static final boolean equalsItemLink(ItemLink link1, ItemLink link2)
  {
    if(ObjectUtil.isEqual(link1, link2)) return(true);
    if(link1 == null || link2 == null) return(false);
    // Recurses down the getNested chain, one call per nesting level, before comparing the order.
    return(ObjectUtil.isEqual((Object)link1.getLabel(), (Object)link2.getLabel()) &&
           equalsItemLink(link1.getNested(), link2.getNested()) && // recursive
           link1.getOrder() == link2.getOrder());
  }

  /**
   * Deep field check to compare 2 ItemContent objects
   * @param content1 - ItemContent object to compare
   * @param content2 - ItemContent object to compare
   * @return true if the 2 ItemContent objects are equal; otherwise false
   */
  private static final boolean equalsItemContent(ItemContent content1, ItemContent content2)
  {
    if(ObjectUtil.isEqual(content1, content2)) return(true);
    return(content1.getCount() == content2.getCount() &&
           ObjectUtil.isEqual((Object)content1.getName(), (Object)content2.getName()) &&
           content1.getLimit() == content2.getLimit() &&
           ObjectUtil.isEqual(content1.getCodes(), content2.getCodes()) &&
           content1.getFlagBits() == content2.getFlagBits() &&
           ObjectUtil.isEqual(content1.getTags(), content2.getTags()));
  }

  /**
   * Deep field check to compare 2 Item objects
   * @param item1 - Item object to compare
   * @param item2 - Item object to compare
   * @return true if the 2 Item objects are equal; otherwise false
   */
  public boolean equalsItem(ExchangeItem item1, ExchangeItem item2)
  {
    // Checks run in a fixed order and stop at the first mismatch. The ids come first so that items
    // that differ usually exit early.
    if(ObjectUtil.isEqual(item1, item2)) return(true);
    if(!ObjectUtil.isEqual((Object)item1.getEntryId(), (Object)item2.getEntryId())) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getParentEntryId(), (Object)item2.getParentEntryId())) return(false);
    if(!ObjectUtil.isEqual(item1.getTimeRange(), item2.getTimeRange())) return(false);
    // Recipients are compared with entryComparator rather than ObjectUtil.isEqual.
    if(!entryComparator.compare(item1.getRecipients(), item2.getRecipients())) return(false);
    if(!ObjectUtil.isEqual(item1.getAttachments(), item2.getAttachments())) return(false);
    if(!ObjectUtil.isEqual(item1.getCategories(), item2.getCategories())) return(false);
    if(item1.getFlagStatus() != item2.getFlagStatus()) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getSubject(), (Object)item2.getSubject())) return(false);
    // These fields use the deep helpers above instead of the generic equality.
    if(!equalsExplicitValue(item1.getExplicitValue(), item2.getExplicitValue())) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getLocationName(), (Object)item2.getLocationName())) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getOrganizer(), (Object)item2.getOrganizer())) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getStartTime(), (Object)item2.getStartTime())) return(false);
    if(item1.isAllDay() != item2.isAllDay()) return(false);
    if(item1.isRecurring() != item2.isRecurring()) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getEndTime(), (Object)item2.getEndTime())) return(false);
    if(!ObjectUtil.isEqual((Object)item1.getReminder(), (Object)item2.getReminder())) return(false);
    if(!ObjectUtil.isEqual(item1.getTagList(), item2.getTagList())) return(false);
    if(item1.getPriorityLevel() != item2.getPriorityLevel()) return(false);
    if(item1.getSensitivity() != item2.getSensitivity()) return(false);
    if(!equalsItemLocation(item1.getLocation(), item2.getLocation())) return(false);
    if(!equalsItemContent(item1.getContent(), item2.getContent())) return(false);
    if(!equalsItemLink(item1.getLinks(), item2.getLinks())) return(false);
    if(!ObjectUtil.isEqual(item1.getHeaders(), item2.getHeaders())) return(false);
    if(item1.getImportance() != item2.getImportance()) return(false);
    if(item1.getSensitivityLevel() != item2.getSensitivityLevel()) return(false);
    if(item1.isRead() != item2.isRead()) return(false);
    if(item1.isDraft() != item2.isDraft()) return(false);
    if(item1.isReplied() != item2.isReplied()) return(false);

    // Reached only when every field compared above matched.
    return(true);
  }
}
