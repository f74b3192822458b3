package com.ixdaria.backup.cmd;

import java.util.List;

/**
 * What a SharePoint item query asks for besides the base fields: the choices
 * SharePointItemQueries reads when it builds the expand and select parts.
 */
public interface ItemQueryOptions
{
	boolean isSelectAllFields();

	boolean isFileSizeRequired();

	boolean isGuidExcluded();

	boolean isVersionsEnabled();

	boolean isVersionsExcluded();

	boolean isAttachmentsEnabled();

	boolean isAttachmentsExcluded();

	boolean isRecurrenceRequired();

	List<String> getModifiedDateControlFields();
}
