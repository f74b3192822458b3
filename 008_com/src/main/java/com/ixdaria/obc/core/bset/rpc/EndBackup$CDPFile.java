/*
 * Sends the end-backup RPC to the 'CdpEndBackup.' servlet under the default service prefix and
 * reports the reply through a BackupSetEvent. log works like the base version but recognises only
 * the OK reply, so user deleted, locked or suspended replies become plain log errors.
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

public class EndBackup$CDPFile extends EndBackup
{
	public EndBackup$CDPFile(String host, String userName, String password, String auth, int port, BackupAction action, ProjectInfo projectInfo)
	{
		super(host, userName, password, auth, port, action, projectInfo);
	}

	@Override
	public boolean log(BackupSetEvent event)
	{
		Sleeper sleep = new Sleeper();
		sleep.sleep(500L);
		try
		{
			InputStream ins = send();
			try
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(ins));
				try
				{
					// readLine returns null on an empty response; that fails the equals check and
					// is logged as an error with a null message.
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
		catch (IOException ioe)
		{
			// retry the request once
			try
			{
				// A non-OK reply on the first try is not retried. Only an IOException brings
				// control here, and that includes one thrown by close after an OK reply was read.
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
		// getModulePrefix is not consulted, so this path stays under the default prefix.
		String stub = ServiceNames.getDefault() + "CdpEndBackup." + Constants.STUB_EXTENSION;
		return stub + getStubParameters();
	}
}
