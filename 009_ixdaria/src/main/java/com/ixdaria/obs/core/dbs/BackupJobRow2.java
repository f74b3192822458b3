/*
 * Serializes one backup job row as a UTF job string followed by two boolean flags: the CDP flag,
 * then the customized retention policy flag. parse and write must keep this same field order. A
 * null or empty job is stored as just an empty string with no flags. Content equality compares the
 * job string and both flags.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.KeyedRow;
import com.ixdaria.cbs.RowDataException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * Row holding a backup job together with its CDP and customized retention policy flags.
 */
public class BackupJobRow2 extends KeyedRow {

	private String backupJob; // the backup job description
	private boolean cdp;

	private boolean customizedRetentionPolicyJob;

	public BackupJobRow2() {
		super();

	}

	public String getBackupJob() {
		return backupJob;
	}

	public boolean getCdp() {
		return cdp;
	}

	public boolean getCustomizedRetentionPolicyJob() {
		return customizedRetentionPolicyJob;
	}

	@Override
	public void parse(DataInput aDataInput) throws RowDataException {
		try {
			backupJob = aDataInput.readUTF();
			// an empty job is written without its flags
			if ("".equals(backupJob)) {
				// Both flags then keep their earlier values, which are false on a freshly built
				// row.
				return;
			}
			cdp = aDataInput.readBoolean();

			customizedRetentionPolicyJob = aDataInput.readBoolean();
		} catch (IOException e) {
			throw new RowDataException("[BackupJobRow.parse] Unable to parse DataInput.", e);
		}

	}

	@Override
	public void write(DataOutput aDataOutput) throws RowDataException {
		try {
			// A null job is written as an empty string, so it reads back as empty rather than
			// null.
			if ("".equals(backupJob) || backupJob == null) {
				aDataOutput.writeUTF("");
				return;
			}

			aDataOutput.writeUTF(backupJob);
			aDataOutput.writeBoolean(cdp);

			aDataOutput.writeBoolean(customizedRetentionPolicyJob);
		} catch (IOException e) {
			throw new RowDataException("[BackupJobRow.write] Unable to write DataOutput.", e);
		}
	}

	@Override
	public boolean isContentEqual(Object o) {
		if (!(o instanceof BackupJobRow2)) {
			// A different type is reported by exception rather than by a false result.
			throw new RuntimeException("[BackupJobRow.isContentEqual] other is not of BackupJobRow type!");
		}

		BackupJobRow2 other = (BackupJobRow2) o;

		return backupJob.equals(other.getBackupJob())
				&& cdp == other.getCdp()
				&& customizedRetentionPolicyJob == other.getCustomizedRetentionPolicyJob();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Doubled quotes are MessageFormat's escape for a literal single quote, so each value
		// appears quoted in the output.
		String strFormat = "[BackupJobRow] RowID=''{0}'' BackupJob=''{1}'' Cdp=''{2}'' CustomizedRetentionPolicyJob=''{3}''";
		return MessageFormat.format(strFormat,
				(getRowId() == null ? "null" : getRowId().getValue()),
				backupJob,
				Boolean.toString(cdp),
				Boolean.toString(customizedRetentionPolicyJob));
	}

}
