/*
 * Runs the Windows wbadmin tool to write a bare metal or system state backup into a spool folder.
 * doSpoolWork registers a stop listener, points spoolArea at the target's backup folder and calls
 * runBackup. runBackup picks its messages by backup set type, launches wbadmin through runWbadmin,
 * and logs a negative exit code or captured error text as an error. The registry lock is released
 * around each launch and restored afterwards. The resolved WindowsSystemStateTarget is published
 * to the parent SystemBackupAction for BackupFileCmd's upload step.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeLocalizedException;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.CleanupHandler;
import com.ixdaria.sharepoint.CmdLineRunner;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.MSWindowsBackupIpcThread;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.Server2008BackupException;
import com.ixdaria.sharepoint.ShadowProtectException2;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.SpoolAreaHelper;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.WbadminCommand;
import com.ixdaria.sharepoint.WindowsSystemStateTarget;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;

public class BackupWindowsCmd 
extends SpoolAction
{
	
	private EventListener stopListener = new BackupStopListener(this);
	
	private SystemBackupAction parent;

	public BackupWindowsCmd(BackupSet backupSet, String ver, String dest, ProgressListener listener, String to_folder, SystemBackupAction parent, AbstractDestination ad)
	{
		
		super(backupSet, ver, dest, listener, to_folder, parent.context, ad, parent.projectInfo);
		this.parent = parent;
	}
	
	@Override
	public void cancel() 
	{
    parent.cancel();
	}
	
	@Override
	protected void prepare() 
	{
  	super.prepare();
  	String task_key = MSWindowsBackupIpcThread.buildTaskKey(backupSet.getType(), backupSet.getName(), "BACKUP_WINDOWS");
		backupThread = new MSWindowsBackupIpcThread((OsUtil)osInfo, task_key, progressListener);
	}
	
	@Override
	protected void doSpoolWork()
	{   
		// Registered before any work, so stop, quota and scheduler events during the wbadmin run
		// can stop the job; the finally removes it even if runBackup throws.
		progressListener.addListener(stopListener); //Add a stop listener so when stop job, the backup thread can be stopped too
		try
		{
	  	if(parent.backupInfo != null) 
	  	{
	  		final String spool_area = parent.backupInfo.getBackupTarget2();
	  		
	  		spoolArea = new File(spool_area);

	  		parent.backupInfo.hasBackupImage();
	  	}
	  	
			runBackup();
		}
		finally
		{
			progressListener.removeListener(stopListener);
		}
	}

	private void runBackup()
	{
  	if(!isStopRequested())
  	{
  		// A spool preparation failure is only logged, and the backup still goes ahead.
  		if(SystemInfo.isSpoolPreparationSupported())
  		{
  			try
  			{
  				SpoolAreaHelper.prepare(registry, backupSet, spoolArea.getAbsolutePath(), progressListener);
  			}
  			catch(IOException ioe)
  			{
  				log("[erro] " + ioe.getMessage());
  			}
  		}
  		
   		// The lock is released only when a target exists, and restored only if it was active and
   		// the release succeeded, so an inactive registry is never switched on here.
   		boolean is_locked = registry.isActive();
  		boolean is_released = false;
  		if (is_locked && parent.backupInfo != null)
  			is_released = registry.setActive(false);
  		
    	if (parent.backupInfo != null) 
    	{
        String pause_log_msg = "";
        String resume_log_msg = "";
        String output = "";
        
      	// Only these two set types are handled; each picks a start message, an end message and the
      	// key used to format wbadmin output.
      	if("Microsoft Windows System Backup".equals(backupSet.getType())) 
      	{//Bare Metal Backup
  	  		pause_log_msg = Messages.instance.getMessage("BS_MSWIN_SYSTEM_BACKUP_START", parent.backupInfo.getImageBackupFolder());
  	  		resume_log_msg = Messages.instance.getMessage("BS_MSWIN_SYSTEM_BACKUP_END");
  	  		output = "BS_MSWIN_SYSTEM_BACKUP_OUTPUT";
      	} 
      	else if("System State".equals(backupSet.getType())) 
      	{
  	  		pause_log_msg = Messages.instance.getMessage("BS_SYS_STATE_BACKUP_START", parent.backupInfo.getImageBackupFolder());
  	  		resume_log_msg = Messages.instance.getMessage("BS_SYS_STATE_BACKUP_END");
  	  		output = "BS_SYS_STATE_BACKUP_OUTPUT";
      	} 
      	else 
      	{
      		logError((Object) Messages.instance.getMessage("NO_SELECTED_MS_SERVER_SYS_BACKUP"));
      		// Restored here because this return comes before the try whose finally would otherwise
      		// do it.
      		if (is_locked && is_released)
      			registry.setActive(true);
      		return;
      	}
      	
      	// pause_log_msg is given as the listener's prefix, and output is the key that every
      	// wbadmin line is formatted with.
      	BackupOutputListener listener = new BackupOutputListener(this, progressListener, output, pause_log_msg);
      	
      	CleanupHandler hdl = new CleanupHandler();
      	hdl.addListener(listener);
      	
      	try
      	{
  	  		LogEntry entry = new LogEntry();
  	  		entry.message = pause_log_msg;
  	  		entry.detail = "";
  	  		entry.type = -1;
  	  		progressListener.report(entry);
  	  		log(pause_log_msg);
  	  		
  	  		int exit = runWbadmin(backupSet, parent.backupInfo, hdl);
  	  		String exit_msg = listener.getLastMessage();
  	  		
  	  		// Failure is a negative exit code or any error text captured by the listener, so exit
  	  		// 0 with a recorded error still fails. If a stop was requested, the failure becomes a
  	  		// silent InterruptedException.
  	  		if ((exit < 0) || (!"".equals(exit_msg)))
  	  		{
  	  			if(isStopRequested())
  	  				throw new InterruptedException("");
  	  			if ("".equals(exit_msg))
  	  				exit_msg = Messages.instance.getMessage(output, "[Error]");
  	  			throw new IOException(exit_msg);
  	  		}
  	  		
  	  		LogEntry entry2 = new LogEntry();
  	  		entry2.message = resume_log_msg;
  	  		entry2.detail = "";
  	  		entry2.type = -1;
  	  		progressListener.report(entry2);
  	  		log(resume_log_msg);
      	} 
      	catch (InterruptedException i)
      	{
      		//do nothing
      	} 
      	catch (IOException io)
      	{
      		logError((Object) io.getMessage());
      	} 
      	catch (Server2008BackupException sbe) 
      	{
      		// runWbadmin raises this for an unsupported destination drive type, and it is reported
      		// as a warning naming the target root.
      		logWarning(Messages.instance.getMessage("BS_MSWIN_SYSTEM_DESTDRIVE_TYPE_NOT_SUPPORTED", parent.backupInfo.getBackupTargetRoot()));
      	} catch (ShadowProtectException2 spe) {

      		logError((Object) spe.getMessage());

      	} finally {

      		hdl.removeListener(listener);

      		if (is_locked && is_released) {
      			registry.setActive(true);
      		}
      	}
      }
  	}
	}

	@Override
	protected String getModuleNotEnabledMessage() {
		return parent.getNotEnabledMessage();
	}

	@Override
	protected boolean isModuleEnabled() {
		return parent.isMSWindowsEnabled((OsUtil)osInfo);
	}

	/**
	 * Builds and runs the wbadmin command line and returns the exit code from CmdLineRunner.run;
	 * output and error events reach hdl's listeners during the run.
	 */
	public int runWbadmin(com.ixdaria.obx.cxp.cloud.BackupSet bs, WindowsSystemStateTarget win_sys_im_target, CleanupHandler hdl) throws Server2008BackupException, IOException
	{
		String user = "";
		String password = "";
		// d_path is the drive root of the target; a drive letter gets a trailing backslash, so
		// "E:" becomes "E:\".
		String d_path = DriveUtil.getDriveRoot(win_sys_im_target.getBackupTargetRoot());
		// unsupported destination drive type
  	if(DriveUtil.getDriveType(d_path) == 5) {
  		throw new Server2008BackupException("");
  	}else {
			if (FileUtil.isDriveLetter(d_path)) {
				if (!d_path.endsWith("\\"))
					d_path = d_path + "\\";
			}
  	}
  	
  	final StringBuffer trgev = new StringBuffer();
  	boolean is_backup_all_critical_vol = false;
  	// Selected sources become a comma-separated include list. The "[-allCritical]" entry is not
  	// added but sets the flag, UNC paths gain a trailing separator, and other paths lose one. For
  	// example, ["C:\", "[-allCritical]", "\\srv\share"] gives "C:,\\srv\share\".
  	for(final String str : (List<String>) bs.getSelectedSourceList()) {
  		if("[-allCritical]".equals(str)) {
  			is_backup_all_critical_vol = true;
  			continue;
  		}
  		if(trgev.length() > 0) trgev.append(",");
  		String file_name = str;
  		// Keep UNC paths ending with a separator
  		if(str.startsWith("\\\\")) {
	  		if(!str.endsWith(File.separator)) file_name += File.separator;
	  	}else {
	  	// Remove the ending separator
	  		if(str.endsWith(File.separator))	file_name = str.substring(0, str.length() - 1);
	  	}
	  	trgev.append(file_name);
  	}
  	
  	String inc = trgev.toString();

  	// Throws before launching, with the destination-not-cleared message, when the target reports
  	// no backup image.
  	if(!win_sys_im_target.hasBackupImage()) {
  		throw new IOException(Messages.instance.getMessage("DESTINATION_PATH_NOT_CLEARED"));
  	}

  	WbadminCommand cmd = new WbadminCommand("System State".equals(bs.getType()), inc, d_path, progressListener, user, password);
  	String[] args = cmd.buildArgs(is_backup_all_critical_vol);


		// Re-reads the lock state, with a null check on the registry; the finally restores the
		// lock only if this method released it.
		boolean is_locked = registry != null && registry.isActive();
		boolean is_released = false;
		if (is_locked)
			is_released = registry.setActive(false);
		try {
			if (WindowsSystemStateTarget.debug) {

				String msg = "[BackupWindowsCmd.callWBAdminExe] LineCommand = " + Arrays.toString(args);
				if (progressListener == null) {
					System.out.println(msg);
				} else {
					progressListener.logMessage(msg);
				}
			}

			return CmdLineRunner.run(args, null, new File(SystemInfo.systemDir), hdl);
		} finally {
			if (is_released)
				registry.setActive(true);
		}
	}

	/**
	 * Static, so it needs no instance. It runs "wbadmin STOP JOB -QUIET" with the same registry
	 * release and restore, and prints and swallows any exception, so the stop handlers that call
	 * it do not fail.
	 */
	public static void stopWbadminJob() {
		String[] args = {"wbadmin", "STOP", "JOB", "-QUIET"};

		RegistryAccess reg = OsUtil.getRegistry();
		boolean is_locked = reg != null && reg.isActive();
		boolean is_released = false;
		if (is_locked)
			is_released = reg.setActive(false);

		try {
			CmdLineRunner.runSimple(args, null, new File(SystemInfo.systemDir));
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (is_released)
				reg.setActive(true);
		}
	}
		
	@Override
	protected void initTarget() throws ExchangeLocalizedException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException2, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		super.initTarget();
  	// Publishes the resolved target to the parent, where BackupFileCmd's spool cleanup and hot
  	// upload read it; a target of another type fails this cast with a ClassCastException.
  	parent.backupInfo = (WindowsSystemStateTarget)backupTarget;
	}
		
	@Override
	protected void reloadTarget()
	{
		super.reloadTarget();
  	parent.backupInfo = (WindowsSystemStateTarget)backupTarget;
	}
}
