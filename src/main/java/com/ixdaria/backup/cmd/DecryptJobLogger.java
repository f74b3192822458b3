package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.util.List;

/**
 * Writes decrypt logs to {logDir}/{jobName}/Decrypt/{setName}.log.
 */
public class DecryptJobLogger extends RestoreJobLogger
{

	protected DecryptJobLogger(AbstractCommandInfo cmdInfo, File logFile)
	{
		super(cmdInfo, logFile);
	}

	public DecryptJobLogger(AbstractCommandInfo cmdInfo, String jobName, String setName)
	{
		// Unlike RestoreJobLogger, this constructor does not call ensureLogFile for the path.
		this(cmdInfo, new File(getDecryptDir(cmdInfo, jobName), setName + ".log"));
		
		this.ownerName = jobName;
		this.setName = setName;
	}
	
	public static File getDecryptDir(AbstractCommandInfo cmdInfo, String jobName)
	{
        File logDir = new File(cmdInfo.getLogDir(), jobName);
        logDir = new File(logDir, "Decrypt");
        
        return logDir;
	}
	
	/**
	 * Returns a list of log names in the directory
	 * computed by the command information and owner name.
	 * 
	 * @param cmdInfo command information.
	 * @param ownerName owner name.
	 * @return a list of log names.
	 */
	public static List<String> readLog(AbstractCommandInfo cmdInfo, String ownerName)
	{
		// The owner name is used as the job directory name.
		File dir = getDecryptDir(cmdInfo, ownerName);
		
		return listLogNames(dir);
	}
	
    @Override
    protected String getThreadPrefix() 
    {
		return "[Thread-DecryptJobLogger] ";
	}
}
