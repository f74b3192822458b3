package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.event.BackupSetMessage;
import com.ixdaria.obx.cxp.cpf.IConstant;

import java.util.EventListener;
import java.util.LinkedList;

/**
 * VSSDatabaseEvent class is used to send fire information &amp; listeners.
 */

public class VSSDatabaseEvent implements IConstant
{
	/**
	 * This is a LinkedList which holds list of listeners
	 */
	private LinkedList listeners = new LinkedList();

	/**
	 * This sends information data (not important)
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public void fireInfoEvent(Object backupSetMessage)
	{
		// The message is built once and the same instance is handed to every listener, so a
		// listener that changes it changes what later listeners see. Listeners run in the order
		// they were added, on the caller's thread.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		// The cast to Listener is the precondition for every fire method: addListener accepts any
		// EventListener, so an object that does not implement Listener makes this loop throw
		// ClassCastException.
		for(Object listener : listeners)
			((Listener)listener).doInfo(message);
	}

	/**
	 * This sends warning information data (not important)
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public void fireWarnEvent(Object backupSetMessage)
	{
		// If a listener throws here, the exception reaches the caller and the listeners after it
		// are not called for this warning.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		// The loop walks the live list with its fail-fast iterator, so a listener that adds or
		// removes a listener from inside a callback gets ConcurrentModificationException.
		for(Object listener : listeners)
			((Listener)listener).doWarn(message);
	}

	/**
	 * This sends error information data (important)
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public void fireErrorEvent(Object backupSetMessage)
	{
		// With no listeners registered, the message is still built and then dropped, so an error
		// fired with nobody listening is lost silently.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		// A null entry in the list fails with NullPointerException at the callback, because the
		// cast lets null through.
		for(Object listener : listeners)
			((Listener)listener).doError(message);
	}

	/**
	 * This signal the backup module ready to backup
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupEvent(Object backupSetMessage)
	{
		// Start and end events are not paired by this class; it keeps no state between
		// fireStartBackupEvent and fireEndBackupEvent, so the caller must fire both.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		// A listener added twice receives this event twice.
		for(Object listener : listeners)
			((Listener)listener).doStartBackup(message);
	}

	/**
	 * This signal the backup module has finish backup
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupEvent(Object backupSetMessage)
	{
		// Sent after the backup has run; the message carries whatever the caller passed,
		// unchanged.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackup(message);
	}

	/**
	 * This signal the backup module ready to backup server
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupServerEvent(Object backupSetMessage)
	{
		// The source of every message is this VSSDatabaseEvent instance, which lets a listener
		// attached to several sources tell them apart.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartBackupServer(message);
	}

	/**
	 * This signal the backup module ready to end backup server
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupServerEvent(Object backupSetMessage)
	{
		// Same dispatch rules as the other fire methods: built once, delivered in insertion order,
		// stopped by the first listener that throws.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackupServer(message);
	}

	/**
	 * This signal the backup module ready to backup service
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupServiceEvent(Object backupSetMessage)
	{
		// Paired with fireEndBackupServiceEvent; no check is made that the start was fired first.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartBackupService(message);
	}

	/**
	 * This signal the backup module has finish backup service
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupServiceEvent(Object backupSetMessage)
	{
		// The argument may be any object, including null; it is wrapped as given.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackupService(message);
	}

	/**
	 * This signal the backup module ready to backup storage group
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupStorageGroupEvent(Object backupSetMessage)
	{
		// Storage group backup events nest inside the server or service events only by the
		// caller's order; this class does not enforce nesting.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartBackupStorageGroup(message);
	}

	/**
	 * This signal the backup module has finish backup storage group
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupStorageGroupEvent(Object backupSetMessage)
	{
		// Ends the storage group phase opened by fireStartBackupStorageGroupEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackupStorageGroup(message);
	}

	/**
	 * This signal the backup module ready to backup database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupDatabaseEvent(Object backupSetMessage)
	{
		// Database-level start; a storage group may hold several databases, so this can be fired
		// many times between one storage group start and end.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartBackupDatabase(message);
	}

	/**
	 * This signal the backup module has finish backup database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupDatabaseEvent(Object backupSetMessage)
	{
		// Delivered synchronously, so the caller does not continue until every listener has
		// returned.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackupDatabase(message);
	}

	/**
	 * This signal the backup module ready to backup file
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupFileEvent(Object backupSetMessage)
	{
		// May be fired once per file, so a slow listener slows the whole backup by the same amount
		// per file.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartBackupFile(message);
	}

	/**
	 * This signal the backup module has finish backup file
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupFileEvent(Object backupSetMessage)
	{
		// Closes the per-file event opened by fireStartBackupFileEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackupFile(message);
	}

	/**
	 * This signal the backup module ready to backup log
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartBackupLogEvent(Object backupSetMessage)
	{
		// Log backup is signalled separately from database files so that listeners can treat the
		// two phases differently.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartBackupLog(message);
	}

	/**
	 * This signal the backup module has finish backup log
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndBackupLogEvent(Object backupSetMessage)
	{
		// Ends the log backup phase.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndBackupLog(message);
	}

	/**
	 * This signal the backup module ready to truncate log
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartTruncateLogEvent(Object backupSetMessage)
	{
		// Opens the truncate phase; fireRemoveLogFileEvent may follow any number of times before
		// fireEndTruncateLogEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartTruncateLog(message);
	}

	/**
	 * This signal the backup module is removing log when truncating log
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireRemoveLogFileEvent(Object backupSetMessage)
	{
		// Fired for each log file removed during truncation, between the truncate start and end
		// events.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doRemoveLogFile(message);
	}

	/**
	 * This signal the backup module has finish truncate log
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndTruncateLogEvent(Object backupSetMessage)
	{
		// Closes the truncate phase opened by fireStartTruncateLogEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndTruncateLog(message);
	}

	/**
	 * This signal the backup module ready to generate shadow copy
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartSnapShotEvent(Object backupSetMessage)
	{
		// Shadow copy creation start; a retry is reported with fireRetrySnapShotEvent rather than
		// a second start.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartSnapShot(message);
	}

	/**
	 * This signal the backup module has finish generate shadow copy
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireFinishSnapShotEvent(Object backupSetMessage)
	{
		// Named Finish rather than End, unlike the other phase pairs; the listener method is
		// doFinishSnapShot.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doFinishSnapShot(message);
	}

	/**
	 * This signal the backup module is retry generate shadow copy
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireRetrySnapShotEvent(Object backupSetMessage)
	{
		// Fired when a shadow copy attempt is repeated; the count of retries is not tracked here.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doRetrySnapShot(message);
	}

	/**
	 * This signal the restore module has start restore database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireStartRestoreDatabaseEvent(Object backupSetMessage)
	{
		// Restore events use the same BackupSetMessage wrapper as backup events.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartRestoreDatabase(message);
	}

	/**
	 * This signal the restore module has finish restore database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireEndRestoreDatabaseEvent(Object backupSetMessage)
	{
		// Ends the database-level restore started by fireStartRestoreDatabaseEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndRestoreDatabase(message);
	}

	/**
	 * This signal the restore module is dismounting database when restore
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireDismountDatabaseEvent(Object backupSetMessage)
	{
		// Signals that the database is being dismounted during a restore; the mount that follows
		// is signalled by fireMountDatabaseEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doDismountDatabase(message);
	}

	/**
	 * This signal the restore module is mounting database when restore
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireMountDatabaseEvent(Object backupSetMessage)
	{
		// Mount after restore; dispatch order is the same as for every other event.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doMountDatabase(message);
	}

	/**
	 * This signal the restore module is restore database file
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireRestoreFileToDatabaseEvent(Object backupSetMessage)
	{
		// Fired for each file restored into the database.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doRestoreFileToDatabase(message);
	}

	/**
	 * This signal the restore module is update database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireUpdateDatabaseEvent(Object backupSetMessage)
	{
		// Signals the database update step of the restore.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doUpdateDatabase(message);
	}

	/**
	 * This signal the restore module suspending database when restore differential file to database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireSuspendDatabaseEvent(Object backupSetMessage)
	{
		// Suspend is paired with fireResumeDatabaseEvent around the differential file restore.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doSuspendDatabase(message);
	}

	/**
	 * This signal the restore module resuming database when finish restore differential file to database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireResumeDatabaseEvent(Object backupSetMessage)
	{
		// Closes the suspend window opened by fireSuspendDatabaseEvent.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doResumeDatabase(message);
	}

	/**
	 * This signal the restore module is restore differential file to database
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public final void fireRestoreDifferentialFileToDatabaseEvent(Object backupSetMessage)
	{
		// Fired for each differential file applied while the database is suspended.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doRestoreDifferentialFileToDatabase(message);
	}

	/**
	 * This signal the restore module is starting restore storage group
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public void fireStartRestoreStorageGroupEvent(Object backupSetMessage)
	{
		// Unlike most fire methods this one is not final, so a subclass may change how the storage
		// group restore start is delivered.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartRestoreStorageGroup(message);
	}

	/**
	 * This signal the restore module is finished restore storage group
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public void fireEndRestoreStorageGroupEvent(Object backupSetMessage)
	{
		// Not final either; a subclass override that skips the listener loop means listeners never
		// see this event.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndRestoreStorageGroup(message);
	}

	/**
	 * This signal the restore module is restore file to storage group
	 * 
	 * @param backupSetMessage is the object that contains all the information you want to send
	 */
	public void fireRestoreFileToStorageGroupEvent(Object backupSetMessage)
	{
		// Not final; fired for each file restored into a storage group.
		BackupSetMessage message = new BackupSetMessage(this, backupSetMessage);
		for(Object listener : listeners)
			((Listener)listener).doRestoreFileToStorageGroup(message);
	}

