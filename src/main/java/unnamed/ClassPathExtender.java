package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the command-line commands: before a command runs, it puts the application jars found
 * under the application home's lib folder (or any other folder the command names) on the system
 * class path. The jar loading itself is ClasspathLoader's.
 */
abstract class ClassPathExtender extends ClasspathLoader
{
	/**
	 * Adds the named jars of the base directory to the class path, in the order of the list. A
	 * name with no file under the base directory is skipped (not every product ships every jar);
	 * a jar that cannot be added is reported and the next one is tried, as ClasspathLoader does.
	 *
	 * @param aBaseDir the folder that holds the jars (the application home's lib folder)
	 * @param isDebug print each jar added to stdout
	 * @param aJarNames file names of the jars, e.g. "obc.jar"
	 */
	protected static void extendClassPath(File aBaseDir, boolean isDebug, List aJarNames)
	{
		if (aBaseDir == null || aJarNames == null)
		{
			return;
		}

		for (Iterator it = aJarNames.iterator(); it.hasNext();)
		{
			File lJar = new File(aBaseDir, String.valueOf(it.next()));
			if (!lJar.isFile())
			{
				if (isDebug) System.out.println("Skipping " + lJar + ", not found");
				continue;
			}

			try
			{
				addFileToClasspath(lJar, isDebug);
			}
			catch (Throwable t)
			{
				System.out.println("Error adding " + lJar + " to system classloader");
				t.printStackTrace();
			}
		}
	}

	/**
	 * Adds every jar of a folder (and of its sub-folders when addAllDir is set) to the class path,
	 * except the excluded ones (null excludes none).
	 */
	protected static void addJars(File aDir, boolean isDebug, List aExcludedJars, boolean addAllDir)
	{
		addJarsToClasspath(aDir, isDebug, aExcludedJars, addAllDir);
	}
}
