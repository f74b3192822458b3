/*
 * Maps 16-bit property ids to named constants, each paired with the PropertyType its value is
 * stored as. Lookups go through parse, which walks the constants in declaration order, compares
 * only the id, and returns the first match, or Unknown when nothing matches.
 * StandardPropertyTag.toString calls parse to print a readable name after the hex id, so a tag
 * whose id is not listed here prints as Unknown but keeps its own type. Each constant's id and
 * type are set once, by the constructors, when the constants are created.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

import static com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType.*;

/**
 * Declaration order matters because parse returns the first constant whose id matches. Reordering
 * entries can change which name a shared id resolves to.
 */
public enum PropertyConstants$StandardPropertyTagType {
	/**
	 * Declared first with PtypUnspecified, so it is both the fallback for unlisted ids and the
	 * match for id 0xFFFF. No other constant here uses that id.
	 */
	Unknown(-1, PtypUnspecified),

	PidTagReplChangenum(0xE33, PtypInteger64),
	PidTagReplVersionhistory(0xE34, PtypBinary),
	PidTagReplFlags(0xE38, PtypInteger32),
	PidTagContentCount(0x3602, PtypInteger32),
	PidTagContentUnreadCount(0x3603, PtypInteger32),
	PidTagSubfolders(0x360A, PtypBoolean),
	PidTagContainerClass(0x3613, PtypString),
	PidTagPstHiddenCount(0x6635, PtypInteger32),
	PidTagPstHiddenUnread(0x6636, PtypInteger32),
	PidTagLtpRowId(0x67F2, PtypInteger32),
	PidTagLtpRowVer(0x67F3, PtypInteger32),

	PidTagImportance(0x0017, PtypInteger32),
	PidTagSensitivity(0x0036, PtypInteger32),
	PidTagClientSubmitTime(0x0039, PtypTime),
	PidTagMessageToMe(0x0057, PtypBoolean),
	PidTagMessageCcMe(0x0058, PtypBoolean),
	PidTagSentRepresentingEmailAddress(0x65, PtypString),
	PidTagSentRepresentingAddressType(0x64, PtypString),
	PidTagConversationTopic(0x0070, PtypString),
	PidTagConversationIndex(0x0071, PtypBinary),
	PidTagMessageDeliveryTime(0x0E06, PtypTime),
	PidTagMessageFlags(0x0E07, PtypInteger32),
	PidTagMessageSize(0x0E08, PtypInteger32),
	PidTagMessageStatus(0x0E17, PtypInteger32),
	/**
	 * Shares id 0x1000 with PidTagNameidBucketBase below. Because this entry comes first,
	 * parse((short) 0x1000) always yields PidTagBody.
	 */
	PidTagBody(0x1000, PtypString),
	PidTagBodyHtml(0x1013, PtypBinary),
	PidTagPriority(0x0026, PtypInteger32),

	PidTagReplItemId(0x0E30, PtypBinary),
	PidTagReplCopiedfromVersionhistory(0x0E3C, PtypBinary),
	PidTagReplCopiedfromItemid(0x0E3D, PtypBinary),
	PidTagItemTemporaryFlags(0x1097, PtypInteger32),
	PidTagLastModificationTime(0x3008, PtypTime),
	PidTagSecureSubmitFlags(0x65C6, PtypInteger32),
	PidTagOfflineAddressBookName(0x6800, PtypString),
	PidTagSendOutlookRecallReport(0x6803, PtypBoolean),
	PidTagOfflineAddressBookTruncatedProperties(0x6805, PtypMultipleInteger32),
	PidTagViewDescriptorFlags(0x7003, PtypInteger32),
	PidTagViewDescriptorLinkTo(0x7004, PtypBinary),
	PidTagViewDescriptorViewFolder(0x7005, PtypBinary),
	PidTagViewDescriptorName(0x7006, PtypString),
	PidTagViewDescriptorVersion(0x7007, PtypInteger32),

	PidTagRecordKey(0x0FF9, PtypBinary),
	PidTagDisplayName(0x3001, PtypString),
	PidTagIpmSubTreeEntryId(0x35E0, PtypBinary),
	PidTagIpmWastebasketEntryId(0x35E3, PtypBinary),
	PidTagFinderEntryId(0x35E7, PtypBinary),
	PidTagPstPassword(0x67FF, PtypInteger32),

