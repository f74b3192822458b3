/*
 * Models a task item and turns it into the property list written for it. The constructor stores
 * every field and normalises the completion fields when a completion date is given, and
 * getProperties appends the task properties after whatever MessageBase contributes. Most nullable
 * fields are skipped when null, while the booleans, the numbers, the recurring and date-range
 * flags, the icon index, the reminder time and the status date are always written. The recurrence,
 * the date range and the three nested providers add their own property lists, and
 * serializeEntryIds packs the owner entry ids into one blob. getMessageClass fixes the class
 * string to IPM.Task.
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
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedListProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;
import com.ixdaria.afc.microsoft.pst.BinaryWriter;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.AddressBookEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.TaskRecurrence;

import java.util.LinkedList;
import java.util.List;

public class TaskMessage extends MessageBase {

  private TaskState state;
  private List<AddressBookEntryIdType> owners;
  private String subject;
  private String body;
  /**
   * This value is only a default; getProperties overwrites it on every call based on whether a
   * recurrence is present.
   */
  private IconIndex iconIndex = IconIndex.Task;
  private TaskRecurrence recurrence;
  private TaskDates dateRange;
  private DateTime startDate;
  private DateTime dueDate;
  private boolean complete;
  private TaskStatus status;
  private TaskMode mode;
  /**
   * Set to 1.0 whenever a completion date is supplied, regardless of the constructor argument.
   */
  private double percentComplete;
  private int priority;
  private int importance;
  private boolean flagged;
  private boolean teamTask;
  private TaskOwnership ownership;
  private TaskAcceptanceState acceptance;
  private TaskHistory history;
  private String companies;
  private String billingInformation;
  private String owner;
  private List<String> categories;
  private boolean reminderSet;
  private DateTime reminderTime;
  private DateTime statusDate;
  private String uniqueId;

  /**
   * Stays null unless the constructor receives a completion date; getProperties writes
   * TASK_COMPLETED_DATE only in that case.
   */
  private DateTime completedDate = null;

  private NoteTextTriple textTriple;
  private TaskTextTriple bodyTriple;
  private RecipientListProperty recipientList;

  /**
   * Arguments are stored by reference with no validation, and messageClass, displayName, entryId
   * and flags go to MessageBase. The order of assignments matters: complete, status and
   * percentComplete are set from the arguments first, so the completedDate block can override
   * them.
   */
  public TaskMessage(
      String messageClass, String displayName, String entryId, List<MessageFlags> flags, TaskState state,
	  List<AddressBookEntryIdType> owners, String subject, String body, TaskRecurrence recurrence,
	  DateTime startDate, DateTime dueDate, boolean complete, TaskStatus status, TaskMode mode,
	  double percentComplete, int priority, int importance, boolean flagged, boolean teamTask,
	  TaskOwnership ownership, TaskAcceptanceState acceptance, TaskHistory history,
	  String companies, String billingInformation, String owner, List<String> categories,
	  boolean reminderSet, DateTime reminderTime, DateTime statusDate, DateTime completedDate, String uid, TaskDates dateRange,
	  NoteTextTriple textTriple, TaskTextTriple bodyTriple, RecipientListProperty recipientList) {

    super(messageClass, displayName, entryId, flags);

    this.state = state;
    this.owners = owners;
    this.subject = subject;
    this.body = body;
    this.recurrence = recurrence;
    this.startDate = startDate;
    this.dueDate = dueDate;
    this.complete = complete;
    this.status = status;
    this.mode = mode;
    this.percentComplete = percentComplete;
    this.priority = priority;
    this.importance = importance;
    this.flagged = flagged;
    this.teamTask = teamTask;
    this.ownership = ownership;
    this.acceptance = acceptance;
    this.history = history;
    this.companies = companies;
    this.billingInformation = billingInformation;
    this.owner = owner;
    this.categories = categories;
    this.reminderSet = reminderSet;
    this.reminderTime = reminderTime;
    this.statusDate = statusDate;

    // a completion date forces the task into the completed state
    if (completedDate != null) {
      // For example, complete=false and percentComplete 0.5 with a non-null completion date end up
      // as true, TaskStatus.Completed and 1.0.
      this.complete = true;
      this.status = TaskStatus.Completed;
      this.percentComplete = 1.0;
      this.completedDate = completedDate;
    }

    this.uniqueId = uid;
    this.dateRange = dateRange;

    this.textTriple = textTriple;
    this.bodyTriple = bodyTriple;
    this.recipientList = recipientList;
  }

  @Override
  public List<Property> getProperties() throws Exception {
    List<Property> list = super.getProperties();

    // Each optional enum is written through its getValue integer only when it is set.
    if (state != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_STATE, new IntegerProperty(encoding, state.getValue())));
    }

    if (owners != null) {
      // Packed by serializeEntryIds; an empty owners list still produces a blob with a zero count.
      list.add(new NamedProperty(PropertyDefinitions.TASK_OWNERS, new BinaryProperty(encoding, serializeEntryIds())));
    }

    if (subject != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_SUBJECT, new StringProperty(encoding, subject)));
    }

    if (body != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_BODY, new StringProperty(encoding, body)));
    }

    // The recurring flag is written in both cases, so TASK_RECURRING is present even for tasks
    // that do not recur.
    boolean hasRecurrence = recurrence != null;

    list.add(new NamedProperty(PropertyDefinitions.TASK_RECURRING, new BooleanProperty(encoding, hasRecurrence)));

    // The icon follows the recurrence: UnassignedRecurringTask when recurring and plain Task
    // otherwise. The field is reassigned, so later reads see the last computed icon.
    iconIndex = hasRecurrence ? IconIndex.UnassignedRecurringTask : IconIndex.Task;

    if (hasRecurrence) {
      // The recurrence properties are inserted between the recurring flag and ICON_INDEX.
      list.addAll(recurrence.getRecurrenceProperties());
    }

    list.add(new TaggedProperty(PropertyDefinitions.ICON_INDEX, new IntegerProperty(encoding, iconIndex.getValue())));

    boolean hasDateRange = dateRange != null;

    list.add(new NamedProperty(PropertyDefinitions.TASK_HAS_DATE_RANGE, new BooleanProperty(encoding, hasDateRange)));

    if (hasDateRange) {
      // Everything TaskDates.getProperties returns, including its inherited entries, is merged
      // here.
      list.addAll(dateRange.getProperties());
    }

    if (startDate != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_START_DATE, new TimeProperty(encoding, startDate)));
    }

    if (dueDate != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_DUE_DATE, new TimeProperty(encoding, dueDate)));
    }

    // Written unconditionally; once a completion date has been given, this is always true.
    list.add(new NamedProperty(PropertyDefinitions.TASK_COMPLETE, new BooleanProperty(encoding, complete)));

    if (completedDate != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_COMPLETED_DATE, new TimeProperty(encoding, completedDate)));
    }

    if (status != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_STATUS, new IntegerProperty(encoding, status.getValue())));
    }

    if (mode != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_MODE, new IntegerProperty(encoding, mode.getValue())));
    }

    // These four values are primitives, so they are always present; percentComplete is 1.0 after
    // the completion-date override.
    list.add(new NamedProperty(PropertyDefinitions.TASK_PERCENT_COMPLETE, new DoubleProperty(encoding, percentComplete)));
    list.add(new NamedProperty(PropertyDefinitions.TASK_PRIORITY, new IntegerProperty(encoding, priority)));
    list.add(new NamedProperty(PropertyDefinitions.TASK_IMPORTANCE, new IntegerProperty(encoding, importance)));
    list.add(new NamedProperty(PropertyDefinitions.TASK_FLAGGED, new BooleanProperty(encoding, this.flagged)));

    list.add(new NamedProperty(PropertyDefinitions.TASK_TEAM_TASK, new BooleanProperty(encoding, teamTask)));

    if (ownership != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_OWNERSHIP, new IntegerProperty(encoding, ownership.getValue())));
    }

    if (acceptance != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_ACCEPTANCE_STATE, new IntegerProperty(encoding, acceptance.getValue())));
    }

    if (history != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_HISTORY, new IntegerProperty(encoding, history.getValue())));
    }

    if (companies != null) {
      list.add(new NamedProperty(PropertyDefinitions.COMPANIES, new StringProperty(encoding, companies)));
    }

    if (billingInformation != null) {
      list.add(new NamedProperty(PropertyDefinitions.BILLING_INFORMATION, new StringProperty(encoding, billingInformation)));
    }

    if (owner != null) {
      // A single owner string is still wrapped as a one-element multi-value list.
      List ownerList = new LinkedList<>();

      ownerList.add(new StringProperty(encoding, owner));

      list.add(new NamedProperty(PropertyDefinitions.TASK_OWNER, new MultiValueProperty(encoding, ownerList)));
    }

    // Null and empty category lists are treated alike and produce no entry. Otherwise each string
    // becomes one element of a NamedListProperty, in list order.
    if (categories != null && categories.size() > 0) {
      List categoryList = new LinkedList<>();

      for (String category : categories) {
        categoryList.add(new StringProperty(encoding, category));
      }

      list.add(new NamedListProperty(PropertyDefinitions.CATEGORIES, new MultiValueProperty(encoding, categoryList)));
    }

    list.add(new NamedProperty(PropertyDefinitions.REMINDER_SET, new BooleanProperty(encoding, reminderSet)));
    // The reminder time and status date are added whatever their values, unlike the null-checked
    // dates above; REMINDER_TIME is tagged rather than named.
    list.add(new TaggedProperty(PropertyDefinitions.REMINDER_TIME, new TimeProperty(encoding, reminderTime)));

    list.add(new NamedProperty(PropertyDefinitions.TASK_STATUS_DATE, new TimeProperty(encoding, statusDate)));

    if (uniqueId != null) {
      list.add(new NamedProperty(PropertyDefinitions.TASK_UNIQUE_ID, new StringProperty(encoding, uniqueId)));
    }

    // The nested providers come last, in this order: note text, task text, then recipient names.
    if (textTriple != null) {
      list.addAll(textTriple.getProperties());
    }

    if (bodyTriple != null) {
      list.addAll(bodyTriple.getProperties());
    }

    if (recipientList != null) {
      list.addAll(recipientList.getProperties());
    }

    return list;
  }

  /**
   * Always returns IPM.Task, whatever messageClass was passed to the constructor.
   */
  @Override
  protected String getMessageClass() {
    return "IPM.Task";
  }

  // count, then the length-prefixed entry ids
  private byte[] serializeEntryIds() {
    // Works in two passes. The ids are first written into payload, each as its length and then its
    // bytes, so that payload.size() is known; the header then writes the owner count and that
    // total size before the payload itself. For example, two owners give the count 2, the payload
    // size, then length, id, length, id.
    BinaryWriter payload = new BinaryWriter();

    for (AddressBookEntryIdType entryId : owners) {
      AddressBookEntryId idProvider = new AddressBookEntryId(entryId);

      byte[] bytes = idProvider.toBytes();

      payload.write(bytes.length);
      payload.write(bytes);
    }

    BinaryWriter entryIds = new BinaryWriter();

    entryIds.write(owners.size());
    entryIds.write(payload.size());
    entryIds.write(payload.toByteArray());

    return entryIds.toByteArray();
  }
}
