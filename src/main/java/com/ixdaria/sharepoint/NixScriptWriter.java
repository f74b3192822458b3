/*
 * Writes a pair of shell scripts that run a database tool as a given owner, and exposes the
 * command that runs them. The run script sets TB_SID, TB_HOME and the paths, changes directory and
 * runs the tool, feeding input lines as a here-document. The su script runs it as the owner with
 * output captured to files, replays those files to stdout and stderr, and removes them and the run
 * script. Callers run getCommand, then call deleteScriptFile.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class NixScriptWriter extends TiberoComponent
{
	/**
	 * The su script, which both command and deleteScriptFile refer to.
	 */
	private File scriptFile;

	private String infoFileName;

	private String[] command;

	/**
	 * Same as the full constructor, with no input lines.
	 */
	protected NixScriptWriter(String home, String sid, String owner, File scriptDir, String sTool, File workingDir, String sInfoFileName,
		String sName) throws IOException
	{
		this(home, sid, owner, scriptDir, sTool, workingDir, null, sInfoFileName, sName);
	}

	/**
	 * scriptDir holds the scripts and workingDir is where the tool runs; the argument order
	 * differs from that of writeSuScript.
	 */
	protected NixScriptWriter(String home, String sid, String owner, File scriptDir, String sTool, File workingDir, String[] asInput,
		String sInfoFileName, String sName) throws IOException
	{
		scriptFile = writeSuScript(sTool, workingDir, asInput, scriptDir, sName, home, sid, owner);
		command = new String[] { "sh", scriptFile.getCanonicalPath() };
		infoFileName = sInfoFileName;
	}

	public String[] getCommand()
	{
		return command;
	}

	/**
	 * Removes only the su script and returns true whether or not it existed; the su script removes
	 * the run script and the capture files itself.
	 */
	public boolean deleteScriptFile()
	{
		if (FileUtil.exists2(scriptFile)) {
			FileUtil.deleteFile(scriptFile);
		}

		return(true);
	}

	/**
	 * Makes sure the parent directory exists and that no stale file is left at f.
	 */
	protected void prepareFile(File f)
	{
		File fDir = f.getParentFile();

		if (!FileUtil.exists2(fDir)) {
			FileUtil.mkdirs(fDir);
		}

		if (FileUtil.exists2(f)) {
			FileUtil.deleteFile(f);
		}
	}

	protected File writeRunScript(final String sTool, final File workingDir, final String[] asInput, File scriptDir, String sName,
		String sHome, String sSid) throws IOException
	{
		File file = new File(scriptDir, sName + ".sh");
		PrintWriter writer = new PrintWriter(new FileWriter(file));

		try {
			writer.println("#!/bin/sh");
			writer.println();
			writer.println("export TB_SID=" + sSid);
			writer.println("export TB_HOME=" + sHome);
			writer.println("export LD_LIBRARY_PATH=$TB_HOME/lib:$TB_HOME/bin:$TB_HOME/client/lib:$TB_HOME/client/bin:$LD_LIBRARY_PATH");
			writer.println("export PATH=$TB_HOME/lib:$TB_HOME/bin:$TB_HOME/client/lib:$TB_HOME/client/bin:$PATH");
			writer.println();
			if (workingDir != null) {
				writer.println("cd \"" + workingDir.getCanonicalPath() + "\"");
				writer.println();
			}
			// With input {"select 1 from dual;", "quit"}, the tool line becomes "tbsql <<EOT",
			// followed by both lines and then EOT.
			if (asInput != null && asInput.length > 0) {
				writer.println(sTool + " <<EOT");
				for (String i : asInput) {
					writer.println(i);
				}
				writer.println("EOT");
			} else {
				writer.println(sTool);
			}
			writer.println();
			// The script ends with exit 0, so its status does not carry the tool's status.
			writer.println("exit 0");
		} finally {
			writer.close();
		}

		if (FileUtil.exists2(file)) {
			return(file);
		} else {
			throw new IOException("Script '" + file.getPath() + "' not exist");
		}
	}

	protected File writeSuScript(String sTool, File workingDir, String[] asInput, File sDir, String sName, String sHome, String sSid,
		String sOwner) throws IOException
	{
		File fRunScript = writeRunScript(sTool, workingDir, asInput, sDir, sName, sHome, sSid);

		// For sName pinfo, the files are pinfo.sh, pinfo.o, pinfo.e and pinfo_su.sh in sDir.
		File fOutputFile = new File(sDir, sName + ".o");
		File fErrorFile = new File(sDir, sName + ".e");

		prepareFile(fOutputFile);
		prepareFile(fErrorFile);

		String sOutputFileName = fOutputFile.getCanonicalPath();
		String sErrorFileName = fErrorFile.getCanonicalPath();

		File fSuScript = new File(sDir, sName + "_su.sh");
		prepareFile(fSuScript);

		PrintWriter writer = new PrintWriter(new FileWriter(fSuScript));

		try {
			writer.println("#!/bin/sh");
			writer.println();

			// A root owner runs the script directly; any other owner goes through su -, whose
			// login shell gets its environment from the run script's exports.
			if ("root".equals(sOwner)) {
				writer.println("sh \"" + fRunScript.getCanonicalPath() + "\" >\"" + sOutputFileName + "\" 2>\"" + sErrorFileName + "\"");
			} else {
				writer.println("su - " + sOwner + " -c 'sh \"" + fRunScript.getCanonicalPath() + "\"' " + ">\"" + sOutputFileName
					+ "\" 2>\"" + sErrorFileName + "\"");
			}

			// Output is captured to files and then replayed with cat, so the caller sees the
			// tool's stdout and stderr on separate streams.
			writer.println("cat \"" + sOutputFileName + "\"");
			writer.println("cat \"" + sErrorFileName + "\" >&2");

			writer.println("rm -f \"" + sOutputFileName + "\"");
			writer.println("rm -f \"" + sErrorFileName + "\"");
			writer.println("rm -f \"" + fRunScript.getCanonicalPath() + "\"");

			writer.println();
			writer.println("exit 0");
		} finally {
			writer.close();
		}

		if (FileUtil.exists2(fSuScript)) {
			return(fSuScript);
		} else {
			throw new IOException("Script '" + fSuScript.getPath() + "' not exist");
		}
	}
}
