// Written for this build: the kinds of the fixed folders a new PST file is created with (the keys of PSTFile's and PSTFileTemplate's folder map); constants taken from their callers.
package com.ixdaria.afc.microsoft.pst;

public enum Type
{
	ROOT_FOLDER,
	TOP_PERSONAL_FOLDER,
	DELETE_ITEMS_FOLDER,
	SEARCH_FOLDER,
	SPAM_SEARCH_FOLDER
}
