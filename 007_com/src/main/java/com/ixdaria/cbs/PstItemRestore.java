/*
 * Restores backed-up mail, calendar, contact and task items as messages in PST folders. Under the
 * inherited lock, write checks the writer state and folder, reads the item's app name, creates a
 * message node and sends the JSON stream to one of four mappers. Each mapper parses the stream
 * into a Graph resource, builds an item object from its fields and streams that object's
 * properties onto the node. Recipients and attachments are framed by their own start and end calls
 * on the node. Dates pass through toCalendar into BitBuffers built with one static codec, and
 * recurrences go through toRecurrencePattern.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DateTimeTimeZone;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DayOfWeek;
import com.ixdaria.afc.cloud.microsoft.graph.resource.EmailAddress;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PatternedRecurrence;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PhysicalAddress;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Recipient;
import com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern;
import com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrenceRange;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Location;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.Contact;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.microsoft.graph.resource.todo.Task;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AddressType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.BusyStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.FileUnderId;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Gender;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.RecipientType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.TaskMode;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskAcceptanceState;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskHistory;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskOwnership;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskState;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.TaskStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.CalendarType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.RecurEndType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.afc.microsoft.pst.messaging.FolderNode;
import com.ixdaria.afc.microsoft.pst.messaging.StandardMessage;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.AddressBookEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.DailyRecurrence;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.DayRecurPatternInfo;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.MonthNthRecurrence;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.MonthRecurPatternInfo;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.MonthRecurrence;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.RecurrenceBase;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.WeekRecurPatternInfo;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.WeekRecurPatternInfo$MonthNth;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.WeekRecurPatternInfo$MonthNth$N;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.WeeklyRecurrence;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.YearlyNthRecurrence;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.MonthNthWeekRecurPatternInfo;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.MonthEndRecurPatternInfo;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.YearlyMonthEndRecurrence;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Adds per-item mapping on top of PstRestoreWriter; lock, closed, accept and resolveFolder are not
 * declared here, so they come from the superclass chain.
 */
public abstract class PstItemRestore extends PstRestoreWriter
{

	/**
	 * Static, so one codec instance serves every restore and every thread; it builds each date
	 * buffer and encodes contact ids.
	 */
	private static final PstBufferFactory pstCodec = new PstBufferFactory();

	/**
	 * Passes every argument straight to the superclass and keeps no state of its own; it is
	 * protected, so only subclasses or this package can build one.
	 */
	protected PstItemRestore(RemoteBDB$Cloud cloud, File tempDir, File rtConfFile, String dirType, String backupSetId, String projectGuid, Locale locale) throws Exception
	{
		super(cloud, tempDir, rtConfFile, dirType, backupSetId, projectGuid, locale);
	}

	@Override
	protected void write(RestoreFile restoreFile, InputStream in)
	{
		// The closed check, folder lookup and message writing all run while holding lock, so items
		// from concurrent callers are written one after another.
		synchronized (lock)
		{
			if (closed)
			{
				return;
			}
			// A rejected file is skipped without an error, so callers cannot tell it apart from a
			// written item.
			if (!accept(restoreFile))
			{
				return;
			}

			// write message item
			FolderNode folderNode = resolveFolder(restoreFile);
			// A null folder skips the item in the same quiet way as a closed writer.
			if (folderNode == null)
			{
				return;
			}
			// The app name picks the mapper. It is compared case-sensitively, so "mail" fails the
			// check below while "Mail" passes.
			String app = RawAttachmentUtil.getAppName(restoreFile);
			// This check sits outside the try below, so an unknown app name reaches the caller as
			// a RuntimeException. Failures while writing an item reach it wrapped in one.
			if (!"Mail".equals(app) && !"Calendar".equals(app) && !"Contact".equals(app) && !"Task".equals(app))
			{
				throw new RuntimeException("[PSTWriter.createMessage] Invalid application: " + app);
			}
			try
			{
				// If createMessage itself throws, no node exists to close, and the outer catch
				// wraps the error.
				StandardMessage msgNode = folderNode.createMessage();
				// The inner try makes sure the node is closed even when a mapper throws partway
				// through. The error then still reaches the outer catch.
				try
				{
					if ("Mail".equals(app))
					{
						writeMail(msgNode, in);
					}
					else if ("Calendar".equals(app))
					{
						writeEvent(msgNode, in);
					}
					else if ("Contact".equals(app))
					{
						writeContact(msgNode, in);
					}
					else if ("Task".equals(app))
					{
						writeTask(msgNode, in);
					}
				}
				finally
				{
					msgNode.close();
				}
			}
			catch (Throwable t)
			{
				// Catching Throwable also wraps Errors, so every failure after the app check
				// reaches callers as a RuntimeException whose cause is the original failure.
				throw new RuntimeException(t);
			}
		}
	}

