/*
 * Base class for platform managers of a Tibero home and instance. getInstance picks the Windows or
 * Unix subclass, which supplies tool paths, licence lines and the database commands. Tool paths
 * are created once per kind and cached in an array indexed by kind, and the SID finder for the
 * home is created on first use. getLicenseInfo reads licence lines, from the simulator when one is
 * configured, and picks out five labelled values.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.cloudbacko.core.bset.tiberodb.os.win.TiberoWinTbrManager;
import com.ixdaria.backup.cmd.NixTbrManager;
import com.ixdaria.backup.cmd.TiberoFileManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoLicInfo;

import java.io.File;
import java.util.Collection;

public abstract class TiberoCmdLineTool$TbrManager
{
	protected final File dir;
	protected final String home;
	protected final String sid;

	protected TiberoSidFinder sidFinder = null;

	/**
	 * The array is sized by COUNT's ordinal, so every kind before COUNT has a slot and COUNT
	 * itself has none.
	 */
	protected TiberoToolPath[] tools = new TiberoToolPath[TiberoCmdLineTool$TbrManager$EXEC_TYPE.COUNT.ordinal()];

	public static TiberoCmdLineTool$TbrManager getInstance(File workingdir, String home, String sid)
	{
		// Windows is checked before Unix; any other platform is refused with a RuntimeException.
		if (SystemInfo.isWindows) {
			return new TiberoWinTbrManager(workingdir, home, sid);
		}
		else if (SystemInfo.isUnix) {
			return new NixTbrManager(workingdir, home, sid);
		}
		else {
			throw new RuntimeException("[TiberoCmdLineTool.TbrManager.getInstance] Un-supported platform");
		}
	}

	protected TiberoCmdLineTool$TbrManager(File workingdir, String home, String sid)
	{
		this.dir = workingdir;
		this.home = home;
		this.sid = sid;
	}

	/**
	 * Does nothing in this class; readLicenseInfo calls it after reading the licence.
	 */
	public void init()
	{
	}

	public File getDir()
	{
		return this.dir;
	}

	private TiberoSidFinder getSidFinder()
	{
		// Created on first use and then reused by both SID lookups.
		if (this.sidFinder == null) {
			this.sidFinder = TiberoSidFinder.getInstance(this.home);
		}
		return this.sidFinder;
	}

	public boolean hasSid(String sid) throws Exception
	{
		TiberoSidFinder finder = getSidFinder();
		// Asks the finder for the current instances, which may throw; isSidListed uses the
		// installed list instead.
		return finder.hasSid(sid);
	}

	public boolean isSidListed(String sid)
	{
		TiberoSidFinder finder = getSidFinder();
		return finder.containsSid(sid);
	}

	protected abstract TiberoToolPath createTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE type) throws Exception;

	protected TiberoToolPath getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE type) throws Exception
	{
		int idx = type.ordinal();
		// Only COUNT can fail this check. Its ordinal is 6, which equals the array length of 6, so
		// it is rejected.
		if ((idx < 0) || (idx >= this.tools.length)) {
			throw new RuntimeException("[TiberoCmdLineTool.TbrManager.getTool] Invalid tool");
		}

		// Each tool is built on its first request and the same object is returned afterwards. If
		// createTool throws, the slot stays empty, so a later call tries again.
		if (this.tools[idx] == null) {
			this.tools[idx] = createTool(type);
		}
		return this.tools[idx];
	}

	protected abstract Collection<String> getLicenseLines() throws Exception;

	public TiberoLicInfo getLicenseInfo()
			throws Exception
	{
		// Each option starts with an empty value, which marks it as not yet found.
		OptionItem[] options = { new OptionItem("", "Product Name:"), 
				              new OptionItem("", "Product Version:"), 
				              new OptionItem("", "License Type:"),
				              new OptionItem("", "Edition:"), 
				              new OptionItem("", "Expiration Time:") };

		Collection<String> lines;
		if (TiberoSettings2.simulator != null)
			lines = TiberoSimulator.getLicenseInfo();
		else {
			lines = getLicenseLines();
		}

		boolean found = false;

		// For each line, the first still-empty option whose label appears in the line, ignoring
		// case, takes the rest of the line after the label, trimmed. One line fills at most one
		// option, and a label seen again later does not overwrite it. For the line "  edition:
		// Standard", the label "EDITION:" is found at index 2 and the value becomes "Standard".
		for (String line : lines) {
			for (OptionItem option : options) {
				if (!"".equals(option.getValue())) {
					continue;
				}
				String label = option.getLabel().toUpperCase();
				int index = line.toUpperCase().indexOf(label);
				if (index >= 0) {
					option.setValue(line.substring(index + label.length()).trim());
					found = true;
					break;
				}
			}
		}

		// One found label is enough to succeed; labels never found stay as empty strings in the
		// result.
		if (!found) {
			throw new Exception("Fail get license information. Please check your installation.");
		}
		// The constructor arguments follow the option order: product name, version, licence type,
		// edition and expiration time.
		return new TiberoLicInfo(options[0].getValue(), options[1].getValue(), options[2].getValue(), options[3].getValue(),
				options[4].getValue());
	}

	public abstract TiberoCommandResult startDatabase(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult stopDatabase(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult createDatabase(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult dropDatabase(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult startListener(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult stopListener(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult runSqlScript(TiberoFileManager fileManager, String sid, String option) throws Exception;

	public abstract TiberoCommandResult backupDatabase(TiberoFileManager fileManager, File dir, String sid, String option, Logger logger)
			throws Exception;
}
