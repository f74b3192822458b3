/*
 * Builds the property list for a task by appending task-specific values to the common message
 * values. The constructor stores its arguments, and a non-null recurrenceEnd marks the task
 * finished by overriding the completion fields. getProperties then writes status, owners,
 * recurrence, reminder, dates, progress, work and classification values, mostly only when they are
 * set. It also splices in the lists of the recurrence record, the reminder and three info parts.
 * getOwnerBlob packs the owner list into one binary value, and itemType is recomputed on each call
 * from whether a recurrence record exists.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TaskItem extends MessageItem
{
	private TaskRecordType taskStatus;
	private List owners;
	private String owner;
	private String delegator;
	/**
	 * This is only the initial value; getProperties replaces it on every call.
	 */
	private TaskItemType itemType = TaskItemType.Task;
	private BinaryDataRecord recurrence;
	private ReminderItem reminder;
	private FtsTime startDate;
	private FtsTime dueDate;
	private boolean complete;
	private TaskStatus taskState;
	private TaskRequestStatus taskMode;
	private double percentComplete;
	private int totalWork;
	private int actualWork;
	private boolean teamTask;
	private boolean autoUpdate;
	private TaskCopyType taskPriority;
	private ResponseStatus taskLevel;
	private TaskChangeType taskRole;
	private String billingInformation;
	private String companies;
	private String mileage;
	private List keywords;
	private boolean assigned;
	private FtsTime completedDate;
	private FtsTime statusDate;
	private String contacts;
	/**
	 * Stays null unless the constructor receives a non-null recurrence end.
	 */
	private FtsTime recurrenceEnd = null;
	private RequestFactoryA ownerInfo;
	private StringTripleItemImpl senderInfo;
	private AttributeListRecord objectInfo;

	public TaskItem(String displayName, String subject, String messageClass, List recipients,	TaskRecordType taskStatus, List owners, String owner, String delegator, BinaryDataRecord recurrence, FtsTime startDate, FtsTime dueDate, boolean complete, TaskStatus taskState, TaskRequestStatus taskMode, double percentComplete, int totalWork, int actualWork, boolean teamTask, boolean autoUpdate, TaskCopyType taskPriority, ResponseStatus taskLevel, TaskChangeType taskRole, String billingInformation, String companies, String mileage, List keywords, boolean assigned, FtsTime completedDate, FtsTime statusDate, FtsTime recurrenceEnd, String contacts, ReminderItem reminder, RequestFactoryA ownerInfo, StringTripleItemImpl senderInfo, AttributeListRecord objectInfo)
	{
		super(displayName, subject, messageClass, recipients);
		this.taskStatus = taskStatus;
		this.owners = owners;
		this.owner = owner;
		this.delegator = delegator;
		this.recurrence = recurrence;
		this.startDate = startDate;
		this.dueDate = dueDate;
		this.complete = complete;
		this.taskState = taskState;
		this.taskMode = taskMode;
		this.percentComplete = percentComplete;
		this.totalWork = totalWork;
		this.actualWork = actualWork;
		this.teamTask = teamTask;
		this.autoUpdate = autoUpdate;
		this.taskPriority = taskPriority;
		this.taskLevel = taskLevel;
		this.taskRole = taskRole;
		this.billingInformation = billingInformation;
		this.companies = companies;
		this.mileage = mileage;
		this.keywords = keywords;
		this.assigned = assigned;
		this.completedDate = completedDate;
		this.statusDate = statusDate;

		// Runs after the plain assignments, so for a task with a recurrence end the passed
		// complete, taskState and percentComplete are discarded. For example, percentComplete 0.25
		// becomes 1.0 and complete false becomes true.
		if (recurrenceEnd != null)
		{
			this.complete = true;
			this.taskState = TaskStatus.Completed;
			this.percentComplete = 1.0;
			this.recurrenceEnd = recurrenceEnd;
		}

		this.contacts = contacts;
		this.reminder = reminder;
		this.ownerInfo = ownerInfo;
		this.senderInfo = senderInfo;
		this.objectInfo = objectInfo;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();

			if (taskStatus != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33043, new Integer32Property(context, taskStatus.getValue())));
			}

			// Each element of owners must be an ObjectType, since getOwnerBlob casts it. An empty
			// list still yields a blob holding the count and size headers.
			if (owners != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskBinaryTag33047, new BinaryProperty(context, getOwnerBlob())));
			}
			if (owner != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskStringTag33057, new StringValue2(context, owner)));
			}
			if (delegator != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskStringTag33055, new StringValue2(context, delegator)));
			}

			// A recurrence record makes the task recurring: the boolean becomes true, the record's
			// entries are spliced in, and the item type changes from Task to
			// UnassignedRecurringTask.
			boolean isRecurring = recurrence != null;
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskBooleanTag33062, new BooleanProperty(context, isRecurring)));
			itemType = !isRecurring ? TaskItemType.Task : TaskItemType.UnassignedRecurringTask;
			if (isRecurring)
			{
				values.addAll(recurrence.getProperties());
			}
			// Written after the recurrence entries, using the itemType just computed.
			values.add(new TaggedPropertyValue(PropertyConstants.int32Tag4224, new Integer32Property(context, itemType.getValue())));

			// AppointmentItem uses this same tag for its organizer flag; here it records whether a
			// reminder exists, and the ReminderItem entries follow only when it does.
			boolean hasReminder = reminder != null;
			values.add(new NumericNamedPropertyValue(PropertyConstants.common2BooleanTag34051, new BooleanProperty(context, hasReminder)));
			if (hasReminder)
			{
				values.addAll(reminder.getProperties());
			}

			if (startDate != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskTimeTag33028, new TimeValue(context, startDate)));
			}
			if (dueDate != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskTimeTag33029, new TimeValue(context, dueDate)));
			}
			// complete is always written, and it reflects any override from a recurrence end.
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskBooleanTag33052, new BooleanProperty(context, complete)));

			if (recurrenceEnd != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskTimeTag33039, new TimeValue(context, recurrenceEnd)));
			}

			if (taskState != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33025, new Integer32Property(context, taskState.getValue())));
			}

			if (taskMode != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.common2Int32Tag34072, new Integer32Property(context, taskMode.getValue())));
			}

			// These progress and work values are primitives, so they are written on every call,
			// zero included.
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskFloat64Tag33026, new DoubleProperty(context, percentComplete)));
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33040, new Integer32Property(context, totalWork)));
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33041, new Integer32Property(context, actualWork)));

			values.add(new NumericNamedPropertyValue(PropertyConstants.taskBooleanTag33032, new BooleanProperty(context, teamTask)));
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskBooleanTag33033, new BooleanProperty(context, autoUpdate)));
			if (taskPriority != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33065, new Integer32Property(context, taskPriority.getValue())));
			}

			if (taskLevel != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33066, new Integer32Property(context, taskLevel.getValue())));
			}

			if (taskRole != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskInt32Tag33050, new Integer32Property(context, taskRole.getValue())));
			}

			if (billingInformation != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.common2StringTag34100, new StringValue2(context, billingInformation)));
			}

			if (companies != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.common2StringTag34101, new StringValue2(context, companies)));
			}

			// The single mileage string is wrapped in a one-element list because the value is
			// built as a MultiStringProperty.
			if (mileage != null)
			{
				List mileages = new LinkedList();
				mileages.add(new StringValue2(context, mileage));
				values.add(new NumericNamedPropertyValue(PropertyConstants.common2MultiStringTag34105, new MultiStringProperty(context, mileages)));
			}

			// A null or empty keywords list writes nothing; otherwise every element must be a
			// String and becomes one value in a named keywords property.
			if (keywords != null && keywords.size() > 0)
			{
				List categories = new LinkedList();
				for (Iterator iter = keywords.iterator(); iter.hasNext();)
				{
					String category = (String) iter.next();
					categories.add(new StringValue2(context, category));
				}
				values.add(new StringNamedPropertyValue(PropertyConstants.keywordsNamed, new MultiStringProperty(context, categories)));
			}

			values.add(new NumericNamedPropertyValue(PropertyConstants.taskBooleanTag33068, new BooleanProperty(context, assigned)));

			// Unlike startDate and dueDate, completedDate and statusDate are written without a
			// null check.
			values.add(new TaggedPropertyValue(PropertyConstants.timeTag12295, new TimeValue(context, completedDate)));
			values.add(new NumericNamedPropertyValue(PropertyConstants.taskTimeTag33045, new TimeValue(context, statusDate)));
			if (contacts != null)
			{
				values.add(new NumericNamedPropertyValue(PropertyConstants.taskStringTag33061, new StringValue2(context, contacts)));
			}

			// The three info parts append their own lists last, in owner, sender, object order.
			if (ownerInfo != null)
			{
				values.addAll(ownerInfo.getProperties());
			}
			if (senderInfo != null)
			{
				values.addAll(senderInfo.getProperties());
			}
			if (objectInfo != null)
			{
				values.addAll(objectInfo.getProperties());
			}

		return values;
	}

	/**
	 * Written by MessageItem under stringTag26.
	 */
	protected String getItemClass()
	{
		return "IPM.Task";
	}

	// Owner count, total size of the entries, then each entry prefixed by its length
	private byte[] getOwnerBlob()
	{
		// Entries go to a separate writer first, so their combined size is known before the header
		// is written. That size counts each entry's length prefix as well as its bytes. With two
		// owners, the result starts with the count 2, then ours.size(), then the two
		// length-prefixed entries.
		BlobWriter ours = new BlobWriter();
		for (Iterator iter = owners.iterator(); iter.hasNext();)
		{
			ObjectType ot = (ObjectType) iter.next();
			byte[] blob = new AddressBookEntryId(ot).toBytes();
			ours.writeInt(blob.length);
			ours.write(blob);
		}
		BlobWriter result = new BlobWriter();
		result.writeInt(owners.size());
		result.writeInt(ours.size());
		result.write(ours.toByteArray());

		return result.toByteArray();
	}
}