	/**
	 * Streams recipients first, then the mail item's own properties, then file attachments, all
	 * onto the same node.
	 */
	private void writeMail(StandardMessage msgNode, InputStream in) throws Exception
	{
		Message msg = RawAttachmentUtil.parseJson(in, Message.class);

		// Holds the subject, not the body; the MailItem built below receives it in both its first
		// and second arguments.
		String bodyAsHtml = msg.getSubject();
		// Stays empty when the message has no body. It becomes the body's content, possibly null,
		// when a body exists.
		String bodyAsPlain = "";
		ItemBody body = msg.getBody();
		if (body != null)
		{
			bodyAsPlain = body.getContent();
		}

		// One flag per true getter. For example, a read draft without attachments and without a
		// receipt request yields [mfRead, mfUnsent].
		List<MessageFlags> flags = new LinkedList<MessageFlags>();
		if (msg.getIsRead())
		{
			flags.add(MessageFlags.mfRead);
		}
		if (msg.getIsDraft())
		{
			flags.add(MessageFlags.mfUnsent);
		}
		if (msg.getHasAttachments())
		{
			flags.add(MessageFlags.mfHasAttach);
		}
		if (msg.getIsReadReceiptRequested())
		{
			flags.add(MessageFlags.mfNotifyRead);
		}

		// Anything other than LOW or HIGH, including null, keeps Normal.
		Importance importance = Importance.Normal;
		if (msg.getImportance() == com.ixdaria.afc.cloud.microsoft.graph.resource.Importance.LOW)
		{
			importance = Importance.Low;
		}
		else if (msg.getImportance() == com.ixdaria.afc.cloud.microsoft.graph.resource.Importance.HIGH)
		{
			importance = Importance.High;
		}

		// Each time stays null when its source date is absent. Otherwise it is converted through a
		// Calendar in the JVM's default zone.
		BitBuffer deliveryTime = msg.getReceivedDateTime() != null ? new BitBuffer(pstCodec, toCalendar(msg.getReceivedDateTime())) : null;
		BitBuffer clientSubmitTime = msg.getSentDateTime() != null ? new BitBuffer(pstCodec, toCalendar(msg.getSentDateTime())) : null;

		Recipient sender = msg.getSender();
		EmailAddress sentRepresentingEmailAddress = sender != null ? sender.getEmailAddress() : null;
		// The received-representing entry is built from the same sender name and address as the
		// sent-representing one. Both are null when the sender or its email address is missing.
		SentRepresentingEntry sentRepresentingEntryId = sentRepresentingEmailAddress != null ? new SentRepresentingEntry(sentRepresentingEmailAddress.getName(), sentRepresentingEmailAddress.getAddress(), AddressType.Internet.getVal()) : null;
		ReceivedRepresentingEntry recvRepresentingEntryId = sentRepresentingEmailAddress != null ? new ReceivedRepresentingEntry(sentRepresentingEmailAddress.getName(), sentRepresentingEmailAddress.getAddress(), AddressType.Internet.getVal()) : null;

		// Each To recipient is kept in this list for the ToRecipientSet and is also written to the
		// node on its own.
		List<PstRecipient> toRecipients = new LinkedList<PstRecipient>();
		// The recipient lists are iterated without a null check, so a null list ends the item with
		// an exception that write passes on. Entries without an email address are dropped.
		for (Recipient representingEmailAddress : msg.getToRecipients())
		{
			EmailAddress emailAddr = representingEmailAddress.getEmailAddress();
			if (emailAddr == null)
			{
				continue;
			}
			PstRecipient toRecipient = new PstRecipient(emailAddr.getName(), emailAddr.getAddress(), AddressType.Internet, RecipientType.Primary_Recipient);
			toRecipients.add(toRecipient);
		}
		ToRecipientSet toRecipientSet = new ToRecipientSet(toRecipients);
		// Each recipient's properties go between onStartRecipient and onEndRecipient, so every
		// recipient forms its own block on the node.
		for (PstRecipient toRecipient : toRecipients)
		{
			msgNode.onStartRecipient();
			for (Property prop : toRecipient.getProperties())
			{
				msgNode.onProperty(prop);
			}
			msgNode.onEndRecipient();
		}

		// Same pattern as the To list, with the Cc recipient type. Entries without an email
		// address are skipped here too.
		List<PstRecipient> ccRecipients = new LinkedList<PstRecipient>();
		for (Recipient representingEmailAddress : msg.getCcRecipients())
		{
			EmailAddress emailAddr = representingEmailAddress.getEmailAddress();
			if (emailAddr == null)
			{
				continue;
			}
			PstRecipient ccRecipient = new PstRecipient(emailAddr.getName(), emailAddr.getAddress(), AddressType.Internet, RecipientType.Cc_Recipient);
			ccRecipients.add(ccRecipient);
		}
		CcRecipientSet ccRecipientSet = new CcRecipientSet(ccRecipients);
		for (PstRecipient ccRecipient : ccRecipients)
		{
			msgNode.onStartRecipient();
			for (Property prop : ccRecipient.getProperties())
			{
				msgNode.onProperty(prop);
			}
			msgNode.onEndRecipient();
		}

		// Same pattern again for Bcc. Blocks reach the node in To, Cc, Bcc order.
		List<PstRecipient> bccRecipients = new LinkedList<PstRecipient>();
		for (Recipient representingEmailAddress : msg.getBccRecipients())
		{
			EmailAddress emailAddr = representingEmailAddress.getEmailAddress();
			if (emailAddr == null)
			{
				continue;
			}
			PstRecipient bccRecipient = new PstRecipient(emailAddr.getName(), emailAddr.getAddress(), AddressType.Internet, RecipientType.Bcc_Recipient);
			bccRecipients.add(bccRecipient);
		}
		BccRecipientSet bccRecipientSet = new BccRecipientSet(bccRecipients);
		for (PstRecipient bccRecipient : bccRecipients)
		{
			msgNode.onStartRecipient();
			for (Property prop : bccRecipient.getProperties())
			{
				msgNode.onProperty(prop);
			}
			msgNode.onEndRecipient();
		}

		// Priority is always Normal and sensitivity always Personal here, whatever the source
		// message holds.
		MailItem emailMsg = new MailItem(bodyAsHtml, bodyAsHtml, bodyAsPlain, flags, importance, Priority.Normal, Sensitivity.Personal, deliveryTime, clientSubmitTime, sentRepresentingEntryId, recvRepresentingEntryId, toRecipientSet, ccRecipientSet, bccRecipientSet);
		for (Property prop : emailMsg.getProperties())
		{
			msgNode.onProperty(prop);
		}

		// Runs after the item properties, so attachment blocks come last on the node. It needs a
		// non-null attachment list.
		writeAttachments(msgNode, msg.getAttachments());
	}

