/*
 * Gathers the data for a task message (class IPM.Task) and turns it into a flat list of property
 * bindings. The constructor stores the values and forces the completed state when a completion
 * date is given. getProperties appends to MessageItem's entries the properties of non-null
 * optional fields, a set of always-written values, and the lists of the recurrence, reminder and
 * named groups. Entry ids become a counted, length-prefixed blob via serializeEntryIds.
 * getProperties also rewrites iconIndex as a side effect.
 */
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

public class TaskItem extends MessageItem {
  private TaskState state;
  private List<AddressBookEntryIdType> entryIds;
  private String ownerName;
  private String ownerEmail;
  /**
   * Overwritten on every getProperties call according to whether recurrence is set, so this
   * default only holds before the first call.
   */
  private IconIndex iconIndex = IconIndex.Task;
  private RecurrenceProperty recurrence;
  private ReminderItem reminder;
  private TimeValue2 scheduledStart;
  private TimeValue2 scheduledEnd;
  /**
   * complete, status and percentComplete are replaced in the constructor when a completion date is
   * given.
   */
  private boolean complete;
  private TaskStatus status;
  private TaskMode mode;
  /**
   * Written as a double; a completed task is given 1.0.
   */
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
  /**
   * Written only when non-null and non-empty, as a multi-string under the keywords named property.
   */
  private List<String> categoryNames;
  private boolean teamTaskFlag;
  private TimeValue2 startDate;
  private TimeValue2 dueDate;
  /**
   * Stays null unless the constructor receives a completion date, and is then written under
   * taskTimeTag33039.
   */
  private TimeValue2 dateCompleted = null;
  private String contacts;
  private NamedStringSetA namedSetA;
  private NamedStringSetB namedSetB;
  private CategoryListItem categoryList;

