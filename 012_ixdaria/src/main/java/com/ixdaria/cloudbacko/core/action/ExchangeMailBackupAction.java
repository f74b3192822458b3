/*
 * Runs a mailbox backup for an Exchange backup set by specializing the Office365BackupTask flow:
 * it builds a VMFileBackup, an ExchangeMailChangeFile and a MailboxHotUpload, and all of them
 * share the manager obtained from mapiBackupMgr.getBackupSet(). That manager supplies the mailbox,
 * database, storage group and public folder lists, which are checked against the backup set and
 * turned into name lists or per-mailbox include and exclude lists. execute() attaches a
 * MapiCallbackLogger and initializes the manager before the base flow runs, and its finally block
 * cleans the manager up again. A temporary database in the set directory is opened lazily by
 * initBasicManager and released by closeBasicManager.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.BackupComponentXml;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiNamedEntry;
import com.ixdaria.afc.microsoft.exchange.mapi.PublicFolderNode;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.ani.util.PathItem;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.Database;
import com.ixdaria.sharepoint.ExchangeBackupManager;
import com.ixdaria.sharepoint.ExchangeMailChangeFile;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.MailboxBackupEntry;
import com.ixdaria.sharepoint.MailboxHotUpload;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.MessageBundle;
import com.ixdaria.sharepoint.Office365BackupTask;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VMFileBackup;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class ExchangeMailBackupAction extends Office365BackupTask {
  /**
   * Checked for null in the constructor, and passed into every VMFileBackup this action creates.
   */
  private ExchangeBackupManager mapiBackupMgr;
  /**
   * Taken once from mapiBackupMgr in the constructor; all database, storage group, public folder
   * and mailbox lookups below go through it.
   */
  private MAPIExMessageBackupManager exchangeBackupManager;
  /**
   * The "SpoolArea" directory under the set directory, handed to MailboxHotUpload; setBackupSet
   * recomputes it.
   */
  private File spoolArea;
  /**
   * Null until initBasicManager opens it; closeBasicManager sets it back to null so that a later
   * init can open it again.
   */
  private Database basicManagerDb;


  /**
   * A null manager throws before any field is assigned, so a constructed action always holds both
   * managers.
   */
  public ExchangeMailBackupAction( BackupSet backupSet, String actionId, String logType, ProgressListener progressListener, String machineId, BackupTaskFactory factory, AbstractDestination destination, ExchangeBackupManager mapiBackupMgr )
  {
    super( backupSet.getProjectInfo(), backupSet, actionId, "FILE", progressListener, machineId, factory, destination, false );

    if ( mapiBackupMgr == null )
    {
      throw new RuntimeException( "BackupMapiCmd.MAPIBackupMgr is NULL" );
    }
    // For a set with ID "42", the spool path becomes baseDir/42/SpoolArea.
    File setDir = new File( baseDir, backupSet.getID() );

    spoolArea = new File( setDir, "SpoolArea" );

    this.mapiBackupMgr = mapiBackupMgr ;
    exchangeBackupManager = mapiBackupMgr.getBackupSet();
  }

  @Override
  protected void setBackupSet( com.ixdaria.obx.cxp.cloud.BackupSet backupSet )
  {
    super.setBackupSet( backupSet );
    // Rebuilt after super swaps the set, so the hot-upload spool follows the current set directory
    // instead of the one fixed at construction.
    spoolArea = new File( setDir, "SpoolArea" );
  }

  @Override
  protected void createBackupFileTask()
  {
    // createChangeFile reads fileBackup, so the change file gets whatever this method stored.
    fileBackup = new VMFileBackup( logger, (BackupSet)backupSet, fileSelector, uploadStats, fileFilter, hashCache, mapiBackupMgr, timer, baseDir, pathResolver, jobConfig.getOptions(), this );
  }


  @Override
  protected void createChangeFile( boolean isInitial )
  {
    changeFile = new ExchangeMailChangeFile( (BackupSet)backupSet, sourceList, logger, fileBackup, exchangeBackupManager, getExchangeCmd(), sharedState, baseDir );
  }

  /**
   * Yields null unless the running task is a MapiMessageBackupCmd; callers treat null as "no
   * mailbox lists to set".
   */
  private MapiMessageBackupCmd getExchangeCmd()
  {
    return (task instanceof MapiMessageBackupCmd ? (MapiMessageBackupCmd)task : null);
  }

  /**
   * The mailbox lists are built under the jobConfig lock, and only while the job is active and a
   * MAPI command exists; finishUpload runs in every case, outside the lock.
   */
  @Override
  protected void uploadBackupFiles() throws MapiException
  {
    MapiMessageBackupCmd cmd = getExchangeCmd();
    synchronized( jobConfig )
    {
      if ( ( cmd != null ) && ( jobConfig.isActive() ) )
      {
        ArrayList includeMailboxList = new ArrayList(), excludeMailboxList = new ArrayList();
        for ( MapiNamedEntry mbe : (ArrayList<MapiNamedEntry>)((BackupSet)backupSet).getTotalMAPIMailBox( exchangeBackupManager ) )
        {
          MailboxBackupEntry mbEntry = cmd.createMailboxEntry( mbe, exchangeBackupManager );
          // A mailbox goes to the exclude list only when getFullVersion() is true and its note is
          // not an Exchange log file; every other mailbox is included.
          if ( exchangeBackupManager.getFullVersion() && ! exchangeBackupManager.isExchangeLogFile( mbe.getNote() ) )
          {
            excludeMailboxList.add( mbEntry );
          }
          else
          {
            includeMailboxList.add( mbEntry );
          }
        }

        cmd.setMailboxLists( includeMailboxList, excludeMailboxList );
      }
    }
    finishUpload();
  }

  /**
   * Logs one not-active message, with the host name, for each public folder database, storage
   * group, database and public folder that the backup set relates to, then continues with the base
   * check.
   */
  @Override
  protected synchronized void checkDatabasesActive()
  {
    for ( String dbName : (ArrayList<String>)filterRelatedDatabases( exchangeBackupManager.getPublicFolderDatabases() ) )
    {
      String message = Messages.messages.getMessage( "DATABASE_NOT_ACTIVE", dbName, SystemInfo.getHostName() );
      logger.logMessage( message );
    }

    for ( String dbName : (ArrayList<String>)filterRelatedDatabases( exchangeBackupManager.getStorageGroups() ) )
    {
      String message = Messages.messages.getMessage( "DATABASE_NOT_ACTIVE", dbName, SystemInfo.getHostName() );
      logger.logMessage( message );
    }

    for ( String dbName : (ArrayList<String>)filterRelatedDatabases( exchangeBackupManager.getDatabases() ) )
    {
      String message = Messages.messages.getMessage( "DATABASE_NOT_ACTIVE", dbName, SystemInfo.getHostName() );
      logger.logMessage( message );
    }

    for ( String address : (ArrayList<String>)filterRelatedPublicFolders( exchangeBackupManager.getPublicFolders() ) )
    {
      String message = Messages.messages.getMessage( "PUBLIC_FOLDER_NOT_ACTIVE", address, SystemInfo.getHostName() );
      logger.logMessage( message );
    }

    super.checkDatabasesActive();
  }

  @Override
  protected com.ixdaria.obx.core.backup.hotUpload.HotUploadTask createUploadTask( com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler h ) throws BackupException
  {
    // Reads the changeFile built by createChangeFile, so that method must run before this one.
    return new com.ixdaria.obx.core.backup.hotUpload.HotUploadTask( projectInfo, changeFile, h, logger );
  }

  @Override
  protected com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler createHotUploadHandler()
  {
    return new MailboxHotUpload( (BackupSet)backupSet, logger, baseDir, hotUploadHelper, isBackupEnabled(), spoolArea, exchangeBackupManager );
  }

  @Override
  protected List getSourceList( com.ixdaria.obx.cxp.cloud.BackupSet backupSet )
  {
    // Always empty (capacity 1), so the base task gets no source paths from the set for this
    // action.
    return new ArrayList( 1 );
  }

  /**
   * Takes BackupComponentXml entries: relatedness is tested on the file spec, but the component's
   * value is what gets collected. Example: spec "SG1/DB1" with value "DB1" adds "DB1" when the set
   * relates to that path.
   */
  private ArrayList filterRelatedDatabases( ArrayList names )
  {
    ArrayList selected = new ArrayList();
    for ( BackupComponentXml component : (ArrayList<BackupComponentXml>)names )
    {
      String relativePath = component.getFileSpec() ;
      if( backupSet.isRelated( new FileItem( relativePath ) ) )
      {
        selected.add( component.getValue() );
      }
    }
    return selected;
  }

  /**
   * Relatedness is tested on the folder node itself, and the display name is collected.
   */
  private ArrayList filterRelatedPublicFolders( ArrayList names )
  {
    ArrayList filtered = new ArrayList();
    for ( PublicFolderNode folder : (ArrayList<PublicFolderNode>)names )
    {
      folder.getPath();
      if( backupSet.isRelated( folder ) )
      {
        filtered.add( folder.getDisplayName() );
      }
    }
    return filtered;
  }

  /**
   * Starts from every DAG component spec, unfiltered because the flag is false, then appends
   * public folder database, storage group and database specs, skipping any already present. It
   * returns null when the version is not DAG.
   */
  @Override
  public ArrayList getAllDatabaseNames()
  {
    ArrayList selected = getDatabaseNames( false );

    if ( selected == null )
    {
      return null;
    }

    for ( BackupComponentXml component : (ArrayList<BackupComponentXml>)exchangeBackupManager.getPublicFolderDatabases() )
    {
      String relativePath = component.getFileSpec() ;
      if( !selected.contains( relativePath ) )
      {
        selected.add( relativePath ) ;
      }
    }
    for ( BackupComponentXml component : (ArrayList<BackupComponentXml>)exchangeBackupManager.getStorageGroups() )
    {
      String relativePath = component.getFileSpec() ;
      if( !selected.contains( relativePath ) )
      {
        selected.add( relativePath ) ;
      }
    }

    for ( BackupComponentXml component : (ArrayList<BackupComponentXml>)exchangeBackupManager.getDatabases() )
    {
      String relativePath = component.getFileSpec() ;
      if( !selected.contains( relativePath ) )
      {
        selected.add( relativePath ) ;
      }
    }

    return selected;
  }

  @Override
  protected ArrayList getDatabaseNames( boolean includeAllIfSourceNull )
  {
    if ( MSExchangeBackupManager.isDag( backupSet.getApplicationVersion() ) )
    {
      ArrayList selected = new ArrayList();
      for ( BackupComponentXml component : (ArrayList<BackupComponentXml>)exchangeBackupManager.getVersionDescription() )
      {
        String relativePath = component.getFileSpec();
        if ( includeAllIfSourceNull && ( !backupSet.isRelated( new PathItem( relativePath ) ) ) )
        {
          continue;
        }
        selected.add( relativePath ) ;
      }

      for ( BackupComponentXml component : (ArrayList<BackupComponentXml>)exchangeBackupManager.getMailboxDatabases() )
      {
        String relativePath = component.getFileSpec() ;
        if ( includeAllIfSourceNull && ( !backupSet.isRelated( new PathItem( relativePath ) ) ) )
        {
          continue;
        }
        selected.add( relativePath ) ;
      }

      return selected;
    }
    else
    {
      return null;
    }
  }

  @Override
  protected String getSelectedDatabaseNames()
  {
    String names = "";
    if ( MSExchangeBackupManager.isDag( backupSet.getApplicationVersion() ) )
    {
      if ( exchangeBackupManager == null )
      {
        return "";
      }
      names = appendNames( names, filterRelatedDatabases( exchangeBackupManager.getVersionDescription() ) );
      names = appendNames( names, filterRelatedDatabases( exchangeBackupManager.getMailboxDatabases() ) );
    }

    return names;
  }

  @Override
  protected String getSelectedPublicFolderNames()
  {
    String names = "";
    if ( MSExchangeBackupManager.isDag( backupSet.getApplicationVersion() ) )
    {
      if ( exchangeBackupManager == null )
      {
        return "";
      }
      names = appendNames( names, filterRelatedPublicFolders( exchangeBackupManager.getPublicFolders() ) );
    }

    return names;
  }

  @Override
  public void execute() throws com.ixdaria.afc.lotus.LotusException, IOException, InterruptedException, InvalidAlgorithmParameterException {
    try
    {
      // The retry listener is set before initialize(), so retries during initialization already
      // report to this action's log.
      if ( exchangeBackupManager != null )
      {
        MapiCallbackLogger callback = new MapiCallbackLogger( this );
        exchangeBackupManager.setRetryListener( callback );
        exchangeBackupManager.initialize();
      }

      super.execute();
    }
    finally
    {
      // The finally block cleans up and detaches the listener even when super.execute() throws, so
      // the manager keeps no reference to this action.
      if ( exchangeBackupManager != null )
      {
        exchangeBackupManager.cleanup();
        exchangeBackupManager.setRetryListener( null );
      }
    }
  }

  @Override
  protected void finishBackup() throws IOException, InterruptedException
  {
    super.finishBackup();
    exchangeBackupManager.getMailboxes();
  }

  @Override
  protected String getModuleDisabledMessage()
  {
    return MessageBundle.bundle.getMessage( "BS_MSMAIL_MODULE_NOT_ENABLED" );
  }

  @Override
  protected boolean isBackupEnabled()
  {
    // Gates the module on the project's mailbox-backup feature flag; getModuleDisabledMessage
    // supplies the text shown when it is off.
    return ( ( ProjectInfo )projectInfo ).getFeatures().isMSExchangeMailboxBackupEnabled();
  }

  @Override
  protected String getLabelPrefix()
  {
    return "";
  }

  @Override
  protected void onPrepare()
  {
  }

  @Override
  protected void backupWithWatcher( com.ixdaria.obx.core.backup.hotUpload.HotUploadTask hotUploadTask, List streamStackTraceList ) throws ServiceException2, AppException, CloudOperationException, BackupFileException,
                                                                                                                                         IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
  {
    // The watcher path is not used: every run takes the full backup.
    runFullBackup( hotUploadTask, streamStackTraceList );
  }

  @Override
  protected void initBasicManager()
  {
    // A second call while the database is open does nothing, so the same handle is reused.
    if( basicManagerDb == null )
    {
      basicManagerDb = Database.open( new File( setDir, "BasicManagersqlite.tmp" ) );
    }
  }

  @Override
  protected void closeBasicManager()
  {
    // A second call does nothing, because the field is already null.
    if( basicManagerDb != null )
    {
      basicManagerDb.close();
      basicManagerDb = null;
    }
  }

  @Override
  protected boolean initBackupSession()
  {
    try
    {
      String backupSetType = backupSet.getType();

      // The build warning applies only to "Microsoft Exchange Mail" sets, or to "(MAPI)" sets
      // whose mail mode is not "EWS"; a MAPI set in "EWS" mode skips it.
      if ( ( "Microsoft Exchange Mail".equals( backupSetType ) ) ||
                ( "Microsoft Exchange Mail (MAPI)".equals( backupSetType ) && ( ! "EWS".equals( backupSet.getExchangeServerMailMode() ) ) ) )
      {
        if ( MSExchangeBackupManager.isVersionEqual( backupSet.getApplicationVersion(), "15" ) )
        {
          // Exchange 2013 build check against 15.0.1497.2
          if ( VersionUtil.isAtLeast( MSExchangeBackupManager.getFullVersion(), "15.0.1497.2" ) )
          {
            // The warning goes both to the structured log entries and to the warning log, but it
            // does not stop the session.
            String msg = MessageBundle.bundle.getMessage( "CREATE_NEW_BACKUP_SET_FOR_MS_EXCHANGE_SERVER_MAIL_2013" );
            LogEntry logEntry = new LogEntry();
            logEntry.message = msg;
            logEntry.details = "";
            logEntry.level   = -1;
            logger.addLogEntry( logEntry );

            logger.logWarning( msg );
          }
        }
      }

      if ( ! super.initBackupSession() )
      {
        return false;
      }
    }
    catch ( Throwable t )
    {
      // Any Throwable from the version checks or from the base session setup is logged as an error
      // entry, and the method returns false instead of rethrowing.
      String errMsg = t.getMessage();
      LogEntry logEntry = new LogEntry();
      logEntry.message = errMsg;
      logEntry.details = "";
      logEntry.level   = -1;
      logger.addLogEntry( logEntry );
      logger.logError( errMsg );
      return false;
    }

    return true;
  }

  @Override
  protected Database getBasicManagerDb(){return basicManagerDb;}

}