	/**
	 * Maps an Event to a CalendarItem. Any recurrence is converted into a RecurRuleSet before the
	 * item is built.
	 */
	private void writeEvent(StandardMessage msgNode, InputStream in) throws Exception
	{
		Event evt = RawAttachmentUtil.parseJson(in, Event.class);

		DateTimeTimeZone start = evt.getStart();
		// Only the date value of start and end is used. The time-zone part of DateTimeTimeZone is
		// not read in this method.
		BitBuffer startTime = start != null ? new BitBuffer(pstCodec, toCalendar(start.getDate())) : null;
		DateTimeTimeZone end = evt.getEnd();
		BitBuffer endTime = end != null ? new BitBuffer(pstCodec, toCalendar(end.getDate())) : null;

		String subject = evt.getSubject();
		// As in writeMail, the subject also fills the html-body argument.
		String bodyAsHtml = subject;
		String bodyAsPlain = "";
		ItemBody body = evt.getBody();
		if (body != null)
		{
			bodyAsPlain = body.getContent();
		}

		// Events get no read flag, only the unsent and has-attachment flags.
		List<MessageFlags> flags = new LinkedList<MessageFlags>();
		if (evt.getIsDraft())
		{
			flags.add(MessageFlags.mfUnsent);
		}
		if (evt.getHasAttachments())
		{
			flags.add(MessageFlags.mfHasAttach);
		}

		// Importance arrives as a string and is matched in lowercase only. For example, "High"
		// falls back to Normal.
		String importanceStr = evt.getImportance();
		Importance importance = Importance.Normal;
		if ("low".equals(importanceStr))
		{
			importance = Importance.Low;
		}
		else if ("high".equals(importanceStr))
		{
			importance = Importance.High;
		}

		Priority priority = Priority.Normal;
		String sensitivityStr = evt.getSensitivity();
		// Only "personal", "private" and "confidential" change the sensitivity. "normal", null and
		// unknown values all stay Normal.
		Sensitivity sensitivity = Sensitivity.Normal;
		if ("personal".equals(sensitivityStr))
		{
			sensitivity = Sensitivity.Personal;
		}
		else if ("private".equals(sensitivityStr))
		{
			sensitivity = Sensitivity.Private;
		}
		else if ("confidential".equals(sensitivityStr))
		{
			sensitivity = Sensitivity.Confidential;
		}

		// The middle argument is always false. The other two come from the online-meeting and
		// cancelled flags.
		EventFlags eventFlags = new EventFlags(evt.getIsOnlineMeeting(), false, evt.getIsCancelled());
		boolean alldayEvent = evt.getIsAllDay();
		String showAsStr = evt.getShowAs();
		// Busy is the default, so "busy", "unknown" and null all give Busy. Both "oof" and
		// "outOfOffice" map to OutOfOffice.
		BusyStatus busyStatus = BusyStatus.Busy;
		if ("free".equals(showAsStr))
		{
			busyStatus = BusyStatus.Free;
		}
		else if ("tentative".equals(showAsStr))
		{
			busyStatus = BusyStatus.Tentative;
		}
		else if ("oof".equals(showAsStr) || "outOfOffice".equals(showAsStr))
		{
			busyStatus = BusyStatus.OutOfOffice;
		}

		Location location = evt.getLocation();
		String locationStr = location != null ? location.getDisplayName() : null;

		RecurRuleSet recurRuleSet = null;
		PatternedRecurrence recurrence = evt.getRecurrence();
		// The range is dereferenced without a check, so an event's recurrence must carry a range.
		if (recurrence != null)
		{
			BitBuffer startdate = null;
			BitBuffer createdate = null;
			RecurrenceRange range = recurrence.getRange();
			Date start_date = range.getStartDate();
			if (start_date != null)
			{
				startdate = new BitBuffer(pstCodec, toCalendar(start_date));
			}
			Date end_date = range.getEndDate();
			if (end_date != null)
			{
				// The range's end date goes into createdate, which is passed as TaskRecurrence's
				// third argument.
				createdate = new BitBuffer(pstCodec, toCalendar(end_date));
			}

			// May return null for a pattern type it does not handle. That null is then passed into
			// TaskRecurrence.
			RecurrenceBase pattern = toRecurrencePattern(recurrence, startdate);
			TaskRecurrence taskrecur = new TaskRecurrence(pattern, startdate, createdate);
			recurRuleSet = new RecurRuleSet(taskrecur, null);
		}

		Recipient organizerRecipient = evt.getOrganizer();
		EmailAddress organizerEmailAddress = organizerRecipient != null ? organizerRecipient.getEmailAddress() : null;
		// Keeps only the organizer's display name, not the address. It is null when either the
		// organizer or its address is missing.
		String organizerStr = organizerEmailAddress != null ? organizerEmailAddress.getName() : null;

		// The null and false arguments fill slots this mapping has no source for.
		CalendarItem calendarItem = new CalendarItem(subject, bodyAsHtml, bodyAsPlain, flags, importance, priority, sensitivity, eventFlags, null, startTime, endTime, alldayEvent, busyStatus, locationStr, null, recurRuleSet, false, organizerStr, null, null);
		for (Property prop : calendarItem.getProperties())
		{
			msgNode.onProperty(prop);
		}

		writeAttachments(msgNode, evt.getAttachments());
	}

