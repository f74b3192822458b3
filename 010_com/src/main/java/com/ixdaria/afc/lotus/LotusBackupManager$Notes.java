package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.WinProcessInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>Wrapper control for Notes.</b><br>
 * <br>
 * Notes wrapper control.
 */
public class LotusBackupManager$Notes extends LotusBackupManager
{

	LotusBackupManager$Notes() throws LotusExpt { super(); }

	/**
	 * <b> Instantiates the LotusBackupManager for different wrapper type.</b><br>
	 *
	 * @param  inWrapperLibControl   Control for runtime library.
	 * @param  inWrapperPath         Path to the backup utility wrapper.
	 * @param  inIniFileInfo         Environment information read from notes.ini.
	 *
	 * @exception LotusExpt  Program exception
	 */
	public LotusBackupManager$Notes(LotusBackupManager$RuntimeLibControl inWrapperLibControl,
		String inWrapperPath, LotusBackupManager$IniFileInfo inIniFileInfo)
	throws LotusExpt
	{
		super(inWrapperLibControl, inWrapperPath, inIniFileInfo);
	}

	/**
	 * <b>List the Notes application log and data directories.</b><br>
	 *
	 * @return  Empty list, no application log for the Notes.
	 */
	@Override
	public LotusFile[] listLogFiles()
	{
		return new LotusFile[0];
	}

	/**
	 * <b>Checks if the Notes Client is installed.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkInstalled()
	throws LotusExpt$NotesNotInstalled
	{
		final String appDir = getAppDir();
		if ((appDir == null) || ("".equals(appDir)))
		{
			throw new LotusExpt$NotesNotInstalled();
		}
	}

	/**
	 * <b>Checks if the Notes Client version is supported.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkIsSupportedVersion()
	throws LotusExpt$InvalidNotesVersion
	{
		final String inVersion = getNotesVersion();
		if (isSupportedVersion(inVersion) == false)
		{
			throw new LotusExpt$InvalidNotesVersion(inVersion);
		}
	}

	/**
	 * <b>Checks if the Notes Client is crashed on the last sense API call.</b><br>
	 *  This is a no-op for the Notes Client.
	 */
	@Override
	public void checkAPICrash()
	{}

	/**
	 * <b>Checks if the Notes Client install type.</b><br>
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	public void checkInstallType()
	throws LotusExpt
	{
		if (iniFileInfo.isDominoInstallType())
		{
			throw new LotusExpt("Incorrect install type for " + getProductName());
		}
	}

	/**
	 * <b>Checks if the current platform is supported.</b><br>
	 *
	 * @return  <code>false</code>
	 */
	@Override
	protected boolean isPlatformSupported()
	{
		return false;
	}

	/**
	 * <b>Gets the Notes Client installation type.</b><br>
	 *
	 * @return  Installation type
	 *
	 * @exception LotusExpt  Program exception
	 */
	@Override
	protected int getInstallType()
	throws LotusExpt
	{
		return resolveInstallType(false);
	}

	/**
	 * <b>Gets the corresponding product name.</b><br>
	 *
	 * @return  Product name
	 */
	@Override
	protected String getProductName()
	{
		return "IBM Notes Client";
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
	    return new LotusFile(inName, inType, inObject, inDate, inFullPath, inDBFilePath, inParent, false);
	}

	/**
	 * <b>To check if Notes is running.</b><br>
	 *
	 * @return <code>true</code> if running
	 *         <code>false</code> otherwise
	 */
	@Override
	public boolean isRunning()
	{
		return isRunning(false, getAppDir());
	}

	/**
	 * <b>To return Active Notes Process Session id.</b><br>
	 *
	 * @param domain the domain
	 * @param userName the user name
	 *
	 * @exception LotusExpt  Program exception
	 */
	public static long getActiveUserSessionId(String domain, String userName)
	throws LotusExpt
	{
            final RegistryAccess reg = new RegistryAccess();
            final long currSessionId = reg.getSessionId();

            // The process names are tried in order, and the first process whose user and domain
            // both match decides the result.
            for (String processName : LotusBackupManager.processNames)
            {
                ArrayList processList = null;

                try
                {
                        // A failed process lookup is skipped so the remaining process names are
                        // still tried.
                        processList = reg.getProcessInfo(processName);
                } catch (Exception npe) { /* ignore */ }

                if (processList != null)
                {
                    Iterator i = processList.iterator();
                    while (i.hasNext())
                    {
                        final WinProcessInfo wpi = (WinProcessInfo)i.next();

                        if (wpi == null) continue;
                        final long processSessionId = wpi.sessionId;
                        final String processUser = wpi.userName;
                        final String processDomain = wpi.domain;

                        // A null or empty user name or domain matches any process.
                        final boolean userMatched = ((userName == null) || ("".equals(userName)) || (userName.equalsIgnoreCase(processUser)));
                        final boolean domainMatched = ((domain == null) || ("".equals(domain)) || (domain.equalsIgnoreCase(processDomain)));

                        if ( (userMatched) && (domainMatched) )
                        {
                            // A matching process in the caller's own session is an error, not a
                            // result; the search stops here and does not look for another process.
                            if (currSessionId == processSessionId)
                            {
                                throw new LotusExpt("IBM Notes Client is running under same session (" + domain + "\\" + userName + ")");
                            }
                            return processSessionId;
                        }
                    }
                }
            }
            // Reached when no process matched any of the names.
            throw new LotusExpt("IBM Notes Client is not running by user (" + domain + "\\" + userName + ")");
	}
}
