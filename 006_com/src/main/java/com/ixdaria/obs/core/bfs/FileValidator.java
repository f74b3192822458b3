/*
 * Turns validation events for one user's backup set into entries in that user's log and in the
 * system log. The constructor copies the user and job settings into fields, builds the backup
 * handler through BfsManager and registers logListener. The listeners' callbacks later read those
 * same fields when events arrive. Each formatting callback maps a known LocalizedMessage key to a
 * MessageBundle template in the user's language and fills it with the message arguments. When no
 * template applies, it falls back to the event's string form. updateUserStorage flags the user as
 * updated only when the backup set reports a change.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.basic.AbstractBSetValidator;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.bfs.basic.MSExchangeBSetValidator;
import com.ixdaria.afc.bfs.basic.MSSQLBSetValidator;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.EventListenerAdapter;
import com.ixdaria.cbs.GeneralEventListener;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.cbs.LogEventListener;
import com.ixdaria.cbs.LogEventListenerAdapter;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.text.MessageFormat;

/**
 * Relays the validation events of one user's backup set to the server logs, translating known
 * localized message keys into the user's language first. The constructor registers only
 * logListener with the log event manager; unregister() removes generalListener from the general
 * event manager and logListener from the log event manager.
 */
public class FileValidator
{
    /**
     * Sends each kind of event to a different sink. Info goes to the user's log, and errors go to
     * the user's error log together with the job info. System info goes to the system log under
     * the event's login name. Debug and system error events go to the event logger without
     * formatting.
     */
    private GeneralEventListener generalListener = new EventListenerAdapter() {

        // Info entries carry the home dir, user name, source name and path, the notify flag and
        // logPath, but not the owner or jobInfo.
        @Override
        public void onInfo( CorruptedIndexEvent evt )
        {
            String message = formatMessage( evt );
            ServerContext.getLogManager().logInfo( user.getHomeDir(), user.getName(), sourceName, sourcePath, message, notify, logPath );
        }

        // Error entries also carry the owner, the long login name, an empty string argument and
        // jobInfo, so that each error can be traced to its job.
        @Override
        public void onError( CorruptedIndexEvent evt )
        {
            String message = formatMessage( evt );
            ServerContext.getLogManager().logError( user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sourceName, sourcePath, message,
                                 notify, "", logPath, jobInfo );
        }

        // Debug events skip formatMessage and pass to the event logger unchanged.
        @Override
        public void onDebug( CorruptedIndexEvent evt )
        {
            ServerContext.getEventLogger().logDebug( evt );
        }

        // The first two entries of the array from Util.getLoginName are passed to the system log
        // as the login name parts.
        @Override
        public void onSystemInfo( CorruptedIndexEvent evt )
        {
            String[] loginName = Util.getLoginName( evt );
            String message = formatMessage( evt );
            ServerContext.getLogManager().logSystem( message, loginName[0], loginName[1], SystemLog.Type.SystemInfo  );
        }

        // System errors also skip formatMessage and go to the event logger as they are.
        @Override
        public void onSystemError( CorruptedIndexEvent evt )
        {
            ServerContext.getEventLogger().logSystemError( evt );
        }

        // Looks up the message key in one if-else chain and formats the matching template with the
        // message's own arguments. An event whose message is not a LocalizedMessage, or whose key
        // matches no branch, is logged as evt.toString().
        private String formatMessage( CorruptedIndexEvent evt )
        {
            String message = evt.toString();
            if ( evt.getMessage() instanceof LocalizedMessage )
            {
                LocalizedMessage lMsg = (LocalizedMessage) evt.getMessage();
                // The empty string means no branch has matched yet; the check at the end uses it
                // to keep the toString fallback.
                String tplate = "";
                // Keys are compared exactly and case-sensitively, and the first branch that
                // matches wins, so the order matters only for the SUGGEST_FULL_BACKUP branches.
                if ( "RESET_FILESIZE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.ResetFilesizeTplate" );
                } else if ( "INVALID_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.InvalidFileTplate" );
                } else if ( "NO_FULL_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.NoFullFileTplate" );
                } else if ( "EXTRA_FULL_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.ExtraFullFileTplate" );
                } else if ( "DELETING_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    // For DELETING_FILE_TPLATE, argument 0 is itself a reason key, and it is
                    // replaced in the array from getArgs() by its translated text before the outer
                    // template is formatted. For example, a first argument of
                    // BROKEN_LINK_DELTA_TPLATE becomes the BrokenLineDeltaTplate text, which then
                    // fills {0} of DeletingFileTplate. The array needs at least one entry here.
                    if ( "BROKEN_LINK_DELTA_TPLATE".equals( lMsg.getArgs()[0].toString() ) )
                    {
                        lMsg.getArgs()[0] = MessageBundle
                            .getString( language,
                                "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.BrokenLineDeltaTplate" );
                    } else if ( "DELETE_ORPHAN_CHECKSUM_REASON_TPLATE".equals( lMsg.getArgs()[0].toString() ) )
                    {
                        lMsg.getArgs()[0] = MessageBundle.getString( language,
                                                       "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteOrphanChecksumResonTplate" );
                    } else if ( "DELETE_INCORRECT_CHECKSUM_TPLATE".equals( lMsg.getArgs()[0].toString() ) )
                    {
                        // The incorrect-checksum reason is built from its own template filled with
                        // argument 1, so this case needs at least two arguments. The result then
                        // replaces argument 0.
                        lMsg.getArgs()[0] = MessageBundle.formatString( language,
                                                       "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncorrectChecksumTplate",
                                                       lMsg.getArgs()[1].toString() );
                    }
                    // A reason key that matches none of the three cases is left as the raw key in
                    // argument 0.
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeletingFileTplate" );
                } else if ( "DELETE_INCOMPLETE_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncompleteFileTplate" );
                } else if ( "DELETE_INCORRECT_CHECKSUM_TPLATE".equals( lMsg.getKey() ) )
                {
                    // Reached only when DELETE_INCORRECT_CHECKSUM_TPLATE is the top-level key; the
                    // same name as argument 0 is handled inside the deleting-file branch above.
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncorrectChecksumTplate" );
                } else if ( "CHECK_BFILE_CHECKUM_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.CheckBFileChksumTplate" );
                } else if ( "SUGGEST_FULL_BACKUP".equals( lMsg.getKey() ) &&
                  backupFileSet instanceof AbstractBSetValidator )
                {
                    // SUGGEST_FULL_BACKUP picks its template by the runtime type of backupFileSet.
                    // The AbstractBSetValidator test comes first, so the later SUGGEST_FULL_BACKUP
                    // branches apply only to sets that fail it. A set of none of the three types
                    // keeps the toString fallback.
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.DBSetValidator.SuggestFullBackup" );
                } else if ( "NO_STM_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noSTMTplate" );
                } else if ( "NO_EDB_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noEDBTplate" );
                } else if ( "NO_GUID_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noGUIDTplate" );
                } else if ( "STM_EBD_MISMATCH_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.STMEBDMismatchTplate" );
                } else if ( "UNLINKED_LOG_SEQ_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.UnlindedLogSeqTplate" );
                } else if ( "SUGGEST_FULL_BACKUP".equals( lMsg.getKey() ) &&
                  backupFileSet instanceof MSExchangeBSetValidator )
                {
                    // Reached only for an MSExchangeBSetValidator that failed the
                    // AbstractBSetValidator test above.
                    tplate = MessageBundle
                        .getString( language, "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.SuggestFullBackup" );
                } else if ( "NUMBER_FORMAT_LOG_SEQ_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.NumberFormatLogSeqTplate" );
                } else if ( "NO_DB_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSSQLBSetValidator.noDBFileTplate" );
                } else if ( "SUGGEST_FULL_BACKUP".equals( lMsg.getKey() ) &&
                    backupFileSet instanceof MSSQLBSetValidator )
                {
                    // Reached only for an MSSQLBSetValidator that failed both earlier
                    // SUGGEST_FULL_BACKUP tests.
                    tplate = MessageBundle
                        .getString( language, "jsp.backup.error.log.errorLog.jsp.MSSQLBSetValidator.SuggestFullBackup" );
                } else if ( "NO_CHK_TPLATE".equals( lMsg.getKey() ) ) // no chk file template
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noCHKTplate" );
                } else if ( "NO_COMPONENTS_XML_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noComponentsXmlTplate" );
                } else if ( "NO_WRITERS_XML_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noWritersXmlTplate" );
                } else if ( "CORRUPTED_FULL_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.CorruptedFullFileTplate" );
                }

                // The event text is replaced only when a branch set a non-empty template.
                if ( !"".equals( tplate ) )
                {
                    // MessageFormat fills {0}, {1} and so on from the argument array by position.
                    // For example, a template "Deleting {1}: {0}" with arguments [reason, path]
                    // gives "Deleting path: reason". A single quote in a template starts quoted
                    // text under MessageFormat rules.
                    message = MessageFormat.format( tplate, lMsg.getArgs() );
                }
            }

            return message;
        }
    };

    /**
     * Registered in the constructor. Its three callbacks handle events the same way as
     * generalListener's info, error and system-info callbacks.
     */
    private LogEventListener logListener = new LogEventListenerAdapter() {

        // Start events are written as info entries to the user's log.
        @Override
        public void onStart( CorruptedIndexEvent evt )
        {
            String message = formatMessage( evt );
            ServerContext.getLogManager().logInfo( user.getHomeDir(), user.getName(), sourceName, sourcePath, message, notify, logPath );
        }

        // Stop events are written as error entries, with the owner, the long login name and
        // jobInfo.
        @Override
        public void onStop( CorruptedIndexEvent evt )
        {
            String message = formatMessage( evt );
            ServerContext.getLogManager().logError( user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sourceName, sourcePath, message,
                                 notify, "", logPath, jobInfo );

        }

        // Change events go to the system log as SystemInfo, with the login name parts taken from
        // the event.
        @Override
        public void onChange( CorruptedIndexEvent evt )
        {
            String[] loginName = Util.getLoginName( evt );
            String message = formatMessage( evt );
            ServerContext.getLogManager().logSystem( message, loginName[0], loginName[1], SystemLog.Type.SystemInfo  );
        }

        // Uses the same key-to-template mapping as generalListener's formatMessage but keeps it in
        // its own copy, so a key must be added to both copies for both listeners to translate it.
        private String formatMessage( CorruptedIndexEvent evt )
        {
            String message = evt.toString();
            if ( evt.getMessage() instanceof LocalizedMessage )
            {
                LocalizedMessage lMsg = (LocalizedMessage) evt.getMessage();
                String tplate = "";
                if ( "RESET_FILESIZE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.ResetFilesizeTplate" );
                } else if ( "INVALID_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.InvalidFileTplate" );
                } else if ( "NO_FULL_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.NoFullFileTplate" );
                } else if ( "EXTRA_FULL_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.ExtraFullFileTplate" );
                } else if ( "DELETING_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    // Rewrites argument 0 in place before formatting, as in generalListener; it
                    // needs one argument, or two for the incorrect-checksum reason.
                    if ( "BROKEN_LINK_DELTA_TPLATE".equals( lMsg.getArgs()[0].toString() ) )
                    {
                        lMsg.getArgs()[0] = MessageBundle
                            .getString( language,
                                "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.BrokenLineDeltaTplate" );
                    } else if ( "DELETE_ORPHAN_CHECKSUM_REASON_TPLATE".equals( lMsg.getArgs()[0].toString() ) )
                    {
                        lMsg.getArgs()[0] = MessageBundle.getString( language,
                                                       "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteOrphanChecksumResonTplate" );
                    } else if ( "DELETE_INCORRECT_CHECKSUM_TPLATE".equals( lMsg.getArgs()[0].toString() ) )
                    {
                        lMsg.getArgs()[0] = MessageBundle.formatString( language,
                                                       "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncorrectChecksumTplate",
                                                       lMsg.getArgs()[1].toString() );
                    }
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeletingFileTplate" );
                } else if ( "DELETE_INCOMPLETE_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncompleteFileTplate" );
                } else if ( "DELETE_INCORRECT_CHECKSUM_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.DeleteIncorrectChecksumTplate" );
                } else if ( "CHECK_BFILE_CHECKUM_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.CheckBFileChksumTplate" );
                } else if ( "SUGGEST_FULL_BACKUP".equals( lMsg.getKey() ) &&
                   backupFileSet instanceof AbstractBSetValidator )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.DBSetValidator.SuggestFullBackup" );
                } else if ( "NO_STM_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noSTMTplate" );
                } else if ( "NO_EDB_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noEDBTplate" );
                } else if ( "NO_GUID_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noGUIDTplate" );
                } else if ( "STM_EBD_MISMATCH_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.STMEBDMismatchTplate" );
                } else if ( "UNLINKED_LOG_SEQ_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.UnlindedLogSeqTplate" );
                } else if ( "SUGGEST_FULL_BACKUP".equals( lMsg.getKey() ) &&
                     backupFileSet instanceof MSExchangeBSetValidator )
                {
                    // As in generalListener, this branch applies only when the set failed the
                    // AbstractBSetValidator test.
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.SuggestFullBackup" );
                } else if ( "NUMBER_FORMAT_LOG_SEQ_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.NumberFormatLogSeqTplate" );
                } else if ( "NO_DB_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSSQLBSetValidator.noDBFileTplate" );
                } else if ( "SUGGEST_FULL_BACKUP".equals( lMsg.getKey() ) &&
                    backupFileSet instanceof MSSQLBSetValidator )
                {
                    tplate = MessageBundle
                        .getString( language, "jsp.backup.error.log.errorLog.jsp.MSSQLBSetValidator.SuggestFullBackup" );
                } else if ( "NO_CHK_TPLATE".equals( lMsg.getKey() ) ) // no chk file template
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noCHKTplate" );
                } else if ( "NO_COMPONENTS_XML_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noComponentsXmlTplate" );
                } else if ( "NO_WRITERS_XML_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.MSExchangeBSetValidator.noWritersXmlTplate" );
                } else if ( "CORRUPTED_FULL_FILE_TPLATE".equals( lMsg.getKey() ) )
                {
                    tplate = MessageBundle.getString( language,
                                              "jsp.backup.error.log.errorLog.jsp.FileBSetValidator.CorruptedFullFileTplate" );
                }

                // An empty template keeps the event's toString text.
                if ( !"".equals( tplate ) )
                {
                    message = MessageFormat.format( tplate, lMsg.getArgs() );
                }
            }

            return message;

        }
    };

    /**
     * Read by the listeners for every log entry; updateUserStorage may replace it with a freshly
     * loaded copy.
     */
    User user;

    String language; // language of the user, read once in the constructor

    /**
     * sourceName and sourcePath go into every user log entry, and sourceName also scopes the
     * registration of logListener.
     */
    String sourceName;

    String sourcePath;

    private boolean strict;

    /**
     * Passed as the notify flag of every user log entry.
     */
    boolean notify;

    /**
     * Passed with every user log entry, both info and error.
     */
    String logPath;

    /**
     * Attached only to error and stop entries.
     */
    String jobInfo;

    /**
     * Its runtime type selects which SUGGEST_FULL_BACKUP template formatMessage uses.
     */
    BackupFileSet backupFileSet;

    /**
     * All fields are set before the listener is registered, because the listener callbacks read
     * them as soon as events arrive.
     */
    public FileValidator( User user, String sourceName, String sourcePath, boolean strict, boolean notify,
                          BackupSetSystem backupSetSystem, String logPath, boolean deep, String jobInfo )
    {
        this.user = user;
        // The language is captured once, so a user reloaded by updateUserStorage does not change
        // the language used to translate messages.
        this.language = user.getLanguage();
        this.sourceName = sourceName;
        this.sourcePath = sourcePath;
        this.strict = strict;
        this.notify = notify;
        this.logPath = logPath;
        this.jobInfo = jobInfo;
        // Initializes the server context before the handler is built and the log event manager is
        // used.
        ServerContext.init();
        // The strict and deep flags are passed on here to choose how the handler validates the
        // set.
        backupFileSet = BfsManager.createBackupHandler( user, sourceName, sourcePath, strict, backupSetSystem, deep );
        // The registration is scoped to this user's long login name and this source name.
        ServerContext.getLogEventManager().addListener( logListener, user.getLongLoginName(), sourceName );
    }

    public BackupFileSet getBackupFileSet()
    {
        return backupFileSet;
    }

    /**
     * Removes generalListener and the logListener added in the constructor.
     */
    public void unregister()
    {
        ServerContext.getGeneralEventManager().removeListener( generalListener );
        ServerContext.getLogEventManager().removeListener( logListener );
    }

    /**
     * Passes the category and message straight to the log event manager, with no template
     * formatting.
     */
    public void log( String category, String message )
    {
        ServerContext.getLogEventManager().log( category, message );
    }

    /**
     * Does nothing unless the backup set reports a change. When the stored profile has also
     * changed, the user is reloaded first, so the updated flag is set on the current profile.
     */
    public void updateUserStorage()
    {
        if ( backupFileSet.isModified() )
        {
            if ( user.profileModified() )
            {
                try
                {
                    // The reload uses the same name and owner; on success, later log entries use
                    // the new user object.
                    user = ServerContext.getUserManager().loadUser( user.getName(), true, user.getOwner() );
                }
                catch ( Exception e )
                {
                    // A failed reload is printed and logged as a system error. The old user object
                    // is kept and is still flagged as updated below.
                    e.printStackTrace();
                    ServerContext.getLogManager().logSystemException( "[FileValidatorBFS.updateUserStorage][login]", e,
                                         user.getLongLoginName(), "", SystemLog.Type.SystemError );
                }
            }
            user.setUpdated( true );

        }
    }
}
