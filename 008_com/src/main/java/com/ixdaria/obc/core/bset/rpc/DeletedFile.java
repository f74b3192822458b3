/*
 * Builds the RPC stub address of a deleted-file entry for each backup source type: the base class
 * and its nested subclasses pass every constructor argument unchanged to RemoteFile and differ
 * only in getStubURI. Each override joins a prefix read from the AgentContext singleton, a type
 * name ending in a dot, RpcConstants.SEPARATOR and the entry's unique key. A caller picks the
 * subclass that matches the source and then asks it for its URI. The prefix comes from
 * AgentContext.getInstance(), not from the context handed to the constructor, so that singleton
 * must be ready before any URI is built.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class DeletedFile extends RemoteFile
{
	/**
	 * Passes all six arguments to RemoteFile unchanged; this class adds no fields, so all entry
	 * state lives in the superclass.
	 */
	public DeletedFile(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
	{
		super(oldFileName, newFileName, uniqueKey, status, filter, context);
	}

	@Override
	public String getStubURI()
	{
		// The prefix comes first, then the type name and the separator; with prefix P, separator S
		// and key K the result is P + "DeletedFile." + S + K.
		String stubURI = AgentContext.getInstance().getStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

		// String concatenation turns a null key into the text "null" instead of failing, so a
		// missing key still yields a URI.
		return stubURI + getUniqueKey();
	}

	/**
	 * Keeps the general stub prefix but uses the type name "CdpDeletedFile.", so it changes the
	 * name where the other nested classes change the prefix.
	 */
	public static class CDPFile extends DeletedFile
	{
		public CDPFile(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getStubPrefix() + "CdpDeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * Reuses the type name "DeletedFile." under the prefix from getDominoStubPrefix; the same key
	 * gives a different URI than the base class does.
	 */
	public static class Domino extends DeletedFile
	{
		public Domino(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getDominoStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MAPIMail extends DeletedFile
	{
		public MAPIMail(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMapiStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MSExchange extends DeletedFile
	{
		public MSExchange(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsExchangeStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * Same layout again, with the prefix from getMsSqlStubPrefix; only that getter separates this
	 * URI from the other source types.
	 */
	public static class MSSQL extends DeletedFile
	{
		public MSSQL(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsSqlStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	/**
	 * The prefix is fetched on every call rather than cached, so a change to the singleton's
	 * prefix shows up in the next URI built.
	 */
	public static class MSSvr08 extends DeletedFile
	{
		public MSSvr08(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsSvr08StubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MSVM extends DeletedFile
	{
		public MSVM(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMsVmStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class MySQL extends DeletedFile
	{
		public MySQL(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getMySqlStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class Notes extends DeletedFile
	{
		public Notes(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getNotesStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class OracleDB extends DeletedFile
	{
		public OracleDB(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getOracleDbStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}

	public static class ShadowProtect extends DeletedFile
	{

		public ShadowProtect(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getShadowProtectStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}

	}

	/**
	 * Follows the same pattern as the other nested classes, with the prefix from
	 * getSystemStateStubPrefix.
	 */
	public static class SystemState extends DeletedFile
	{

		public SystemState(String oldFileName, String newFileName, String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			String stubURI = AgentContext.getInstance().getSystemStateStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}

	}

	public static class VMware extends DeletedFile
	{
		public VMware(String oldFileName, String newFileName,
				String uniqueKey, String status, int filter, AgentContext context)
		{
			super(oldFileName, newFileName, uniqueKey, status, filter, context);
		}

		@Override
		public String getStubURI()
		{
			// Last source type in this file; with the VMware prefix V, separator S and key K the
			// result is V + "DeletedFile." + S + K.
			String stubURI = AgentContext.getInstance().getVmwareStubPrefix() + "DeletedFile." + RpcConstants.SEPARATOR;//$NON-NLS-1$

			return stubURI + getUniqueKey();
		}
	}
}
