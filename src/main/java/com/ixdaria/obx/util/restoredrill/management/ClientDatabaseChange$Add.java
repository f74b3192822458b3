package com.ixdaria.obx.util.restoredrill.management;

import java.io.DataOutputStream;
import java.io.IOException;

/** A job row the client started (RestoreDrillJobManager.onJobStart); the server adds it under its own ID. */
public class ClientDatabaseChange$Add extends ClientDatabaseChange
{
	private final RestoreDrillJob$Row newRow;

	public ClientDatabaseChange$Add(RestoreDrillJob$Row newRow)
	{
		this.newRow = newRow;
	}

	public RestoreDrillJob$Row getNewRow()
	{
		return newRow;
	}

	@Override
	protected int getChangeType()
	{
		return TYPE_ADD;
	}

	@Override
	public void validate()
	{
		validateRow(newRow, "new row");
	}

	@Override
	protected void writeFields(DataOutputStream out) throws IOException
	{
		writeRow(out, newRow);
	}
}
