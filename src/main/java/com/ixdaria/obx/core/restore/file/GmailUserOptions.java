/*
 * Collects the names of Gmail attachments to restore, keeping each name once and in the order
 * first added.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class GmailUserOptions {

    private final List<String> attachments = new ArrayList<>();

    public GmailUserOptions() {}

    public void addAttachment(String attachment) {
        // The contains check turns a repeated add into a no-op; it scans the whole list, so each
        // add takes time in proportion to the list's size.
        if (!attachments.contains(attachment)) {
            attachments.add(attachment);
        }
    }

    public List<String> getAttachments() {
        // The live list is returned, so callers can change it directly and bypass the duplicate
        // check.
        return this.attachments;
    }

	@Override
	public String toString()
	{
		return "attachments=" + CollectionUtil.toDisplayString(attachments);
	}

}