	PidTagAttachmentSize(0x0E20, PtypInteger32),

	PidTagAttachDataBinary(0x3701, PtypBinary),
	PidTagAttachMethod(0x3705, PtypInteger32),
	PidTagRenderingPosition(0x370B, PtypInteger32),
	PidTagAttachRendering(0x3709, PtypBinary),

	/**
	 * These name-id stream tags use the small ids 0x0001 to 0x0004. The id 0x0002 is also declared
	 * later as PidTagAlternateRecipientAllowed, and parse resolves it to PidTagNameidStreamGuid
	 * here because this entry comes first.
	 */
	PidTagNameidBucketCount(0x0001, PtypInteger32),
	PidTagNameidStreamGuid(0x0002, PtypBinary),
	PidTagNameidStreamEntry(0x0003, PtypBinary),
	PidTagNameidStreamString(0x0004, PtypBinary),

	/**
	 * Only reachable by direct reference. Its id 0x1000 was already taken by PidTagBody, so parse
	 * never returns this constant.
	 */
	PidTagNameidBucketBase(0x1000, PtypBinary),

	PidTagRecipientType(0x0C15, PtypInteger32),
	PidTagResponsibility(0x0E0F, PtypBoolean),
	PidTagObjectType(0x0FFE, PtypInteger32),
	PidTagEntryId(0x0FFF, PtypBinary),
	PidTagAddressType(0x3002, PtypString),
	PidTagEmailAddress(0x3003, PtypString),
	PidTagSearchKey(0X300B, PtypBinary),
	PidTagDisplayType(0X3900, PtypInteger32),
	PidTag7BitDisplayName(0X39FF, PtypString),
	PidTagSendRichInfo(0X3A40, PtypBoolean),
	PidTagAttachFilename(0x3704, PtypString),

	PidTagMessageClass(0x001A, PtypString),
	PidTagSubject(0x0037, PtypString),
	PidTagSentRepresentingName(0x0042, PtypString),
	PidTagDisplayBcc(0x0E02, PtypString),
	PidTagDisplayCc(0x0E03, PtypString),
	PidTagDisplayTo(0x0E04, PtypString),
	PidTagParentDisplay(0x0E05, PtypString),
	PidTagExchangeRemoteHeader(0x0E2A, PtypBoolean),

	PidTagLtpParentNid(0x67F1, PtypInteger32),

	PidTagConversationId (0x3013, PtypBinary),
	PidTagMapiFormComposeCommand(0X682F, PtypString),
	PidTagStartDate(0x0060, PtypTime),
	PidTagEndDate(0x0061, PtypTime),

