package com.ixdaria.obx.util.restoredrill.management;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A job row changed from oldRow to newRow (RestoreDrillJobManager.onJobStatusChange, with the
 * manager's change flags). The server finds the stored row by the old row's unique key
 * (user_id, bset_id, dest_id, start_time: the table's only one, RestoreDrillJob.DEFAULT_UNIQUE_KEY_INDEX)
 * and replaces it with the new row.
 */
public class ClientDatabaseChange$Update extends ClientDatabaseChange
{
	private final int changeStatusFlags;
	private final RestoreDrillJob$Row keyRow;
	private final RestoreDrillJob$Row newRow;

	public ClientDatabaseChange$Update(int changeStatusFlags, RestoreDrillJob$Row keyRow, RestoreDrillJob$Row newRow)
	{
		this.changeStatusFlags = changeStatusFlags;
		this.keyRow = keyRow;
		this.newRow = newRow;
	}

	public int getChangeStatusFlags()
	{
		return changeStatusFlags;
	}

	public int getUniqueKeyOrdinal()
	{
		return RestoreDrillJob.DEFAULT_UNIQUE_KEY_INDEX;
	}

	public RestoreDrillJob$Row getKeyRow()
	{
		return keyRow;
	}

	public RestoreDrillJob$Row getNewRow()
	{
		return newRow;
	}

	@Override
	protected int getChangeType()
	{
		return TYPE_UPDATE;
	}

	@Override
	public void validate()
	{
		validateRow(keyRow, "key row");
		validateRow(newRow, "new row");
	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException
	{
		out.writeInt(changeStatusFlags);
		out.writeInt(getUniqueKeyOrdinal());
		writeRow(out, keyRow);
		writeRow(out, newRow);
	}
}
