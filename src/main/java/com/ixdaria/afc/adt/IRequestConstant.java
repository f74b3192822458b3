// Written for this build: the request constants shared by the client and the obc handlers; members taken from their callers, codes from 006 obc.core.bset.rpc.BackupBlock.BackupJobMode.
package com.ixdaria.afc.adt;

public interface IRequestConstant
{
	/**
	 * How a backup job was started. The one-letter code, not the enum name, is what goes into the
	 * request's BACKUP_JOB_MODE field (the same codes as the client's BackupBlock.BackupJobMode).
	 */
	public enum BackupJobMode
	{
		MANUAL("M"), SCHEDULE("S"), SERVERINIT("R");

		private final String code;

		private BackupJobMode(String code)
		{
			this.code = code;
		}

		public final String getCode()
		{
			return code;
		}
	}
}
