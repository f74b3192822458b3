/*
 * Runs shell commands on a host over a PveSftpSession and offers helpers built on them for mounts,
 * processes and LVM volumes, plus static parsers for their output. The constructor first connects
 * without a known host key. When the login reports a missing or changed key, it connects again
 * with the key taken from the exception. Command failure is judged by whether any error text came
 * back: execute either throws or returns a message, and exec always throws.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.HostKeyNotFoundException; // HostKeyNotTrustedException -> built HostKeyNotFoundException (same role: no trusted host key, carries the server's key)
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.sftp.ExecResult;
import com.ixdaria.afc.util.StringUtil;
import com.jcraft.jsch.ChannelExec;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class SshManager
{
	private final Callback2 logSink;
	/**
	 * Set by the constructor; disconnect ends the session through shutdown and leaves the
	 * reference in place.
	 */
	private PveSftpSession sftpSession;

	@lombok.SneakyThrows // a retry's host key failure leaves the constructor as before (PveSftpSession declares the login's HostKey exceptions)
	public SshManager( Callback2 a_logSink, File a_cacheDir, //
			String a_sHost, int a_port, String a_user, String a_password, boolean a_allowAutoReconnect )
	{
		logSink = a_logSink;

		CloudOptions lSshOpts = new CloudOptions();
		// Connection events map to log levels: hidden 0, info 1, warn 2, error 3.
		lSshOpts.addListener( new CloudListener()
		{
			@Override
			public void fireHideInfoEvent( String a_msg )
			{
				SshManager.this.log( 0, a_msg );
			}

			@Override
			public void fireInfoEvent( String a_msg )
			{
				SshManager.this.log( 1, a_msg );
			}

			@Override
			public void fireWarnEvent( String a_msg )
			{
				SshManager.this.log( 2, a_msg );
			}

			@Override
			public void fireErrorEvent( String a_msg )
			{
				SshManager.this.log( 3, a_msg );
			}
		} );

		SftpAccessInfo lHostInfo;

		try
		{
			lHostInfo = new SftpAccessInfo( a_sHost, a_port, a_user, a_password );
			sftpSession = new PveSftpSession( lHostInfo, a_cacheDir, lSshOpts, a_logSink, a_allowAutoReconnect );
		}
		catch ( HostKeyNotFoundException e )
		{
			if ( isLogEnabled() )
			{
				log( 0, "HostKeyNotTrustedExpt: key=" + e.getHostKey() );
			}

			// The retry passes the key the server presented; any exception from this second
			// attempt leaves the constructor.
			lHostInfo = new SftpAccessInfo( a_sHost, a_port, a_user, a_password, e.getHostKey(), null, null );

			sftpSession = new PveSftpSession( lHostInfo, a_cacheDir, lSshOpts, a_logSink, a_allowAutoReconnect );
		}
		catch ( HostKeyChangedException e )
		{
			if ( isLogEnabled() )
			{
				log( 0, "HostKeyChangedExpt: old_key=" + e.getOldKey() + ", new_key=" + e.getNewKey() );
			}

			// Here the new key the server presented takes the place of the old one.
			lHostInfo = new SftpAccessInfo( a_sHost, a_port, a_user, a_password, e.getNewKey(), null, null );

			sftpSession = new PveSftpSession( lHostInfo, a_cacheDir, lSshOpts, a_logSink, a_allowAutoReconnect );
		}
	}

	public Callback2 getLogSink()
	{
		return logSink;
	}

	private boolean isLogEnabled()
	{
		// False without a sink; otherwise the sink's isTimedOut(4) decides.
		return logSink == null ? false : logSink.isTimedOut( 4 );
	}

	protected void log( int a_dwLevel, Object a_msg )
	{
		if ( logSink != null )
		{
			logSink.onEvent( this, "PveSshManager", a_dwLevel, a_msg );
		}
	}

	public void disconnect()
	{
		if ( sftpSession == null ) return;

		sftpSession.shutdown();
	}

	public String exec( String a_cmd )
	{
		// With a_bReportError false, any error text from the command causes a throw instead of a
		// returned message.
		return execute( a_cmd, false );
	}

	public String execute( String a_cmd, boolean a_bReportError )
	{
		try
		{
			if ( isLogEnabled() ) log( 0, "<" + a_cmd + ">" );

			// The session call always gets true; a_bReportError only chooses what happens below.
			ExecResult cmdRunner = sftpSession.execute( a_cmd, true );

			String lsErrors = cmdRunner.getError();

			// Success is judged only by empty error text, so a command that writes anything to
			// stderr fails here.
			if ( lsErrors != null && lsErrors.length() > 0 )
			{
				// Report mode returns a message in place of the output, so callers must tell the
				// two apart.
				if ( a_bReportError ) return "Cannot to execute <" + a_cmd + ">. Reason=" + lsErrors;
				else throw new CloudException( lsErrors );
			}

			return cmdRunner.getOutput();
		}
		catch ( Throwable e )
		{
			// Checked exceptions, including the CloudException above, leave undeclared through
			// sneakyThrow.
			throw sneakyThrow( e );
		}
	}

	public ChannelExec openExecChannel( String a_sCmd, boolean a_bReportError )
	{
		return sftpSession.openExecChannel( a_sCmd, a_bReportError );
	}

	public void releaseExecChannel( ChannelExec a_channelExec )
	{
		sftpSession.releaseExecChannel( a_channelExec );
	}

	public String[] listMounts()
	{
		String mountInfo = exec( "mount" );

		return StringUtil.split( mountInfo, "\n" );
	}

	public static String parseMountPoint( String a_sMountItem )
	{
		String lsMountArg[] = a_sMountItem.split( " " ); // /dev/pve/root on / type ext4 (rw,relatime,errors=remount-ro)

		// Example: the line above splits into six fields with on at index 1 and type at index 3,
		// so / is returned; any other shape returns null.
		if ( lsMountArg.length >= 5 && lsMountArg[1].equalsIgnoreCase( "on" ) && lsMountArg[3].equalsIgnoreCase( "type" ) )
		{
			return lsMountArg[2];
		}

		return null;
	}

	public String unmount( String a_sMountPoint, boolean a_bReportError )
	{
		return execute( "umount -f " + a_sMountPoint, a_bReportError );
	}

	public String[] listProcesses()
	{
		String lsCmdResult = exec( "ps -ef" );

		String laProcessInfo[] = StringUtil.split( lsCmdResult, "\n" );

		return laProcessInfo;
	}

	public String killProcess( String a_sPID, boolean a_bReportError )
	{
		// Signal 9 ends the process without letting it handle the signal.
		return execute( "kill -9 " + a_sPID, a_bReportError );
	}

	public static String parseSecondField( String a_sProcessInfo ) // e.g. "root 7869 7866 0 Mar07 ? 00:00:00 /usr/bin/perl ..."
	{
		// Example: for the line above, the text after the first space is trimmed to 7869 7866 ...,
		// and the part before its next space, 7869, is returned. A line with fewer than three
		// fields returns null.
		int lIndex1 = a_sProcessInfo.indexOf( " " );
		if ( lIndex1 >= 0 )
		{
			String lsResultPart1 = a_sProcessInfo.substring( lIndex1 + 1 ).trim();
			int lIndex2 = lsResultPart1.indexOf( " " );
			if ( lIndex2 >= 0 )
			{
				return lsResultPart1.substring( 0, lIndex2 ).trim();
			}
		}

		return null;
	}

	public String listVolumes()
	{
		return exec( "lvs --reportformat json" );
	}

	/**
	 * @param a_sVG volume group name
	 * @param a_sLV logical volume name
	 */
	public String setVolumeActive( String a_sVG, String a_sLV, boolean a_bActive )
	{
		// Example: pve, vm-102-disk-0 and true run lvchange -ay pve/vm-102-disk-0.
		return exec( "lvchange -a" + (a_bActive ? "y" : "n") + " " + a_sVG + "/" + a_sLV );
	}

	/**
	 * Checks the state character of "lv_attr" in the JSON output of lvs.
	 */
	public static boolean isVolumeActive( String a_sJsonCmdResult, String a_sVgName, String a_sNvName )
	{
		// Expects report[].lv[] objects; the first entry matching both names decides, and no match
		// returns false. Example: lv_attr -wi-a----- has a at index 4, so the volume counts as
		// active.
		JSONObject lResult = new JSONObject( a_sJsonCmdResult );

		JSONArray laReport = lResult.getJSONArray( "report" );

		for ( int j = 0; j < laReport.length(); j++ )
		{
			JSONObject lReport = laReport.getJSONObject( j );

			JSONArray laLognameInfo = lReport.getJSONArray( "lv" );

			for ( int k = 0; k < laLognameInfo.length(); k++ )
			{
				JSONObject laLognameInfoItem = laLognameInfo.getJSONObject( k );

				String lsVgName = laLognameInfoItem.optString( "vg_name" );
				String lsLvName = laLognameInfoItem.optString( "lv_name" );

				if ( lsVgName.equals( a_sVgName ) && lsLvName.equals( a_sNvName ) )
				{
					String lsLvAddr = laLognameInfoItem.optString( "lv_attr" ).substring( 4, 5 );

					return lsLvAddr.equalsIgnoreCase( "a" );
				}
			}
		}

		return false;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable a_thrown ) throws T
	{
		throw (T) a_thrown;
	}
}
