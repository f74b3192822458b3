/*
 * Lists database SIDs on Linux. Configured ones are names from FileLister under the home path that
 * resolve to existing files. Running ones come from ps -ef lines that LinuxPsLineHandler matches.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LinuxTbrInstanceList extends TiberoSidFinder
{
	private String homePath;

	private ScriptFile bootTool = null;

	public LinuxTbrInstanceList(String path)
	{
		homePath = path;
	}

	@SneakyThrows
	protected List listConfiguredSids()
	{
		if (homePath == null) {
			throw new Exception("Invalid Tibero Home Path");
		}

		List list = new LinkedList();
		List lsList1 = FileLister.listNames(homePath);
		for (Iterator iter = lsList1.iterator(); iter.hasNext();) {
			String sFileName = (String) iter.next();
			File f = PathResolver.resolve(homePath, sFileName);
			if (FileUtil.exists2(f)) {
				list.add(sFileName);
			}
		}

		return list;
	}

	@SneakyThrows
	protected List listRunningSids()
	{
		List lRet = new LinkedList();

		// Both markers are upper case with a trailing space because the handler searches the
		// upper-cased line. For "tibero ... tbsvr -SVR_SID tb1" with owner tibero, it adds tb1 in
		// its original case.
		String sServerName = "tbsvr".toUpperCase() + " ";
		String sServerArg = "-SVR_SID".toUpperCase() + " ";
		String[] commandLine = new String[] { "ps", "-ef" };

		// The tbboot tool is built once and reused, and its owner decides whose processes count.
		if (bootTool == null) {
			if (homePath == null) {
				throw new Exception("Invalid Tibero Home Path");
			}

			bootTool = new NixTbbootTool(homePath);
		}

		String sOwner = bootTool.owner;

		if (sOwner == null || "".equals(sOwner)) {
			throw new Exception("Invalid owner");
		}

		int result = TiberoCommandRunner.execute(commandLine, null, null, new LinuxPsLineHandler(this, sServerName, sServerArg, sOwner,
			lRet));

		// A failed ps gives an empty list rather than partial matches.
		if (result != 0) {
			lRet.clear();
		}

		return lRet;
	}
}
