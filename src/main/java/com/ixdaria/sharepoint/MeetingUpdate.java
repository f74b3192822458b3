package com.ixdaria.sharepoint;

/**
 * NONE comes first here, at ordinal 0.
 */
public enum MeetingUpdate
{
	NONE,
	FULL_UPDATE,
	INFORMATIONAL_UPDATE,
	NEW_MEETING_REQUEST,
	OUTDATED,
	SILENT_UPDATE,
	PRINCIPAL_WANTS_COPY;
}
