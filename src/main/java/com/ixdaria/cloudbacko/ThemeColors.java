package com.ixdaria.cloudbacko;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.UUID;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.obc.ui.DateFormats;

/**
 * The look of the client as a whole: the default font, the colours of the screens that belong
 * to no section, and the application images (window icon, logo, splash and background), loaded
 * from /images/ on the class path. An image that is not there is null.
 * <p>
 * Also where the client keeps temporary and exported files, and whether it must be restarted.
 */
public final class ThemeColors
{
	private ThemeColors()
	{
	}

	public static final Font defaultFont = UiTheme.defaultFont;

	/** Set when a change (e.g. a new language or version) only takes effect after a restart. */
	public static volatile boolean restartRequired = false;

	/** The client's one runtime status; the login panels reach the mobile authentication state through it. */
	private static final com.ixdaria.backup.cmd.RuntimeStatus runtimeStatus = new com.ixdaria.backup.cmd.RuntimeStatus();

	public static com.ixdaria.backup.cmd.RuntimeStatus getRuntimeStatus()
	{
		return runtimeStatus;
	}

	/**
	 * The mobile app the sign-in service pairs devices with. The mobile sign-in service is not
	 * rebuilt (stand-in MobileAppInfo): not available, so this refuses; the login and reminder
	 * screens catch it and show no pairing screen.
	 */
	public static MobileAppInfo getMobileAppInfo()
	{
		throw new IllegalStateException("The mobile sign-in service is not available.");
	}

	private static final String APP_ICON = "/images/app_icon.png";
	private static final String LOGO = "/images/logo.png";
	private static final String SPLASH = "/images/splash.png";
	private static final String BACKGROUND = "/images/background.png";

	// ---- colours ------------------------------------------------------------------------------

	/** Colour of screens that belong to no section (login, help, messages). */
	public static Color getSectionColor()
	{
		return UiTheme.DEFAULT_SECTION_COLOR;
	}

	public static Color getThemeColor()
	{
		return getSectionColor();
	}

	public static Color getDefault()
	{
		return getSectionColor();
	}

	public static Color getMessageColor()
	{
		return getSectionColor();
	}

	public static Color getDefaultColor()
	{
		return getSectionColor();
	}

	public static Color getColor()
	{
		return getSectionColor();
	}

	public static Color getDefaultMessageColor()
	{
		return getMessageColor();
	}

	public static Color getProfileSectionColor()
	{
		return UiTheme.SETTINGS_SECTION_COLOR;
	}

	public static Color getAccentColor()
	{
		return UiTheme.accentColor;
	}

	public static Color getBackgroundColor()
	{
		return Color.WHITE;
	}

	public static Color getTitleColor()
	{
		return UiTheme.DEFAULT_TITLE_COLOR;
	}

	// ---- images -------------------------------------------------------------------------------

	private static ImageIcon loadIcon(String path)
	{
		URL url = ThemeColors.class.getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	private static Image loadImage(String path)
	{
		ImageIcon icon = loadIcon(path);
		return icon == null ? null : icon.getImage();
	}

	/** The window icon. */
	public static Image getAppIcon()
	{
		return loadImage(APP_ICON);
	}

	public static Image getAppIconImage()
	{
		return getAppIcon();
	}

	public static Image getIconImage()
	{
		return getAppIcon();
	}

	public static Icon getLogoIcon()
	{
		return loadIcon(LOGO);
	}

	/** The picture of the about box. */
	public static Icon getAboutLogo()
	{
		return DateFormats.getAboutIcon();
	}

	public static Image getSplashImage()
	{
		return loadImage(SPLASH);
	}

	public static Image getBackgroundImage()
	{
		return loadImage(BACKGROUND);
	}

	/**
	 * Time stamp of the background picture (its resource's last-modified time; 0 when there is none),
	 * so windows that tile it can reload it when it changes.
	 */
	public static long getBackgroundLastModified()
	{
		URL url = ThemeColors.class.getResource(BACKGROUND);
		if (url == null)
		{
			return 0L;
		}
		try
		{
			return url.openConnection().getLastModified();
		}
		catch (IOException e)
		{
			return 0L;
		}
	}

	// ---- date and time display (from the date settings) -------------------------------------

	public static boolean is24HourFormat()
	{
		return DateFormats.is24HourFormat();
	}

	public static boolean is24HourClock()
	{
		return is24HourFormat();
	}

	public static String getDatePattern()
	{
		return AppConfig.getDateSettings().getDatePattern();
	}

	public static String getDateFormat()
	{
		return getDatePattern();
	}

	public static String getTimePattern()
	{
		return AppConfig.getDateSettings().getTimePattern();
	}

	/** Date and time pattern together. */
	public static String getDateTimeFormat()
	{
		return AppConfig.getDateSettings().getFormat();
	}

	// ---- the native Windows helper ------------------------------------------------------------

	/** The native Windows file and registry helper (drive, share and user lookups); null where it cannot be used. */
	public static WinFileUtil getWindowsUtil()
	{
		return BackupSetFactory.getWinFileUtil();
	}

	public static WinFileUtil getDriveInfo()
	{
		return getWindowsUtil();
	}

	public static WinFileUtil getDriveInfoProvider()
	{
		return getWindowsUtil();
	}

	private static RegistryReader registryReader;

	/** The native registry reader, made on first use; null where it cannot be used (off a supported Windows). */
	public static synchronized RegistryReader getRegistryReader()
	{
		if (registryReader == null && RegistryReader.IS_AVAILABLE)
		{
			try
			{
				registryReader = new RegistryReader();
			}
			catch (Throwable t)
			{
				return null;
			}
		}
		return registryReader;
	}

	/** The helper that answers for the Windows user running the client (getUsername, getDomainName); null off Windows. */
	public static WinFileUtil getCurrentUser()
	{
		return getWindowsUtil();
	}

	/** A fresh random GUID (e.g. the token of a destination access check). */
	public static String newGuid()
	{
		return UUID.randomUUID().toString();
	}

	// ---- folders and user ---------------------------------------------------------------------

	/** Folder for temporary files of the client, made if missing. */
	public static String getTempPath()
	{
		File dir = new File(System.getProperty("java.io.tmpdir"), "cloudbacko");
		if (!dir.isDirectory())
		{
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/** Folder that exported files (reports, details) are offered to be saved in. */
	public static String getExportDirectory()
	{
		File desktop = new File(System.getProperty("user.home"), "Desktop");
		return desktop.isDirectory() ? desktop.getAbsolutePath() : System.getProperty("user.home");
	}

	/** Name of the operating system user running the client. */
	public static String getOsUser()
	{
		return System.getProperty("user.name");
	}

	/** Windows domain of the user running the client; the computer name when not in a domain. */
	public static String getDomain()
	{
		String domain = System.getenv("USERDOMAIN");
		return domain != null && domain.length() > 0 ? domain : AppConfig.getComputerName();
	}

	/** Prepare the theme: clear the restart flag of an earlier session. */
	public static void init()
	{
		restartRequired = false;
	}

	/** Remove the temporary files of the client. */
	public static void cleanup()
	{
		File dir = new File(System.getProperty("java.io.tmpdir"), "cloudbacko");
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				if (f.isFile())
				{
					f.delete();
				}
			}
		}
	}
}
