package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.IconIndex;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.TaskMode;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskAcceptanceState;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskHistory;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskOwnership;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskState;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StringPropertyBinding;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.AddressBookEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.RecurrenceProperty;

import java.util.LinkedList;
import java.util.List;

/**
 * Task message of class "IPM.Task". The constructor fixes up some fields and getProperties sets
 * one more, so the written values can differ from the arguments.
 */
public class TaskItem extends MessageItem {
  private TaskState state;
  private List<AddressBookEntryIdType> entryIds;
  private String ownerName;
  private String ownerEmail;
  /**
   * This is only a default, because getProperties overwrites it on every call.
   */
  private IconIndex iconIndex = IconIndex.Task;
  private RecurrenceProperty recurrence;
  private ReminderItem reminder;
  private TimeValue2 scheduledStart;
  private TimeValue2 scheduledEnd;
  private boolean complete;
  private TaskStatus status;
  private TaskMode mode;
  private double percentComplete;

  private int totalWork;
  private int actualWork;
  private boolean teamTask;
  private boolean requestSent;
  private TaskOwnership ownership;
  private TaskAcceptanceState acceptanceState;
  private TaskHistory history;
  private String billing;
  private String companies;
  private String mileage;
  private List<String> categoryNames;
  private boolean teamTaskFlag;
  private TimeValue2 startDate;
  private TimeValue2 dueDate;
  /**
   * Stays null unless a completion date is passed.
   */
  private TimeValue2 dateCompleted = null;
  private String contacts;
  private NamedStringSetA namedSetA;
  private NamedStringSetB namedSetB;
  private CategoryListItem categoryList;

