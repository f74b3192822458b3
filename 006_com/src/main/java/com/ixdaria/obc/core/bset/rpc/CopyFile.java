/*
 * Request blocks for the copy-file call. Each class here inherits BackupBlock's fields, file-block
 * handling and query string, and differs only in the stub URI it reports. Each getStubURI joins a
 * prefix from StubUriPrefixes, a call name, CbsInfo.stubName and buildQueryString, so a given
 * block always has the same query part. CopyFile and most nested classes use the call name
 * CopyFile. and change only the prefix getter, while CDPFile keeps the default prefix and uses the
 * call name CdpCopyFile. instead. Each constructor passes its int sequence, widened to long, to
 * the BackupBlock constructor that also records the job.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.core.ProjectInfo;

public class CopyFile extends BackupBlock
{
	/**
	 * A sequence of 0 gives a query string without the seq parameter, because buildQueryString
	 * omits it.
	 */
	public CopyFile(String loginName, String password, String backupSet, String backupJob, int seq, ProjectInfo pi)
	{
		super(loginName, password, backupSet, backupJob, seq, pi);
	}

	public String getStubURI()
	{
		// The result is the default prefix, then CopyFile., then the stub name, then a query
		// starting with ?u=.
		return new StringBuffer().append(StubUriPrefixes.getDefault()).append("CopyFile.").append(CbsInfo.stubName)
				.append(buildQueryString()).toString();
	}

	/**
	 * Keeps the default prefix of its parent but swaps the call name, so only the middle part of
	 * the URI changes.
	 */
	public static class CDPFile extends CopyFile
	{
		public CDPFile(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getDefault()).append("CdpCopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * Static nested, so it needs no enclosing CopyFile instance; it replaces only the prefix
	 * getter and keeps the CopyFile. call name.
	 */
	public static class Domino extends CopyFile
	{
		public Domino(String loginName, String password, String backupSet, String backupJob, int seq, ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getDomino()).append("CopyFile.").append(CbsInfo.stubName)
					.append(buildQueryString()).toString();
		}
	}

	/**
	 * Same URI layout as its parent, with the prefix taken from the mail-specific getter used
	 * below.
	 */
	public static class MAPIMail extends CopyFile
	{
		public MAPIMail(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getMapiMail()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * Only the prefix getter differs from CopyFile; credentials, backup set, job and sequence
	 * travel through the inherited constructor chain.
	 */
	public static class MSExchange extends CopyFile
	{
		public MSExchange(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getMsExchange()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * Replaces the default prefix with its own getter; the query part still comes from
	 * BackupBlock.buildQueryString.
	 */
	public static class MSSQL extends CopyFile
	{
		public MSSQL(String loginName, String password, String backupSet, String backupJob, int seq, ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getMsSql()).append("CopyFile.").append(CbsInfo.stubName)
					.append(buildQueryString()).toString();
		}
	}

	/**
	 * Another prefix-only override, so any change to the CopyFile. call name would have to be
	 * repeated here too.
	 */
	public static class MSSvr08 extends CopyFile
	{
		public MSSvr08(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getMsSvr08()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * Prefix-only override; the file-block payload is written by the inherited write method
	 * unchanged.
	 */
	public static class MSVM extends CopyFile
	{
		public MSVM(String loginName, String password, String backupSet, String backupJob, int seq, ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getMsVm()).append("CopyFile.").append(CbsInfo.stubName)
					.append(buildQueryString()).toString();
		}
	}

	/**
	 * Uses its own prefix getter with the shared CopyFile. call name and the shared query string.
	 */
	public static class MySQL extends CopyFile
	{
		public MySQL(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getMySql()).append("CopyFile.").append(CbsInfo.stubName)
					.append(buildQueryString()).toString();
		}
	}

	/**
	 * Prefix-only override whose URI otherwise matches every other CopyFile subclass here except
	 * CDPFile.
	 */
	public static class Notes extends CopyFile
	{
		public Notes(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getNotes()).append("CopyFile.").append(CbsInfo.stubName)
					.append(buildQueryString()).toString();
		}
	}

	/**
	 * Differs from CopyFile only in the prefix getter below.
	 */
	public static class OracleDB extends CopyFile
	{
		public OracleDB(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getOracleDb()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * Prefix-only override; the seq parameter still appears only when the sequence is non-zero.
	 */
	public static class ShadowProtect extends CopyFile
	{
		public ShadowProtect(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getShadowProtect()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * Same layout as the others, with its own prefix getter.
	 */
	public static class SystemState extends CopyFile
	{
		public SystemState(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getSystemState()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}

	/**
	 * The last prefix-only override; like the rest, it inherits size, write and query building
	 * from BackupBlock.
	 */
	public static class VMware extends CopyFile
	{
		public VMware(String loginName, String password, String backupSet, String backupJob, int seq,
				ProjectInfo pi)
		{
			super(loginName, password, backupSet, backupJob, seq, pi);
		}

		public String getStubURI()
		{
			return new StringBuffer().append(StubUriPrefixes.getVmware()).append("CopyFile.")
					.append(CbsInfo.stubName).append(buildQueryString()).toString();
		}
	}
}
