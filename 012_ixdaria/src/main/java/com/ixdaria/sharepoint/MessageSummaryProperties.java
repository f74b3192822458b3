package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Replaces subject, counts, attachment flag and preview with values tracked here; incoming copies
 * of those tags are dropped.
 */
public class MessageSummaryProperties extends MessagePropertyBase
{
    private String subject;

    private String preview;

    private int attachmentCount = 0;

    private int recipientCount = 0;

    private boolean hasAttachmentFlag = false;

    public MessageSummaryProperties(String subject, String preview)
    {
        this.subject = subject;
        this.preview = preview;

        excludedTags.add(RecordTypes.DISPLAY_NAME);
        excludedTags.add(RecordTypes.ATTACHMENT_COUNT);
        excludedTags.add(RecordTypes.RECIPIENT_COUNT);
        excludedTags.add(RecordTypes.HAS_ATTACHMENT);
        excludedTags.add(RecordTypes.PREVIEW);
    }

    @Override
    public List buildProperties() throws UnsupportedEncodingException
    {
        List list = super.buildProperties();

        list.add(new TaggedPropertyValue(RecordTypes.DISPLAY_NAME, new StringValue2(store, subject)));

        list.add(new TaggedPropertyValue(RecordTypes.ATTACHMENT_COUNT, new Integer32Property(store, attachmentCount)));

        list.add(new TaggedPropertyValue(RecordTypes.RECIPIENT_COUNT, new Integer32Property(store, recipientCount)));

        list.add(new TaggedPropertyValue(RecordTypes.HAS_ATTACHMENT, new BooleanProperty(store, hasAttachmentFlag)));

        // A null preview omits the entry, while a null subject is still written as a display name.
        if (preview != null)
            list.add(new TaggedPropertyValue(RecordTypes.PREVIEW, new StringValue2(store, preview)));

        return list;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void markAttachmentPresent()
    {
        hasAttachmentFlag = true;
    }

    public void incrementAttachmentCount()
    {
        attachmentCount++;
    }

    public void incrementRecipientCount()
    {
        recipientCount++;
    }
}