  public TaskItem(
      String paramString1,
      String paramString2,
      String paramString3,
      List<MessageFlags> paramList,
      TaskState paramTaskState,
      List<AddressBookEntryIdType> paramList1,
      String paramString4,
      String paramString5,
      RecurrenceProperty paramRecurrenceProperty,
      TimeValue2 paramTimeValue21,
      TimeValue2 paramTimeValue22,
      boolean paramBoolean1,
      TaskStatus paramTaskStatus,
      TaskMode paramTaskMode,
      double paramDouble,
      int paramInt1,
      int paramInt2,
      boolean paramBoolean2,
      boolean paramBoolean3,
      TaskOwnership paramTaskOwnership,
      TaskAcceptanceState paramTaskAcceptanceState,
      TaskHistory paramTaskHistory,
      String paramString6,
      String paramString7,
      String paramString8,
      List<String> paramList2,
      boolean paramBoolean4,
      TimeValue2 paramTimeValue23,
      TimeValue2 paramTimeValue24,
      TimeValue2 paramTimeValue25,
      String paramString9,
      ReminderItem paramReminderItem,
      NamedStringSetA paramNamedStringSetA,
      NamedStringSetB paramNamedStringSetB,
      CategoryListItem paramCategoryListItem) {
    super(paramString1, paramString2, paramString3, paramList);
    this.state = paramTaskState;
    this.entryIds = paramList1;
    this.ownerName = paramString4;
    this.ownerEmail = paramString5;
    this.recurrence = paramRecurrenceProperty;
    this.scheduledStart = paramTimeValue21;
    this.scheduledEnd = paramTimeValue22;
    this.complete = paramBoolean1;
    this.status = paramTaskStatus;
    this.mode = paramTaskMode;
    this.percentComplete = paramDouble;
    this.totalWork = paramInt1;
    this.actualWork = paramInt2;
    this.teamTask = paramBoolean2;
    this.requestSent = paramBoolean3;
    this.ownership = paramTaskOwnership;
    this.acceptanceState = paramTaskAcceptanceState;
    this.history = paramTaskHistory;
    this.billing = paramString6;
    this.companies = paramString7;
    this.mileage = paramString8;
    this.categoryNames = paramList2;
    this.teamTaskFlag = paramBoolean4;
    this.startDate = paramTimeValue23;
    this.dueDate = paramTimeValue24;
    // A completion date overrides three other arguments, whatever was passed for them: complete
    // becomes true, status becomes Completed and percentComplete becomes 1.0. Without a completion
    // date those arguments are kept as given.
    if (paramTimeValue25 != null) {
      this.complete = true;
      this.status = TaskStatus.Completed;
      this.percentComplete = 1.0D;
      this.dateCompleted = paramTimeValue25;
    }
    this.contacts = paramString9;
    this.reminder = paramReminderItem;
    this.namedSetA = paramNamedStringSetA;
    this.namedSetB = paramNamedStringSetB;
    this.categoryList = paramCategoryListItem;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    if (this.state != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskInt32Tag33043,
              new Integer32Property(nodeFactory, state.getValue())));
    }
    // An empty, non-null list still writes a binding, holding a count of zero.
    if (this.entryIds != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskBinaryTag33047,
              new BinaryProperty(nodeFactory, serializeEntryIds())));
    }
    if (this.ownerName != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskStringTag33057,
              new StringValue2(nodeFactory, ownerName)));
    }
    if (this.ownerEmail != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskStringTag33055,
              new StringValue2(nodeFactory, ownerEmail)));
    }
    // The recurrence flag is always written, true or false. The recurrence's own bindings follow
    // only when it is true.
    boolean bool = this.recurrence != null;
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33062,
            new BooleanProperty(nodeFactory, bool)));
    // iconIndex must be set here, before its binding below. It is recomputed on every call, so the
    // field default never reaches the output.
    this.iconIndex = bool ? IconIndex.UnassignedRecurringTask : IconIndex.Task;
    if (bool) {
      list.addAll(this.recurrence.getProperties());
    }
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.int32Tag4224,
            new Integer32Property(nodeFactory, iconIndex.getValue())));
    // Same pattern as recurrence: the flag is always written, and the reminder's bindings only
    // when a reminder is set.
    bool = this.reminder != null;
    list.add(
        new IdPropertyBinding(
            PropertyConstants.common2BooleanTag34051,
            new BooleanProperty(nodeFactory, bool)));
    if (bool) {
      list.addAll(reminder.getProperties());
    }
    if (scheduledStart != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskTimeTag33028,
              new TimeValue(nodeFactory, scheduledStart)));
    }
    if (scheduledEnd != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskTimeTag33029,
              new TimeValue(nodeFactory, scheduledEnd)));
    }
    // Written even when false. It is always true when a completion date was given.
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33052,
            new BooleanProperty(nodeFactory, complete)));
    if (this.dateCompleted != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskTimeTag33039,
              new TimeValue(nodeFactory, dateCompleted)));
    }
    if (this.status != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskInt32Tag33025,
              new Integer32Property(nodeFactory, status.getValue())));
    }
    if (this.mode != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2Int32Tag34072,
              new Integer32Property(nodeFactory, mode.getValue())));
    }
    // Always written: 1.0 when a completion date was given, otherwise the passed value unchanged.
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskFloat64Tag33026,
            new DoubleProperty(nodeFactory, percentComplete)));
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskInt32Tag33040,
            new Integer32Property(nodeFactory, totalWork)));
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskInt32Tag33041,
            new Integer32Property(nodeFactory, actualWork)));
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33032,
            new BooleanProperty(nodeFactory, teamTask)));
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33033,
            new BooleanProperty(nodeFactory, requestSent)));
    if (this.ownership != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskInt32Tag33065,
              new Integer32Property(nodeFactory, ownership.getValue())));
    }
    if (this.acceptanceState != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskInt32Tag33066,
              new Integer32Property(
                  nodeFactory, acceptanceState.getValue())));
    }
    if (this.history != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskInt32Tag33050,
              new Integer32Property(nodeFactory, history.getValue())));
    }
    if (this.billing != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2StringTag34100,
              new StringValue2(nodeFactory, billing)));
    }
    if (this.companies != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2StringTag34101,
              new StringValue2(nodeFactory, companies)));
    }
    if (this.mileage != null) {
      // The single mileage string is written as a one-element multi-string value.
      List localList = new LinkedList();
      localList.add(new StringValue2(nodeFactory, mileage));
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2MultiStringTag34105,
              new MultipleStringProperty(nodeFactory, localList)));
    }
    // Null or empty category names write nothing. Otherwise each name becomes one string of the
    // multi-string value, in list order.
    if ((this.categoryNames != null)
        && (this.categoryNames.size() > 0)) {
      List localList = new LinkedList();
      for (String item : categoryNames) {
        localList.add(new StringValue2(nodeFactory, item));
      }
      list.add(
          new StringPropertyBinding(
              PropertyConstants.keywordsNamed,
              new MultipleStringProperty(nodeFactory, localList)));
    }
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33068,
            new BooleanProperty(nodeFactory, teamTaskFlag)));
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.timeTag12295,
            new TimeValue(nodeFactory, startDate)));
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskTimeTag33045,
            new TimeValue(nodeFactory, dueDate)));
    if (this.contacts != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.taskStringTag33061,
              new StringValue2(nodeFactory, contacts)));
    }
    // The helpers append last, after all of the task's own bindings.
    if (namedSetA != null) {
      list.addAll(namedSetA.getProperties());
    }
    if (namedSetB != null) {
      list.addAll(namedSetB.getProperties());
    }
    if (categoryList != null) {
      list.addAll(categoryList.getProperties());
    }
    return list;
  }

  @Override
  protected String getMessageClass() {
    return "IPM.Task";
  }

  /**
   * Layout: the entry count, then the byte size of the body, then the body, where each entry is
   * its length followed by its bytes. Example: entries of 20 and 24 bytes give count 2, then the
   * size of a body made of length 20, 20 bytes, length 24, 24 bytes. The body is built first
   * because its size must precede it.
   */
  private byte[] serializeEntryIds() {
    PstVariableByteArray localPstVariableByteArray1 = new PstVariableByteArray();
    for (AddressBookEntryIdType addressBookEntryIdType : entryIds) {
      byte[] arrayOfByte = new AddressBookEntryId(addressBookEntryIdType).toBytes();
      localPstVariableByteArray1.write(arrayOfByte.length);
      localPstVariableByteArray1.write(arrayOfByte);
    }
    PstVariableByteArray localPstVariableByteArray2 = new PstVariableByteArray();
    localPstVariableByteArray2.write(entryIds.size());
    localPstVariableByteArray2.write(localPstVariableByteArray1.size());
    localPstVariableByteArray2.write(localPstVariableByteArray1.toByteArray());
    return localPstVariableByteArray2.toByteArray();
  }
}