	/**
	 * This signal the restore module is restoring data from backup to restore destination location
	 * 
	 * @param restoreMessage is the object that contains all the information you want to send
	 */
	public final void fireStartRestoreEvent(Object restoreMessage)
	{
		// The parameter is named restoreMessage but is wrapped in the same BackupSetMessage type
		// as the backup events.
		BackupSetMessage message = new BackupSetMessage(this, restoreMessage);
		for(Object listener : listeners)
			((Listener)listener).doStartRestore(message);
	}

	/**
	 * This signal the restore module has finish restore data from backup to restore destination location
	 * 
	 * @param restoreMessage is the object that contains all the information you want to send
	 */
	public final void fireEndRestoreEvent(Object restoreMessage)
	{
		// Ends the general restore started by fireStartRestoreEvent.
		BackupSetMessage message = new BackupSetMessage(this, restoreMessage);
		for(Object listener : listeners)
			((Listener)listener).doEndRestore(message);
	}

	/**
	 * This add listener to the object
	 * 
	 * @param obj is the object you wish to add
	 */
	public final void addListener(EventListener obj)
	{
		// Duplicates are kept, and each copy is called once per event. The object must also
		// implement Listener or every later fire call throws.
		listeners.add(obj);
	}

	/**
	 * This remove listener from the object
	 * 
	 * @param obj is the object you wish to remove
	 */
	public final void removeListener(EventListener obj)
	{
		// Removes only the first matching entry, compared with equals, so a listener added twice
		// needs two removals. Unknown objects are ignored.
		listeners.remove(obj);
	}

