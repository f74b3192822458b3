/*
 * Lists access roles: owner, editor and author levels, reviewer, contributor, free/busy-only
 * levels, CUSTOM and NONE.
 */
package com.ixdaria.sharepoint;

/**
 * Declares the Access Role.
 *
 */
public enum AccessRole
{
	OWNER,
	PUBLISHING_EDITOR,
	EDITOR,
	PUBLISHING_AUTHOR,
	AUTHOR,
	NONEDITING_AUTHOR,
	REVIEWER,
	CONTRIBUTOR,
	FREE_BUSY_TIME_ONLY,
	FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION,
	CUSTOM,
	NONE
}
