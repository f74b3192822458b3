/*
 * Holds a tool's name, the home path it was created with, and the directory where the tool was
 * found. The constructor resolves that directory at once, so a bad home or missing tool fails
 * construction with an unchecked exception.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

public abstract class TiberoTool
{
	protected final String fileName;
	protected final String name;
	protected final File file;

	protected TiberoTool(String path, String name)
	{
		this.fileName = path;
		this.name = name;
		this.file = resolveFile(path);
	}

	/**
	 * Returns the tool name, not the home path stored in fileName.
	 */
	public String getFileName() { return this.name; }

	public File getFile() {	return this.file; }

	/**
	 * Searches bin, then client/bin, then config under the home, and returns the first directory
	 * containing a file with the tool's name. With a simulator present, the simulator supplies the
	 * file. An empty or missing home throws before the search starts.
	 */
	private File resolveFile(String homePath)
	{
		try {
			if (TiberoUtil.simulator != null)
				return TiberoUtil.simulator.createFile(homePath, this.name);
			if ((homePath == null) || ("".equals(homePath)))
				throw new Exception(Messages.bundle.getMessage("TIBERO_HOME_PATH_INCORRECT"));
			if (!FileUtil.exists(new File(homePath)))
				throw new IOException(Messages2.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", homePath));

			final File binPath = TiberoUtil.getBinDir(homePath);
			File tool = new File(binPath, this.name);
			if (FileUtil.exists(tool)) {
				return binPath;
			}
			File clientBinPath = TiberoUtil.getClientBinDir(homePath);
			if (FileUtil.exists(new File(clientBinPath, this.name))) {
				return clientBinPath;
			}
			File configPath = TiberoUtil.getConfigDir(homePath);
			if (FileUtil.exists(new File(configPath, this.name))) {
				return configPath;
			}
			throw new TiberoSqlException(Messages.bundle.getMessage("OBJECT_NOT_FOUND", this.name));
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
