package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;

/**
 * A job which runs to process a backup set.
 */
public abstract class AbstractBSetJob
{
	/**
	 * Cached once for all jobs; edits to the options file after the first load are not picked up.
	 */
	private static List<String> fileLines = null;
	
	/**
	 * Get label for logging and information display
	 * @param bToUpperCase convert label to upper case
	 * @return label of this Job
	 */
	protected String getLabel(boolean bToUpperCase)
	{
		return bToUpperCase ? "Job" : "job"; 
	}

	/**
	 * Get job name
	 * @return name of this Job
	 */
	protected abstract String getJobName();
	
	/**
	 * Get timestamp
	 * @return timestamp of this Job
	 */
	protected abstract long getTimestamp();
	
	/**
	 * Adds the lines of the JavaOptions file to the given list
	 * @param fileLines list receiving the java option(s), one per line
	 */
	protected void addFileLines(List<String> fileLines)
	{
		List<String> temp = loadFileLines();
		if (temp != null && temp.size() > 0)
		{
			fileLines.addAll(temp);
		}
	}
	
	/**
	 * Load java option as list of arguments from JavaOptions file.
	 * An empty list will be returned if JavaOption file does not exist.
	 * @return List of Java options
	 */
	private static synchronized List<String> loadFileLines()
	{
		// Read failures leave the list with the lines read so far, cached as it is, so a missing
		// or bad file gives no options.
		if (fileLines == null)
		{
			fileLines = new LinkedList<String>();
			
			try
			{
				if (SchedulerConfig.javaOption != null)
				{
					File optionFile = new File(SchedulerConfig.javaOption);
					if (FileUtil.exists(optionFile))
					{
						BufferedReader reader = new BufferedReader(new FileReader(optionFile));
						// The reader is closed in finally even when reading a line fails.
						try { while (true) { String line = reader.readLine(); if (line == null) break; fileLines.add(line); } } finally { reader.close(); }
					}
				}
			}
			catch (Throwable e)
			{
				//ignore JavaOptions file
			}
		}
		
		return fileLines;
	}
	
	/**
	 * Retrieve command, that will be used to execute the job, from bset object or some other ways.
	 */
	protected abstract void prepareCommand(String jobName, String productID, List<String> commandList);
	
	/**
	 * Suppress retry if false is returned. 
	 * @return false to suppress retry after exception occur
	 */
	protected boolean shouldRetry(Throwable t)
	{
		return true;
	}
}
