// Written for this build, in no file: the v10 face of the managed metadata term store (flattened
// form: built com.ixdaria.sharepoint.TermStore) with the names renronor ManagedMetadataUtils calls.
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.JsonObjectWrapper;

import java.util.List;

/**
 * getStoreName is the label language a metadata load reads with (the store's default language,
 * the flattened TermStoreSync labelId slot) and getStoreId the store id (sspId).
 */
public class TermStore extends com.ixdaria.sharepoint.TermStore
{
	public TermStore(JsonObjectWrapper task)
	{
		super(task);
	}

	public String getStoreName()
	{
		return getDefaultLanguage();
	}

	public String getStoreId()
	{
		return getId();
	}

	/** The store's language codes as text, e.g. "1033". */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getLanguages()
	{
		return super.getLanguages();
	}
}
