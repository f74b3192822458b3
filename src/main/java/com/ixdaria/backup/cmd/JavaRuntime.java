/*
 * Resolves what a scheduler needs to start a child Java process from the install home. That covers
 * the java executable, the bin directory, the classpath, the native library path, the data
 * directory, the heap size and the base JVM options. The constructor probes the bundled JVM
 * folders once and fixes the executable paths. The getters derive strings from the stored home and
 * bin paths, and they read the ini configuration only for heap size and JVM options.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class JavaRuntime implements SchedulerConfig
{
	/**
	 * Name of the folder probed for javaCommand32: jvm32 when SystemInfo.isJvmLayout is set,
	 * otherwise jre32.
	 */
	public static final String bitDirName = SystemInfo.isJvmLayout ? "jvm32" : "jre32";
	
	private final ProjectInfo context;

	/**
	 * Both paths are stored relative to homeDir, except the bare "java" fallback.
	 */
	private final String javaCommand, javaCommand32;

	private final String homeDir, dataDir;

	private final File binDir;

	public JavaRuntime(ProjectInfo context)
	{
		this.context = context;
		// 008 ProjectInfo base dir (install: bin, jvm) = 007 getAppHome; 008 data dir = 007 getSettingHome (007 getBaseDir is the setting root)
		this.homeDir = context.getAppHome().getAbsolutePath();
		this.dataDir = context.getSettingHome().getAbsolutePath();
		
		binDir = new File(homeDir, "bin");

		String javaExecutable = "JW.EXE";

		File jvmBinDir = new File(homeDir + File.separator + "jvm" + File.separator + "bin");

		FilenameFilter filter = new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				if (name != null && name.toUpperCase().endsWith(javaExecutable))
				{
					return true;
				}

				return false;
			}
		};

		// listFiles returns null for a missing folder, so the name checks follow. Probe order: the
		// first listed file whose upper-cased name ends in JW.EXE, then java, javaw.exe and
		// java.exe.
		File[] jvmBinDirContents = jvmBinDir.listFiles(filter);

		if (jvmBinDirContents != null && jvmBinDirContents.length > 0)
		{
			javaCommand = "jvm" + File.separator + "bin" + File.separator + jvmBinDirContents[0].getName();
		}
		else if (new File(jvmBinDir, "java").exists())
		{
			javaCommand = "jvm" + File.separator + "bin" + File.separator + "java";
		}
		else if (new File(jvmBinDir, "javaw.exe").exists())
		{
			javaCommand = "jvm" + File.separator + "bin" + File.separator + "javaw.exe";
		}
		else if (new File(jvmBinDir, "java.exe").exists())
		{
			javaCommand = "jvm" + File.separator + "bin" + File.separator + "java.exe";
		}
		else if (SystemInfo.isLinux)
		{
			// fall back to the java found on the path
			javaCommand = "java";
		}
		else
		{
			// Outside Linux, a missing bundled executable makes construction fail.
			throw new RuntimeException("Failed to find a valid java executable");
		}

		filter = new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				if (name != null && name.toUpperCase().endsWith(javaExecutable))
				{
					return true;
				}

				return false;
			}
		};

		// Probed the same way as the main executable, but this probe never fails; it defaults to
		// java on the search path.
		File jvm32BinDir = new File(homeDir + File.separator + bitDirName + File.separator + "bin");
		File[] jvm32BinDirContents = jvm32BinDir.listFiles(filter);

		if (jvm32BinDirContents != null && jvm32BinDirContents.length > 0)
		{
			javaCommand32 = bitDirName + File.separator + "bin" + File.separator + jvm32BinDirContents[0].getName();
		}
		else if (new File(jvm32BinDir, "java").exists())
		{
			javaCommand32 = bitDirName + File.separator + "bin" + File.separator + "java";
		}
		else if (new File(jvm32BinDir, "javaw.exe").exists())
		{
			javaCommand32 = bitDirName + File.separator + "bin" + File.separator + "javaw.exe";
		}
		else if (new File(jvm32BinDir, "java.exe").exists())
		{
			javaCommand32 = bitDirName + File.separator + "bin" + File.separator + "java.exe";
		}
		else
		{
			javaCommand32 = "java";
		}
	}

	public String getClasspath()
	{
		String binDirPath = binDir.getAbsolutePath();
		// Example: a bin folder of /opt/app/bin on Unix gives "/opt/app/bin:/opt/app/bin/cb.jar".
		return binDirPath + File.pathSeparator + binDirPath + File.separator + "cb.jar";
	}
	
	public String getLibraryPath()
	{
		String binDirPath = binDir.getAbsolutePath();
		String jniPath = "-Djava.library.path=" + binDirPath;
		// Returns a single JVM argument, for example
		// "-Djava.library.path=/opt/app/bin:/opt/app/bin/<arch folder>".
		return jniPath + File.pathSeparator + binDirPath + File.separator + SystemInfo.getOSArchLibPath();
	}
	
	public String getJavaCommand()
	{
		// The relative path is resolved against homeDir, giving for example
		// "/opt/app/jvm/bin/java".
		return (javaCommand.equals("java") ? javaCommand : homeDir + File.separator + javaCommand);
	}
	
	public String getHomeDir()
	{
		return homeDir;
	}
	
	public String getDataDir()
	{
		return dataDir;
	}
	
	public File getBinDir()
	{
		return binDir;
	}
	
	public String getXmxOption()
	{
		// Starts from the profile's value. Where supported, the first output line of
		// util/bin/get-suitable-xmx.sh replaces it if that line parses as an int, so "2048" gives
		// "-Xmx2048m". A non-numeric first line, no output or a failed run keeps the profile's
		// value.
		String xmxValue = getProfile().getVmXmx();

		if (SystemInfo.isXmxScriptSupported)
		{
			File utilDir = new File(homeDir, "util");
			File binDir = new File(utilDir, "bin");
			File cmd = new File(binDir, "get-suitable-xmx.sh");
			String[] cmdArray = { "sh", cmd.getAbsolutePath() };

			try
			{
				List<String> lines = ExternalCommandRunner.execute(cmdArray, null, binDir, true).getOutputLines(); // run to exit, collect output

				for (String line : lines)
				{
					try
					{
						// only a numeric value is taken
						Integer.parseInt(line);
						xmxValue = line;
					}
					catch (Exception e)
					{
						// ignore a non-numeric value
					}
					break; // only the first line is used
				}

			}
			catch (Exception e)
			{
				System.err.println("Failed to get suitable Xmx value. Reason = " + e);
			}
		}

		return "-Xmx" + xmxValue + "m";
	}
	
	public IniConfig getProfile()
	{
		return context.getConfigurationIniFile(); // 008 settingsFile = 007 configurationIni (same app-home config.ini)
	}
	
	public List<String> getBaseJvmOptions() throws Exception
	{
		List<String> options = ProjectInfo.readJvmOptions(context.getCbIniFile());
		
		if (SystemInfo.isUnix)
		{
			// On Unix the child gets this JVM's user.timezone, so both processes use the same time
			// zone.
			String java6TimeZone = System.getProperty("user.timezone");
	
			if (java6TimeZone != null && !java6TimeZone.isEmpty())
			{
				options.add("-Duser.timezone=" + java6TimeZone);
			}
		}
		return options;
	}
}
