/*
 * Builds the request URI for a new-file backup block, with one nested subclass per data source.
 * NewFile and its subclasses forward their arguments to BackupBlock unchanged. getStubURI then
 * joins a StubUriPrefixes prefix, an operation name followed by a dot and CbsInfo.version, and the
 * inherited buildQueryString result. The base class and CDPFile share the base prefix, CDPFile
 * with the name CdpAddFile, while every other subclass keeps NewFile and supplies its own prefix.
 * Only the base class offers the constructor that also takes a delta path and its target.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.core.ProjectInfo;

public class NewFile
	extends BackupBlock
{
	/**
	 * The local parent and filename come first and the target parent and filename second, and they
	 * reach the superclass in that order. This form carries no delta paths.
	 */
	public NewFile(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
	{
		super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
	}

	/**
	 * Creates the block together with a delta path and its target path.
	 */
	public NewFile(String parentPath, String filename,
			String targetParentPath, String targetFilename, int size,
			String deltaPath, String deltaTargetPath, ProjectInfo projectInfo)
	{
		// The delta path and its target are placed after size and before projectInfo, matching the
		// eight-argument superclass constructor; passing them in another position would shift
		// every later argument.
		super(parentPath, filename, targetParentPath, targetFilename, size,
				deltaPath, deltaTargetPath, projectInfo);
	}

	/**
	 * For prefix P, version V and query string Q the result is P + "NewFile." + V + Q. No
	 * separator is inserted before Q here, and Q is rebuilt on each call from the block's current
	 * state.
	 */
	public String getStubURI()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(StubUriPrefixes.getBasePrefix());
		sb.append("NewFile.").append(CbsInfo.version);
		sb.append(buildQueryString());

		return sb.toString();
	}

	/**
	 * Subclasses offer only the six-argument constructor, so a block with delta paths can only be
	 * built as a plain NewFile.
	 */
	public static class CDPFile
		extends NewFile
	{
		private String deltaJob = "";
		public CDPFile(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}
		
		public String getDeltaJob()
		{
			return deltaJob;
		}

		/**
		 * Uses the base prefix like the parent but the operation name CdpAddFile, so the result is
		 * P + "CdpAddFile." + V + Q rather than P + "NewFile." + V + Q.
		 */
		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getBasePrefix());
			sb.append("CdpAddFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Shares the NewFile name and version with the base class; only the prefix differs, coming
	 * from getDominoPrefix.
	 */
	public static class Domino
		extends NewFile
	{
		public Domino(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getDominoPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getMapiMailPrefix.
	 */
	public static class MAPIMail
		extends NewFile
	{
		public MAPIMail(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMapiMailPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getMsExchangePrefix.
	 */
	public static class MSExchange
		extends NewFile
	{
		public MSExchange(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsExchangePrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getMsSqlPrefix.
	 */
	public static class MSSQL
		extends NewFile
	{
		public MSSQL(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsSqlPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getMsSvr08Prefix.
	 */
	public static class MSSvr08
		extends NewFile
	{
		public MSSvr08(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsSvr08Prefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getMsVmPrefix.
	 */
	public static class MSVM
		extends NewFile
	{
		public MSVM(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMsVmPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getMySqlPrefix.
	 */
	public static class MySQL
		extends NewFile
	{
		public MySQL(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getMySqlPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getNotesPrefix.
	 */
	public static class Notes
		extends NewFile
	{
		public Notes(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getNotesPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getOracleDbPrefix.
	 */
	public static class OracleDB
		extends NewFile
	{
		public OracleDB(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getOracleDbPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getShadowProtectPrefix.
	 */
	public static class ShadowProtect
		extends NewFile
	{
		public ShadowProtect(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getShadowProtectPrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getSystemStatePrefix.
	 */
	public static class SystemState
		extends NewFile
	{
		public SystemState(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getSystemStatePrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}

	/**
	 * Keeps the NewFile name and takes its prefix from getVMwarePrefix. Because every subclass
	 * repeats the same three appends, a change to the URI layout must be made in each getStubURI,
	 * including the base class and CDPFile.
	 */
	public static class VMware
		extends NewFile
	{
		public VMware(String parentPath, String filename, String targetParentPath, String targetFilename, int size, ProjectInfo projectInfo)
		{
			super(parentPath, filename, targetParentPath, targetFilename, size, projectInfo);
		}

		@Override
		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();

			sb.append(StubUriPrefixes.getVMwarePrefix());
			sb.append("NewFile.").append(CbsInfo.version);
			sb.append(buildQueryString());

			return sb.toString();
		}
	}
}
