package com.ixdaria.obx.util.restoredrill.management;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Jobs deleted on the client (RestoreDrillJobManager.onDestDeleted): all of the user's jobs when
 * no backup set ID is given, the set's when no destination ID is given, else the destination's.
 */
public class ClientDatabaseChange$Delete extends ClientDatabaseChange
{
	private final String sUserID;
	private final String sBSetID;
	private final String sDestID;

	public ClientDatabaseChange$Delete(String sUserID, String sBSetID, String sDestID)
	{
		this.sUserID = sUserID;
		this.sBSetID = sBSetID;
		this.sDestID = sDestID;
	}

	public String getUserID()
	{
		return sUserID;
	}

	public String getBSetID()
	{
		return sBSetID;
	}

	public String getDestID()
	{
		return sDestID;
	}

	@Override
	protected int getChangeType()
	{
		return TYPE_DELETE;
	}

	@Override
	public void validate()
	{
		if (sUserID == null)
		{
			throw new IllegalStateException("[ClientDatabaseChange$Delete] User ID is null");
		}
		if (sBSetID == null && sDestID != null)
		{
			throw new IllegalStateException("[ClientDatabaseChange$Delete] Destination ID given without backup set ID");
		}
	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException
	{
		writeString(out, sUserID);
		writeString(out, sBSetID);
		writeString(out, sDestID);
	}
}