	/**
	 * This remove all the listener from the object
	 */
	public final void removeAllListeners()
	{
		// Calling this from inside a listener callback makes the dispatch loop throw
		// ConcurrentModificationException.
		listeners.clear();
	}

	/**
	 * Listener for VSS database events.
	 */
	public interface Listener extends EventListener
	{
		/**
		 * This is message for display and no action is required. This message may display on console depending on display option and <br>
		 * debug is only shown when sever or client log level is set to debug <br>
		 * 
		 * @param message - is the message you wan't to display
		 */
		abstract void doInfo(BackupSetMessage message);

		/**
		 * This is warning message for display however no action is required. This message may display on console depending on display<br>
		 * option.
		 * 
		 * @param message - is the message you wan't to display
		 */
		abstract void doWarn(BackupSetMessage message);

		/**
		 * This error message is for display important error message to remind user. This message may display on console depending on <br>
		 * display option.
		 * 
		 * @param message - is the message you wan't to display
		 */
		abstract void doError(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartBackup(BackupSetMessage message);

		/**
		 * This signal the backup module has done backup
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackup(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup server
		 * 
		 * @param message message is the object that contains all the information you want to send
		 */
		abstract void doStartBackupServer(BackupSetMessage message);

		/**
		 * This signal the backup module ready to end backup server
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackupServer(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup service
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartBackupService(BackupSetMessage message);

		/**
		 * This signal the backup module ready to end backup service
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackupService(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup storage group
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartBackupStorageGroup(BackupSetMessage message);

		/**
		 * This signal the backup module has finish backup storage group
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackupStorageGroup(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup database
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartBackupDatabase(BackupSetMessage message);

		/**
		 * This signal the backup module has finish backup database
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackupDatabase(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup file
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartBackupFile(BackupSetMessage message);

		/**
		 * This signal the backup module has finish backup file
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackupFile(BackupSetMessage message);

		/**
		 * This signal the backup module ready to backup log
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartBackupLog(BackupSetMessage message);

		/**
		 * This signal the backup module has finish backup log
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndBackupLog(BackupSetMessage message);

		/**
		 * This signal the backup module ready to truncate log
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartTruncateLog(BackupSetMessage message);

		/**
		 * This signal the backup module is removing log when trancating log
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doRemoveLogFile(BackupSetMessage message);

		/**
		 * This signal the backup module has finish truncate log
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndTruncateLog(BackupSetMessage message);

		/**
		 * This signal the backup module ready generate shadow copy
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartSnapShot(BackupSetMessage message);

		/**
		 * This signal the backup module has finished generating shadow copy
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doFinishSnapShot(BackupSetMessage message);

		/**
		 * This signal the backup module retry generate shadow copy
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doRetrySnapShot(BackupSetMessage message);

		/**
		 * This signal restore module ready to restore database item when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartRestoreDatabase(BackupSetMessage message);

		/**
		 * This signal restore module has finish to restore database item when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndRestoreDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is dismounting database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doDismountDatabase(BackupSetMessage message);

		/**
		 * This signal the backup module is mounting database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doMountDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is restoring file to database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doRestoreFileToDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is updating database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doUpdateDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is suspending database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doSuspendDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is resume database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doResumeDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is restoring differential file to database when do database level restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doRestoreDifferentialFileToDatabase(BackupSetMessage message);

		/**
		 * This signal restore module is start restore storage group
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartRestoreStorageGroup(BackupSetMessage message);

		/**
		 * This signal restore module is finished restore storage group
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndRestoreStorageGroup(BackupSetMessage message);

		/**
		 * This signal restore module is restoring file to storage group
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doRestoreFileToStorageGroup(BackupSetMessage message);

		/**
		 * This signal restore module is starting restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doStartRestore(BackupSetMessage message);

		/**
		 * This signal restore module has finished restore
		 * 
		 * @param message is the object that contains all the information you want to send
		 */
		abstract void doEndRestore(BackupSetMessage message);

	}

