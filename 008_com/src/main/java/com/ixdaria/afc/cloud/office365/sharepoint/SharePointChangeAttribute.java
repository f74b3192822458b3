/*
 * Builds a sortable attribute record for SharePoint changes. The record is keyed by sKey, which is
 * either the change's describe() text or the element's relative URL in lower case. Ordering uses
 * only that key, with null keys first. isIdentical adds key equality to the superclass check.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ChangeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;
import com.renronor.share.ChangeEntry;

/**
 * Rows are sorted ascending on sKey, the same field compareTo uses.
 */
@SortKeys(
	key = "sKey", 
	order = TemporaryTable$SortOrder.ASCEND)

public class SharePointChangeAttribute extends SharePointAttribute<SharePointChangeAttribute>
{
	/**
	 * This is null when a ChangeElement carries no ChangeEntry.
	 */
	@PersistedField
	protected String sKey;
	
	public SharePointChangeAttribute()
	{
		super();
	}

	public SharePointChangeAttribute(String aS, FileSystemObjectType afsot, long aLength)
	{
		super(aS, afsot, aLength);
	}

	protected SharePointChangeAttribute(SharePointChangeAttribute a)
	{
		super(a);
		// sKey is declared in this class, so the superclass copy does not carry it.
		sKey = a.sKey;
	}

	public SharePointChangeAttribute(SharePointElement aElement)
	{
		super(aElement);
		if (aElement == null)
			throw new RuntimeException("[SharePointChangeAttribute] SharePointElement is required");
		
		if (aElement instanceof ChangeElement)
		{
			ChangeEntry lChange = ((ChangeElement)aElement).getChange();
			sKey = lChange != null ? lChange.describe() : null;
		}
		else
			sKey = aElement.getRelativeUrl().toLowerCase();
	}

	@Override
	public SharePointChangeAttribute copy()
	{
		return new SharePointChangeAttribute(this);
	}
	
	@Override
	public int compareTo(SharePointChangeAttribute aAttribute)
	{
		if (this == aAttribute)
			return 0;
		
		// A null argument sorts after this one.
		if (aAttribute == null)
			return -1;
		
		int res = 0;
		
		// Null keys come first: null against "a" gives -1, and two nulls give 0.
		if (sKey != null && aAttribute.sKey != null)
			res = sKey.compareTo(aAttribute.sKey);
		else if (sKey == null && aAttribute.sKey != null)
			res = -1;
		else if (sKey != null && aAttribute.sKey == null)
			res = 1;
		
		if (res != 0)
			return res;

		// There is no tie-breaker, so records with equal keys compare as 0.
		return 0;
	}

	@Override
	public boolean isIdentical(SharePointChangeAttribute aAttribute)
	{
		if (this == aAttribute)
			return true;
		
		if (aAttribute == null || !super.isIdentical(aAttribute))
			return false;
		
		return (sKey == null ? aAttribute.sKey == null : sKey.equals(aAttribute.sKey));
	}
}
