/*
 * Abstract base for serializable change records that hold a change token, a change type, a site id
 * and a time. Subclasses supply toString and describe, and can use describeEntry for a shared text
 * form.
 */
package com.renronor.share;

import com.ixdaria.sharepoint.ChangeType;
import com.ixdaria.sharepoint.ChangeTypeValue;

import java.io.Serializable;
import java.util.Date;

public abstract class ChangeEntry implements Serializable
{
	protected ChangeToken	changeToken;
							
	/**
	 * Starts as NONE rather than null until setChangeType is called.
	 */
	protected ChangeTypeValue	changeType	= ChangeTypeValue.of(ChangeType.NONE);
										
	protected String		siteId;
	protected Date			time;

	protected ChangeEntry()
	{
		super();
	}

	public ChangeToken getToken()
	{
		return changeToken;
	}

	public ChangeTypeValue getChangeType()
	{
		return changeType;
	}

	@Override
	public abstract String toString();

	public abstract String describe();

	public void setChangeType(ChangeTypeValue changeType)
	{
		this.changeType = changeType;
	}

	protected static String describeEntry(ChangeEntry entry)
	{
		// A present token is shown alone and the other fields are left out. Without a token, each
		// missing field shows a placeholder; for example, no site and no time give "EMPTY_TOKEN,
		// type=..., siteId=EMPTY_SITE_ID, time=EMPTY_TIME".
		return (entry.changeToken != null ? entry.changeToken.toString()
				: "EMPTY_TOKEN, type=" + entry.changeType.getKind() + ", siteId="
						+ (entry.siteId != null ? entry.siteId : "EMPTY_SITE_ID") + ", time="
						+ (entry.time != null ? entry.time.toString() : "EMPTY_TIME"));
	}
}
