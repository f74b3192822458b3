/*
 * Appends the values shared by every mail-like item after the display name from ItemBase. These
 * are the item class supplied by the subclass, the subject in two forms, a fixed store-support
 * mask, the conversation topic, message flags derived from the recipients, and the three level
 * enums. Subclasses call super.getProperties first and append to the returned list, so these
 * entries always come before theirs.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

/**
 * Mail items needing generation. It can generate itself.
 *
 */
public abstract class MessageItem extends ItemBase
{
	private String subject;
	private String conversationTopic;
	protected List recipients;
	private Importance importance;
	private Priority sensitivity;
	private Sensitivity priority;

	protected MessageItem(String displayName, String subject, String conversationTopic, List recipients)
	{
		this(displayName, subject, conversationTopic, recipients, Importance.Normal, Priority.Normal, Sensitivity.Normal); // Defaults.
	
	}

	/**
	 * Importance, sensitivity and priority are stored as given; only this constructor can set them
	 * to null, which makes getProperties omit them.
	 */
	protected MessageItem(String displayName, String subject, String conversationTopic, List recipients, Importance importance, Priority sensitivity, Sensitivity priority)
	{
		super(displayName);
		this.subject = subject;
		this.conversationTopic = conversationTopic;
		this.recipients = recipients;
		this.importance = importance;
		this.sensitivity = sensitivity;
		this.priority = priority;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		// The item class text comes from the subclass, for example "IPM.Note" from NoteItem.
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag26, new StringValue2(context,getItemClass())));
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag61, new StringValue2(context,"")));
		// Add subject with a different tag as well
		String subj = subject;
		// The subject is written twice: under stringTag55 prefixed by two characters of code 1,
		// and unchanged under stringTag3613.
		subj = (char)1 + "" + (char)1 + subj;
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag55, new StringValue2(context,subj)));
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag3613, new StringValue2(context,subject)));
		// Nine fixed StoreSupportMask flags are combined into one integer, so this value never
		// depends on any field.
		List flags = new LinkedList();
		flags.add(StoreSupportMask.STORE_ENTRYID_UNIQUE);
		flags.add(StoreSupportMask.STORE_MODIFY_OK);
		flags.add(StoreSupportMask.STORE_CREATE_OK);
		flags.add(StoreSupportMask.STORE_ATTACH_OK);
		flags.add(StoreSupportMask.STORE_OLE_OK);
		flags.add(StoreSupportMask.STORE_RTF_OK);
		flags.add(StoreSupportMask.STORE_MV_PROPS_OK);
		flags.add(StoreSupportMask.STORE_CATEGORIZE_OK);
		flags.add(StoreSupportMask.STORE_UNICODE_OK);
		
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag13325, new Integer32Property(context,StoreSupportMask.combine(flags))));
		if (conversationTopic != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag112, new StringValue2(context,conversationTopic)));
		// The flag value is computed from the recipient list by MessageFlag.fromRecipients.
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag3591, new Integer32Property(context,MessageFlag.fromRecipients(recipients))));

		if (sensitivity != null)
			values.add(new TaggedPropertyValue(PropertyConstants.int32Tag38, new Integer32Property(context,sensitivity.getValue())));
		if (importance != null)
			values.add(new TaggedPropertyValue(PropertyConstants.int32Tag23, new Integer32Property(context,importance.getValue())));
		if (priority != null)
			values.add(new TaggedPropertyValue(PropertyConstants.int32Tag54, new Integer32Property(context, priority.getValue())));
		
		return values;
	}

	protected abstract String getItemClass();

}
