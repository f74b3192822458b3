/*
 * Replaces a message's subject, attachment count, recipient count, attachment flag and preview.
 * The constructor excludes those five tags so that incoming copies are dropped, and
 * buildProperties writes fresh values from the fields. The counters start at zero and the flag at
 * false, so the mutators must be called before buildProperties.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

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

        excludedTags.add(PropertyConstants.stringTag12289);
        excludedTags.add(PropertyConstants.int32Tag13826);
        excludedTags.add(PropertyConstants.int32Tag13827);
        excludedTags.add(PropertyConstants.booleanTag13834);
        excludedTags.add(PropertyConstants.stringTag13843);
    }

    @Override
    public List buildProperties() throws UnsupportedEncodingException
    {
        List list = super.buildProperties();

        list.add(new TaggedPropertyValue(PropertyConstants.stringTag12289, new StringValue2(store, subject)));

        list.add(new TaggedPropertyValue(PropertyConstants.int32Tag13826, new Integer32Property(store, attachmentCount)));

        list.add(new TaggedPropertyValue(PropertyConstants.int32Tag13827, new Integer32Property(store, recipientCount)));

        list.add(new TaggedPropertyValue(PropertyConstants.booleanTag13834, new BooleanProperty(store, hasAttachmentFlag)));

        // A null preview still excludes the incoming preview, so the message ends up with none.
        if (preview != null)
            list.add(new TaggedPropertyValue(PropertyConstants.stringTag13843, new StringValue2(store, preview)));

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

    /**
     * Each call adds one, so two attachments need two calls. markAttachmentPresent is separate,
     * and the flag stays false unless it is called.
     */
    public void incrementAttachmentCount()
    {
        attachmentCount++;
    }

    public void incrementRecipientCount()
    {
        recipientCount++;
    }
}
