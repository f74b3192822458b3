/*
 * Sends the end-of-backup call for a backup set to the server and interprets the one-line reply,
 * with variants per kind of backup source. A caller builds the block with a backup report, whose
 * text goes to the base class, then calls log. log waits half a second, sends through the
 * inherited send method and reports the outcome to the BackupSetEvent passed in. The request
 * address comes from getStubURI, which asks the overridable getServicePrefix for its prefix. All
 * nested classes except CDPFile replace only that prefix; CDPFile replaces both log and
 * getStubURI.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.ThreadUtil;
import com.ixdaria.cloudbacko.BackupReport;
import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EndBackup extends BackupBlock
{
	public EndBackup(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
	{
		// A null report reaches the base class as an empty string rather than null.
		super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br != null ? br.getText() : "", pi);
	}

	/**
	 * Also carries a client logon name and password to the base class; no nested class exposes
	 * this constructor, so only a plain EndBackup can be built with them.
	 */
	public EndBackup(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, String sClientLogon, String sClientLogonPw, ProjectInfo pi)
	{
		super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br != null ? br.getText() : "", sClientLogon, sClientLogonPw, pi);
	}

	/**
	 * Returns true only when the server's first reply line is exactly <Reply><OK/></Reply>; every
	 * other outcome is reported through lsn and yields false. There are at most two sends, and the
	 * second happens only after an IOException in the first.
	 */
	public boolean log(BackupSetEvent lsn)
	{
		// Waits 500 ms before the first send; the retry below does not wait again.
		new ThreadUtil().sleep(500L);
		try
		{
			// If send() itself throws IOException, no stream exists yet and control goes straight
			// to the retry.
			InputStream is = send();
			try
			{
				BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
				String sReply = null;
				try
				{
					// Only the first line is read, so a reply with trailing spaces or split over
					// lines matches none of the exact strings below; an empty stream gives null,
					// which falls through to the generic server error.
					sReply = rdr.readLine();
					if("<Reply><OK/></Reply>".equals(sReply))
					{
						return true;
					}
					else if("<ROOT><USER ERROR=\"USER_NOT_EXIST\"/></ROOT>".equals(sReply))
					{
						// Each of the three account replies fires its own stop event with an empty
						// message and then returns false; they are recognised only on this first
						// attempt.
						lsn.fireStopByDeleteUserEvent("");
					}
					else if("<ROOT><USER ERROR=\"USER_LOCKED\"/></ROOT>".equals(sReply))
					{
						lsn.fireStopByLockUserEvent("");
					}
					else if("<ROOT><USER ERROR=\"USER_SUSPENDED\"/></ROOT>".equals(sReply))
					{
						lsn.fireStopByUserSuspendedEvent("");
					}
						else
					{
						// Any unrecognised reply text, null included, is passed into the
						// BS_LOG_SERVER_ERROR message.
						lsn.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", sReply));
					}
				}
				finally
				{
					// The reader is closed before the stream. An IOException while closing
					// replaces a pending return true, so the request is sent a second time.
					rdr.close();
				}
			}
			finally
			{
				is.close();
			}
		}
		catch(IOException ex)
		{
			//try again
			try
			{
				// This single retry checks only for the OK reply, so account errors here are
				// logged as a generic server error rather than fired as stop events.
				InputStream is = send();
				try
				{
					BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
					String sReply = null;
					try
					{
						sReply = rdr.readLine();
						if("<Reply><OK/></Reply>".equals(sReply))
						{
							return true;
						}
						lsn.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", sReply));
					}
					finally
					{
						rdr.close();
					}
				}
				finally
				{
					is.close();
				}
			}
			catch(IOException ex1)
			{
				// A second IOException ends the attempt; its message, which can be null, fills the
				// error text.
				lsn.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", ex1.getMessage()));
			}
		}

		// Reached after any non-OK reply or after both sends fail.
		return false;
	}

	/**
	 * With prefix P from getServicePrefix(), suffix S and query Q, this returns P + "EndBackup." +
	 * S + Q.
	 */
	public String getStubURI()
	{
		String p = getServicePrefix();
		StringBuffer sb = new StringBuffer();
		sb.append(p);
		sb.append("EndBackup.");
		sb.append(CbsInfo.STUB_SUFFIX);
		String sUrl = sb.toString();

		return new StringBuffer(sUrl).append(buildQueryString()).toString();
	}

	/**
	 * Hook that nested classes override to choose a StubUriPrefixes prefix.
	 */
	protected String getServicePrefix()
	{
		return StubUriPrefixes.getDefault();
	}

	/**
	 * Its log never fires the account stop events, and its URI uses the default prefix with
	 * CdpEndBackup., ignoring getServicePrefix.
	 */
	public static class CDPFile extends EndBackup
	{
		public CDPFile(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		public boolean log(BackupSetEvent lsn)
		{
			new ThreadUtil().sleep(500L);
			try
			{
				InputStream is = send();
				try
				{
					BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
					String sReply = null;
					try
					{
						sReply = rdr.readLine();
						// Every reply other than exactly OK, including the account replies the
						// base class handles, is logged as a server error.
						if("<Reply><OK/></Reply>".equals(sReply))
						{
							return true;
						}
						lsn.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", sReply));
					}
					finally
					{
						rdr.close();
					}
				}
				finally
				{
					is.close();
				}
			}
			catch(IOException ex)
			{
				//try again
				try
				{
					InputStream is = send();
					try
					{
						BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
						String sReply = null;
						try
						{
							sReply = rdr.readLine();
							if("<Reply><OK/></Reply>".equals(sReply))
							{
								return true;
							}
							lsn.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", sReply));
						}
						finally
						{
							rdr.close();
						}
					}
					finally
					{
						is.close();
					}
				}
				catch(IOException ex1)
				{
					lsn.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", ex1.getMessage()));
				}
			}

			return false;
		}

		public String getStubURI()
		{
			StringBuffer sb = new StringBuffer();
			sb.append(StubUriPrefixes.getDefault());
			sb.append("CdpEndBackup.");
			sb.append(CbsInfo.STUB_SUFFIX);
			String sUrl = sb.toString();

			return new StringBuffer(sUrl).append(buildQueryString()).toString();
		}
	}

	/**
	 * From here on, nested variants change only the prefix; getServicePrefix is final, so deeper
	 * subclasses cannot replace it again.
	 */
	public static class LotusDomino extends EndBackup
	{
		public LotusDomino(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getDomino();
		}
	}

	public static class LotusNotes extends EndBackup
	{
		public LotusNotes(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getNotes();
		}
	}

	public static class MSBareMetal extends EndBackup
	{
		public MSBareMetal(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		/**
		 * Uses the getMSSvr08 prefix, the same one DeletedFile.MSSvr08 uses.
		 */
		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getMSSvr08();
		}
	}

	public static class MSExchange extends EndBackup
	{
		public MSExchange(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getMSExchange();
		}
	}


	public static class MSExchangeMail extends EndBackup
	{
		public MSExchangeMail(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		/**
		 * Uses getMapiMail, not getMSExchange, which belongs to the MSExchange variant above.
		 */
		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getMapiMail();
		}
	}

	public static class MSSQL extends EndBackup
	{
		public MSSQL(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getMSSQL();
		}
	}

	public static class MSVM extends EndBackup
	{
		public MSVM(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getMSVM();
		}
	}

	public static class MySQL extends EndBackup
	{
		public MySQL(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getMySQL();
		}
	}

	public static class OracleDB extends EndBackup
	{
		public OracleDB(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getOracleDB();
		}
	}

	public static class ShadowProtect extends EndBackup
	{
		public ShadowProtect(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getShadowProtect();
		}
	}

	public static class SystemState extends EndBackup
	{
		public SystemState(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getSystemState();
		}
	}

	public static class VMware extends EndBackup
	{
		public VMware(String sServerId, String sUserId, String sBackupSetId, String sSessionId, int iPort, BackupReport br, ProjectInfo pi)
		{
			super(sServerId, sUserId, sBackupSetId, sSessionId, iPort, br, pi);
		}

		/**
		 * Gives getVMware() + "EndBackup." + STUB_SUFFIX + query string as the address.
		 */
		protected final String getServicePrefix()
		{
			return StubUriPrefixes.getVMware();
		}
	}
}
