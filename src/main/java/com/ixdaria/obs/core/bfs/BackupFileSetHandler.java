/*
 * Wraps the validator that BackupFileManager.createValidator builds for one user's backup set, and
 * turns the validator's events into log entries. The constructor registers logListener on the
 * config event source, keyed by the user's long login name and the set name. Both listener objects
 * treat events the same way. Info and error events are written to the backup set log, system info
 * goes to the system log, and warn, debug and system error events are passed on to the job event
 * source. toMessage turns localized message keys into text in the user's language, and
 * markUserUpdated flags the user when the validator reports a change.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.openbfs.BaseBSetValidator; // BSetValidator: the validator role (createValidator gives a BaseBSetValidator)
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.bfs.openbfs.BaseBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSExchangeBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSSQLBSetValidator;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.FileValidatorListener;
import com.ixdaria.cbs.FileValidatorListenerAdapter;
import com.ixdaria.cbs.GeneralEventListener;
import com.ixdaria.cbs.GeneralEventListenerAdapter;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.text.MessageFormat;

public class BackupFileSetHandler
{
    /**
     * These fields are read by the listeners whenever an event arrives, so they must hold their
     * values for as long as the handler stays registered.
     */
    User user;
    String language;
    String setName, setPath;
    boolean suppressLog;
    String extra;
    String extraInfo;
    BaseBSetValidator searcher;

    /**
     * Stored here but not read again in this class; its value is passed to createValidator in the
     * constructor.
     */
    private boolean checkFiles;

    /**
     * The language is read from the user once, here, so every message the handler translates later
     * uses that language, even if the user's setting changes. Registration happens last, after the
     * validator and all fields are set, so events that arrive at once find the handler ready.
     */
    public BackupFileSetHandler(User user, String setName, String setPath, boolean checkFiles, boolean suppressLog, BackupSetBasic toApply, String extra, boolean freeSpace, String extraInfo)
    {
        this.user = user;
        this.language = user.getLanguage();
        this.setName = setName;
        this.setPath = setPath;
        this.checkFiles = checkFiles;
        this.suppressLog = suppressLog;
        this.extra = extra;
        this.extraInfo = extraInfo;
        searcher = BackupFileManager.createValidator(user, setName, setPath, checkFiles, toApply, freeSpace);

        // register the log listener for this user's backup set
        ServerConfig.getConfigEventSource().register(logListener, user.getLongLoginName(), setName);
    }

    public BaseBSetValidator getSearcher()
    {
        return searcher;
    }

    /**
     * Takes the same actions as logListener for each event kind; unregister removes this object
     * from the replication event source.
     */
    private GeneralEventListener eventListener = new GeneralEventListenerAdapter()
    {
        @Override
        public void doInfo(EventModel.ModelObject event)
        {
            String debugMsg = toMessage(event);
            // Info goes to the backup set info log with suppressLog and extra, so the caller
            // decides whether such entries are kept quiet.
            ServerConfig.getSystemLogger().logBackupSetInfo(user.getHomeDir(), user.getName(),
                    setName, setPath, debugMsg, suppressLog, extra);
        }

        @Override
        public void doWarn(EventModel.ModelObject event)
        {
            // Warnings are passed on as they are, with no translation through toMessage.
            ServerConfig.getJobEventSource().fireWarn(event);
        }

        @Override
        public void doError(EventModel.ModelObject event)
        {
            String infoMsg = toMessage(event);
            // Error entries carry more than info entries: the owner, the long login name, an empty
            // string in that slot, and extraInfo.
            ServerConfig.getSystemLogger().logBackupSetError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(),
                    setName, setPath, infoMsg, suppressLog, "", extra, extraInfo);
        }

        @Override
        public void doDebug(EventModel.ModelObject event)
        {
            ServerConfig.getJobEventSource().fireDebug(event);
        }

        @Override
        public void doSystemInfo(EventModel.ModelObject event)
        {
            // The first two entries of the array from Util.getLoginName are passed as the two
            // login values of the system log entry.
            String loginName[] = Util.getLoginName(event);
            String infoMsg = toMessage(event);
            ServerConfig.getSystemLogger().logSystemMessage(infoMsg, loginName[0], loginName[1], SystemLog.Type.SystemInfo);
        }

        @Override
        public void doSystemError(EventModel.ModelObject event)
        {
            ServerConfig.getJobEventSource().fireSystemError(event);
        }
    };

    /**
     * This is the listener the constructor registers. Its handling is the same as eventListener's,
     * kind by kind.
     */
    private FileValidatorListener logListener = new FileValidatorListenerAdapter()
    {
        @Override
        public void doInfo(EventModel.ModelObject event)
        {
            String debugMsg = toMessage(event);
            ServerConfig.getSystemLogger().logBackupSetInfo(user.getHomeDir(), user.getName(),
                    setName, setPath, debugMsg, suppressLog, extra);
        }

        @Override
        public void doWarn(EventModel.ModelObject event)
        {
            ServerConfig.getJobEventSource().fireWarn(event);
        }

        @Override
        public void doError(EventModel.ModelObject event)
        {
            String infoMsg = toMessage(event);
            ServerConfig.getSystemLogger().logBackupSetError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(),
                    setName, setPath, infoMsg, suppressLog, "", extra, extraInfo);
        }

        @Override
        public void doDebug(EventModel.ModelObject event)
        {
            ServerConfig.getJobEventSource().fireDebug(event);
        }

        @Override
        public void doSystemInfo(EventModel.ModelObject event)
        {
            String loginName[] = Util.getLoginName(event);
            String infoMsg = toMessage(event);
            ServerConfig.getSystemLogger().logSystemMessage(infoMsg, loginName[0], loginName[1], SystemLog.Type.SystemInfo);
        }

        @Override
        public void doSystemError(EventModel.ModelObject event)
        {
            ServerConfig.getJobEventSource().fireSystemError(event);
        }
    };

    public void unregister()
    {
        ServerConfig.getReplicationEventSource().removeListener(eventListener);
    }

    /**
     * The parameter extra hides the field of the same name, so the caller's value is fired, not
     * the one given to the constructor.
     */
    public void logMessage(String message, String extra)
    {
        ServerConfig.getConfigEventSource().fireMessage(message, extra);
    }

    /**
     * Only sets the flag and never clears it, so a user already marked as updated stays marked.
     */
    public void markUserUpdated()
    {
        if (searcher.isChanged())
        {
            user.setUpdated(true);
        }
    }

    /**
     * Starts from event.toString() and uses that when the event's object is not a
     * LocalizedMessage. Otherwise the message key is checked against a chain of known keys. The
     * first key that matches picks a resource pattern in the handler's language, and that pattern
     * is filled with the message's arguments through MessageFormat. For example, key NO_EDB_TPLATE
     * with args ["db1"] looks up the noEDBTplate pattern and puts "db1" in place of {0}.
     */
    private String toMessage(EventModel.ModelObject<?> event)
    {
        String message = event.toString();

        if (event.getObject() instanceof LocalizedMessage)
        {
            LocalizedMessage msg = (LocalizedMessage)event.getObject();
            String message_t = "";

            if ("RESET_FILESIZE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.ResetFilesizeTplate");
            }
            else if ("INVALID_FILE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.InvalidFileTplate");
            }
            else if ("NO_FULL_FILE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.NoFullFileTplate");
            }
            else if ("EXTRA_FULL_FILE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.ExtraFullFileTplate");
            }
            else if ("DELETING_FILE_TPLATE".equals(msg.getMessage()))
            {
                // For this key the first argument is itself a reason key. It is replaced in the
                // array returned by getArgs before the outer pattern is filled, so the reason is
                // shown already translated. This branch needs at least one argument, and the
                // incorrect-checksum reason also reads a second one.
                if ("BROKEN_LINK_DELTA_TPLATE".equals(msg.getArgs()[0].toString()))
                {
                    msg.getArgs()[0] = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.BrokenLineDeltaTplate");
                }
                else if ("DELETE_ORPHAN_CHECKSUM_REASON_TPLATE".equals(msg.getArgs()[0].toString()))
                {
                    msg.getArgs()[0] = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteOrphanChecksumResonTplate");
                }
                else if ("DELETE_INCORRECT_CHECKSUM_TPLATE".equals(msg.getArgs()[0].toString()))
                {
                    msg.getArgs()[0] = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncorrectChecksumTplate", msg.getArgs()[1].toString());
                }

                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeletingFileTplate");
            }
            else if ("DELETE_INCOMPLETE_FILE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncompleteFileTplate");
            }
            else if ("DELETE_INCORRECT_CHECKSUM_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncorrectChecksumTplate");
            }
            else if ("CHECK_BFILE_CHECKUM_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.CheckBFileChksumTplate");
            }
            else if ("SUGGEST_FULL_BACKUP".equals(msg.getMessage()) && (searcher instanceof BaseBSetValidator))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.DBSetValidator.SuggestFullBackup");
            }
            else if ("NO_STM_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noSTMTplate");
            }
            else if ("NO_EDB_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noEDBTplate");
            }
            else if ("NO_GUID_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noGUIDTplate");
            }
            else if ("STM_EBD_MISMATCH_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.STMEBDMismatchTplate");
            }
            else if ("UNLINKED_LOG_SEQ_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.UnlindedLogSeqTplate");
            }
            else if ("SUGGEST_FULL_BACKUP".equals(msg.getMessage()) && (searcher instanceof MSExchangeBSetValidator))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.SuggestFullBackup");
            }
            else if ("NUMBER_FORMAT_LOG_SEQ_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.NumberFormatLogSeqTplate");
            }
            else if ("NO_DB_FILE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSSQLBSetValidator.noDBFileTplate");
            }
            else if ("SUGGEST_FULL_BACKUP".equals(msg.getMessage()) && (searcher instanceof MSSQLBSetValidator))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSSQLBSetValidator.SuggestFullBackup");
            }
            else if ("NO_CHK_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noCHKTplate");
            }
            else if ("NO_COMPONENTS_XML_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noComponentsXmlTplate");
            }
            else if ("NO_WRITERS_XML_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noWritersXmlTplate");
            }
            else if ("CORRUPTED_FULL_FILE_TPLATE".equals(msg.getMessage()))
            {
                message_t = WebResources.getLanguageMessage(language, "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.CorruptedFullFileTplate");
            }

            // If no key matched, message_t stays empty and the text from event.toString() is
            // returned unchanged.
            if (!"".equals(message_t))
            {
                message = MessageFormat.format(message_t, msg.getArgs());
            }
        }

        return message;
    }
}
