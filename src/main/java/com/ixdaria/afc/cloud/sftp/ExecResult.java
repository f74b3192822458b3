// Written for this build, in no file: what a command run over SSH printed and how it ended (SftpSession.runCommand;
// the 012 SftpService form builds it as (output, error, exit status)); SshManager reads getOutput/getError.
package com.ixdaria.afc.cloud.sftp;

public class ExecResult
{
	private final String output;

	private final String error;

	private final int exitStatus;

	public ExecResult( String output, String error, int exitStatus )
	{
		this.output = output;
		this.error = error;
		this.exitStatus = exitStatus;
	}

	public String getOutput()
	{
		return output;
	}

	public String getError()
	{
		return error;
	}

	public int getExitStatus()
	{
		return exitStatus;
	}
}
