/*
 * Struts action for the download page: it fills an IndexBean with which installers exist, which
 * are enabled and which are outdated for the resolved admin, and it sets the right-hand buttons
 * and tab read rights before choosing a forward. execute runs setRightButtons,
 * updateInstallersStatus and setTabs before the login check, so page data is built even for a
 * visitor who is then sent to "notAuth". updateInstallersStatus resolves an admin from the
 * session, from its owner or from the request host. From that admin it reads download files,
 * branding build options, client versions and mobile app links. Any exception in these steps is
 * logged and ends in the "failure" forward.
 */
package com.ixdaria.cbs.system.download;

import com.ixdaria.afc.AfcConstants;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.ws.IConstant$DownloadFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.DownloadFile$Protocol;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Index
	extends EditTabs<Index>
	implements IConstant
{
	/**
	 * Returns a null forward for any input; emptyTrigger below behaves the same way.
	 */
	public static ITrigger<Index> noOpTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> null;
	public static ITrigger<Index> emptyTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> null;

	/**
	 * Read once when the class loads, so a later change to this system property does not change
	 * this value; a property suffixed with the admin ID takes precedence over it.
	 */
	private static final String linuxBareMetalLink       = System.getProperty("download.linuxBareMetal.Link");
	private static final String linuxBareMetalDeploymentLink = System.getProperty("download.linuxBareMetal.Deployment.Link");

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Session attributes "system" and "user" hold the logged-in admin and user, and the page
		// counts as authenticated when either one is present.
		HttpSession session = request.getSession();
		Admin admin = (Admin) session.getAttribute("system");
		User user = (User) session.getAttribute("user");
		IndexBean bean = (IndexBean) form;

		try
		{
			// These three calls run before the auth check, so even an unauthenticated request
			// needs an admin that can be resolved, for example from the host name. Otherwise
			// updateInstallersStatus throws and the request goes to the failure forward.
			setRightButtons(request, bean);
			updateInstallersStatus(request, bean);
			setTabs(admin, request);

			if (admin == null && user == null)
			{
				bean.setAuthed(false);
				// Only the unauthenticated path applies the locale from the request parameter or
				// the session.
				setLocale(request, response);
				return getActionForward(mapping, "notAuth", request, response);
			}

			bean.setAuthed(true);

			// A non-null forward from the five-argument getActionForward wins; null falls through
			// to "success".
			ActionForward actionForward = getActionForward(this, bean, mapping, request, response);
			if (actionForward != null)
				return actionForward;

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			// Every exception is logged under SystemConfigError with an empty message, including
			// the RuntimeException thrown when no admin is found.
			DestinationManager.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Chooses the button set with or without the help button, according to HelpManager.isShowHelp.
	 */
	private void setRightButtons(HttpServletRequest request, IndexBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(IndexBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	private String getLinuxBareMetalDownloadLink(Admin admin)
	{
		String sMetalLink = System.getProperty("download.linuxBareMetal.Link." + admin.getID());

		if (sMetalLink == null || "".equals(sMetalLink))            // no link for this admin, use the global one
			sMetalLink = linuxBareMetalLink;

		if (sMetalLink == null || "".equals(sMetalLink))            // fall back to the default download location
		{
			String ver = "10.1.0.0";
			ver = ver.replaceAll("\\.", "");
			
			sMetalLink = "https://downloads.example/v10/" + ver + "/nbm-installer.iso";
		}
			
		return sMetalLink;
	}
	
	/**
	 * Uses the same three-step lookup as getLinuxBareMetalDownloadLink, for the deployment utility
	 * archive; the default path also uses "10100" from the dot-stripped version.
	 */
	private String getLinuxBareMetalDeploymentLink(Admin admin)
	{
		String deployMetalLink = System.getProperty("download.linuxBareMetal.Deployment.Link." + admin.getID());
		
		if (deployMetalLink == null || "".equals(deployMetalLink))      // no link for this admin, use the global one
			deployMetalLink = linuxBareMetalDeploymentLink;

		if (deployMetalLink == null || "".equals(deployMetalLink))      // fall back to the default download location
		{
			String ver = "10.1.0.0";
			ver = ver.replaceAll("\\.", "");
	
			deployMetalLink = "https://downloads.example/v10/" + ver + "/RmDeploymentUtil.zip";
		}

		return deployMetalLink;
	}
	
	/**
	 * Returns without touching the bean when request or bean is null; otherwise it overwrites each
	 * sub-bean from the resolved admin.
	 */
	private void updateInstallersStatus(HttpServletRequest request, IndexBean bean)
	{
		if (request == null || bean == null)
			return;

		// Get the admin of current user
		
		Admin admin = AccountManager.getCurrentAdmin(request);
		// An admin with a non-empty owner is replaced by the owner's admin, so installers and
		// branding come from the owning account. If that lookup yields null, the host lookup below
		// is used instead.
		if (admin != null && admin.getOwner() != null && !"".equals(admin.getOwner()))
			admin = AccountManager.getAdminById(admin.getOwner());

		String host = request.getServerName();

		if (admin == null)
		{
			// Falls back to the admin matched by the request's server name.
			admin = AdminFinder.findByHost(host);
		}

		if (admin == null)
		{
			// Thrown rather than returned, so execute logs it and forwards to "failure".
			throw new RuntimeException("[Index.updateInstallersStatus] Admin not found. Host: " + host);
		}

		// Set CBS installer status

		IndexBean$CbsBean cbs = bean.getCbs();
		// Each flag is true only when the installer file can be located and exists; errors during
		// lookup count as missing.
		cbs.setWin(isDownloadFileExist(admin, IConstant$DownloadFile.CBS_WIN_ZIP));
		cbs.setUnix(isDownloadFileExist(admin, IConstant$DownloadFile.CBS_NIX_TAR_GZ));

		// Set UBS installer status
		
		IndexBean$UbsBean ubs = bean.getUbs();
		ubs.setIso(isDownloadFileExist(admin, IConstant$DownloadFile.UBS_ISO));
		ubs.setImg(isDownloadFileExist(admin, IConstant$DownloadFile.UBS_IMG));

		// Get installer versions
		IndexBean$ObmBean obm = bean.getObm();
		
		BrandingSettings db = null;
		String oidStr = AdminFinder.getOwnerId(admin);
		try
		{
			// A SQLException is rewrapped as a RuntimeException, which execute turns into the
			// failure forward.
			db = DestinationManager.getBrandingManager().getBrandingSettings(oidStr, true);
		}
		catch(SQLException e)
		{
			throw new RuntimeException("[Index.updateInstallersStatus] Error when get download link: " + e.getMessage(), e);
		}
		ClientSettings clientSettings = db != null ? db.getClientSettings() : null;
		// Without client settings, a new ClientVersions and a new BuildOptions are used, so the
		// reads below do not run on null settings.
		ClientVersions dbInstVers = clientSettings != null ? clientSettings.getInstallerVersions() : new ClientVersions();
		BuildOptions dbBuildOption = clientSettings != null ? clientSettings.getBuildOptions() : new BuildOptions();

		// getBuildOptions may itself return null, so a default BuildOptions is used in that case
		// as well.
		if (dbBuildOption == null)
			dbBuildOption = new BuildOptions();
		boolean obmWinEnabled = dbBuildOption.isWin();
		boolean obmMacEnabled = dbBuildOption.isMac();
		boolean obmLinuxEnabled = dbBuildOption.isLinux();
		boolean obmSynologyEnabled = dbBuildOption.isSynology();
		boolean obmQnapEnabled = dbBuildOption.isQnap();
		boolean obmQnapOnline = dbBuildOption.isQnapOnline();
		// A platform is outdated when Admin.isClientVersionOutdated rejects the branded installer
		// version stored for it.
		boolean obmWinOutdated = admin.isClientVersionOutdated(dbInstVers.getVersion("win", false));
		boolean obmMacOutdated = admin.isClientVersionOutdated(dbInstVers.getVersion("mac", false));
		boolean obmLinuxOutdated = admin.isClientVersionOutdated(dbInstVers.getVersion("linux", false));
		boolean obmSynologyOutdated = admin.isClientVersionOutdated(dbInstVers.getVersion("synology", false));
		// QNAP is also outdated when isQnapInstallerOutdated reports the QPKG file as missing, or
		// as the wrong size for the online or offline mode.
		boolean obmQnapOutdated = admin.isClientVersionOutdated(dbInstVers.getVersion("qnap", false)) || isQnapInstallerOutdated(admin, obmQnapOnline);

		obm.setWinOutdated(obmWinOutdated);
		obm.setMacOutdated(obmMacOutdated);
		obm.setUnixRpmOutdated(obmLinuxOutdated);
		obm.setSynologyOutdated(obmSynologyOutdated);

		obm.setWinEnabled(obmWinEnabled);
		obm.setMacEnabled(obmMacEnabled);
		obm.setLinuxEnabled(obmLinuxEnabled);
		obm.setSynologyEnabled(obmSynologyEnabled);
		obm.setQnapEnabled(obmQnapEnabled);
		obm.setQnapOnline(obmQnapOnline);
		obm.setQnapOutdated(obmQnapOutdated);

		// One Linux flag drives the RPM, shell-script and Ubuntu DEB entries alike.
		obm.setUnixShOutdated(obmLinuxOutdated);
		obm.setUbuntuDebOutdated(obmLinuxOutdated);
		// Built from this request: a request to host h on port 443 with admin ID 7 yields
		// <protocol name>://h:443?ownerid=7, where the protocol name comes from the request
		// scheme.
		obm.setSynologyInstURL(DownloadFile$Protocol.getProtocol(request.getScheme()).getName() + "://" + request.getServerName() + ":" + request.getServerPort() + "?ownerid=" + admin.getID());
		
		IndexBean$AcbBean acb = bean.getAcb();
		// The Windows and macOS flags are shared with the OBM section.
		acb.setWinOutdated(obmWinOutdated);
		acb.setMacOutdated(obmMacOutdated);
		acb.setWinEnabled(obmWinEnabled);
		acb.setMacEnabled(obmMacEnabled);

		IndexBean$ObrBean obr = bean.getObr();
		obr.setWinOutdated(obmWinOutdated);
		obr.setMacOutdated(obmMacOutdated);
		obr.setUnixOutdated(obmLinuxOutdated);
		obr.setWinEnabled(obmWinEnabled);
		obr.setMacEnabled(obmMacEnabled);
		obr.setLinuxEnabled(obmLinuxEnabled);
		// Both bare-metal links are resolved per admin through the property-then-default chain.
		obr.setBareMetalRestoreLink(getLinuxBareMetalDownloadLink(admin));
		obr.setBareMetalDeployLink(getLinuxBareMetalDeploymentLink(admin));
		
		// Get mobile link
		String iosLink = null;
		String androidLink = null;
		iosLink = MFAUtils.getMobileAppUrl(request, admin) + "&platform=iphone";
		// Any failure while building the Android link is swallowed and leaves the link empty,
		// which marks the Android app as outdated below.
		try
		{
			androidLink = MFAUtils.getAndroidAppUrl(admin, false);
		}
		catch(Throwable t)
		{
			androidLink = "";
		}

		IndexBean$MobileBean mobile = bean.getMobile();
		mobile.setIosLink(iosLink);
		mobile.setAndroidLink(androidLink);
		mobile.setAndroidOutdated(androidLink == null || androidLink.length() == 0);
	}
	
	/**
	 * Returns false for null arguments or when DownloadFile.getDownloadFile throws anything;
	 * otherwise it returns whether FileUtil reports that the file exists. The empty string and
	 * AFC_VERSION are passed as fixed lookup arguments.
	 */
	private boolean isDownloadFileExist(Admin admin, IConstant$DownloadFile file)
	{
		if (admin == null || file == null)
			return(false);
		
		File fAfc = null;

		try
		{
			fAfc = DownloadFile.getDownloadFile(admin, "", file, AfcConstants.AFC_VERSION);
		}
		catch (Throwable t)
		{
			return(false);
		}

		return(FileUtil.exists(fAfc));
	}
	
	/**
	 * Static, so it can be called without an Index instance. Returns false when there is no admin
	 * or when the QPKG cannot be located. Otherwise the installer is outdated when it is not a
	 * regular file, or when "larger than 100 MiB (104,857,600 bytes)" equals isOnline. In online
	 * mode a file above that size counts as outdated; in offline mode a file at or below that size
	 * does.
	 */
	public static boolean isQnapInstallerOutdated(Admin admin, boolean isOnline)
	{
		if (admin == null)
			return(false);

        File   file = null;
        try
        {
        	file = DownloadFile.getDownloadFile(admin, "", IConstant$DownloadFile.OBM_QPKG, AfcConstants.AFC_VERSION);
        }
        catch(Throwable t)
        {
        	// The QPKG installer cannot be located, so it is not reported as outdated
			return(false);
        }

		return(!FileUtil.isFile(file) || (file.length()>100*1024*1024) == isOnline);
	}

	/**
	 * A non-empty locale request parameter wins, and it falls back to "en" if MessageLookup
	 * rejects it. Without a parameter, a valid session locale is kept and nothing is updated; an
	 * invalid one is passed on to updateLocale unchanged.
	 */
	private void setLocale(HttpServletRequest request, HttpServletResponse response)
	{
		// Get from input parameter
		String locale = request.getParameter("locale");
		String finalLocale = null;
		if (locale != null && !"".equals(locale))
		{
			finalLocale = locale;
			if (DebugFlags.enabled) System.out.println(DebugFlags.prefix + " Locale from input parameter = " + finalLocale);
			if (!MessageLookup.isValidLocale(finalLocale))
			{
				finalLocale = "en";
			}
		}
		else
		{
			finalLocale = MessageLookup.getSessionLocale(request);
			if (DebugFlags.enabled) System.out.println(DebugFlags.prefix + " Locale stored in session = " + finalLocale);
			if (MessageLookup.isValidLocale(finalLocale))
			{
				return;
			}
		}

		setLocale(request, response, finalLocale);
	}

	/**
	 * Applies the locale through MessageLookup and, under the debug flag, prints the locale that
	 * results.
	 */
	private void setLocale(HttpServletRequest request, HttpServletResponse response, String locale)
	{
		MessageLookup.updateLocale(request, response, locale);
		if (DebugFlags.enabled) System.out.println(DebugFlags.prefix + " Locale after update = " + MessageLookup.getLocale(request));
	}
	
	/**
	 * Uses the session's GRANTED_PRIVILEGES. When absent, it builds a new list from setPrivileges
	 * plus the CBS and UBS tab privileges, and does not store that list in the session. Both tabs
	 * get read access only when an admin is logged in.
	 */
	private void setTabs(Admin admin, HttpServletRequest request)
	{
		if (request == null)
			return;
		
		HttpSession session = request.getSession();
		Collection privileges = (Collection) session.getAttribute("GRANTED_PRIVILEGES");
		if (privileges == null)
		{
			privileges = new ArrayList();
			setPrivileges(request, privileges);
	
			privileges.add(IndexBean.CBS_TAB_PRIV);
			privileges.add(IndexBean.UBS_TAB_PRIV);
		}

		boolean enable = (admin != null);
		EditBackupSet.setEnableRead(enable, privileges, IndexBean.CBS_TAB_PRIV.getID());
		EditBackupSet.setEnableRead(enable, privileges, IndexBean.UBS_TAB_PRIV.getID());
	}
}