	/**
	 * Maps a contact. The business, home and other addresses are dereferenced directly, so each
	 * must be non-null or the item fails with an exception from write.
	 */
	private void writeContact(StandardMessage msgNode, InputStream in) throws Exception
	{
		// Each local below fills the ContactItem constructor argument of the same name by
		// position. The Graph field read for each one is the one shown on its line.
		Contact contact = RawAttachmentUtil.parseJson(in, Contact.class);

		// This key is shared by all three email entries built below.
		byte[] instanceKey = pstCodec.encodeId(contact.getId());
		String yomiFirstName = contact.getGivenName();
		String yomiLastName = contact.getMiddleName();
		String emailAddrDisplayFrLastFirst = contact.getSurname();
		String yomiCompanyName = contact.getCompanyName();
		String nickname = contact.getGeneration();
		String fileUnder = null;
		FileUnderId fileUnderId = null;
		String fullname = contact.getDisplayName();
		List<MessageFlags> flags = new LinkedList<MessageFlags>();
		String displayName = fullname;
		String customMessageClass = contact.getPersonalNotes();
		String initials = contact.getInitials();
		// Every restored contact gets the same fixed gender value.
		Gender gender = Gender.genderMale;
		String title = contact.getTitle();
		String prefix = null;
		String alias = contact.getNickName();
		String homepage = contact.getBusinessHomePage();
		String office = contact.getDepartment();
		String location = contact.getOfficeLocation();
		String publicManager = contact.getManager();
		String assistantName = contact.getAssistantName();
		String profession = contact.getProfession();
		String individualMember = null;
		String spouseName = contact.getSpouseName();

		// Each address fills the next empty slot, and the loop breaks once all three are set. For
		// example, four addresses keep the first three. The address's name fills both name
		// arguments, and a null list or null entry throws.
		Email1Address email1 = null;
		Email2Address email2 = null;
		Email3Address email3 = null;
		for (EmailAddress emailAddr : contact.getEmailAddresses())
		{
			if (email1 == null)
			{
				email1 = new Email1Address(instanceKey, emailAddr.getAddress(), emailAddr.getName(), emailAddr.getName(), AddressType.Internet.getVal());
			}
			else if (email2 == null)
			{
				email2 = new Email2Address(instanceKey, emailAddr.getAddress(), emailAddr.getName(), emailAddr.getName(), AddressType.Internet.getVal());
			}
			else if (email3 == null)
			{
				email3 = new Email3Address(instanceKey, emailAddr.getAddress(), emailAddr.getName(), emailAddr.getName(), AddressType.Internet.getVal());
			}
			else
			{
				break;
			}
		}

		// Only three email slots are used; the other three arguments are null.
		EmailInfo emailInfo = new EmailInfo(email1, email2, email3, null, null, null);

		PhysicalAddress businessPA = contact.getBusinessAddress();
		String workStreetStr = businessPA.getStreet();
		String workLocalityStr = businessPA.getCity();
		String workRegionStr = businessPA.getState();
		String workPostalCodeStr = businessPA.getPostalCode();
		String workCountryStr = businessPA.getCountryOrRegion();
		// Built by plain string concatenation, so a null part prints as "null". For example,
		// street "1 Main St" with every other field null gives "1 Main St, null, null, null,
		// null".
		String workPOAddressStr = workStreetStr + ", " + workLocalityStr + ", " + workRegionStr + ", " + workPostalCodeStr + ", " + workCountryStr;
		WorkPostalAddress workPOAddress = new WorkPostalAddress(workStreetStr, workLocalityStr, workRegionStr, workPostalCodeStr, null, workCountryStr, null, workPOAddressStr);

		PhysicalAddress homePA = contact.getHomeAddress();
		String homeStreetStr = homePA.getStreet();
		String homeLocalityStr = homePA.getCity();
		String homeRegionStr = homePA.getState();
		String homePostalCodeStr = homePA.getPostalCode();
		String homeCountryStr = homePA.getCountryOrRegion();
		String homePOAddressStr = homeStreetStr + ", " + homeLocalityStr + ", " + homeRegionStr + ", " + homePostalCodeStr + ", " + homeCountryStr;
		HomePostalAddress homePOAddress = new HomePostalAddress(homeStreetStr, homeLocalityStr, homeRegionStr, homePostalCodeStr, null, homeCountryStr, null, homePOAddressStr);

		PhysicalAddress otherPA = contact.getOtherAddress();
		String otherStreetStr = otherPA.getStreet();
		String otherLocalityStr = otherPA.getCity();
		String otherRegionStr = otherPA.getState();
		String otherPostalCodeStr = otherPA.getPostalCode();
		String otherCountryStr = otherPA.getCountryOrRegion();
		String otherPOAddressStr = otherStreetStr + ", " + otherLocalityStr + ", " + otherRegionStr + ", " + otherPostalCodeStr + ", " + otherCountryStr;
		OtherPostalAddress otherPOAddress = new OtherPostalAddress(otherStreetStr, otherLocalityStr, otherRegionStr, otherPostalCodeStr, null, otherCountryStr, null, otherPOAddressStr);

		// Arguments are ordered home, work, other, with no preferred mailing address chosen.
		PostalAddressSet poAddressSet = new PostalAddressSet(homePOAddress, workPOAddress, otherPOAddress, PostalAddressId.NotSet);

		String business1stPhoneNum = null;
		String home1stPhoneNum = null;

		// Only the first number of each list is kept. A null or empty list leaves the slot null.
		List<String> businessPhones = contact.getBusinessPhones();
		if (businessPhones != null && !businessPhones.isEmpty())
		{
			business1stPhoneNum = businessPhones.get(0);
		}
		List<String> homePhones = contact.getHomePhones();
		if (homePhones != null && !homePhones.isEmpty())
		{
			home1stPhoneNum = homePhones.get(0);
		}
		String mobilePhone1 = contact.getMobilePhone();

		// Business, home and mobile fill the first three slots; the last two are null.
		PhoneSet phoneSet = new PhoneSet(business1stPhoneNum, home1stPhoneNum, mobilePhone1, null, null);

		BitBuffer birthday = null;
		Date birthdate = contact.getBirthday();
		if (birthdate != null)
		{
			birthday = new BitBuffer(pstCodec, toCalendar(birthdate));
		}

		ContactExtraSet extraSet = new ContactExtraSet(birthday, null);
		// flags stays empty for contacts, so no message flags are set.
		ContactItem contactItem = new ContactItem(instanceKey, fullname, displayName, customMessageClass, flags, true, yomiFirstName, yomiLastName, emailAddrDisplayFrLastFirst, yomiCompanyName, nickname, fileUnder, fileUnderId, initials, gender, title, prefix, alias, homepage, office, location, publicManager, assistantName, profession, individualMember, spouseName, emailInfo, poAddressSet, phoneSet, extraSet);
		for (Property prop : contactItem.getProperties())
		{
			msgNode.onProperty(prop);
		}
	}

