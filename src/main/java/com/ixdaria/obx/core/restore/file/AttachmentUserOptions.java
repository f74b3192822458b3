/*
 * Holds attachment names as user options, serialized under the JSON key "attachments". Adding a
 * name skips it if already present, so the list keeps insertion order without duplicates.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedList;
import java.util.List;

public class  AttachmentUserOptions extends BaseUserOptions
{
	@JsonProperty("attachments")
	private List<String> attachments = new LinkedList<String>();

	public void addAttachment(String attachment)
	{
		// contains scans the whole LinkedList, so each add takes time proportional to the list
		// size. getAttachments returns this same list, so additions made through it skip this
		// check.
		if (!attachments.contains(attachment))
			attachments.add(attachment);
	}

	public List<String> getAttachments()
	{
		return this.attachments;
	}

	@Override
	public String toString()
	{
		return "attachments=" + ListUtil.listToString(attachments);
	}
}
