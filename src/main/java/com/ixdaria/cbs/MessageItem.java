package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A message item written to a PST: the message class of the subclass, the subject, the plain and
 * HTML bodies, the message flags and the importance, priority and sensitivity. Subclasses
 * (appointments, tasks, notes) add their own properties after these. The four-argument form
 * uses Normal importance, priority and sensitivity, as the flattened sharepoint.MessageItem does.
 */
public abstract class MessageItem extends PropertyProvider
{
	private String subject;
	private String bodyText;
	private String bodyHtml;
	private List<MessageFlags> messageFlags;
	private Importance importance;
	private Priority priority;
	private Sensitivity sensitivity;

	protected MessageItem(String subject, String bodyText, String bodyHtml, List<MessageFlags> messageFlags)
	{
		this(subject, bodyText, bodyHtml, messageFlags, Importance.Normal, Priority.Normal, Sensitivity.Normal);
	}

	protected MessageItem(String subject, String bodyText, String bodyHtml, List<MessageFlags> messageFlags,
			Importance importance, Priority priority, Sensitivity sensitivity)
	{
		super();
		this.subject = subject;
		this.bodyText = bodyText;
		this.bodyHtml = bodyHtml;
		this.messageFlags = messageFlags;
		this.importance = importance;
		this.priority = priority;
		this.sensitivity = sensitivity;
	}

	/**
	 * PidTagMessageClass of the item, such as "IPM.Note" or "IPM.Task".
	 */
	protected abstract String getMessageClass();

	@Override
	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		List<PropertyBinding<?>> result = super.getProperties();

		result.add(new ShortPropertyBinding(PropertyConstants.stringTag26, new StringValue2(this.nodeFactory, getMessageClass())));

		if (this.subject != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag55, new StringValue2(this.nodeFactory, this.subject)));
		}

		if (this.bodyText != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag4096, new StringValue2(this.nodeFactory, this.bodyText)));
		}

		if (this.bodyHtml != null)
		{
			// PidTagHtml is binary; the HTML text is kept as UTF-8 bytes
			result.add(new ShortPropertyBinding(PropertyConstants.binaryTag4115, new BinaryProperty(this.nodeFactory, this.bodyHtml.getBytes(StandardCharsets.UTF_8))));
		}

		int flags = 0;
		if (this.messageFlags != null)
		{
			for (MessageFlags flag : this.messageFlags)
			{
				flags |= flag.getValue();
			}
		}
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag3591, new Integer32Property(this.nodeFactory, flags)));

		if (this.importance != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.int32Tag23, new Integer32Property(this.nodeFactory, this.importance.getValue())));
		}

		if (this.priority != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.int32Tag38, new Integer32Property(this.nodeFactory, this.priority.getValue())));
		}

		if (this.sensitivity != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.int32Tag54, new Integer32Property(this.nodeFactory, this.sensitivity.getValue())));
		}

		return result;
	}
}
