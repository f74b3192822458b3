/*
 * Models an activity item that extends Item and sets its item class to "IPM.Activity". It can also
 * be built from any existing Item by copying that item's fields. It prints as its subject when one
 * is set.
 */
package com.ixdaria.sharepoint;

public class ActivityItem extends Item
{
	/**
	 * Public construction only fixes the item class; every other field keeps the default that Item
	 * gives it.
	 */
	public ActivityItem()
	{
		setItemClass("IPM.Activity");
	}

	/**
	 * Item's no-argument constructor runs first, then each listed field is assigned from pvSrc.
	 * Object fields copy references, so mutable values such as attachments or recipients stay
	 * shared with pvSrc. setItemClass is not called, so itemClass comes from the source.
	 */
	ActivityItem(Item pvSrc)
	{
		dateTimeCreated = pvSrc.dateTimeCreated;
		importance = pvSrc.importance;
		hasAttachments = pvSrc.hasAttachments;
		mimeContent = pvSrc.mimeContent;
		effectiveRights = pvSrc.effectiveRights;
		lastModifiedTime = pvSrc.lastModifiedTime;
		lastModifiedName = pvSrc.lastModifiedName;
		entryId = pvSrc.entryId;
		reminderNextTime = pvSrc.reminderNextTime;
		attachments = pvSrc.attachments;
		itemId = pvSrc.itemId;
		culture = pvSrc.culture;
		itemClass = pvSrc.itemClass;
		internetMessageHeaders = pvSrc.internetMessageHeaders;
		isUnmodified = pvSrc.isUnmodified;
		isDraft = pvSrc.isDraft;
		isFromMe = pvSrc.isFromMe;
		isSubmitted = pvSrc.isSubmitted;
		dateTimeSent = pvSrc.dateTimeSent;
		isResend = pvSrc.isResend;
		dateTimeReceived = pvSrc.dateTimeReceived;
		displayCc = pvSrc.displayCc;
		inReplyTo = pvSrc.inReplyTo;
		lastVerb = pvSrc.lastVerb;
		sensitivity = pvSrc.sensitivity;
		editRevision = pvSrc.editRevision;
		recipients = pvSrc.recipients;
		messageFlags = pvSrc.messageFlags;
		size = pvSrc.size;
		parentFolderId = pvSrc.parentFolderId;
		categories = pvSrc.categories;
		body = pvSrc.body;
		subject = pvSrc.subject;
		isAssociated = pvSrc.isAssociated;
		webClientEditFormQueryString = pvSrc.webClientEditFormQueryString;
		webClientReadFormQueryString = pvSrc.webClientReadFormQueryString;
		conversationId = pvSrc.conversationId;
		uniqueBody = pvSrc.uniqueBody;
		storeEntryId = pvSrc.storeEntryId;
		normalizedSubject = pvSrc.normalizedSubject;
	}

	/**
	 * A null subject falls back to Item's own text; an empty subject is still returned as is.
	 */
	public String toString()
	{
		if (subject != null)
			return subject;
		return super.toString();
	}
}
