package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.AppConfig;

import java.io.File;

/**
 * <b>Wrapper control for Domino.</b><br>
 * <br>
 * Domino wrapper control.
 */
public class LotusBackupManager$Domino extends LotusBackupManager
{

	/**
	 * <b>Whether Domino was running when the runtime library was initialized.</b><br>
	 */
	private boolean wasRunning = false;

	LotusBackupManager$Domino() throws LotusExpt { super(); }

	/**
	 * <b> Instantiates the LotusBackupManager for different wrapper type.</b><br>
	 *
	 * @param  inWrapperLibControl   Control for runtime library.
	 * @param  inWrapperPath         Path to the backup utility wrapper
	 * @param  inIniFileInfo         Environment information read from notes.ini.
	 *
	 * @exception LotusExpt  Program exception
	 */
	public LotusBackupManager$Domino(LotusBackupManager$RuntimeLibControl inWrapperLibControl,
		String inWrapperPath, LotusBackupManager$IniFileInfo inIniFileInfo)
	throws LotusExpt
	{
		super(inWrapperLibControl, inWrapperPath, inIniFileInfo);
	}

	/**
	 * <b>List the Domino application log and data directories.</b><br>
	 *
	 * @return  List of files and directories.
	 */
	@Override
	public LotusFile[] listLogFiles()
	{
		// Marks regular files; DIR_EXTRA marks directories so callers can tell the two apart in
		// the listing.
		final String DEFAULT_EXTRA = "DEFAULT";
		final String DIR_EXTRA = "$DIR";
		// Locks on a string literal, which the JVM interns, so every caller of this method in the
		// process is serialized, across instances too.
		synchronized ("\"\"")
		{
			LotusFile f[] = null;
			String inLogDir = getTransactionLogDir();
			// A null or empty transaction log path means no TRANSLOG_Path was set in notes.ini, so
			// there is nothing to list.
			if ((inLogDir == null) || ("".equals(inLogDir)))
			{
				return new LotusFile[0];
			}
			// listFiles returns null when the path is not a directory or cannot be read; that is
			// treated the same as an empty log directory.
			File files[] = new File(inLogDir).listFiles();
			// empty
			if (files == null)
			{
				return new LotusFile[0];
			}
			// get the logs
			f = new LotusFile[files.length];
			String fullPath;
			// Only the top level of the log directory is listed; subdirectories become single
			// entries tagged with DIR_EXTRA and are not walked.
			for (int i = 0; i < f.length; i++)
			{
				fullPath = files[i].getAbsolutePath();
				f[i] = createLotusFile(FileUtil.getFileName(fullPath),
					((files[i].isDirectory())? DIR_EXTRA: DEFAULT_EXTRA),
					DEFAULT_EXTRA,
					new File(fullPath).lastModified(),
					fullPath,
					null,
					null);
			}
			return f;
		}
	}

	/**
	 * <b>Checks if the Domino Server is installed.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkInstalled()
	throws LotusExpt$DominoNotInstalled
	{
		final String appDir = getAppDir();
		if ((appDir == null) || ("".equals(appDir)))
		{
			throw new LotusExpt$DominoNotInstalled();
		}
	}

	/**
	 * <b>Checks if the Domino Server version is supported.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkIsSupportedVersion()
	throws LotusExpt$InvalidDominoVersion
	{
		final String inVersion = getNotesVersion();
		if (isSupportedVersion(inVersion) == false)
		{
			throw new LotusExpt$InvalidDominoVersion(inVersion);
		}
	}

	/**
	 * <b>Checks if the Domino Server is crashed on the last sense API call.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkAPICrash()
	throws LotusExpt
	{
		// use to indicate that the API still running being lock-up or crashed
		final String HANG_CHECK_METHOD =
			StringUtil.replace(getProductName(), " ", ".") + "." +
			Long.toString(System.currentTimeMillis());
		runApiCrashCheck(HANG_CHECK_METHOD);
	}

	/**
	 * <b>Checks if the Domino Server install type.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkInstallType()
	throws LotusExpt
	{
		if (iniFileInfo.isDominoInstallType() == false)
		{
			throw new LotusExpt("Incorrect install type for " + getProductName());
		}
	}

	/**
	 * <b>Checks if the current platform is supported.</b><br>
	 *
	 * @return  <code>true</code> if is supported
	 *          <code>false</code> otherwise
	 */
	@Override
	protected boolean isPlatformSupported()
	throws LotusExpt
	{
		// Only install type 0 on Windows is supported; every other platform or type returns false.
		return ((AppConfig.IS_WINDOWS) && (getInstallType() == 0));
	}

	/**
	 * <b>Initialize the library runtime.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	protected void initRuntimeLib()
	throws LotusExpt
	{
		// The running state must be captured before the library starts, because termRuntimeLib
		// compares against it after shutdown.
		wasRunning = isRunning();
		LotusBackupManager.log(
			"Domino is " + ((wasRunning)? "": "NOT ") + "running on InitRuntimeLib...");
		super.initRuntimeLib();
	}

	/**
	 * <b>Terminate the library runtime.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	protected void termRuntimeLib()
	throws LotusExpt
	{
		// The library is terminated first; the running check below has to see the server's state
		// after termination.
		super.termRuntimeLib();
		if (wasRunning != true)
		{
			// not running before the runtime was initialized, skip the post terminate runtime check
			return;
		}
		// An exception from isRunning is ignored and treated as not running, so it also ends in
		// the failure below.
		try
		{
			if (isRunning())
			{
				// still running
				return;
			}
		}
		catch (Exception ign) {}
		// Domino is no longer running after the runtime was terminated
		LotusBackupManager.log("Domino is NOT running on TermRuntimeLib...");
		// Domino was running before init but stopped after term, so terminating the library is
		// taken to have brought the server down.
		throw new LotusExpt("Library runtime has been terminated improperly");
	}

	/**
	 * <b>Gets the Domino Server installation type.</b><br>
	 *
	 * @return  Installation type
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	protected int getInstallType()
	throws LotusExpt
	{
		// Passing true selects the server variant; the Notes wrapper passes false.
		return resolveInstallType(true);
	}

	/**
	 * <b>Gets the corresponding product name.</b><br>
	 *
	 * @return  Product name
	 */
	@Override
	protected String getProductName()
	{
		return "IBM Domino Server";
	}

	/**
	 * <b>Checks if the archive log mode is enabled for Domino Server.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	protected void checkArchiveLogMode()
	throws LotusExpt
	{
		super.checkArchiveLogMode();
		LotusBackupManager.log("Check if archive log mode is enabled...");
		// Any transaction log style other than archive is rejected, including a null style.
		if ("AFC_LOTUS_TRANSLOG_STYLE_ARCHIVE".equals(getTransLogStyle()) == false)
		{
			throw new LotusExpt("Archive Log mode is not enabled.");
		}
	}

	/**
	 * <b>Creates the LotusFile by the wrapper type.</b><br>
	 */
	@Override
	protected LotusFile createLotusFile(String inName,
		String inType,
		String inObject,
		long inDate,
		String inFullPath,
		String inDBFilePath,
		LotusFile inParent)
	{
	    // The final true marks the file as belonging to the Domino wrapper; the Notes wrapper
	    // passes false.
	    return new LotusFile(inName, inType, inObject, inDate, inFullPath, inDBFilePath, inParent, true);
	}

	/**
	 * <b>To check if Domino is running.</b><br>
	 *
	 * @return <code>true</code> if running
	 *         <code>false</code> otherwise
	 */
	@Override
	public boolean isRunning()
	{
		return isRunning(true, getAppDir());
	}
}