	/**
	 * Maps a Task to a TaskItem. Title, body, status, dates, categories and reminder come from the
	 * task, while most assignment and workflow fields are fixed constants.
	 */
	private void writeTask(StandardMessage msgNode, InputStream in) throws Exception
	{
		Task task = RawAttachmentUtil.parseJson(in, Task.class);

		String subject = task.getTitle();
		List<MessageFlags> flags = new LinkedList<MessageFlags>();
		// Every restored task is marked read.
		flags.add(MessageFlags.mfRead);
		String bodyAsHtml = task.getTitle();
		String bodyAsPlain = "";
		ItemBody body = task.getBody();
		if (body != null)
		{
			bodyAsPlain = body.getContent();
		}
		// State, address-book class and the null assigner and assignee are fixed, not read from
		// the task.
		TaskState taskState = TaskState.AssignedAssignerCopy;
		List<AddressBookEntryIdType> addressBookMessageClass = new LinkedList<AddressBookEntryIdType>();
		addressBookMessageClass.add(AddressBookEntryIdType.LocalMailUser);
		String assigner = null;
		String assignee = null;

		RecurrenceBase pattern = null;
		PatternedRecurrence recurrence = task.getRecurrence();
		// As with events, a recurrence needs a range. The range's end date is converted, but only
		// the start buffer is passed on.
		if (recurrence != null)
		{
			BitBuffer startDateTime = null;
			BitBuffer endDateTime = null;
			RecurrenceRange range = recurrence.getRange();
			Date start_date = range.getStartDate();
			if (start_date != null)
			{
				startDateTime = new BitBuffer(pstCodec, toCalendar(start_date));
			}
			Date end_date = range.getEndDate();
			if (end_date != null)
			{
				endDateTime = new BitBuffer(pstCodec, toCalendar(end_date));
			}
			// The startDateTime here belongs to the if block. The variable of the same name below
			// is separate and comes from the task's own start.
			pattern = toRecurrencePattern(recurrence, startDateTime); // recur node
		}

		DateTimeTimeZone start = task.getStartDateTime();
		BitBuffer startDateTime = start != null ? new BitBuffer(pstCodec, toCalendar(start.getDate())) : null;

		DateTimeTimeZone due = task.getDueDateTime();
		BitBuffer dueDateTime = due != null ? new BitBuffer(pstCodec, toCalendar(due.getDate())) : null;

		DateTimeTimeZone completed = task.getCompletedDateTime();
		// Complete is true whenever a completed date exists, regardless of the status value.
		boolean complete = completed != null;

		// Anything other than the four matched statuses, including null, stays NotStarted.
		TaskStatus status = TaskStatus.NotStarted;
		if (task.getStatus() == Task.Status.IN_PROGRESS)
		{
			status = TaskStatus.InProgress;
		}
		else if (task.getStatus() == Task.Status.COMPLETED)
		{
			status = TaskStatus.Completed;
		}
		else if (task.getStatus() == Task.Status.WAITING_ON_OTHERS)
		{
			status = TaskStatus.Waiting;
		}
		else if (task.getStatus() == Task.Status.DEFERRED)
		{
			status = TaskStatus.Deferred;
		}
		// From here to the category list, values are constants rather than task data. For example,
		// percent complete is 1.0, both work counts are 1 and the recurrence flag is false.
		TaskMode taskModeStr = TaskMode.Accepted;
		double percentCompletePercentage = 1.00f;
		int totalWorkNum = 1;
		int actualWorkNum = 1;
		boolean isTeamTask = true;
		boolean isRecurrent = false;
		TaskOwnership taskOwnerStr = TaskOwnership.AssignerCopy;
		TaskAcceptanceState taskAcceptanceStateNum = TaskAcceptanceState.Accepted;
		TaskHistory lastUser = TaskHistory.NoChanges;
		String lastUserName = null;
		String assignMergeEntryId = null;
		String techTem = null;
		String autoName = null;
		String ResponsetSateStr = "Sports";
		String listTypeStr = "Red category";
		List<String> categoryList = task.getCategories();
		boolean isDelected = false;
		Date creattd = task.getCreatedDateTime();
		BitBuffer createdTime = creattd != null ? new BitBuffer(pstCodec, toCalendar(creattd)) : null;
		Date modifyTime = task.getLastModifiedDateTime();
		BitBuffer lastModifiedDateTimeStr = modifyTime != null ? new BitBuffer(pstCodec, toCalendar(modifyTime)) : null;
		// Uses the same completed value that set complete above, so the flag and the date are null
		// or non-null together.
		BitBuffer dateCompletedStr = completed != null ? new BitBuffer(pstCodec, toCalendar(completed.getDate())) : null;
		// Copies assigner, which is always null at this point.
		String rerequestAssignstr = assigner;
		DateTimeTimeZone remindAt = task.getReminderDateTime();
		BitBuffer reminderTime = remindAt != null ? new BitBuffer(pstCodec, toCalendar(remindAt.getDate())) : null;
		// Pairs the reminder time, null when unset, with the task's reminder-on value.
		TaskReminderSet taskReminderSet = new TaskReminderSet(reminderTime, task.getIsReminderOn());
		TaskItem taskItem = new TaskItem(subject, bodyAsHtml, bodyAsPlain, flags, taskState, addressBookMessageClass, assigner, assignee, pattern, startDateTime, dueDateTime, complete, status, taskModeStr, percentCompletePercentage, totalWorkNum, actualWorkNum, isTeamTask, isRecurrent, taskOwnerStr, taskAcceptanceStateNum, lastUser, lastUserName, assignMergeEntryId, techTem, categoryList, isDelected, createdTime, lastModifiedDateTimeStr, dateCompletedStr, rerequestAssignstr, taskReminderSet, null, null, null);
		for (Property prop : taskItem.getProperties())
		{
			msgNode.onProperty(prop);
		}

		// Attachments come last, as in the other mappers. The task's list must be non-null.
		writeAttachments(msgNode, task.getAttachments());
	}

