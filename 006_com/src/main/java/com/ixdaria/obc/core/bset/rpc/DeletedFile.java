/*
 * Builds the request address for a deleted-file call to the backup server, with one variant for
 * each kind of backup source. Every class here is a BackupBlock that hands its six constructor
 * values to the base class. The classes differ only in getStubURI, which joins a prefix from
 * StubUriPrefixes, a fixed service name, CbsInfo.STUB_SUFFIX and the result of the inherited
 * buildQueryString. Each nested class overrides getStubURI in full rather than through a shared
 * prefix hook, so a change to the URI layout has to be repeated in each of them.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.core.ProjectInfo;

/**
 * Base variant, using the default prefix and the DeletedFile. service name; the nested classes
 * inherit only the constructor and the query-string handling from it.
 */
public class DeletedFile extends BackupBlock
{
	/**
	 * Passes every argument unchanged to BackupBlock; nothing is checked here, so null ids or an
	 * out-of-range port reach the base class as given.
	 */
	public DeletedFile(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
	{
		super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
	}

	public String getStubURI()
	{
		StringBuffer sb = new StringBuffer();
		// The order is fixed: prefix, then the service name with its trailing dot, then the stub
		// suffix, giving prefix + "DeletedFile." + STUB_SUFFIX before any query text.
		sb.append(StubUriPrefixes.getDefault());
		sb.append("DeletedFile.");
		sb.append(CbsInfo.STUB_SUFFIX);
		String sUrl = sb.toString();

		// The query string is appended last with nothing in between, so any separator between path
		// and query has to come from buildQueryString's own output; it is rebuilt on every call.
		return new StringBuffer(sUrl).append(buildQueryString()).toString();
	}

	/**
	 * Unlike the other nested variants, this one keeps the default prefix and changes the service
	 * name to CdpDeletedFile instead.
	 */
	public static class CDPFile extends DeletedFile
	{
		public CDPFile(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getDefault());
			sb.append("CdpDeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * Same service name as the base; only the prefix differs, taken from
	 * StubUriPrefixes.getDomino().
	 */
	public static class Domino extends DeletedFile
	{
		public Domino(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getDomino());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * Prefix comes from getMapiMail(); the path layout and query handling are the same as in the
	 * base.
	 */
	public static class MAPIMail extends DeletedFile
	{
		public MAPIMail(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getMapiMail());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	public static class MSExchange extends DeletedFile
	{
		public MSExchange(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getMSExchange());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * With prefix P from getMSSQL(), suffix S and query Q, the result is P + "DeletedFile." + S +
	 * Q; the other nested variants follow this pattern with their own prefix getter.
	 */
	public static class MSSQL extends DeletedFile
	{
		public MSSQL(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getMSSQL());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * Takes its prefix from getMSSvr08(), the same getter that EndBackup.MSBareMetal uses.
	 */
	public static class MSSvr08 extends DeletedFile
	{
		public MSSvr08(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getMSSvr08());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	public static class MSVM extends DeletedFile
	{
		public MSVM(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getMSVM());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	public static class MySQL extends DeletedFile
	{
		public MySQL(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getMySQL());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	public static class Notes extends DeletedFile
	{
		public Notes(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getNotes());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	public static class OracleDB extends DeletedFile
	{
		public OracleDB(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getOracleDB());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * Prefix from getShadowProtect(); the service name stays DeletedFile, as in every variant
	 * except CDPFile.
	 */
	public static class ShadowProtect extends DeletedFile
	{
		public ShadowProtect(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getShadowProtect());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	public static class SystemState extends DeletedFile
	{
		public SystemState(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getSystemState());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * Adding a new source type means another nested class that overrides getStubURI with its own
	 * StubUriPrefixes getter, because DeletedFile declares no prefix hook.
	 */
	public static class VMware extends DeletedFile
	{
		public VMware(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, pi);
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getVMware());
			sb.append("DeletedFile.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}
}
