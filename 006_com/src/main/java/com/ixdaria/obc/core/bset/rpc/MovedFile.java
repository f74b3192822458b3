/*
 * Builds the request URI for a moved-file backup block, with one nested subclass per data source.
 * MovedFile and each subclass pass their six constructor arguments unchanged to BackupBlock and
 * differ only in getStubURI. That method joins a prefix from StubUriPrefixes, an operation name
 * followed by a dot and CbsInfo.version, and the inherited buildQueryString result. The base class
 * and CDPFile use the base prefix, CDPFile with the name CdpMovedFile; every other subclass keeps
 * the name MovedFile and supplies its own prefix, so choosing the subclass chooses the endpoint.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.core.ProjectInfo;

public class MovedFile
	extends BackupBlock
{
	/**
	 * Source parent and filename come first and destination parent and filename second, and that
	 * order is handed to the superclass as is; swapping them would describe the move backwards.
	 */
	public MovedFile(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
	{
		super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
	}

	/**
	 * Three parts are appended in a fixed order: for prefix P, version V and query string Q the
	 * result is P + "MovedFile." + V + Q. No separator is added between V and Q here, so any
	 * delimiter must already be part of Q.
	 */
	public String getStubURI()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(StubUriPrefixes.getBasePrefix());
		sb.append("MovedFile.").append(CbsInfo.version);
		// The query string is rebuilt on every call rather than cached, so the URI reflects the
		// block's state at the time getStubURI runs.
		sb.append(buildQueryString());

		return sb.toString();
	}

	/**
	 * The only subclass that keeps the base prefix; it changes the operation name instead, giving
	 * P + "CdpMovedFile." + V + Q.
	 */
	public static class CDPFile
		extends MovedFile
	{
		public CDPFile(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getBasePrefix());
			sb.append("CdpMovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Same operation name and version as the base class; only the prefix changes, to the one from
	 * getDominoPrefix.
	 */
	public static class Domino
		extends MovedFile
	{
		public Domino(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getDominoPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getMapiMailPrefix.
	 */
	public static class MAPIMail
		extends MovedFile
	{
		public MAPIMail(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMapiMailPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getMsExchangePrefix.
	 */
	public static class MSExchange
		extends MovedFile
	{
		public MSExchange(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsExchangePrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getMsSqlPrefix.
	 */
	public static class MSSQL
		extends MovedFile
	{
		public MSSQL(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsSqlPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getMsSvr08Prefix.
	 */
	public static class MSSvr08
		extends MovedFile
	{
		public MSSvr08(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsSvr08Prefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getMsVmPrefix.
	 */
	public static class MSVM
		extends MovedFile
	{
		public MSVM(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsVmPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getMySqlPrefix.
	 */
	public static class MySQL
		extends MovedFile
	{
		public MySQL(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMySqlPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getNotesPrefix.
	 */
	public static class Notes
		extends MovedFile
	{
		public Notes(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getNotesPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getOracleDbPrefix.
	 */
	public static class OracleDB
		extends MovedFile
	{
		public OracleDB(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getOracleDbPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getShadowProtectPrefix.
	 */
	public static class ShadowProtect
		extends MovedFile
	{
		public ShadowProtect(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getShadowProtectPrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getSystemStatePrefix.
	 */
	public static class SystemState
		extends MovedFile
	{
		public SystemState(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getSystemStatePrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the MovedFile name and takes its prefix from getVMwarePrefix. A new source type needs
	 * its own subclass and prefix getter following this pattern.
	 */
	public static class VMware
		extends MovedFile
	{
		public VMware(String srcParentPath, String srcFilename, String parentPath, String filename, int size, ProjectInfo projectInfo)
		{
			super(srcParentPath, srcFilename, parentPath, filename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getVMwarePrefix());
			sb.append("MovedFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}
}
