/*
 * Reads one BackupFile2 per result-set row, building it either with the static BlockDB2.readFile
 * or with the factory's readFileWithBlocks. Each file gets a reader made by its own newReader
 * before it is handed out. One file is kept ahead in current between hasNext and takeNext. Running
 * out of rows, or any failure, closes the result set and releases or closes the statement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.sharepoint.Releasable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class DatabaseBackupFileIterator implements Releasable, Iterator {

	protected BackupFile2 current = null;
	protected ResultSet resultSet = null;
	private PreparedStatement statement = null;
	private PreparedStatementPool statementPool = null;
	/**
	 * Chooses BlockDB2.readFile over the factory's readFileWithBlocks.
	 */
	protected boolean useStaticLookup = false;
	String dbName = "";
	protected BlockDB2 factory;

	public DatabaseBackupFileIterator(String dbName, ResultSet resultSet,
			PreparedStatement ps, boolean useStaticLookup,
			PreparedStatementPool pps, BlockDB2 factory) {
		this.resultSet = resultSet;
		this.statement = ps;
		this.statementPool = pps;
		this.useStaticLookup = useStaticLookup;
		this.dbName = dbName;
		this.factory = factory;
	}

	public boolean hasNext() {
		if (this.current != null)
			return true;

		try {
			if (this.resultSet == null)
				return false;

			if (!this.resultSet.next()) {
				closeResources();
				return false;
			}
       
			if (this.useStaticLookup){
				this.current = BlockDB2.readFile(this.resultSet, this.dbName);
			} else{
				this.current = this.factory.readFileWithBlocks(this.resultSet, this.dbName);
			}

			// Runs for every file, whichever reader built it.
			this.current.setFileAccessor(this.current.newReader());

			return true;
		} catch (Throwable t) {
			closeResources();

			String sMsg = "[DatabaseBackupFileIterator.hasNext] Throwable = " + t.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(t, true);
			throw new RuntimeException(sMsg, t);
		}
	}

	public BackupFile2 takeNext() {
		if (hasNext()) {
			BackupFile2 retVal = this.current;
			this.current = null;

			return (retVal);
		}

		return null;
	}

	public void remove() {
		//not supported
	}

	/**
	 * The result set is closed first, then the statement. The pool is cleared after release, so a
	 * later call does not release the statement twice.
	 */
	public void closeResources() {
		try {
			try {
				if (this.resultSet != null) {
					this.resultSet.close();
					this.resultSet = null;
				}
			} finally {
				if (this.statementPool != null) {
					this.statementPool.release(this.statement);
					this.statementPool = null;
				} else if (this.statement != null) {
					this.statement.close();
				}
				this.statement = null;
			}
		} catch (SQLException e) {
			String sMsg = "[DatabaseBackupFileIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + ErrorFormatter.formatStackTrace(e, true);
			throw new RuntimeException(sMsg, e);
		}
	}

	@Override
	public Object next() {
		return takeNext();
	}
}