  public TaskItem(
      String subject,
      String bodyText,
      String bodyHtml,
      List<MessageFlags> messageFlags,
      TaskState state,
      List<AddressBookEntryIdType> entryIds,
      String ownerName,
      String ownerEmail,
      RecurrenceProperty recurrence,
      TimeValue2 scheduledStart,
      TimeValue2 scheduledEnd,
      boolean complete,
      TaskStatus status,
      TaskMode mode,
      double percentComplete,
      int totalWork,
      int actualWork,
      boolean teamTask,
      boolean requestSent,
      TaskOwnership ownership,
      TaskAcceptanceState acceptanceState,
      TaskHistory history,
      String billing,
      String companies,
      String mileage,
      List<String> categoryNames,
      boolean teamTaskFlag,
      TimeValue2 startDate,
      TimeValue2 dueDate,
      TimeValue2 dateCompleted,
      String contacts,
      ReminderItem reminder,
      NamedStringSetA namedSetA,
      NamedStringSetB namedSetB,
      CategoryListItem categoryList) {
    // MessageItem gets only subject, bodies and flags here. Importance, priority and sensitivity
    // go to it only through NoteItem's constructor call.
    super(subject, bodyText, bodyHtml, messageFlags);
    this.state = state;
    this.entryIds = entryIds;
    this.ownerName = ownerName;
    this.ownerEmail = ownerEmail;
    this.recurrence = recurrence;
    this.scheduledStart = scheduledStart;
    this.scheduledEnd = scheduledEnd;
    this.complete = complete;
    this.status = status;
    this.mode = mode;
    this.percentComplete = percentComplete;
    this.totalWork = totalWork;
    this.actualWork = actualWork;
    this.teamTask = teamTask;
    this.requestSent = requestSent;
    this.ownership = ownership;
    this.acceptanceState = acceptanceState;
    this.history = history;
    this.billing = billing;
    this.companies = companies;
    this.mileage = mileage;
    this.categoryNames = categoryNames;
    this.teamTaskFlag = teamTaskFlag;
    this.startDate = startDate;
    this.dueDate = dueDate;
    // A completion date overrides the passed values. Example: complete false and percentComplete
    // 0.5 with a date become true, TaskStatus.Completed and 1.0. Without a date, the given values
    // are kept unchanged.
    if (dateCompleted != null) {
      this.complete = true;
      this.status = TaskStatus.Completed;
      this.percentComplete = 1.0D;
      this.dateCompleted = dateCompleted;
    }
    this.contacts = contacts;
    this.reminder = reminder;
    this.namedSetA = namedSetA;
    this.namedSetB = namedSetB;
    this.categoryList = categoryList;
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
    // Serialized only when the list is non-null. An empty list still yields a blob holding two
    // zero counts and no entries.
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
    // Whether recurrence exists is always written as a boolean. That same flag then picks the icon
    // and decides whether the recurrence's own properties follow.
    boolean bool = this.recurrence != null;
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33062,
            new BooleanProperty(nodeFactory, bool)));
    // Recomputed on each call, so the icon written below always matches recurrence.
    this.iconIndex = bool ? IconIndex.UnassignedRecurringTask : IconIndex.Task;
    if (bool) {
      list.addAll(this.recurrence.getProperties());
    }
    // Placed after the recurrence block so it uses the icon just chosen, and written on every
    // call.
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.int32Tag4224,
            new Integer32Property(nodeFactory, iconIndex.getValue())));
    // Same pattern as recurrence: a presence boolean under common2BooleanTag34051 is always
    // written, and the reminder's own properties follow only when a reminder exists.
    bool = this.reminder != null;
    list.add(
        new IdPropertyBinding(
            PropertyConstants.common2BooleanTag34051,
            new BooleanProperty(nodeFactory, bool)));
    if (bool) {
      list.addAll(reminder.getProperties());
    }
    // Scheduled start and end are written separately and only when non-null, so either may appear
    // alone.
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
    // Always written, and true whenever a completion date was supplied.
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
    // status is written only when non-null, but it is never null once a completion date has set it
    // to Completed.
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
    // These five values are written on every call, even when zero or false.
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
    // The three task enums below are each optional and write their getValue() as an int.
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
    // The single mileage string is still wrapped in a one-element multi-string list.
    if (this.mileage != null) {
      List values = new LinkedList();
      values.add(new StringValue2(nodeFactory, mileage));
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2MultiStringTag34105,
              new MultipleStringProperty(nodeFactory, values)));
    }
    // Unlike the rest, this binds by string name through StringPropertyBinding. A null or empty
    // list writes nothing, not an empty multi-string.
    if ((this.categoryNames != null)
        && (this.categoryNames.size() > 0)) {
      List values = new LinkedList();
      for (String item : categoryNames) {
        values.add(new StringValue2(nodeFactory, item));
      }
      list.add(
          new StringPropertyBinding(
              PropertyConstants.keywordsNamed,
              new MultipleStringProperty(nodeFactory, values)));
    }
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33068,
            new BooleanProperty(nodeFactory, teamTaskFlag)));
    // startDate and dueDate have no null check, unlike the other times, so a null date is passed
    // to TimeValue as is.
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
    // The named groups come last, in the order set A, set B, then the category list.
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
   * Layout: entry count, total body length, then each entry's byte length followed by its bytes.
   * Example: entries of 20 and 24 bytes give count 2 and a body length of 44 plus the size of the
   * two length fields.
   */
  private byte[] serializeEntryIds() {
    PstVariableByteArray body = new PstVariableByteArray();
    for (AddressBookEntryIdType addressBookEntryIdType : entryIds) {
      // Each entry is built from its type alone through AddressBookEntryId.
      byte[] entryBytes = new AddressBookEntryId(addressBookEntryIdType).toBytes();
      body.write(entryBytes.length);
      body.write(entryBytes);
    }
    // A second buffer is used because the body's total size has to be written before the body
    // itself.
    PstVariableByteArray out = new PstVariableByteArray();
    out.write(entryIds.size());
    out.write(body.size());
    out.write(body.toByteArray());
    return out.toByteArray();
  }
}