	PidTagGivenName(0x3A06, PtypString),
	PidTagMiddleName(0x3A44, PtypString),
	PidTagSurname(0x3A11, PtypString),
	PidTagGeneration(0x3A05, PtypString),
	PidTagDisplayNamePrefix(0x3A45, PtypString),
	PidTagNickname(0x3A4F, PtypString),
	PidTagAttachmentContactPhoto(0x7FFF, PtypBoolean),
	PidTagAttachExtension(0x3703, PtypString),
	PidTagAttachLongFilename(0x3707, PtypString),
	PidTagAttachMimeTag(0x370E, PtypString),
	PidTagAttachContentId(0x3712, PtypString),
	PidTagInitials(0x3A0A, PtypString),
	PidTagStoreSupportMask(0x340D, PtypInteger32),
	PidTagCompanyName(0x3A16, PtypString),
	PidTagTitle(0x3A17, PtypString),
	PidTagDepartmentName(0x3A18, PtypString),
	PidTagOfficeLocation(0x3A19, PtypString),
	PidTagManagerName(0x3A4E, PtypString),
	PidTagAssistant(0x3A30, PtypString),
	PidTagProfession(0x3A46, PtypString),
	PidTagSpouseName(0x3A48, PtypString),
	PidTagBirthday(0x3A42, PtypTime),
	PidTagWeddingAnniversary(0x3A41, PtypTime),
	PidTagBusinessHomePage(0x3A51, PtypString),
	PidTagGender(0x3A4D, PtypInteger16),
	PidTagBusinessTelephoneNumber(0x3A08, PtypString),
	PidTagCallbackTelephoneNumber(0x3A02, PtypString),
	PidTagCarTelephoneNumber(0x3A1E, PtypString),
	PidTagMobileTelephoneNumber(0x3a1c, PtypString),
	PidTagHomeTelephoneNumber(0x3a09, PtypString),
	PidTagPrimaryFaxNumber(0x3A23, PtypString),
	PidTagBusinessFaxNumber(0x3A24, PtypString),
	PidTagHomeFaxNumber(0x3A25, PtypString),
	PidTagStreetAddress(0x3A29, PtypString),
	PidTagLocality(0x3A27, PtypString),
	PidTagStateOrProvince(0x3A28, PtypString),
	PidTagPostalCode(0x3A2A, PtypString),
	PidTagPostOfficeBox(0x3A2B, PtypString),
	PidTagCountry(0x3A26, PtypString),
	PidTagPostalAddress(0x3A15, PtypString),
	PidTagHomeAddressStreet(0x3A5D, PtypString),
	PidTagHomeAddressCity(0x3A59, PtypString),
	PidTagHomeAddressStateOrProvince(0x3A5C, PtypString),
	PidTagHomeAddressPostalCode(0x3A5B, PtypString),
	PidTagHomeAddressPostOfficeBox(0x3A5E, PtypString),
	PidTagHomeAddressCountry(0x3A5A, PtypString),
	PidTagOtherAddressStreet(0x3A63, PtypString),
	PidTagOtherAddressCity(0x3A5F, PtypString),
	PidTagOtherAddressStateOrProvince(0x3A62, PtypString),
	PidTagOtherAddressPostalCode(0x3A61, PtypString),
	PidTagOtherAddressPostOfficeBox(0x3A64, PtypString),
	PidTagOtherAddressCountry(0x3A60, PtypString),
	PidTagSenderName(0x0C1A, PtypString),
	PidTagSenderEmailAddress(0x0C1F, PtypString),
	PidTagSenderAddressType(0x0C1E, PtypString),

	PidTagNativeBody(0x1016, PtypInteger32),
	PidTagNormalizedSubject(0x0E1D, PtypString),
	PidTagReadReceiptRequested(0x0029, PtypBoolean),
	PidTagSubjectPrefix(0x003D, PtypString),
	PidTagCreatorName(0x3FF8, PtypString),
	PidTagCreationTime(0x3007, PtypTime),
	PidTagResponseRequested(0x0063, PtypBoolean),
	PidTagReplyRequested(0x0C17, PtypBoolean),
	PidTagIconIndex(0x1080, PtypInteger32),
	PidTagHasAttachments(0x0E1B, PtypBoolean),
	/**
	 * Never returned by parse, because PidTagNameidStreamGuid above has the same id 0x0002 and is
	 * found first.
	 */
	PidTagAlternateRecipientAllowed(0x0002, PtypBoolean),
	PidTagOriginatorDeliveryReportRequested(0x0023, PtypBoolean),

	PidTagStoreEntryId(0x0FFB, PtypBinary),

	PidTagAdditionalRenEntryIds(0x36D8, PtypMultipleBinary),
	PidTagAdditionalRenEntryIdsEx(0x36D9, PtypBinary),

	PidTagAddressBookEntryId(0x663B, PtypBinary),
	/**
	 * 0xFFFC is above Short.MAX_VALUE, so the int constructor's cast stores it as -4. parse still
	 * matches it when given the same 16 bits as a short.
	 */
	PidTagAddressBookParentEntryId(0xFFFC, PtypBinary),

	PidTagConflictEntryId(0x3FF0, PtypBinary),
	PidTagDamOriginalEntryId(0x6646, PtypBinary),
	/**
	 * Along with PidTagSentMailSvrEID, one of only two constants typed PtypServerId. The other
	 * entry-id constants use the binary types.
	 */
	PidTagDeferredActionMessageOriginalEntryId(0x6741, PtypServerId),
	PidTagFreeBusyEntryIds(0x36E4, PtypMultipleBinary),
	PidTagMailboxOwnerEntryId(0x661B, PtypBinary),

