/*
 * Finds the database home on Linux and caches it in CachedValueHolder.value, so later calls return
 * at once. With file set, a TB_HOME value is used as is; otherwise each directory under /home and
 * then /root is searched for tbsql, tbboot and tbdown until one yields an install directory. The
 * result is canonicalised.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class LinuxTbrHomeFinder extends TiberoHomeFinder
{
	@SneakyThrows
	protected String detectHome(boolean file)
	{
		File fIntallDir = null;

		// A cached empty string counts as unset, so detection runs again.
		if (CachedValueHolder.value != null && !"".equals(CachedValueHolder.value)) {
			return CachedValueHolder.value;
		}

		String sHome = System.getenv("TB_HOME");

		// Without file, TB_HOME is returned and cached unchecked, even when it is null.
		if (file) {
			try {
				if (sHome == null || "".equals(sHome)) {
					fIntallDir = null;
				} else {
					fIntallDir = new File(sHome);
				}

				List lsUserHomePath = new LinkedList();
				File fUserHomeDir = new File("/home");
				File[] fUserHomeDirSubList = fUserHomeDir.listFiles();

				if (fUserHomeDirSubList != null) {
					for (File fSubDir : fUserHomeDirSubList) {
						if (fSubDir.isDirectory()) {
							lsUserHomePath.add(fSubDir.getAbsolutePath());
						}
					}
				}
				lsUserHomePath.add("/root");

				String[] sExecutableList = { "tbsql", "tbboot", "tbdown" };

				// The breaks stop the search at the first candidate whose ExecutableFinder reports
				// an install directory.
				for (String sUserHomePath : (List<String>) lsUserHomePath) {
					if (fIntallDir != null) {
						break;
					}

					for (String sExecutable : sExecutableList) {
						if (fIntallDir != null) {
							break;
						}

						ExecutableFinder efTool = new ExecutableFinder(sExecutable, sUserHomePath);
						fIntallDir = efTool.installDir;
					}
				}

				if (fIntallDir == null) {
					throw new Exception("'TB_HOME' is not defined");
				} else {
					sHome = fIntallDir.getCanonicalPath();
				}
			} catch (Exception e) {
				if (TiberoEnvironment.DEBUG)
					System.out.println("[TiberoLinuxCmdLineTool.TbrHomeFinder.findTiberoHome] "
						+ "Invalid Tibero Home from ENV \"" + sHome + "\". Error=" + DebugLog.getStackTraceText(e, true));

				throw e;
			}
		}

		CachedValueHolder.value = sHome;

		return sHome;
	}

	/**
	 * The tool instances are not kept, so only what their constructors do with sHome has any
	 * effect.
	 */
	public void setHome(String sHome)
	{
		new NixTbsqlTool(sHome);
		new NixTbbootTool(sHome);
		new NixTbdownTool(sHome);
		new TipScript(sHome);
	}
}
