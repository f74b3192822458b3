/*
 * Job logger for restores, writing to <logDir>/<jobName>/Restore/<setName>.log. The static helpers
 * build that path, list the log names in the folder and move older "<jobName>.restore" logs into
 * it. Subclasses pass their own log file to the protected constructor.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.util.List;

public class RestoreJobLogger extends BackupJobLogger
{
	protected RestoreJobLogger(AbstractCommandInfo cmdInfo, File logFile)
	{
		super(cmdInfo, logFile);
	}

	public RestoreJobLogger(AbstractCommandInfo cmdInfo, String jobName, String setName)
	{
		// createNew is true here, so ensureLogFile runs for the path before the logger is built.
		this(cmdInfo, getRestoreLogFile(cmdInfo.getLogDir(), jobName, setName, true), jobName, setName);
	}

	public RestoreJobLogger(AbstractCommandInfo cmdInfo, File logFile, String jobName, String setName)
	{
		this(cmdInfo, logFile);
		
		// The job name is kept as the owner name.
		this.ownerName = jobName;
		this.setName = setName;
	}
	
	public static File getRestoreDir(File logDir, String jobName)
	{
        File newLogDir = new File(logDir, jobName);
        newLogDir = new File(newLogDir, "Restore");
        
        return newLogDir;
	}

	/**
	 * Returns a list of log names in the directory
	 * computed by the log directory and owner name.
	 * 
	 * @param logDir Root log directory.
	 * @param ownerName owner name.
	 * @return a list of log names.
	 */
	public static List<String> readLog(File logDir, String ownerName)
	{
		File dir = getRestoreDir(logDir, ownerName);

		return listLogNames(dir);
	}

	public static void moveRestoreLog(AbstractCommandInfo cmdInfo, String jobName)
	{
		File logDir  = cmdInfo.getLogDir();
        // This builds the same folder that getRestoreDir(cmdInfo.getLogDir(), jobName) returns.
        File dirName = new File(cmdInfo.getLogDir(), jobName);
        dirName = new File(dirName, "Restore");
        
        // The older log sits directly under the log root, for example <logDir>/J.restore for job
        // "J".
        File oldLogFile = new File(logDir, jobName + ".restore");
        moveLogFiles(oldLogFile, dirName);
	}
	
    @Override
    protected String getThreadPrefix() 
    {
		return "[Thread-RestoreJobLogger] ";
	}
	
	public static File getRestoreLogFile(File logDir, String jobName, String setName, boolean createNew)
	{
        File destDir = getRestoreDir(logDir, jobName);
        String fileName = setName + ".log";
        File f = new File(destDir, fileName);
        // When createNew is false, the path is only computed and the filesystem is not touched.
        if(createNew) ensureLogFile(destDir, f);

        return f;
	}

}
