/*
 * SSH session that SshManager uses to run shell commands and open exec channels on the host,
 * sending JSch log output to a Callback2 sink. The cache directory gets a subfolder named after
 * the access info's hash code. The retry controller this class creates allows a retry only when
 * its base allows it and the sink reports done.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.HostKeyNotFoundException;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.sftp.ExecResult;
import com.ixdaria.afc.cloud.sftp.SftpManager;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.Logger;

import java.io.File;

public class PveSftpSession extends SftpManager<SftpAccessInfo>
{
	final Callback2 logSink;

	public PveSftpSession( SftpAccessInfo a_hostInfo, File a_cacheDir, CloudOptions a_options, //
			final Callback2 a_logSink, boolean a_allowAutoReconnect )
			throws HostKeyNotFoundException, HostKeyChangedException // the login's host key failures (SftpManager's constructor throws them sneakily); SshManager retries on them
	{
		// The anonymous Logger reads the captured a_logSink rather than the field, because the
		// field is assigned only after super returns.
		super( a_hostInfo, new File( a_cacheDir, String.valueOf( a_hostInfo.hashCode() ) ), null, //
				a_options, null, a_allowAutoReconnect, new Logger()
				{
					@Override
					public boolean isEnabled( int a_dwLevel )
					{
						return a_logSink.isTimedOut( 4 );
					}

					@Override
					public void log( int a_dwLevel, String a_sMsg )
					{
						// map JSch levels (1 info, 2 warn, 3 error, 4 fatal) to log levels
						int lLevel;
						// Example: JSch fatal (4) is logged at level 3, while debug (0) and any
						// unknown level are logged at 0.
						if ( a_dwLevel == 1 ) lLevel = 1;
						else if ( a_dwLevel == 2 ) lLevel = 2;
						else if ( a_dwLevel == 3 || a_dwLevel == 4 ) lLevel = 3;
						else lLevel = 0;

						a_logSink.onEvent( this, "PveSFtpManager", lLevel, a_sMsg );
					}
				} );

		logSink = a_logSink;
	}

	@Override
	protected CloudCacheRetryController createSegmentCache( boolean a_allowAutoReconnect )
	{
		// Auto-reconnect is turned off once the manager is shut down, whatever the caller asked.
		return new CloudCacheRetryController( this, event, isShutdown() ? false : a_allowAutoReconnect, 2 )
		{
			@Override
			public boolean isRetryable()
			{
				if ( !super.isRetryable() ) return false;

				return logSink != null && logSink.isDone();
			}
		};
	}

	public ExecResult execute( String a_sCmd, boolean a_bReportError )
	{
		return sftpSession.runCommand( a_sCmd, a_bReportError );
	}

	public ChannelExec openExecChannel( String a_sCmd, boolean a_bReportError )
	{
		return sftpSession.openExecChannel( a_sCmd, a_bReportError );
	}

	public void releaseExecChannel( ChannelExec a_channelExec )
	{
		sftpSession.releaseExecChannel( a_channelExec );
	}
}
