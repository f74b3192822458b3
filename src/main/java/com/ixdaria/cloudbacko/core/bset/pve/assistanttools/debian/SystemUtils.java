package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ControlManagerBase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.LinkedList;
import java.util.List;

/**
 * Commands in this class use system command to manage the host system
 */
public class SystemUtils extends CommandExecutor
{
	/** Folder of temporary shell script */
	private final File scriptDir;

	public SystemUtils(ControlManagerBase logger, File scriptDir, boolean simulate) {
		super(logger, simulate);
		this.scriptDir = scriptDir;
	}

	@Override
	protected String getModuleName() {
		return "SystemUtils";
	}


	/**
	 * Write some text content to a text file (which may be created dynamically)
	 *
	 * @param path
	 * 		The full path of the file to write
	 * @param txt
	 * 		The text to write to the file
	 */
	public void writeFile(String path, String txt)
	{
		// A null text writes an empty line.
		txt = txt != null ? txt : "";
		// The text is wrapped in ""
		String cmdLine = "echo \"$1\" > \"$2\"";
		CommandOutput output = new CommandOutput();
		executeCommand(new String[]{"sh", "-c", cmdLine, "sh", txt, path}, output, true);
	}
	
	/**
	 * Check if a file exists
	 * 
	 * @param path
	 * 		The full path of the file to examine
	 */
	public boolean exists(String path)
	{
		CommandOutput output = new CommandOutput();
		// Any non-zero exit counts as absent, including a failed test.
		executeCommand(new String[]{"test", "-e", path}, output, false);
		return 0 == output.getReturnCode();
	}


	/**
	 * Delete a file
	 * 
	 * @param path
	 * 		The full path of the file to delete
	 */
	public void deleteFile(String path)
	{
		CommandOutput output = new CommandOutput();
		executeCommand(new String[]{"rm", path}, output, true);
	}


	/** System reboot. */
	public void reboot()
	{
		CommandOutput output = new CommandOutput();
		// Failure is not reported; the call returns whatever the command does.
		executeCommand(new String[]{"reboot"}, output, false);
	}


	/** System poweroff. */
	public void powerOff()
	{
		CommandOutput output = new CommandOutput();
		executeCommand(new String[]{"poweroff"}, output, false);
	}


	/** Set the password for root user  */
	public void setRootPassword(String password) throws IOException
	{
		// Skipped in simulation
		if(simulate) return;

		String user = "root";
		List<String> scriptLines = new LinkedList<String>();
		scriptLines.add("#!/bin/sh");
		scriptLines.add("");
		// Single-quoted so that the shell takes the password literally
		scriptLines.add("printf '%s\\n' '" + (user + ":" + password).replace("'", "'\\''") + "' | chpasswd");
		scriptLines.add("exit 0");

		// Named by the current millis so concurrent calls rarely clash; an existing file of that
		// name is removed first.
		File f = new File(scriptDir, "spd-" + System.currentTimeMillis() + ".sh");
		if(FileUtil.exists(f)) {
			FileUtil.delete(f);
		}
		if(!FileUtil.exists(scriptDir)) {
			FileUtil.mkdirs(scriptDir);
		}

		Files.createFile(f.toPath(), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
		FileOutputStream fos = new FileOutputStream(f);
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos));
		try {
			for(String line: scriptLines) {
				writer.write(line);
				writer.newLine();
			}
		} finally {
			writer.close();
		}

		String path = f.getPath();
		String[] cmds = new String[] { "sh", path };

		try {
			CommandOutput result = new CommandOutput();
			executeCommand(cmds, result, true);

		} finally {
			// Clean up shell script
			FileUtil.delete(f);
		}
	}


	public void listBlockDevices(CommandOutput result)
	{
		String path = "/sys/dev/block/";
		String[] cmds = new String[] { "ls", "-l", path };

		executeCommand(cmds, result, false);
	}

	
	/** Get the modification time of the file at the path in milliseconds, -1 if unknown */
	public long getFileTimestamp(String path) {
		CommandOutput result = new CommandOutput();
    	// %s%3N prints seconds followed by three millisecond digits, e.g. 1700000000123.
    	String[] cmds = new String[] { "date", "-r", path, "+%s%3N" };

		executeCommand(cmds, null, result, false);

    	long timestamp = -1l;
    	List<String> lines = result.getOutput();
    	// Only the first output line is parsed; non-numeric output leaves -1.
    	for(String line: lines) {
    		try {
    			timestamp = Long.parseLong(line.trim());
    		} catch(NumberFormatException nfe) {}
    		break;
    	}
    	return timestamp;
	}


	/** No-error read which ignore errors and return any text read */
	public String readFile(String path)
	{
		CommandOutput result = new CommandOutput();
		String[] cmds = new String[] { "cat", path };
		executeCommand(cmds, null, result, false);

        StringBuffer sb = new StringBuffer();
		List<String> lines = result.getOutput();
		for(String line: lines) {
			// Lines are trimmed and joined without separators, so line breaks are lost.
			sb.append(line.trim());
		}
		return sb.toString();
	}

	
	/* ============================================================================================
	 * COMMAND BUILDERS
	 * ========================================================================================*/
	/** Command line to read the system UUID */
	public static String getSystemUuid() {
		return "dmidecode -s system-uuid";
	}

	/* ============================================================================================
	 * RESULT PROCESSING
	 * ========================================================================================*/
	public static String getFirstLine(String content) {
		// Returns the first line, or the whole text if it has no "\n".
		return splitLines(content)[0];
	}


	/** Sending signal 9 to a process to forcefully kill it */
	public void killProcess(String pid)
	{
		String[] cmds = new String[]{"kill", "-9", pid};
		executeCommand(cmds, null, new CommandOutput(), false);

	}


	/**
	 * List processes and find interested process by the executable names
	 */
	public List<ProcessInfo> listProcesses(String[] procs)
	{
		if(null == procs || 0 == procs.length) {
			return new LinkedList<ProcessInfo>();
		}
		String[] cmds = new String[]{"ps", "-ef"};

		CommandOutput result = new CommandOutput();
		executeCommand(cmds, null, result, false);
		List<ProcessInfo> matching = new LinkedList<ProcessInfo>();
		// Each ps line matches at most one name; the first matching entry in procs wins.
		for(String line: result.getLines()) {
			for(String proc: procs) {
				ProcessInfo pi = ProcessInfo.parse(line, proc);
				if(null != pi) {
					matching.add(pi);
					break;
				}
			}
		}

		return matching;
	}

}
