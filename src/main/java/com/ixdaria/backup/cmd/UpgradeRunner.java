// Written for this build (in no file): the upgrade record the 008 UpdateManager leaves in the update
// folder for the update agent: which upgrade runner (by its version) applies the staged patch, the
// time zone of its schedule, the schedule window (the built ScheduleWindow <record>) and the patch
// version to install. Kept as <update dir>/upgrade-<runner version>.xml.
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.TimeZone;

public class UpgradeRunner
{
	/** The settings of the runner read from its record. */
	public static class Config
	{
		private final String timeZone;

		Config(String timeZone)
		{
			this.timeZone = timeZone;
		}

		/** The time zone id the schedule is given in, e.g. "Europe/London". */
		public String getTimeZone()
		{
			return timeZone;
		}
	}

	private final String runnerVersion;
	private final File file;
	private Config config;
	private ScheduleWindow schedule;
	private String version = "";

	public UpgradeRunner(String runnerVersion, String updateDir)
	{
		this.runnerVersion = runnerVersion;
		this.file = getFile(runnerVersion, updateDir);
	}

	private static File getFile(String runnerVersion, String updateDir)
	{
		return new File(updateDir, "upgrade-" + runnerVersion + ".xml");
	}

	/**
	 * Read the record.
	 *
	 * @throws FileNotFoundException when there is none yet
	 * @throws ObcsConfigException when it cannot be read or is not this runner's record
	 */
	public void load() throws FileNotFoundException, ObcsConfigException
	{
		if (!file.isFile())
		{
			throw new FileNotFoundException(file.getAbsolutePath());
		}
		org.jdom.Element root;
		try
		{
			org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = builder.build(file).getRootElement();
		}
		catch (Exception e)
		{
			throw new ObcsConfigException("Cannot read " + file.getAbsolutePath() + ": " + e.getMessage());
		}
		if (!"upgrade".equals(root.getName()) || !runnerVersion.equals(root.getAttributeValue("runner")))
		{
			throw new ObcsConfigException("Not an upgrade record of runner " + runnerVersion + ": " + file.getAbsolutePath());
		}
		String timeZone = root.getAttributeValue("timezone");
		config = new Config(timeZone == null || "".equals(timeZone) ? TimeZone.getDefault().getID() : timeZone);
		String target = root.getAttributeValue("version");
		version = target == null ? "" : target;
		org.jdom.Element record = root.getChild("record");
		if (record != null)
		{
			schedule = new ScheduleWindow();
			schedule.readXml(record);
		}
		else
		{
			schedule = null;
		}
	}

	/** Write a fresh record for the runner: this machine's time zone, no schedule, no version. */
	public static void createDefault(String runnerVersion, String updateDir) throws IOException
	{
		write(getFile(runnerVersion, updateDir), runnerVersion, TimeZone.getDefault().getID(), "", null);
	}

	/** The runner's settings; null until load() has read them. */
	public Config getConfig()
	{
		return config;
	}

	public void setSchedule(ScheduleWindow schedule)
	{
		this.schedule = schedule;
	}

	/** The patch version the runner is to install. */
	public void setVersion(String version)
	{
		this.version = version == null ? "" : version;
	}

	public void save() throws IOException
	{
		String timeZone = config != null ? config.getTimeZone() : TimeZone.getDefault().getID();
		write(file, runnerVersion, timeZone, version, schedule);
	}

	private static void write(File file, String runnerVersion, String timeZone, String version, ScheduleWindow schedule)
		throws IOException
	{
		org.jdom.Element root = new org.jdom.Element("upgrade");
		root.setAttribute("runner", runnerVersion);
		root.setAttribute("timezone", timeZone);
		root.setAttribute("version", version);
		if (schedule != null)
		{
			root.addContent(schedule.toXml());
		}
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs())
		{
			throw new IOException("Cannot create " + parent.getAbsolutePath());
		}
		// written beside the record, then moved over it, so a failed write leaves the old one
		File temp = new File(file.getPath() + ".tmp");
		OutputStream out = new FileOutputStream(temp);
		try
		{
			new org.jdom.output.XMLOutputter(org.jdom.output.Format.getPrettyFormat()).output(new org.jdom.Document(root), out);
		}
		finally
		{
			out.close();
		}
		java.nio.file.Files.move(temp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}
}
