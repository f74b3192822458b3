// Written for this build: Windows Defender checks and process exclusions through PowerShell (public Defender cmdlets); members taken from the 007/008 AbstractCommandInfo callers.
package com.ixdaria.afc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * Runs the Windows Defender PowerShell cmdlets (Get-MpComputerStatus, Add-MpPreference,
 * Remove-MpPreference). Every check answers false where PowerShell cannot be run; the changes
 * throw an IOException when the command fails.
 */
public final class WindowsDefenderUtil
{
	private static final long TIMEOUT_SECONDS = 60;

	private WindowsDefenderUtil()
	{
	}

	/** True when powershell.exe can be started and runs a command successfully. */
	public static boolean hasPowerShell()
	{
		try
		{
			return run("$PSVersionTable.PSVersion.Major").exitCode == 0;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** True when Defender reports real-time protection as on. */
	public static boolean isDefenderRealTimeEnabled()
	{
		try
		{
			Result r = run("(Get-MpComputerStatus).RealTimeProtectionEnabled");
			return r.exitCode == 0 && "True".equalsIgnoreCase(r.output.trim());
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Adds the process (name or full path) to Defender's process exclusions. */
	public static void addDefenderExclusion(String processName) throws IOException
	{
		check(run("Add-MpPreference -ExclusionProcess " + quote(processName)), "Add-MpPreference");
	}

	/** Removes the process (name or full path) from Defender's process exclusions. */
	public static void removeDefenderExclusion(String processName) throws IOException
	{
		check(run("Remove-MpPreference -ExclusionProcess " + quote(processName)), "Remove-MpPreference");
	}

	/* The names the 008 AbstractCommandInfo uses. */
	public static boolean isSupported() { return hasPowerShell(); }

	public static boolean isEnabled() { return isDefenderRealTimeEnabled(); }

	public static void addProcessExclusion(String processName) throws IOException { addDefenderExclusion(processName); }

	// A PowerShell single-quoted string: a quote inside is written twice.
	private static String quote(String s)
	{
		return "'" + s.replace("'", "''") + "'";
	}

	private static void check(Result r, String cmdlet) throws IOException
	{
		if (r.exitCode != 0)
		{
			throw new IOException("[WindowsDefenderUtil] " + cmdlet + " failed (exit code " + r.exitCode + "): " + r.output.trim());
		}
	}

	private static final class Result
	{
		final int exitCode;
		final String output;

		Result(int exitCode, String output)
		{
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	private static Result run(String command) throws IOException
	{
		try
		{
			return runCommand(command);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new IOException("[WindowsDefenderUtil] interrupted", e);
		}
	}

	private static Result runCommand(String command) throws IOException, InterruptedException
	{
		ProcessBuilder pb = new ProcessBuilder("powershell.exe", "-NoProfile", "-NonInteractive", "-Command", command);
		pb.redirectErrorStream(true);
		Process p = pb.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream())
		{
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
			{
				out.write(buf, 0, n);
			}
		}
		if (!p.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS))
		{
			p.destroyForcibly();
			return new Result(-1, "timed out");
		}
		return new Result(p.exitValue(), out.toString(Charset.defaultCharset().name()));
	}
}
