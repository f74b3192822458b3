/*
 * Builds the RPC stub address of a moved-file entry for each backup source type, mirroring the
 * deleted-file classes with the type name "MovedFile.". Every constructor passes its arguments
 * straight to RemoteFile, and each nested subclass overrides only getStubURI to choose a
 * source-specific prefix. The URI is the prefix from the AgentContext singleton, the type name,
 * RpcConstants.SEPARATOR and the entry's unique key, in that order. The constructor's context
 * argument plays no part in the URI; the prefix is always read from AgentContext.getInstance().
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class MovedFile extends RemoteFile
{
	/**
	 * Hands all six arguments to RemoteFile; no state is kept here, so the subclasses below depend
	 * only on getUniqueKey from the superclass.
	 */
	public MovedFile(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
	{
		super(oldFileName, newFileName, uniqueKey, status, filter, context);
	}

	/**
	 * Overrides the RemoteFile URI builder and serves as the default for moved entries that belong
	 * to no specific source type.
	 */
	public String getStubURI()
	{
		// With prefix P, separator S and key K the whole URI is P + "MovedFile." + S + K; the dot
		// and the separator keep the type name apart from the key.
		String stubURI = AgentContext.getInstance().getStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

		// A null key becomes the text "null" through string concatenation, so this never throws
		// for a missing key.
		return stubURI + getUniqueKey();
	}

	/**
	 * Only subclass here that keeps the general prefix; it tells itself apart by its type name
	 * instead.
	 */
	public static class CDPFile extends MovedFile
	{
		public CDPFile(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			// Uses "CdpMovedFile." where the base class uses "MovedFile.", so a CDP entry and a
			// plain entry with the same key get different URIs.
			String stubURI = AgentContext.getInstance().getStubPrefix() + "CdpMovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * Keeps the type name "MovedFile." but swaps the prefix for the one from getDominoStubPrefix.
	 */
	public static class Domino extends MovedFile
	{
		public Domino(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getDominoStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MAPIMail extends MovedFile
	{
		public MAPIMail(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMapiStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MSExchange extends MovedFile
	{
		public MSExchange(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsExchangeStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MSSQL extends MovedFile
	{
		public MSSQL(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsSqlStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * Same layout, with the prefix from getMsSvr08StubPrefix; only the prefix getter differs from
	 * its neighbours.
	 */
	public static class MSSvr08 extends MovedFile
	{
		public MSSvr08(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsSvr08StubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MSVM extends MovedFile
	{
		public MSVM(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsVmStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MySQL extends MovedFile
	{
		public MySQL(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMySqlStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class Notes extends MovedFile
	{
		public Notes(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getNotesStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class OracleDB extends MovedFile
	{
		public OracleDB(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getOracleDbStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * Same layout, with the prefix from getShadowProtectStubPrefix.
	 */
	public static class ShadowProtect extends MovedFile
	{
		public ShadowProtect(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getShadowProtectStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class SystemState extends MovedFile
	{
		public SystemState(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getSystemStateStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * Constructor and URI follow the same pattern as every other nested class; only the prefix
	 * getter is specific.
	 */
	public static class VMware extends MovedFile
	{
		public VMware(String oldFileName, String newFileName,
				String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			// The prefix is read from the singleton on every call, so each URI reflects the VMware
			// prefix current at that moment.
			String stubURI = AgentContext.getInstance().getVmwareStubPrefix() + "MovedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}
}
