package com.ixdaria.sharepoint;

/**
 * Resource categories, with NONE declared first, so its ordinal is 0.
 */
public enum ResourceCategory
{
	NONE,
	LOCATION_SERVICES,
	PHONEBOOK_SERVICES,
	DEVICE,
	CONTACT,
	RESOURCE;
}
