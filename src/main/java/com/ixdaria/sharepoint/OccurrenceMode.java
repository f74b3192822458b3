package com.ixdaria.sharepoint;

public enum OccurrenceMode
{
	// Include all occurrences
	ALL_OCCURRENCES,
	// Only include the specified occurrence
	SPECIFIED_OCCURRENCE_ONLY
}
