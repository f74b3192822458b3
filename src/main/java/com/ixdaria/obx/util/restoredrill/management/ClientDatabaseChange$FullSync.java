package com.ixdaria.obx.util.restoredrill.management;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A batch of the user's job rows (RestoreDrillJobManager.syncAllJobs, at most 100 a batch); the
 * server adds or updates each by its unique key. The rows are copied, since the caller reuses its list.
 */
public class ClientDatabaseChange$FullSync extends ClientDatabaseChange
{
	private final List<RestoreDrillJob$Row> rows;

	public ClientDatabaseChange$FullSync(List<RestoreDrillJob$Row> rows)
	{
		this.rows = (rows != null) ? new ArrayList<>(rows) : null;
	}

	public List<RestoreDrillJob$Row> getRows()
	{
		return rows;
	}

	@Override
	protected int getChangeType()
	{
		return TYPE_FULL_SYNC;
	}

	@Override
	public void validate()
	{
		if (rows == null)
		{
			throw new IllegalStateException("[ClientDatabaseChange$FullSync] Rows are null");
		}
		for (RestoreDrillJob$Row row : rows)
		{
			validateRow(row, "row");
		}
	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException
	{
		out.writeInt(rows.size());
		for (RestoreDrillJob$Row row : rows)
		{
			writeRow(out, row);
		}
	}
}
