package com.ixdaria.obx.util.restoredrill.management;

import com.ixdaria.obx.util.restoredrill.EndStatus;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A change of the client's restore drill job table that the client sends to the backup server
 * (RestoreDrillJobManager: ObsManagerImpl.sendRestoreDrillChange(toByteArray())), which the
 * server's cbsdb RestoreDrillJob.syncClientChange applies: one of ClientDatabaseChange$Add,
 * $Update, $Delete or $FullSync.
 *
 * <p>No reader of these bytes is in the tree, so toByteArray is a plain DataOutputStream of the
 * change type and then the fields in the order the server side reads them through the change's
 * getters (each row: the RestoreDrillJob$Row columns in declaration order; a string or enum as a
 * presence flag and UTF text, an enum by name).</p>
 */
public abstract class ClientDatabaseChange
{
	public static final int TYPE_ADD = 1;
	public static final int TYPE_UPDATE = 2;
	public static final int TYPE_DELETE = 3;
	public static final int TYPE_FULL_SYNC = 4;

	/** The change type written first. */
	protected abstract int getChangeType();

	/** Writes the fields after the change type. */
	protected abstract void writeFields(DataOutputStream out) throws IOException;

	/** Checks that the change carries what the server needs to apply it; throws IllegalStateException if not. */
	public abstract void validate();

	public byte[] toByteArray() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(getChangeType());
		writeFields(out);
		out.flush();
		return bytes.toByteArray();
	}

	/** The row's key columns (user_id, bset_id, dest_id; start_time is a primitive) must be set. */
	protected static void validateRow(RestoreDrillJob$Row row, String sName)
	{
		if (row == null)
		{
			throw new IllegalStateException("[ClientDatabaseChange] " + sName + " is null");
		}
		if (row.getUserID() == null || row.getBSetID() == null || row.getDestID() == null)
		{
			throw new IllegalStateException("[ClientDatabaseChange] " + sName + " has no user, backup set or destination ID");
		}
	}

	protected static void writeString(DataOutputStream out, String s) throws IOException
	{
		out.writeBoolean(s != null);
		if (s != null)
		{
			out.writeUTF(s);
		}
	}

	protected static void writeEnum(DataOutputStream out, Enum<?> e) throws IOException
	{
		writeString(out, (e != null) ? e.name() : null);
	}

	protected static void writeRow(DataOutputStream out, RestoreDrillJob$Row row) throws IOException
	{
		out.writeLong(row.getID());
		writeString(out, row.getUserID());
		writeString(out, row.getBSetID());
		writeString(out, row.getDestID());
		out.writeLong(row.getStartTime());
		out.writeLong(row.getEndTime());
		writeEnum(out, row.getStatus());
		EndStatus endStatus = row.getEndStatus();
		writeEnum(out, endStatus);
		out.writeLong(row.getScheduledTime());
		writeString(out, row.getEncryptionKey());
		writeString(out, row.getCurrentFile());
		out.writeInt(row.getProgressPercent());
		writeString(out, row.getProgressDetail());
		writeString(out, row.getLastBackupJob());
		out.writeBoolean(row.isReportSent());
		out.writeBoolean(row.isRunOnClient());
		writeString(out, row.getCorruptedDataRemovedBJob());
		out.writeLong(row.getTotalChunkSize());
		out.writeLong(row.getTotalChunkCount());
		out.writeLong(row.getValidChunkSize());
		out.writeLong(row.getValidChunkCount());
		out.writeLong(row.getUnverifiableChunkSize());
		out.writeLong(row.getUnverifiableChunkCount());
		out.writeLong(row.getInvalidChunkSize());
		out.writeLong(row.getInvalidChunkCount());
		out.writeLong(row.getDiskAlertSentTime());
	}
}
