/*
 * Decides whether two task items carry the same content: the base item check first, then each task
 * field in turn, returning false at the first mismatch.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.CompareUtil;

public class ExchangeMessageComparator
extends EqualityChecker
{
	/**
	 * Fields compared with != match only on identical values or references. Most other fields go
	 * through CompareUtil.isEqual, and the start and due dates use an inline check in which two
	 * nulls match and a single null differs. The order of the checks does not change the result,
	 * only how early a mismatch returns.
	 */
	public boolean isSameMessage(TaskItem src, TaskItem dst)
	{
		if (!super.equalsItem(src, dst)) return false;

		if (src.getPriority() != dst.getPriority()) return false;
		if (!CompareUtil.isEqual(src.getSubject(), dst.getSubject())) return false;
		if (!CompareUtil.isEqual((Object)src.getOwner(), (Object)dst.getOwner())) return false;
		if (src.getPercentComplete() != dst.getPercentComplete()) return false;
		if (src.getStartDate() == null ? dst.getStartDate() != null : !src.getStartDate().equals(dst.getStartDate())) return false;
		if (!CompareUtil.isEqual(src.getStartDateTime(), dst.getStartDateTime())) return false;

		if (src.getDueDate() == null ? dst.getDueDate() != null :  !src.getDueDate().equals(dst.getDueDate())) return false;
		if (src.getStatusCode() != dst.getStatusCode()) return false;
		if (!CompareUtil.isEqual((Object)src.getCompleteDate(), (Object)dst.getCompleteDate())) return false;

		if (!CompareUtil.isEqual(src.getBody(), dst.getBody())) return false;
		if (src.isComplete() != dst.isComplete()) return false;
		if (src.isRecurring() != dst.isRecurring()) return false;
		if (src.isReminderSet() != dst.isReminderSet()) return false;
		if (src.isOverdue() != dst.isOverdue()) return false;
		if (!CompareUtil.isEqual((Object)src.getCategory(), (Object)dst.getCategory())) return false;
		if (!CompareUtil.isEqual((Object)src.getSensitivity(), (Object)dst.getSensitivity())) return false;
		if (src.isCanDelete() != dst.isCanDelete()) return false;
		if (!CompareUtil.isEqual(src.getReminderTime(), dst.getReminderTime())) return false;
		if (src.getReminderDelta() != dst.getReminderDelta()) return false;

		if (!CompareUtil.isEqual((Object)src.getOwnerName(), (Object)dst.getOwnerName())) return false;
		if (src.getImportance() != dst.getImportance()) return false;
		if (src.hasAttachments() != dst.hasAttachments()) return false;
		// Recipient and attachment collections are each compared as a whole value through
		// CompareUtil.isEqual, not element by element here.
		if (!CompareUtil.isEqual(src.getRecipients(), dst.getRecipients())) return false;
		if (!CompareUtil.isEqual(src.getAttachments(), dst.getAttachments())) return false;
		if (src.isPrivate() != dst.isPrivate()) return false;
		if (src.isRead() != dst.isRead()) return false;
		if (!CompareUtil.isEqual((Object)src.getFolderId(), (Object)dst.getFolderId())) return false;
		if (!CompareUtil.isEqual(src.getParentFolder(), dst.getParentFolder())) return false;
		if (src.getItemFlag() != dst.getItemFlag()) return false;

		return true;
	}

	/**
	 * Both arguments are cast to TaskItem, so any other item type throws ClassCastException before
	 * a field is compared.
	 */
	@Override
	public boolean equalsItem(ExchangeItem item0, ExchangeItem item1)
	{
		return isSameMessage((TaskItem)item0, (TaskItem)item1);
	}
}
