/*
 * Gives the server one place to write and read its system, status and message logs. The three log
 * objects are built as fields, so ServerConfig's home directory and LFS manager must be ready
 * before a LogManager is created. registerLogs hands all three to the CbsConfig job logger. The
 * log and query methods pass their arguments unchanged to the status or message log, and the
 * alert-style names route to logMessage or logMessageDetailed.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.dbs.admin.MessageLogResult;
import com.ixdaria.cbs.core.dbs.admin.StatusLog;
import com.ixdaria.cbs.core.dbs.admin.StatusLogResult;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.dbs.admin.SystemMessageLog;
import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.util.Date;

/**
 * Holds the system, status and message logs.
 */
public class LogManager
        extends AbstractLogManagerBase
{
    /**
     * The three logs are created when the manager is constructed. Each has its own subdirectory of
     * ServerConfig.getObsHomeDir(), and all use ServerConfig.getLfsManager().
     */
    private SystemLog systemLog = new SystemLog(new File(ServerConfig.getObsHomeDir(), "SystemLog"), ServerConfig.getLfsManager());
    /**
     * The status log has no getter and is reached only through logStatus and queryStatus.
     */
    private StatusLog statusLog = new StatusLog(new File(ServerConfig.getObsHomeDir(), "StatusLog"), ServerConfig.getLfsManager());
    private SystemMessageLog messageLog = new SystemMessageLog(new File(ServerConfig.getObsHomeDir(), "MessageLog"), ServerConfig.getLfsManager());

    /**
     * Registers logs with the job queue.
     */
    public void registerLogs()
    {
        // No check is made for an earlier registration, so each call passes all three logs to
        // addTask again.
        CbsConfig.getJobLogger().addTask(systemLog);
        CbsConfig.getJobLogger().addTask(statusLog);
        CbsConfig.getJobLogger().addTask(messageLog);
    }

    public void stopLogs()
    {
    }

    /**
     * Returns the log class for the system log.
     */
    public SystemLog getSystemLog()
    {
        return systemLog;
    }

    public SystemMessageLog getMessageLog()
    {
        return messageLog;
    }

    public void logStatus(final String service, final String showLoginName, final String startTime, final String finishTime,
                          final String duration, final String logVersion, final String clientId,
                          final String account, final String showLoginKey, final String status,
                          final String backupTime, final String clientVersion,
                          final String master, final String customer,
                          final String backupSetName, final String backupSourceName, final String jobName,
                          final String logKey, final String ossServerKey)
    {
        // Every argument passes through in this order. All are Strings, so the order must match
        // StatusLog.addEntry, since a swap would still compile.
        statusLog.addEntry(service, showLoginName, startTime, finishTime, duration, logVersion, clientId,
                account, showLoginKey, status, backupTime, clientVersion,
                master, customer,
                backupSetName, backupSourceName, jobName,
                logKey, ossServerKey);
    }

    public StatusLogResult queryStatus(final Date date1, final StatusLogResult result, LoginUser loginUser)
    {
        // Reads one day of status entries into the caller's result, with filtering by loginUser
        // left to StatusLog.readDay, and returns what readDay returns.
        return statusLog.readDay(date1, result, loginUser);
    }

    public void logMessage(final String loginName, final Date date, final String messageText, final String clientId,
                           final String account)
    {
        // The plain form logs with an empty message key.
        logMessageDetailed(loginName, date, messageText, clientId, account, "");
    }

    public void logMessageDetailed(final String loginName, final Date date, final String messageText, final String clientId,
                                   final String account, final String messageKey)
    {
        messageLog.addEntry(loginName, date, messageText, clientId, account, messageKey);
    }

    /** logMessage under the names the licence and RDR alerts use (type "ALERT"). */
    public void addAlert(String type, Date date, String messageText, String clientId, String account) { logMessage(type, date, messageText, clientId, account); }

    /**
     * Same as logMessage, with the type argument written as the login name.
     */
    public void setDisplayStatus(String type, Date date, String messageText, String clientId, String account) { logMessage(type, date, messageText, clientId, account); }

    /** logMessageDetailed under the names the replication and licence alerts use. */
    public void addEventLog(String type, Date date, String messageText, String clientId, String account, String messageKey) { logMessageDetailed(type, date, messageText, clientId, account, messageKey); }

    /**
     * Same as logMessageDetailed, with type written as the login name.
     */
    public void updateDisplayStatus(String type, Date date, String messageText, String clientId, String account, String messageKey) { logMessageDetailed(type, date, messageText, clientId, account, messageKey); }

    public MessageLogResult queryMessages(final Date date1, final Date date2, final MessageLogResult res, LoginUser loginUser)
    {
        // Reads message entries between the two dates, with the range and user filtering done by
        // SystemMessageLog.readLogs.
        return messageLog.readLogs(date1, date2, res, loginUser);
    }
}
