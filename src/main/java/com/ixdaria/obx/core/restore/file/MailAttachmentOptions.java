/*
 * Mail options that list attachment names to restore, each kept once and in the order first added.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.CollectionUtil;

import java.util.LinkedList;
import java.util.List;

public class MailAttachmentOptions extends MailOptionsBase
{
	private List<String> attachments = new LinkedList<>();

	public MailAttachmentOptions()
	{
	}

	public void addAttachment(String attachment)
	{
		// The contains check skips duplicates, including a repeated null; getAttachments returns
		// the live list, so direct changes to it bypass this check.
		if (!attachments.contains(attachment))
		{
			attachments.add(attachment);
		}
	}

	public List<String> getAttachments()
	{
		return attachments;
	}

	@Override
	public String toString()
	{
		return "attachments=" + CollectionUtil.toDisplayString(attachments);
	}
}