	PidTagCreatorEntryId(0x3FF9, PtypBinary),
	PidTagLastModifierEntryId(0x3FFB, PtypBinary),
	PidTagOriginalSenderEntryId(0x005B, PtypBinary),
	PidTagIpmAppointmentEntryId(0x36D0, PtypBinary),
	PidTagIpmContactEntryId(0x36D1, PtypBinary),
	PidTagIpmDraftsEntryId(0x36D7, PtypBinary),
	PidTagIpmJournalEntryId(0x36D2, PtypBinary),
	PidTagIpmNoteEntryId(0x36D3, PtypBinary),
	PidTagIpmTaskEntryId(0x36D4, PtypBinary),
	PidTagOriginalEntryId(0x3A12, PtypBinary),
	PidTagOriginalSentRepresentingEntryId(0x005e, PtypBinary),
	PidTagParentEntryId(0x0E09, PtypBinary),
	PidTagReadReceiptEntryId(0x0046, PtypBinary),
	PidTagReceivedByEntryId(0x003f, PtypBinary),
	PidTagReceivedRepresentingEntryId(0x0043, PtypBinary),
	PidTagRecipientEntryId(0x5FF7, PtypBinary),
	PidTagRemindersOnlineEntryId(0x36D5, PtypBinary),
	PidTagReplyRecipientEntries(0x004F, PtypBinary),
	PidTagReportEntryId(0x0045, PtypBinary),
	PidTagRuleFolderEntryId(0x6651, PtypBinary),
	PidTagScheduleInfoDelegateEntryIds(0x6845, PtypMultipleBinary),
	PidTagSchedulePlusFreeBusyEntryId(0x6622, PtypBinary),
	PidTagSenderEntryId(0x0C19, PtypBinary),
	PidTagSentMailSvrEID(0x6740, PtypServerId),
	PidTagSentRepresentingEntryId(0x0041, PtypBinary),
	PidTagSwappedToDoStore(0x0E2C, PtypBinary),
	PidTagTargetEntryId(0x3010, PtypBinary),
	PidTagTemplateid(0X3902, PtypBinary),
	PidTagUserEntryId(0x6619, PtypBinary),
	PidTagWlinkAddressBookEID(0x6854, PtypBinary),
	PidTagWlinkAddressBookStoreEID(0x6891, PtypBinary),
	PidTagWlinkEntryId(0x684C, PtypBinary),
	PidTagWlinkStoreEntryId(0x684E, PtypBinary);

	/**
	 * Holds the low 16 bits of the declared id, which become negative for ids above 0x7FFF.
	 * Compare it as a short: widened to int, 0xFFFC reads as -4 and never equals the literal
	 * 0xFFFC.
	 */
	private short sId;
	/**
	 * The type of the value stored under this id. parse ignores it, so constants that differ only
	 * in type cannot be told apart by lookup.
	 */
	private PropertyType propertyType;

	/**
	 * Lets the constants above be written as plain int hex literals. The cast keeps the low 16
	 * bits, so -1 becomes 0xFFFF (still -1 as a short) and 0xFFFC becomes -4.
	 */
	private PropertyConstants$StandardPropertyTagType(int id, PropertyType type) {
		this((short) id, type);
	}

	/**
	 * Reached only through the int overload. It stores both values as given, with no range or null
	 * check.
	 */
	private PropertyConstants$StandardPropertyTagType(short sId, PropertyType propertyType) {
		this.sId = sId;
		this.propertyType = propertyType;
	}

	/**
	 * Runs a linear scan, so each lookup costs time in proportion to the number of constants.
	 * StandardPropertyTag.toString pays that cost on every call. Only the 16-bit id is compared,
	 * so a tag with a known id but a different type still resolves to the listed name.
	 */
	public static PropertyConstants$StandardPropertyTagType parse(short id) {
		// values() returns a new copy of the constant array on each call. The order of that copy
		// is the declaration order, which decides which constant wins when ids are duplicated.
		for(PropertyConstants$StandardPropertyTagType type : values()) {
			if (type.sId == id) {
				return type;
			}
		}
		
		// parse returns Unknown rather than null for an id not in the list, so callers such as
		// toString can use the result directly without a null check.
		return Unknown;
	}
}
