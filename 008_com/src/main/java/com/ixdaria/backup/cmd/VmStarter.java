/*
 * Starts a VM with its CPU paused: it fetches the VM's kvm command line with qm showcmd over the
 * SSH session, rewrites it in rewriteCommandLine and runs the result. The rewrite handles the
 * command one line at a time. It drops the TPM arguments and the device arguments matched for TPM
 * state and for each disk interface. When drive mapping is requested, DriveArgHandlers decide how
 * each -drive line is written out.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;
import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class VmStarter
{
	public static void startVmFrozen( SshManager a_sshMan, int a_vmid, boolean a_bMapDrserial, Object a_thisObj, String a_sLogId ) throws Exception
	{
		String lsRawCmd = a_sshMan.exec( "qm showcmd " + a_vmid + " --pretty" );

		// The rewrite works locally on the returned text, so a failure of qm showcmd itself is
		// thrown by exec before any logging here.
		String lsCmd = rewriteCommandLine( lsRawCmd, a_bMapDrserial );

		try
		{
			a_sshMan.exec( lsCmd );
		}
		catch ( Throwable e )
		{
			Callback2 logSink = a_sshMan.getLogSink();

			// Both commands are logged only when a sink and a source object exist; the exception
			// is wrapped and rethrown either way.
			if ( logSink != null && a_thisObj != null )
			{
				logSink.onEvent( a_thisObj, a_sLogId, 0, "(startAndFreezeCPU-raw) " + lsRawCmd );
				logSink.onEvent( a_thisObj, a_sLogId, 0, "(startAndFreezeCPU-exec) " + lsCmd );
				logSink.onEvent( a_thisObj, a_sLogId, 0, e );
			}

			throw new Exception( "Fail to start VM '" + a_vmid + "' under fc mode", e );
		}
	}

	public static String rewriteCommandLine( String a_sCmd, boolean a_bMapDrserial )
	{
		// "-S" starts the VM with its CPU stopped
		a_sCmd = StringUtil.StringReplace( a_sCmd, "/usr/bin/kvm", "/usr/bin/kvm -S", 1 );

		// From here on, each line of the command is treated as one argument.
		String laTokens[] = StringUtil.split( a_sCmd, "\n" );

		// Step 1. Skip TPM and disk device arguments

		List<ArgParser> laIgnoredTokenMatchers = new LinkedList<ArgParser>();

		laIgnoredTokenMatchers.add( new KeyValueMatcher( "chardev", "id", "tpmchar" ) );
		laIgnoredTokenMatchers.add( new KeyValueMatcher( "tpmdev", "id", "tpmdev" ) );
		laIgnoredTokenMatchers.add( new KeyValueMatcher( "device", "tpmdev", "tpmdev" ) );

		laIgnoredTokenMatchers.add( new DiskIndexMatcher( "device", "id", "", PveApiDiskInterface.tpmstate ) );

		PveApiDiskInterface laDiskInterfaces[] = new PveApiDiskInterface[] {
		                PveApiDiskInterface.efidisk,
		                PveApiDiskInterface.ide,
		                PveApiDiskInterface.sata,
		                PveApiDiskInterface.scsi,
		                PveApiDiskInterface.virtio
		};

		// Step 2. Optionally map the -drive arguments by drive id
		DriveArgMapper laDriverArgMapper = null;
		// Without mapping no handlers are created, so every line that no ignored matcher drops is
		// kept verbatim.
		if ( a_bMapDrserial )
		{
			laDriverArgMapper = new DriveArgMapper( laTokens, laDiskInterfaces );
		}

		// Step 3. Collect handlers that rewrite the -drive arguments
		List<ArgHandler> laNormalArgHandlers = new LinkedList<ArgHandler>();

		for ( PveApiDiskInterface lDiskInterface : laDiskInterfaces )
		{
			laIgnoredTokenMatchers.add( new DiskIndexMatcher( "device", "id", "", lDiskInterface ) );
			if ( laDriverArgMapper != null )
			{
				laNormalArgHandlers.add( new DriveArgHandler( lDiskInterface, laDriverArgMapper ) );
			}
		}

		String lsIgnoredTokens = "";
		// A token matched by an ignored matcher is dropped. A token claimed by a handler
		// contributes the handler's text, plus the token itself when the handler reports it
		// unsupported. Any other token is copied unchanged.
		for ( String lsToken : laTokens )
		{
			boolean lbAccepted = false;

			for ( ArgParser lTokenMatcher : laIgnoredTokenMatchers )
			{
				if ( lTokenMatcher.matches( lsToken ) )
				{
					lbAccepted = true;
					break;
				}
			}

			if ( !lbAccepted )
			{
				for ( ArgHandler lNormalArgHandler : laNormalArgHandlers )
				{
					// Only the first handler whose matchesLine accepts the token is consulted.
					if ( !lNormalArgHandler.matchesLine( lsToken ) ) continue;

					lbAccepted = lNormalArgHandler.isSupported();

					String lsIgnoredToken = lNormalArgHandler.getText( lsToken );
					if ( lsIgnoredToken != null && !"".equals( lsIgnoredToken ) )
					{
						lsIgnoredTokens += lsIgnoredToken + "\n";
					}

					break;
				}

				if ( !lbAccepted )
				{
					lsIgnoredTokens += lsToken + "\n";
				}
			}
		}

		// Each kept line, including the last, ends with a newline.
		return lsIgnoredTokens;
	}
}
