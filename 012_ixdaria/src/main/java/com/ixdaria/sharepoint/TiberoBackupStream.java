/*
 * Wraps a data file stream so that closing it calls the item's runWith with the backup's database,
 * even if the underlying close throws.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class TiberoBackupStream extends FilterInputStream
{
	private TablespaceBackupItem entry;
	final TiberoBackup backup;

	TiberoBackupStream(TiberoBackup trnx, InputStream in, TablespaceBackupItem entry)
	{
		super(in);
		this.backup = trnx;
		this.entry = entry;
	}

	@Override
	public void close() throws IOException
	{
		try {
			super.close();
		} finally {
			if (this.entry != null)
				this.entry.runWith( this.backup.checkLogMode(), this);
		}
	}
}
