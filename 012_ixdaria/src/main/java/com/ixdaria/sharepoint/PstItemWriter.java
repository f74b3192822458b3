/*
 * Turns backed-up JSON items into messages inside a mailbox of a PST store. writeData picks the
 * mailbox and application name of an item, creates a message and hands the input stream to one of
 * four readers: mail, calendar, contact or task. Each reader parses the JSON into a model object,
 * maps its fields onto an item class, and streams that item's PropertyEntry list into the message
 * through onProperty, with onRecipientStart/End or onAttachStart/End around recipients and
 * attachments. Timestamps all go through toCalendar and the shared static context; calendar and
 * task recurrences go through buildRecurrence.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.FolderItem;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class PstItemWriter extends AbstractPstWriter
{
    /**
     * Static, so a single instance is shared by every writer; it builds every FtsTimestamp and, in
     * writeContact, the entry-id bytes.
     */
    private static final DefaultPstContext context = new DefaultPstContext();

    /**
     * Passes every argument unchanged to the superclass; the declared checked exceptions come from
     * there.
     */
    protected PstItemWriter(final FolderItem folderItem, final File tempRoot, final File sid, final String pstName, final String rootPath, final String exchangeInfo, final Locale loc) throws EntryFullException, IOException, SQLException
    {
        super(folderItem, tempRoot, sid, pstName, rootPath, exchangeInfo, loc);
    }

    /**
     * Runs entirely under the lock, so writes sharing that lock are serialised. Items are dropped
     * silently when the writer is closed, when isWritable rejects them or when no mailbox is
     * found; failures once a message exists are rethrown wrapped in RuntimeException.
     */
    @Override
    protected void writeData(final FileNode bfItem, final InputStream input)
    {
        synchronized (lock)
        {
            // A write arriving after close is ignored rather than failing.
            if (closed)
            {
                return;
            }

            if (!isWritable(bfItem))
            {
                return;
            }

            // A null mailbox means the item has no destination, so it is skipped without error.
            MailboxEntry mailbox = findMailbox(bfItem);
            if (mailbox == null)
            {
                return;
            }

            String appName = AttachmentUtil.getAppName(bfItem);

            // Only these four names are accepted; any other value, null included, throws before a
            // message is created, so no empty message is left behind.
            if (!(
                "Mail".equals(appName)
                    || "Calendar".equals(appName)
                    || "Contact".equals(appName)
                    || "Task".equals(appName)))
            {
                throw new RuntimeException("[PSTWriter.createMessage] Invalid application: " + appName);
            }

            Message2 msg;
            try
            {
                msg = mailbox.createMessage();

                // save runs in finally so the created message is stored even when a reader throws
                // part-way; the reader's exception then still reaches the catch, unless save
                // itself throws and replaces it.
                try
                {
                    if ("Mail".equals(appName))
                    {
                        writeMail(msg, input);
                    }
                    else if ("Calendar".equals(appName))
                    {
                        writeCalendar(msg, input);
                    }
                    else if ("Contact".equals(appName))
                    {
                        writeContact(msg, input);
                    }
                    else if ("Task".equals(appName))
                    {
                        writeTask(msg, input);
                    }
                }
                finally
                {
                    msg.save();
                }
            }
            catch (Throwable e)
            {
                // Checked exceptions from createMessage, the readers and save are all wrapped so
                // writeData keeps an unchecked signature.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Reads a MailMessage and writes it in fixed order: every To recipient block, then Cc, then
     * Bcc, then the note's own properties, then attachments from getTags.
     */
    private void writeMail(final Message2 msg, final InputStream input) throws EntryFullException, IOException, SQLException
    {
        MailMessage jsonMail = (MailMessage) AttachmentUtil.readJson(input, MailMessage.class);

        String id = jsonMail.getConversationId();
        ContentBody jsonBody = jsonMail.getBody();
        // A missing body becomes an empty string instead of null.
        String body = jsonBody != null ? jsonBody.getContentUrl() : "";

        // Flags accumulate independently; a read draft with attachments, for example, gets mfRead,
        // mfHasAttach and mfUnsent in that order.
        List<MessageFlag> messageFlags = new LinkedList<>();
        if (jsonMail.isRead())
        {
            messageFlags.add(MessageFlag.mfRead);
        }
        if (jsonMail.hasAttachments())
        {
            messageFlags.add(MessageFlag.mfHasAttach);
        }
        if (jsonMail.isDraft())
        {
            messageFlags.add(MessageFlag.mfUnsent);
        }
        if (jsonMail.isDeleted())
        {
            messageFlags.add(MessageFlag.mfNotifyRead);
        }

        // Only LOW and HIGH change the default; any other value, null included, stays Normal.
        Importance importance = Importance.Normal;
        if (jsonMail.getImportance() == Priority2.LOW)
        {
            importance = Importance.Low;
        }
        else if (jsonMail.getImportance() == Priority2.HIGH)
        {
            importance = Importance.High;
        }

        // Absent timestamps stay null instead of reaching toCalendar.
        FtsTimestamp receivedTime = jsonMail.getReceivedDateTime() != null ? new FtsTimestamp(context, toCalendar(jsonMail.getReceivedDateTime())) : null;
        FtsTimestamp sentTime = jsonMail.getLastModifiedDateTime() != null ? new FtsTimestamp(context, toCalendar(jsonMail.getLastModifiedDateTime())) : null;

        RecurrenceRuleHolder jsonSender = jsonMail.getSender();
        // Sender entry and sender record are built from the same pair and are both null when the
        // sender or its rule is missing.
        NamePair4 senderPair = jsonSender != null ? jsonSender.getRule() : null;
        SenderEntry senderEntry = senderPair != null ? new SenderEntry(senderPair.getValue(), senderPair.getKey(), MessagingProtocol.Internet.getPrefix()) : null;
        StringTripleItemImpl senderRecord = senderPair != null ? new StringTripleItemImpl(senderPair.getValue(), senderPair.getKey(), MessagingProtocol.Internet.getPrefix()) : null;

        // Recipients whose rule pair is null are skipped, so fewer blocks may be written than the
        // source list holds.
        List<RecipientItem> toItems = new LinkedList<>();
        for (RecurrenceRuleHolder recipient : (List<RecurrenceRuleHolder>) jsonMail.getToRecipients())
        {
            NamePair4 pair = recipient.getRule();
            if (pair == null)
            {
                continue;
            }
            toItems.add(new RecipientItem(pair.getValue(), pair.getKey(), MessagingProtocol.Internet, RecipientType.Primary_Recipient));
        }
        AttributeListRecord toEntry = new AttributeListRecord(toItems);
        // The same items go to the message twice: inside toEntry for the note properties, and here
        // as separate recipient blocks each opened by onRecipientStart and closed by
        // onRecipientEnd.
        for (RecipientItem toItem : toItems)
        {
            msg.onRecipientStart();
            for (PropertyEntry property : (List<PropertyEntry>) toItem.getProperties())
            {
                msg.onProperty(property);
            }
            msg.onRecipientEnd();
        }

        // Cc and Bcc follow the To pattern, with Cc_Recipient and Bcc_Recipient types and their
        // own list property classes.
        List<RecipientItem> ccItems = new LinkedList<>();
        for (RecurrenceRuleHolder recipient : (List<RecurrenceRuleHolder>) jsonMail.getCategories())
        {
            NamePair4 pair = recipient.getRule();
            if (pair == null)
            {
                continue;
            }
            ccItems.add(new RecipientItem(pair.getValue(), pair.getKey(), MessagingProtocol.Internet, RecipientType.Cc_Recipient));
        }
        StringListProperty ccEntry = new StringListProperty(ccItems);
        for (RecipientItem toItem : ccItems)
        {
            msg.onRecipientStart();
            for (PropertyEntry property : (List<PropertyEntry>) toItem.getProperties())
            {
                msg.onProperty(property);
            }
            msg.onRecipientEnd();
        }

        List<RecipientItem> bccItems = new LinkedList<>();
        for (RecurrenceRuleHolder recipient : (List<RecurrenceRuleHolder>) jsonMail.getAttachments())
        {
            NamePair4 pair = recipient.getRule();
            if (pair == null)
            {
                continue;
            }
            bccItems.add(new RecipientItem(pair.getValue(), pair.getKey(), MessagingProtocol.Internet, RecipientType.Bcc_Recipient));
        }
        StringListTextProperty bccEntry = new StringListTextProperty(bccItems);
        for (RecipientItem toItem : bccItems)
        {
            msg.onRecipientStart();
            for (PropertyEntry property : (List<PropertyEntry>) toItem.getProperties())
            {
                msg.onProperty(property);
            }
            msg.onRecipientEnd();
        }

        // The conversation id fills both of the first two arguments; priority and sensitivity are
        // fixed at Normal and Personal for every mail.
        HtmlNoteItem item = new HtmlNoteItem(id, id, body,
            messageFlags,
            importance, Priority.Normal, Sensitivity.Personal,
            receivedTime, sentTime,
            senderEntry, senderRecord,
            toEntry, ccEntry, bccEntry);
        for (PropertyEntry property : (List<PropertyEntry>) item.getProperties())
        {
            msg.onProperty(property);
        }

        // Attachments go last, after all note properties.
        writeAttachments(msg, jsonMail.getTags());
    }

    /**
     * Reads an ObsAccountInfo as an appointment, maps its string fields onto enums and writes one
     * SingleAppointmentItem, then attachments from getMembers.
     */
    private void writeCalendar(final Message2 msg, final InputStream input) throws EntryFullException, IOException, SQLException
    {
        ObsAccountInfo jsonCalendar = (ObsAccountInfo) AttachmentUtil.readJson(input, ObsAccountInfo.class);

        TimeValueRef jsonStartTime = jsonCalendar.getParent();
        // A missing time reference yields a null timestamp.
        FtsTimestamp startTime = jsonStartTime != null ? new FtsTimestamp(context, toCalendar(jsonStartTime.getDateTime())) : null;

        TimeValueRef jsonEndTime = jsonCalendar.getParent();
        FtsTimestamp endTime = jsonEndTime != null ? new FtsTimestamp(context, toCalendar(jsonEndTime.getDateTime())) : null;

        String apptName = jsonCalendar.getPath();
        // The appointment name doubles as its id.
        String id = apptName;

        ContentBody jsonBody = jsonCalendar.getAccountRef();
        String body = jsonBody != null ? jsonBody.getContentUrl() : "";

        List<MessageFlag> messageFlags = new LinkedList<>();
        // isArchived adds mfUnsent and isEnabled adds mfHasAttach; with neither, the list stays
        // empty.
        if (jsonCalendar.isArchived())
        {
            messageFlags.add(MessageFlag.mfUnsent);
        }
        if (jsonCalendar.isEnabled())
        {
            messageFlags.add(MessageFlag.mfHasAttach);
        }

        // Matches are exact and case-sensitive: High or null falls through to Normal.
        String jsonImportance = jsonCalendar.getDescription();
        Importance importance = Importance.Normal;
        if ("low".equals(jsonImportance))
        {
            importance = Importance.Low;
        }
        else if ("high".equals(jsonImportance))
        {
            importance = Importance.High;
        }

        Priority priority = Priority.Normal;

        String jsonSensitivity = jsonCalendar.getRemark();
        // Defaults to Normal; only the three lower-case names below change it.
        Sensitivity sensitivity = Sensitivity.Normal;
        if ("personal".equals(jsonSensitivity))
        {
            sensitivity = Sensitivity.Personal;
        }
        else if ("private".equals(jsonSensitivity))
        {
            sensitivity = Sensitivity.Private;
        }
        else if ("confidential".equals(jsonSensitivity))
        {
            sensitivity = Sensitivity.Confidential;
        }

        // Built from the read-only flag, a fixed false and the deleted flag.
        FlagsRecord apptState = new FlagsRecord(jsonCalendar.isReadOnly(), false, jsonCalendar.isDeleted());

        boolean startWholeDay = jsonCalendar.isLocked();

        String jsonShowAs = jsonCalendar.getAlias();
        // Defaults to Busy; both oof and outOfOffice map to OutOfOffice, so either spelling is
        // accepted.
        FreeBusyStatus onlineStatus = FreeBusyStatus.Busy;
        if ("free".equals(jsonShowAs))
        {
            onlineStatus = FreeBusyStatus.Free;
        }
        else if ("tentative".equals(jsonShowAs))
        {
            onlineStatus = FreeBusyStatus.Tentative;
        }
        else if ("oof".equals(jsonShowAs) || "outOfOffice".equals(jsonShowAs))
        {
            onlineStatus = FreeBusyStatus.OutOfOffice;
        }

        OwnerRef jsonOwner = jsonCalendar.getOwner();
        String creator = jsonOwner != null ? jsonOwner.getOwnerId() : null;

        // Stays null without a policy; with one, buildRecurrence can still return null for an
        // unmatched frequency, and that null is passed into the TimeRangeRecord.
        LabeledRecord apptRecur = null;
        RecurrenceRule jsonRecur = jsonCalendar.getPolicy();
        if (jsonRecur != null)
        {
            FtsTimestamp recurEnd = null;
            FtsTimestamp recurStart = null;
            RecurrenceEnd2 jsonRecurEnd = jsonRecur.getEnd();
            // Both dates of the range come from the end object; a null date leaves its timestamp
            // null.
            Date jsonRecurEndDate = jsonRecurEnd.getEndDate();
            if (jsonRecurEndDate != null)
            {
                recurEnd = new FtsTimestamp(context, toCalendar(jsonRecurEndDate));
            }
            Date jsonRecurStartDate = jsonRecurEnd.getStartDate();
            if (jsonRecurStartDate != null)
            {
                recurStart = new FtsTimestamp(context, toCalendar(jsonRecurStartDate));
            }
            RecurrencePattern2 recurPattern = buildRecurrence(jsonRecur, recurEnd);
            TimeRangeRecord timeRangeRecur = new TimeRangeRecord(recurPattern, recurEnd, recurStart);
            apptRecur = new LabeledRecord(timeRangeRecur, null);
        }

        // Organizer is the value of the storage rule pair, null when either link is missing;
        // displayName is always null.
        RecurrenceRuleHolder jsonScope = jsonCalendar.getStorage();
        NamePair4 jsonRule = jsonScope != null ? jsonScope.getRule() : null;
        String organizer = jsonRule != null ? jsonRule.getValue() : null;
        String displayName = null;

        SingleAppointmentItem item = new SingleAppointmentItem(id, apptName, body,
            messageFlags,
            importance, priority, sensitivity,
            apptState,
            null,
            startTime, endTime,
            startWholeDay,
            onlineStatus,
            creator,
            null,
            apptRecur, false, organizer, displayName, null);

        for (PropertyEntry property : (List<PropertyEntry>) item.getProperties())
        {
            msg.onProperty(property);
        }

        // Attachments are written after the appointment properties.
        writeAttachments(msg, jsonCalendar.getMembers());
    }

    /**
     * Reads an ObsObjectInfo as a contact and writes a single ContactItem; unlike the other
     * readers it writes no recipients and no attachments.
     */
    private void writeContact(final Message2 msg, final InputStream input) throws EntryFullException, IOException, SQLException
    {
        ObsObjectInfo jsonContact = (ObsObjectInfo) AttachmentUtil.readJson(input, ObsObjectInfo.class);

        // These bytes, built from the version string through the shared context, are reused in all
        // three email entries below.
        byte[] entryid = context.toBytes(jsonContact.getVersion());
        String oid = jsonContact.getBucket();
        String tag = jsonContact.getEncoding();

        String displayName = jsonContact.getLabel();

        String typeAddress = jsonContact.getFolder();

        String addrTypeName = jsonContact.getScheme();
        String addrHome = null;
        ContactOption mask = null;

        String addrTypeEmail = jsonContact.getHost();

        List<String> categories = new LinkedList<>();
        String preferred = addrTypeEmail;

        String nickName = jsonContact.getSecurityToken();
        String privateComments = jsonContact.getRemark();

        // Gender is fixed at genderMale for every contact.
        Gender gender = Gender.genderMale;

        String imAddress = jsonContact.getNote();

        String pager = null;

        String birthday = jsonContact.getToken();
        String anniversary = jsonContact.getDescription();
        String organization = jsonContact.getPrefix();
        String title = jsonContact.getAccessKey();
        String jobTitle = jsonContact.getContentType();

        String firstName = jsonContact.getName();
        String firstNamePhonetic = jsonContact.getStatement();
        String lastName = null;
        String lastNamePhonetic = jsonContact.getLastNamePhonetic();

        EmailEntry1 email1Entry = null;
        EmailEntry2 email2Entry = null;
        EmailEntry3 email3Entry = null;
        // Only the first three pairs are used, in order, and a fourth pair reaches the break. Each
        // pair's value is passed twice after its key. With a single pair, email2Entry and
        // email3Entry stay null.
        List<NamePair4> emails = (List<NamePair4>) jsonContact.getItems();
        for (NamePair4 emailPair : emails)
        {
            if (email1Entry == null)
            {
                email1Entry = new EmailEntry1(entryid, emailPair.getKey(), emailPair.getValue(), emailPair.getValue(), MessagingProtocol.Internet.getPrefix());
                continue;
            }
            if (email2Entry == null)
            {
                email2Entry = new EmailEntry2(entryid, emailPair.getKey(), emailPair.getValue(), emailPair.getValue(), MessagingProtocol.Internet.getPrefix());
                continue;
            }
            if (email3Entry != null)
            {
                break;
            }
            email3Entry = new EmailEntry3(entryid, emailPair.getKey(), emailPair.getValue(), emailPair.getValue(), MessagingProtocol.Internet.getPrefix());
        }
        ContactCollection emailRecord = new ContactCollection(email1Entry, email2Entry, email3Entry, null, null, null);

        PostalAddressData jsonWorkAddress = jsonContact.getOwner();
        String workRoad = jsonWorkAddress.getStreet();
        String workCity = jsonWorkAddress.getCity();
        String workState = jsonWorkAddress.getState();
        String workPin = jsonWorkAddress.getPostalCode();
        String workCountry = jsonWorkAddress.getCountry();
        // Parts are joined with a comma and space in fixed order street, city, state, postal code,
        // country: parts a, b, c, d, e give "a, b, c, d, e".
        String workDesc = workRoad + ", " + workCity + ", " + workState + ", " + workPin + ", " + workCountry;
        WorkAddress workAddressEntry = new WorkAddress(workRoad, workCity, workState, workPin, null, workCountry, null, workDesc);

        // Home and other addresses repeat the work-address steps using getLabel2 and getFolder2.
        PostalAddressData jsonHomeAddress = jsonContact.getLabel2();
        String homeRoad = jsonHomeAddress.getStreet();
        String homeCity = jsonHomeAddress.getCity();
        String homeState = jsonHomeAddress.getState();
        String homePin = jsonHomeAddress.getPostalCode();
        String homeCountry = jsonHomeAddress.getCountry();
        String homeDesc = homeRoad + ", " + homeCity + ", " + homeState + ", " + homePin + ", " + homeCountry;
        HomeAddress homeAddressEntry = new HomeAddress(homeRoad, homeCity, homeState, homePin, null, homeCountry, null, homeDesc);

        PostalAddressData jsonOtherAddress = jsonContact.getFolder2();
        String otherRoad = jsonOtherAddress.getStreet();
        String otherCity = jsonOtherAddress.getCity();
        String otherState = jsonOtherAddress.getState();
        String otherPin = jsonOtherAddress.getPostalCode();
        String otherCountry = jsonOtherAddress.getCountry();
        String otherDesc = otherRoad + ", " + otherCity + ", " + otherState + ", " + otherPin + ", " + otherCountry;
        OtherAddress otherAddressEntry = new OtherAddress(otherRoad, otherCity, otherState, otherPin, null, otherCountry, null, otherDesc);

        // The address type is fixed at NotSet.
        ContactRecord addrRecord = new ContactRecord(homeAddressEntry, workAddressEntry, otherAddressEntry, ContactAddressType.NotSet);

        List<String> jsonPhones = jsonContact.getEntries();
        // Only the first number of each list is kept; a null or empty list gives null. Fax comes
        // from getSignature, while office2 and home are always null.
        String phoneOffice = jsonPhones != null && !jsonPhones.isEmpty() ? jsonPhones.get(0) : null;
        List<String> jsonMobilePhones = jsonContact.getParts();
        String phoneMobile = jsonMobilePhones != null && !jsonMobilePhones.isEmpty() ? jsonMobilePhones.get(0) : null;
        String phoneFax = jsonContact.getSignature();
        String phoneOffice2 = null;
        String phoneHome = null;
        PhoneRecord phoneRecord = new PhoneRecord(phoneOffice, phoneMobile, phoneFax, phoneOffice2, phoneHome);

        Date jsonCreatedTime = jsonContact.getCreatedDate();
        FtsTimestamp createdTime = jsonCreatedTime != null ? new FtsTimestamp(context, toCalendar(jsonCreatedTime)) : null;

        // The photo record carries only the created time.
        PhotoRecord photoRecord = new PhotoRecord(
            createdTime,
            null
        );

        // categories is an empty list and the sixth argument is always true.
        ContactItem item = new ContactItem(entryid, addrTypeEmail, preferred, nickName, categories, true, oid, tag, displayName, typeAddress, addrTypeName, addrHome, mask, privateComments, gender, imAddress, pager, birthday, anniversary, organization, title, jobTitle, firstName, firstNamePhonetic, lastName, lastNamePhonetic, emailRecord, addrRecord, phoneRecord, photoRecord);
        for (PropertyEntry property : (List<PropertyEntry>) item.getProperties())
        {
            msg.onProperty(property);
        }
    }

    /**
     * Reads a TaskItem3 and writes one TaskItem, then attachments from getCategories; most task
     * fields are constants rather than values from the JSON.
     */
    private void writeTask(final Message2 msg, final InputStream input) throws EntryFullException, IOException, SQLException
    {
        TaskItem3 jsonTask = (TaskItem3) AttachmentUtil.readJson(input, TaskItem3.class);

        // The task id serves as id, name and conversation id.
        String taskName = jsonTask.getId();
        String id = taskName;

        List<MessageFlag> messageFlags = new LinkedList<>();

        // Every task is written with mfRead and no other flag.
        messageFlags.add(MessageFlag.mfRead);

        String conversationId = jsonTask.getId();

        ContentBody jsonBody = jsonTask.getBody();
        String body = jsonBody != null ? jsonBody.getContentUrl() : "";

        TaskRecordType taskType = TaskRecordType.AssignedAssignerCopy;

        List<ObjectType> objectTypes = new LinkedList<>();
        objectTypes.add(ObjectType.LocalMailUser);

        String creatorName = null;
        String creatorEmail = null;

        // Recurrence is built as in writeCalendar, but the pattern is passed on directly with no
        // TimeRangeRecord wrapper.
        RecurrencePattern2 taskRecurrence = null;
        RecurrenceRule jsonRecur = jsonTask.getRecurrence();
        if (jsonRecur != null)
        {
            FtsTimestamp recurEnd = null;
            FtsTimestamp recurStart = null;
            RecurrenceEnd2 jsonRecurEnd = jsonRecur.getEnd();
            Date jsonRecurEndDate = jsonRecurEnd.getEndDate();
            if (jsonRecurEndDate != null)
            {
                recurEnd = new FtsTimestamp(context, toCalendar(jsonRecurEndDate));
            }
            Date jsonRecurStartDate = jsonRecurEnd.getStartDate();
            if (jsonRecurStartDate != null)
            {
                recurStart = new FtsTimestamp(context, toCalendar(jsonRecurStartDate));
            }
            taskRecurrence = buildRecurrence(jsonRecur, recurEnd);
        }

        TimeValueRef jsonDueTime = jsonTask.getDueDate();
        FtsTimestamp deadlineTime = jsonDueTime != null ? new FtsTimestamp(context, toCalendar(jsonDueTime.getDateTime())) : null;

        TimeValueRef jsonStartTime = jsonTask.getStartDate();
        FtsTimestamp startTime = jsonStartTime != null ? new FtsTimestamp(context, toCalendar(jsonStartTime.getDateTime())) : null;

        // The getAssignee reference drives both remind and completeTime: remind is true exactly
        // when it is present.
        TimeValueRef jsonCompleteTime = jsonTask.getAssignee();

        boolean remind = jsonCompleteTime != null;

        // IN_PROGRESS, COMPLETED, WAITING_ON_OTHERS and DEFERRED map one to one; any other status
        // stays NotStarted.
        TaskStatus taskState = TaskStatus.NotStarted;
        if (jsonTask.getStatus() == TaskStatus2.IN_PROGRESS)
        {
            taskState = TaskStatus.InProgress;
        }
        else if (jsonTask.getStatus() == TaskStatus2.COMPLETED)
        {
            taskState = TaskStatus.Completed;
        }
        else if (jsonTask.getStatus() == TaskStatus2.WAITING_ON_OTHERS)
        {
            taskState = TaskStatus.Waiting;
        }
        else if (jsonTask.getStatus() == TaskStatus2.DEFERRED)
        {
            taskState = TaskStatus.Deferred;
        }

        // From here to the checklist the values are constants, so every task gets the same request
        // state, completion, efforts, copy type and response.
        TaskRequestStatus taskRequestState = TaskRequestStatus.Accepted;

        double completionInPercent = 1;

        int totalEffortSecond = 1;
        int actualEffortSecond = 1;

        boolean teamTask = true;
        boolean recurring = false;
        TaskCopyType taskCopyType = TaskCopyType.AssignerCopy;
        ResponseStatus responseState = ResponseStatus.Accepted;

        TaskChangeType changeType = TaskChangeType.NoChanges;

        String billingInfo = null;
        String companies = null;
        String mileage = null;

        // The checklist list is passed through unconverted.
        List jsonChecklist = jsonTask.getChecklistItems();

        boolean everComplete = false;

        Date jsonCreatedTime = jsonTask.getCreatedDateTime();
        FtsTimestamp createdTime = jsonCreatedTime != null ? new FtsTimestamp(context, toCalendar(jsonCreatedTime)) : null;

        Date jsonClosedTime = jsonTask.getCompletedDateTime();
        FtsTimestamp closedTime = jsonClosedTime != null ? new FtsTimestamp(context, toCalendar(jsonClosedTime)) : null;

        FtsTimestamp completeTime = jsonCompleteTime != null ? new FtsTimestamp(context, toCalendar(jsonCompleteTime.getDateTime())) : null;

        String nextRecipient = creatorName;

        TimeValueRef jsonReminderTime = jsonTask.getReminderDate();
        FtsTimestamp reminderTime = jsonReminderTime != null ? new FtsTimestamp(context, toCalendar(jsonReminderTime.getDateTime())) : null;
        // Reminder time is null when getReminderDate is absent; the second argument is the task's
        // isComplete flag.
        ReminderItem reminderEntry = new ReminderItem(reminderTime, jsonTask.isComplete());

        TaskItem item = new TaskItem(id, conversationId, body,
            messageFlags,
            taskType,
            objectTypes,
            creatorName, creatorEmail,
            taskRecurrence,
            deadlineTime, startTime, remind,
            taskState,
            taskRequestState,
            completionInPercent,
            totalEffortSecond, actualEffortSecond,
            teamTask, recurring,
            taskCopyType,
            responseState,
            changeType,
            billingInfo,
            companies, mileage,
            jsonChecklist,
            everComplete,
            createdTime,
            closedTime,
            completeTime,
            nextRecipient,
            reminderEntry,
            null, null, null
        );

        for (PropertyEntry property : (List<PropertyEntry>) item.getProperties())
        {
            msg.onProperty(property);
        }

        writeAttachments(msg, jsonTask.getCategories());
    }

    /**
     * Writes each DescribedItem in the list as a binary attachment; entries of any other KeyedItem
     * type are skipped, and an empty list writes nothing. The name is passed twice and the size is
     * the decoded byte length, so a 3-byte payload is recorded with size 3. Each attachment's
     * properties sit between onAttachStart and onAttachEnd.
     */
    private void writeAttachments(final Message2 msg, final List attachmentList) throws EntryFullException, IOException, SQLException
    {
        for (KeyedItem jsonAttach: (List<KeyedItem>) attachmentList)
        {
            if (!(jsonAttach instanceof DescribedItem))
            {
                continue;
            }

            DescribedItem attachment = (DescribedItem) jsonAttach;
            byte[] attachmentContent = AttachmentUtil.decodeContent(attachment);
            NamedIndexedItem item = new BinaryAttachmentItem(attachment.getName(), attachment.getName(), attachmentContent.length, attachmentContent);
            msg.onAttachStart();
            for (PropertyEntry property : (List<PropertyEntry>) item.getProperties())
            {
                msg.onProperty(property);
            }
            msg.onAttachEnd();
        }
    }

    /**
     * Calendar.getInstance gives the JVM default time zone and locale, with the instant taken from
     * the Date; a null date throws NullPointerException in setTime, which is why callers test for
     * null first.
     */
    private static Calendar toCalendar(final Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Converts a JSON rule into one of six pattern and recurrence pairs chosen by frequency.
     * END_DATE maps to EndAfterDate, NUMBERED to EndAfterOccurrences and anything else to
     * NeverEnd; the calendar type is always Default.
     */
    private RecurrencePattern2 buildRecurrence(final RecurrenceRule jsonRecurrence, final FtsTimestamp recurrenceEnd) throws IOException
    {
        RecurrencePattern3 jsonRecurrencePattern = jsonRecurrence.getRecurrence();
        RecurrenceEnd2 jsonRecurrenceEnd = jsonRecurrence.getEnd();
        CalendarType calendarType = CalendarType.Default;
        RecurrenceEnd recurrenceEndType = RecurrenceEnd.NeverEnd;
        if (jsonRecurrenceEnd.getEndType() == EndType.END_DATE)
        {
            recurrenceEndType = RecurrenceEnd.EndAfterDate;
        }
        else if (jsonRecurrenceEnd.getEndType() == EndType.NUMBERED)
        {
            recurrenceEndType = RecurrenceEnd.EndAfterOccurrences;
        }
        Frequency frequency = jsonRecurrencePattern.getFrequency();
        if (frequency == Frequency.DAILY)
        {
            // Enum values convert by ordinal position: a monthly-pattern value with ordinal 2
            // becomes FirstDayOfWeek.getValues()[2], so both enums must list values in matching
            // order, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
            DailyPattern pattern = new DailyPattern(
                recurrenceEnd,
                jsonRecurrencePattern.getDayOfMonth(),
                jsonRecurrenceEnd.getOccurrences(),
                FirstDayOfWeek.getValues()[jsonRecurrencePattern.getMonthlyPattern().ordinal()]);
            return new DailyRecurrence(pattern, calendarType, recurrenceEndType);
        }
        if (frequency == Frequency.WEEKLY)
        {
            // Each listed weekday is converted by ordinal, keeping list order; an empty list gives
            // an empty array.
            FirstDayOfWeek[] daysOfWeek1 = new FirstDayOfWeek[jsonRecurrencePattern.getWeekDays().size()];
            for (int i = 0; i < daysOfWeek1.length; i++)
            {
                daysOfWeek1[i] = FirstDayOfWeek.getValues()[((WeekDay) jsonRecurrencePattern.getWeekDays().get(i)).ordinal()];
            }
            WeeklyPattern pattern = new WeeklyPattern(
                recurrenceEnd,
                jsonRecurrencePattern.getDayOfMonth(),
                jsonRecurrenceEnd.getOccurrences(),
                FirstDayOfWeek.getValues()[jsonRecurrencePattern.getMonthlyPattern().ordinal()],
                daysOfWeek1);
            return new WeeklyRecurrence(pattern, calendarType, recurrenceEndType);
        }
        if (frequency == Frequency.ABSOLUTE_MONTHLY)
        {
            AbsoluteMonthlyPattern pattern = new AbsoluteMonthlyPattern(
                recurrenceEnd,
                jsonRecurrencePattern.getDayOfMonth(),
                jsonRecurrenceEnd.getOccurrences(),
                FirstDayOfWeek.getValues()[jsonRecurrencePattern.getMonthlyPattern().ordinal()],
                jsonRecurrencePattern.getInterval());
            return new AbsoluteMonthlyRecurrence(pattern, calendarType, recurrenceEndType);
        }
        if (frequency == Frequency.RELATIVE_MONTHLY)
        {
            FirstDayOfWeek[] daysOfWeek2 = new FirstDayOfWeek[jsonRecurrencePattern.getWeekDays().size()];
            for (int i = 0; i < daysOfWeek2.length; i++)
            {
                daysOfWeek2[i] = FirstDayOfWeek.getValues()[((WeekDay) jsonRecurrencePattern.getWeekDays().get(i)).ordinal()];
            }
            // The yearly-pattern ordinal indexes WeekOrdinalType the same way.
            RelativeMonthlyPattern pattern = new RelativeMonthlyPattern(
                recurrenceEnd,
                jsonRecurrencePattern.getDayOfMonth(),
                jsonRecurrenceEnd.getOccurrences(),
                FirstDayOfWeek.getValues()[jsonRecurrencePattern.getMonthlyPattern().ordinal()],
                daysOfWeek2,
                WeekOrdinalType.getValues()[jsonRecurrencePattern.getYearlyPattern().ordinal()]);
            return new RelativeMonthlyRecurrence(pattern, calendarType, recurrenceEndType);
        }
        if (frequency == Frequency.ABSOLUTE_YEARLY)
        {
            // Absolute yearly patterns take no day-of-month argument, unlike the daily, weekly and
            // monthly ones.
            AbsoluteYearlyPattern pattern = new AbsoluteYearlyPattern(
                recurrenceEnd,
                jsonRecurrenceEnd.getOccurrences(),
                FirstDayOfWeek.getValues()[jsonRecurrencePattern.getMonthlyPattern().ordinal()],
                jsonRecurrencePattern.getInterval());
            return new AbsoluteYearlyRecurrence(pattern, calendarType, recurrenceEndType);
        }
        if (frequency == Frequency.RELATIVE_YEARLY)
        {
            FirstDayOfWeek[] daysOfWeek3 = new FirstDayOfWeek[jsonRecurrencePattern.getWeekDays().size()];
            for (int i = 0; i < daysOfWeek3.length; i++)
            {
                daysOfWeek3[i] = FirstDayOfWeek.getValues()[((WeekDay) jsonRecurrencePattern.getWeekDays().get(i)).ordinal()];
            }
            RelativeYearlyPattern pattern = new RelativeYearlyPattern(
                recurrenceEnd,
                jsonRecurrenceEnd.getOccurrences(),
                FirstDayOfWeek.getValues()[jsonRecurrencePattern.getMonthlyPattern().ordinal()],
                daysOfWeek3,
                WeekOrdinalType.getValues()[jsonRecurrencePattern.getYearlyPattern().ordinal()]);
            return new RelativeYearlyRecurrence(pattern, calendarType, recurrenceEndType);
        }
        // Reached when frequency matches none of the six cases, null included.
        return null;
    }
}
