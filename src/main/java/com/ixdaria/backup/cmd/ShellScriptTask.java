/*
 * Prepares a command as two generated shell scripts and exposes the wrapper as the task's command
 * "sh <wrapper path>". The inner script exports TB_SID and TB_HOME, extends the library and
 * command paths, changes to the working directory and runs the command. The wrapper runs the inner
 * script as tbUser and captures its output and error streams in files. It then replays both
 * streams and deletes the two files and the inner script. Both scripts are written in the
 * constructor, so write failures surface there as IOException, and isFinished later removes the
 * wrapper.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCommandResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ShellScriptTask extends TiberoCommandResult {
	private File		scriptFile;
	private String		name;
	private String[]	command;

	protected ShellScriptTask(String tbHome, String tbSid, String tbUser, File scriptDir,
			String scriptCommand, File workingDir, String taskName, String scriptFileBaseName)
			throws IOException {
		this(tbHome, tbSid, tbUser, scriptDir, scriptCommand, workingDir, null, taskName,
				scriptFileBaseName);
	}

	protected ShellScriptTask(String tbHome, String tbSid, String tbUser, File scriptDir,
			String scriptCommand, File workingDir, String[] inputs, String taskName,
			String scriptFileBaseName) throws IOException {
		scriptFile = writeSuScript(scriptCommand, workingDir, inputs, scriptDir, scriptFileBaseName,
				tbHome, tbSid, tbUser);
		command = new String[] { "sh", scriptFile.getCanonicalPath() };
		name = taskName;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String[] getArguments() {
		return command;
	}

	@Override
	public boolean isFinished() {
		// Deletes the wrapper script and always reports the task as finished.
		if (FileUtil.exists(scriptFile))
			FileUtil.delete(scriptFile);
		return true;
	}

	protected void prepareFile(File file) {
		File dir = file.getParentFile();
		// Creates missing parent directories and removes any stale file, so each script starts
		// empty.
		if (!FileUtil.exists(dir))
			FileUtil.mkdirs(dir);
		if (FileUtil.exists(file))
			FileUtil.delete(file);
	}

	protected File writeScript(String scriptCommand, File workingDir, String[] inputs,
			File scriptDir, String scriptFileBaseName, String tbHome, String tbSid)
			throws IOException {
		// With the base name "dump" this is scriptDir/dump.sh; the wrapper becomes dump_su.sh,
		// with its output in dump.o and dump.e.
		File file = new File(scriptDir, scriptFileBaseName + ".sh");
		prepareFile(file);
		PrintWriter writer = new PrintWriter(new FileWriter(file));
		try {
			writer.println("#!/bin/sh");
			writer.println();
			writer.println("export TB_SID=" + tbSid);
			writer.println("export TB_HOME=" + tbHome);

			writer.println(
					"export LD_LIBRARY_PATH=$TB_HOME/lib:$TB_HOME/bin:$TB_HOME/client/lib:$TB_HOME/client/bin:$LD_LIBRARY_PATH");
			writer.println(
					"export PATH=$TB_HOME/lib:$TB_HOME/bin:$TB_HOME/client/lib:$TB_HOME/client/bin:$PATH");

			writer.println();

			if (workingDir != null) {
				writer.println("cd \"" + workingDir.getCanonicalPath() + "\"");
				writer.println();
			}

			// Inputs {"a","b"} give "cmd <<EOT", "a", "b", "EOT"; an input line that is exactly
			// EOT ends the here-document, so inputs must not contain one.
			if (inputs != null && inputs.length > 0) {
				// feed the inputs to the command through a here-document
				writer.println(scriptCommand + " <<EOT");
				for (String input : inputs)
					writer.println(input);
				writer.println("EOT");
			} else
				writer.println(scriptCommand);

			writer.println();

			// The script always exits 0, so its exit status does not carry the command's result.
			writer.println("exit 0");
		} finally {
			writer.close();
		}
		if (!FileUtil.exists(file))
			throw new IOException("Script '" + file.getPath() + "' not exist");
		return file;
	}

	protected File writeSuScript(String scriptCommand, File workingDir, String[] inputs,
			File scriptDir, String scriptFileBaseName, String tbHome, String tbSid, String tbUser)
			throws IOException {
		File script = writeScript(scriptCommand, workingDir, inputs, scriptDir, scriptFileBaseName,
				tbHome, tbSid);

		File outFile = new File(scriptDir, scriptFileBaseName + ".o");
		File errFile = new File(scriptDir, scriptFileBaseName + ".e");
		prepareFile(outFile);
		prepareFile(errFile);

		String outFilePath = outFile.getCanonicalPath();
		String errFilePath = errFile.getCanonicalPath();

		File file = new File(scriptDir, scriptFileBaseName + "_su.sh");
		prepareFile(file);

		PrintWriter writer = new PrintWriter(new FileWriter(file));
		try {
			writer.println("#!/bin/sh");
			writer.println();
			// For root the script runs directly; any other user runs it through su - with a login
			// shell, with the path double-quoted inside the single-quoted -c argument.
			if ("root".equals(tbUser))
				writer.println("sh \"" + script.getCanonicalPath() + "\" >\"" + outFilePath
						+ "\" 2>\"" + errFilePath + "\"");
			else
				writer.println("su - " + tbUser + " -c 'sh \"" + script.getCanonicalPath()
						+ "\"' >\"" + outFilePath + "\" 2>\"" + errFilePath + "\"");
			// Replays captured stdout and then stderr only after the command has finished, then
			// removes the temporary files.
			writer.println("cat \"" + outFilePath + "\"");
			writer.println("cat \"" + errFilePath + "\" >&2");
			writer.println("rm -f \"" + outFilePath + "\"");
			writer.println("rm -f \"" + errFilePath + "\"");
			writer.println("rm -f \"" + script.getCanonicalPath() + "\"");
			writer.println();
			writer.println("exit 0");
		} finally {
			writer.close();
		}
		if (!FileUtil.exists(file))
			throw new IOException("Script '" + file.getPath() + "' not exist");
		return file;
	}
}
