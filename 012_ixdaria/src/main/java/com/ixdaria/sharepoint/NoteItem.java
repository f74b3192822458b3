/*
 * Builds the property list for a mail note. After the common message values it writes the body
 * format from the subclass and each of the two body values that is present. It then splices in the
 * lists of up to five optional sub-items in a fixed order.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class NoteItem extends MessageItem
{
	private FtsTime htmlBody;
	private FtsTime textBody;
	private RequestFactoryA sender;
	private StringTripleItemImpl sentRepresentative;
	private AttributeListRecord recipientInfo;
	private StringListProperty attachmentInfo;
	private StringListTextProperty objectInfo;
	
	protected NoteItem(String displayName, String subject, String messageClass, List recipients, Importance importance, Priority sensitivity, Sensitivity priority, FtsTime htmlBody, FtsTime textBody, RequestFactoryA sender, StringTripleItemImpl sentRepresentative, AttributeListRecord recipientInfo, StringListProperty attachmentInfo, StringListTextProperty objectInfo)
	{
		super(displayName, subject, messageClass, recipients, importance, sensitivity, priority);
		this.htmlBody = htmlBody;
		this.textBody = textBody;
		this.sender = sender;
		this.sentRepresentative = sentRepresentative;
		this.recipientInfo = recipientInfo;
		this.attachmentInfo = attachmentInfo;
		this.objectInfo = objectInfo;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		// getBodyFormat must return non-null, as getValue is called on it without a check;
		// HtmlNoteItem returns HTML.
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag4118, new Integer32Property(context,getBodyFormat().getValue())));
		// textBody and htmlBody are held as FtsTime and written as TimeValue entries, each only
		// when set.
		if (textBody != null)
			values.add(new TaggedPropertyValue(PropertyConstants.timeTag57, new TimeValue(context,textBody)));
		if (htmlBody != null)
			values.add(new TaggedPropertyValue(PropertyConstants.timeTag3590, new TimeValue(context,htmlBody)));
		
		// The sender, representative, recipient, attachment and object parts each contribute their
		// own getProperties list, spliced in this order.
		if (sender != null)
			values.addAll(sender.getProperties());
		if (sentRepresentative != null)
			values.addAll(sentRepresentative.getProperties());
		if (recipientInfo != null)
			values.addAll(recipientInfo.getProperties());
		if (attachmentInfo != null)
			values.addAll(attachmentInfo.getProperties());
		if (objectInfo != null)
			values.addAll(objectInfo.getProperties());
		
		return values;
	}
	
	protected String getItemClass()
	{
		return "IPM.Note";
	}

	protected abstract BodyFormat getBodyFormat();

}
