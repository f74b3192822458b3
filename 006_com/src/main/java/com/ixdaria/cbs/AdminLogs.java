package com.ixdaria.cbs;

import com.ixdaria.cbs.core.dbs.admin.MessageLog;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.core.dbs.admin.MessageLogStore;
import com.ixdaria.cbs.core.dbs.admin.StatusLog;
import com.ixdaria.cbs.core.dbs.admin.StatusLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.Date;

/**
 * Holds the system, status and message logs, each kept in its own subfolder of the log directory
 * with the shared log options.
 */
public class AdminLogs extends AbstractLogHolder
{
	/**
	 * These fields are created when an AdminLogs instance is built, so the log directory and log
	 * options must already be available at that point.
	 */
	private SystemLog systemLog = new SystemLog(new File(CbsConfig.getLogDir(), "SystemLog"), ServerContext.getLogOptions());
	private StatusLog statusLog = new StatusLog(new File(CbsConfig.getLogDir(), "StatusLog"), ServerContext.getLogOptions());
	private MessageLogStore messageLog = new MessageLogStore(new File(CbsConfig.getLogDir(), "MessageLog"), ServerContext.getLogOptions());
    
    /**
     * Registers all three logs with the flusher so their buffered records get written out. Calling
     * it twice registers each log twice.
     */
    public void registerLogs()
	{
		CbsConfig.getLogFlusher().addTask(systemLog);
		CbsConfig.getLogFlusher().addTask(statusLog);
		CbsConfig.getLogFlusher().addTask(messageLog);
	}
    
    /*
     * SystemLog Functions
     */
    public SystemLog getSystemLog()
    {
    	return this.systemLog;
    }
    
    /*
     * MessageLog Functions
     */
    public MessageLogStore getMessageLog()
    {
    	return this.messageLog;
    }
    
    /**
	 * Save a new StatusLogRecord in the StatusLog
	 * 
	 * @param userID user identifier
	 * @param machineName name of backup machine
	 * @param os operating system of backup machine
	 * @param jobName name of backup job
	 * @param destination name of backup destination
	 * @param backupStatus status of backup job
	 * @param month which month this log resides in
	 * @param year which year this log resides in
	 * @param day day of backup
	 * @param loginName name of user
	 * @param connectionUrl connection url for client
	 * @param serverName name of server in cluster
	 * @param remoteIP remote IP address of backup machine
	 * @param backupType backup type of current backup job
	 * @param executionTime time of backup job execution
	 * @param version version of backup client
	 * @param proxyIP proxy IP address used
	 * @param clientID client identifier
	 */
    public void logStatus(String userID, String machineName, String os, String jobName, String destination,
                                 String backupStatus, String month, String year, String day, String loginName,
                                 String connectionUrl, String serverName, String remoteIP, String backupType, 
                                 String executionTime, String version, String proxyIP, String clientID)
    {
    	statusLog.addRecord(userID, machineName, os, jobName, destination, backupStatus, month, year, day,
		                      loginName, connectionUrl, serverName, remoteIP, backupType, executionTime,
		                      version, proxyIP, clientID);
    }
    /**
     * Hands the timeout, condition and login context straight to the status log query.
     */
    public StatusLogRecord queryStatus(Date timeout, StatusLogRecord cond, LoginContext ctx)
    {
    	return statusLog.query(timeout, cond, ctx);
    }
    
	/**
	 * Save a new MessageLogRecord in the MessageLog
	 * 
	 * @param userID user identifier
	 * @param logDate date of log
	 * @param content log message content
	 * @param importance importance level of this log
	 * @param messageType message type of this log
	 */
    public void logMessage(String userID, Date logDate, String content, String importance, String messageType)
    {
        messageLog.addRecord(userID, logDate, content, importance,
        		messageType);
    }
    /**
     * The date range, condition and context are passed unchanged to the message log store.
     */
    public MessageLog queryMessages(Date minDate, Date maxDate, MessageLog cond, LoginContext ctx)
    {
    	return messageLog.query(minDate, maxDate, cond, ctx);
    }
    
}
