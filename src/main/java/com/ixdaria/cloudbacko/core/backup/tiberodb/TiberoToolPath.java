/*
 * Records the folder under a Tibero home that holds a named tool file, resolving it once in the
 * constructor. The search tries the bin folder, then the client bin folder, then the config
 * folder. A configured simulator replaces the search.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.tiberodb.TiberoException;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.io.IOException;

public abstract class TiberoToolPath
{
	protected final String homePath;
	protected final String fileName;
	protected final File location;

	protected TiberoToolPath(String pTiberoHome, String pFileName)
			throws Exception
	{
		this.homePath = pTiberoHome;
		this.fileName = pFileName;
		// fileName must be assigned before resolvePath runs, because the search looks for that
		// file.
		this.location = resolvePath(pTiberoHome);
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public File getLocation()
	{
		return this.location;
	}

	private File resolvePath(String pTiberoHome) throws Exception
	{
		if (TiberoSettings2.simulator != null)
			return TiberoSettings2.simulator.resolveFile(pTiberoHome, this.fileName);
		// A null, empty or missing home fails before any folder is checked, with a different
		// message for each case.
		if ((pTiberoHome == null) || ("".equals(pTiberoHome)))
			throw new Exception(ObcRes.resources.getMessage("TIBERO_HOME_PATH_INCORRECT"));
		if (!FileUtil.exists(new File(pTiberoHome)))
			throw new IOException(ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", pTiberoHome));
		// The folder holding the file is returned, not the file itself, and the first folder that
		// matches wins.
		File dir = TiberoSettings2.getBinDir(pTiberoHome);
		if (FileUtil.exists(new File(dir, this.fileName)))
			return dir;
		dir = TiberoSettings2.getClientBinDir(pTiberoHome);
		if (FileUtil.exists(new File(dir, this.fileName))) {
			return dir;
		}

		dir = TiberoSettings2.getConfigDir(pTiberoHome);
		if (FileUtil.exists(new File(dir, this.fileName)))
			return dir;
		// If no folder holds the file, a TiberoException naming it is thrown, so no object is
		// built.
		throw new TiberoException(ObcRes.resources.getMessage("OBJECT_NOT_FOUND", this.fileName));
	}
}