	/**
	 * Adapter with empty implementations of all VSS database event callbacks.
	 */
	public static abstract class Adapter implements Listener
	{

		/**
		 * Adapter gives every callback an empty body, so a subclass overrides only the events it
		 * handles; the rest are ignored.
		 */
		@Override
		public void doInfo(BackupSetMessage message)
		{

		}

		/**
		 * Warnings are dropped unless a subclass overrides this.
		 */
		@Override
		public void doWarn(BackupSetMessage message)
		{

		}

		/**
		 * Errors are dropped unless a subclass overrides this; a subclass that needs to see
		 * failures must override it.
		 */
		@Override
		public void doError(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackup(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackup(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackupServer(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackupServer(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackupService(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackupService(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackupStorageGroup(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackupStorageGroup(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackupDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackupDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackupFile(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackupFile(BackupSetMessage message)
		{

		}

		@Override
		public void doStartBackupLog(BackupSetMessage message)
		{

		}

		@Override
		public void doEndBackupLog(BackupSetMessage message)
		{

		}

		@Override
		public void doStartTruncateLog(BackupSetMessage message)
		{

		}

		@Override
		public void doRemoveLogFile(BackupSetMessage message)
		{

		}

		@Override
		public void doEndTruncateLog(BackupSetMessage message)
		{

		}

		/**
		 * Snapshot callbacks do nothing by default, so retries go unseen without an override.
		 */
		@Override
		public void doStartSnapShot(BackupSetMessage message)
		{

		}

		@Override
		public void doFinishSnapShot(BackupSetMessage message)
		{

		}

		@Override
		public void doRetrySnapShot(BackupSetMessage message)
		{

		}

		/**
		 * Restore callbacks default to no-ops like the backup ones.
		 */
		@Override
		public void doStartRestoreDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doEndRestoreDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doDismountDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doMountDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doRestoreFileToDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doUpdateDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doSuspendDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doResumeDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doRestoreDifferentialFileToDatabase(BackupSetMessage message)
		{

		}

		@Override
		public void doStartRestoreStorageGroup(BackupSetMessage message)
		{

		}

		@Override
		public void doEndRestoreStorageGroup(BackupSetMessage message)
		{

		}

		@Override
		public void doRestoreFileToStorageGroup(BackupSetMessage message)
		{

		}

		@Override
		public void doStartRestore(BackupSetMessage message)
		{

		}

		@Override
		public void doEndRestore(BackupSetMessage message)
		{

		}

	}
}
