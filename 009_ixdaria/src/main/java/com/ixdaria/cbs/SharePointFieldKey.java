package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFieldUtil;

import java.util.List;

/**
 * Abstract class with method defined for perform "equal" comparison by the field key. Derived classes need to defined how unique key
 * is calculated.
 */
public abstract class SharePointFieldKey
{
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof SharePointFieldKey)
		{
			// Equality and hash both come from toString(), so keys with the same text are equal
			// whatever their subclass.
			return toString().equals(((SharePointFieldKey) obj).toString());
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/**
	 * Return the unique key used for comparison.
	 */
	@Override
	public abstract String toString();

	/**
	 * Return the key of the field: the field name, with "Id" or "StringId" appended for lookup fields.
	 */
	static String getFieldKey(com.renronor.share.H aField)
	{
		// Lookup fields get a suffix so their key differs from the plain name; for example,
		// "Author" becomes "AuthorId" or "AuthorStringId".
		if (SharePointFieldUtil.isLookupField(aField))
		{
			if (aField.z())
			{
				return aField.e() + "Id";
			}
			else if (aField.y())
			{
				if (com.renronor.share.H.b(aField))
				{
					return aField.e() + "StringId";
				}
				else
				{
					return aField.e() + "Id";
				}
			}
			else
				return aField.e();
		}
		else
			return aField.e();
	}

	/**
	 * Find a field in aFields matching the key of aField. Returns null if the key is the plain field name.
	 * {@link SharePointFieldKey#getFieldKey(com.renronor.share.H)}.
	 */
	public static com.renronor.share.H findMatchingField(com.renronor.share.H aField, List<com.renronor.share.H> aFields)
	{
		String lName = getFieldKey(aField);

		// A key equal to the plain name means no suffix was added.
		if (lName.equals(aField.e()))
		{
			// must not be lookup column. easy match by name only.
			return null;
		}
		else
		{
			// lookup column match
			com.renronor.share.H lLookupField = SharePointFieldUtil.findField(lName, aFields);
			if (lLookupField == null)
				return null;

			return lLookupField;
		}
	}

	/**
	 * Get field from list with the field key. Can be used to check for matching fields. Meant to complement
	 * {@link SharePointFieldKey#getFieldKey(com.renronor.share.H)}.
	 */
	public static com.renronor.share.H findFieldByKey(String aFieldKey, List<com.renronor.share.H> aFields)
	{
		if (aFields != null)
		{
			for (com.renronor.share.H lField : aFields)
			{
				// Matches on the computed key, not the raw name, so "AuthorId" finds a lookup
				// field named "Author".
				if (aFieldKey.equals(getFieldKey(lField)))
					return lField;
			}
		}

		return null;
	}
}
