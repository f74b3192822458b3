package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The GmailOption class is to store the user's preferred options when restoring Google Workspace Gmail entities,
 * i.e. the attachments to restore</p>
 */
public class GmailOption
{
	@JsonProperty("attachments")
	private List<String> attachments = new ArrayList<String>();

	/**
	 * Duplicates are ignored, so each attachment appears once, in order of first addition.
	 */
	public void addAttachment(String oneAttachment)
	{
		if (!this.attachments.contains(oneAttachment))
			this.attachments.add(oneAttachment);
	}

	/**
	 * Returns the live list, so additions made through it bypass the duplicate check.
	 */
	public List<String> getAttachments()
	{
		return this.attachments;
	}

	public String toString()
	{
		return "attachments=" + ListUtil.listToString(this.attachments);
	}
}