	/**
	 * Writes only FileAttachment entries and skips others without a trace. Each one forms its own
	 * block between onNewAttachment and onEndAttachment.
	 */
	private void writeAttachments(StandardMessage msgNode, List<Attachment> attachments) throws Exception
	{
		for (Attachment attachment : attachments)
		{
			if (!(attachment instanceof FileAttachment))
			{
				continue;
			}
			FileAttachment fileAttachment = (FileAttachment) attachment;
			// The decoded byte count becomes the size argument. For example, 2048 decoded bytes
			// give a size of 2048.
			byte[] bytes = RawAttachmentUtil.decodeContent(fileAttachment);
			// The file name fills both name arguments.
			AttachmentItem attachItem = new FileAttachmentItem(fileAttachment.getName(), fileAttachment.getName(), bytes.length, bytes);
			msgNode.onNewAttachment();
			for (Property prop : attachItem.getProperties())
			{
				msgNode.onProperty(prop);
			}
			msgNode.onEndAttachment();
		}
	}

	/**
	 * Builds a new Calendar in the JVM's default zone and locale on each call. A null date would
	 * throw, so every caller checks for null first.
	 */
	private static Calendar toCalendar(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Converts a Graph recurrence into a PST recurrence object and returns null for any pattern
	 * type not listed. The calendar type is always Default.
	 */
	private RecurrenceBase toRecurrencePattern(PatternedRecurrence recurrence, BitBuffer startDateTime)
	{
		RecurrencePattern pattern = recurrence.getPattern();
		RecurrenceRange range = recurrence.getRange();
		CalendarType calType = CalendarType.Default;
		RecurEndType endType = RecurEndType.NeverEnd;
		// Range types other than END_DATE and NUMBERED keep NeverEnd.
		if (range.getType() == RecurrenceRange.Type.END_DATE)
		{
			endType = RecurEndType.EndAfterDate;
		}
		else if (range.getType() == RecurrenceRange.Type.NUMBERED)
		{
			endType = RecurEndType.EndAfterOccurrences;
		}
		com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type type = pattern.getType();
		if (type == com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type.DAILY)
		{
			// Days are mapped by ordinal, so DayOfWeek and FirstDOW must list the days in the same
			// order. For example, ordinal 1 selects FirstDOW.values()[1].
			DayRecurPatternInfo taskrecur = new DayRecurPatternInfo(startDateTime, pattern.getInterval(), range.getNumberOfOccurrences(), FirstDOW.values()[pattern.getFirstDayOfWeek().ordinal()]);
			return new DailyRecurrence(taskrecur, calType, endType);
		}
		else if (type == com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type.WEEKLY)
		{
			// Copies the pattern's days one by one into FirstDOW by the same ordinal rule. Two
			// listed days give a two-element array.
			FirstDOW[] recDay = new FirstDOW[pattern.getDaysOfWeek().size()];
			for (int i = 0; i < recDay.length; i++)
			{
				recDay[i] = FirstDOW.values()[((DayOfWeek) pattern.getDaysOfWeek().get(i)).ordinal()];
			}
			WeekRecurPatternInfo info = new WeekRecurPatternInfo(startDateTime, pattern.getInterval(), range.getNumberOfOccurrences(), FirstDOW.values()[pattern.getFirstDayOfWeek().ordinal()], recDay);
			return new WeeklyRecurrence(info, calType, endType);
		}
		else if (type == com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type.ABSOLUTE_MONTHLY)
		{
			// The day of month is passed through unchanged, along with interval and occurrence
			// count.
			MonthRecurPatternInfo taskrecur = new MonthRecurPatternInfo(startDateTime, pattern.getInterval(), range.getNumberOfOccurrences(), FirstDOW.values()[pattern.getFirstDayOfWeek().ordinal()], pattern.getDayOfMonth());
			return new MonthRecurrence(taskrecur, calType, endType);
		}
		else if (type == com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type.RELATIVE_MONTHLY)
		{
			FirstDOW[] recDay = new FirstDOW[pattern.getDaysOfWeek().size()];
			for (int i = 0; i < recDay.length; i++)
			{
				recDay[i] = FirstDOW.values()[((DayOfWeek) pattern.getDaysOfWeek().get(i)).ordinal()];
			}
			// The week index is mapped to N by ordinal, so both enums must list their values in
			// the same order.
			WeekRecurPatternInfo$MonthNth monthnth = new WeekRecurPatternInfo$MonthNth(startDateTime, pattern.getInterval(), range.getNumberOfOccurrences(), FirstDOW.values()[pattern.getFirstDayOfWeek().ordinal()], recDay, WeekRecurPatternInfo$MonthNth$N.values()[pattern.getIndex().ordinal()]);
			return new MonthNthRecurrence(monthnth, calType, endType);
		}
		else if (type == com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type.ABSOLUTE_YEARLY)
		{
			// The yearly forms pass no interval argument, only the start, count, first day and day
			// of month.
			MonthEndRecurPatternInfo taskrecur = new MonthEndRecurPatternInfo(startDateTime, range.getNumberOfOccurrences(), FirstDOW.values()[pattern.getFirstDayOfWeek().ordinal()], pattern.getDayOfMonth());
			return new YearlyMonthEndRecurrence(taskrecur, calType, endType);
		}
		else if (type == com.ixdaria.afc.cloud.microsoft.graph.resource.RecurrencePattern.Type.RELATIVE_YEARLY)
		{
			FirstDOW[] recDay = new FirstDOW[pattern.getDaysOfWeek().size()];
			for (int i = 0; i < recDay.length; i++)
			{
				recDay[i] = FirstDOW.values()[((DayOfWeek) pattern.getDaysOfWeek().get(i)).ordinal()];
			}
			// Same ordinal mapping for days and index as the relative monthly case, but without an
			// interval.
			MonthNthWeekRecurPatternInfo taskrecur = new MonthNthWeekRecurPatternInfo(startDateTime, range.getNumberOfOccurrences(), FirstDOW.values()[pattern.getFirstDayOfWeek().ordinal()], recDay, WeekRecurPatternInfo$MonthNth$N.values()[pattern.getIndex().ordinal()]);
			return new YearlyNthRecurrence(taskrecur, calType, endType);
		}
		// Callers pass this null on without checking it.
		return null;
	}

}
