/*
 * Sends the end-backup RPC and turns the server's one-line reply into a boolean plus events on a
 * BackupSetEvent. The servlet path is getModulePrefix, then 'EndBackup.' and the stub extension,
 * so subclasses retarget it by overriding only the prefix.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.Constants;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.action.BackupAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class EndBackup extends RpcCall
{
	/**
	 * Kept exactly as passed in, so it may be null; its RPC value has already been handed to
	 * RpcCall.
	 */
	public BackupAction action;

	public EndBackup(String host, String userName, String password, String auth, int port, BackupAction action, ProjectInfo projectInfo)
	{
		// A null action sends an empty string in its place rather than failing.
		super(host, userName, password, auth, port, (action != null ? action.getRpcValue() : ""), projectInfo);

		this.action = action;
	}

	public EndBackup(String host, String userName, String password, String auth, int port, BackupAction action, String option, String value, ProjectInfo projectInfo)
	{
		super(host, userName, password, auth, port, (action != null ? action.getRpcValue() : ""), option, value, projectInfo);

		this.action = action;
	}

	public boolean log(BackupSetEvent event)
	{
		Sleeper sleep = new Sleeper();
		// Waits 500 ms once per call, before the first send; the retry does not wait.
		sleep.sleep(500L);
		try
		{
			InputStream ins = send();
			try
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(ins));
				try
				{
					String msg = in.readLine();
					if ("<Reply><OK/></Reply>".equals(msg))
					{
						return true;
					}
					else if ("<ROOT><USER ERROR=\"USER_NOT_EXIST\"/></ROOT>".equals(msg))
					{
						// Each account reply fires its stop event and returns false without
						// logging an error; the text must match the whole first line exactly.
						event.fireStopByDeleteUserEvent("");
						return false;
					}
					else if ("<ROOT><USER ERROR=\"USER_LOCKED\"/></ROOT>".equals(msg))
					{
						event.fireStopByLockUserEvent("");
						return false;
					}
					else if ("<ROOT><USER ERROR=\"USER_SUSPENDED\"/></ROOT>".equals(msg))
					{
						event.fireStopByUserSuspendedEvent("");
						return false;
					}
					// Any other line, or null when the stream is empty, is reported as a server
					// error.
					event.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", msg));
				}
				finally
				{
					in.close();
				}
			}
			finally
			{
				ins.close();
			}
		}
		catch (IOException ioe)
		{
			// retry the request once
			try
			{
				// The retry accepts only the OK reply; account replies here fall through to a
				// plain log error.
				InputStream ins = send();
				try
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(ins));
					try
					{
						String msg = in.readLine();
						if ("<Reply><OK/></Reply>".equals(msg))
						{
							return true;
						}
						event.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", msg));
					}
					finally
					{
						in.close();
					}
				}
				finally
				{
					ins.close();
				}
			}
			catch (IOException ioe2)
			{
				event.fireLogErrorEvent(ObcRes.INSTANCE.getMessage("BS_LOG_SERVER_ERROR", ioe2.getMessage()));
			}
		}
		return false;
	}

	@Override
	public String getStubURI()
	{
		String stub = getModulePrefix() + "EndBackup." + Constants.STUB_EXTENSION;
		return stub + getStubParameters();
	}

	/**
	 * Returns the prefix of the service path for this backup set type; getStubURI() appends the
	 * servlet name to it.
	 *
	 * @return String - prefix of the service path
	 */
	protected String getModulePrefix()
	{
		return ServiceNames.getDefault();
	}

}
