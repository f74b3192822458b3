package com.ixdaria.obc.ui;

import java.awt.Font;
import java.awt.Image;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ThemeColors;

/**
 * Shared settings of the backup manager windows: debug output, the default font, the clock
 * (12 or 24 hours) times are shown with, and the application images.
 */
public final class DateFormats
{
	private DateFormats()
	{
	}

	/** Print debug output of the windows; set with -Dobc.debug=true. */
	public static final boolean debug = Boolean.parseBoolean(System.getProperty("obc.debug"));

	public static final Font defaultFont = UiTheme.defaultFont;

	/** Where the windows register to hear of a language switch (LanguageChangeListener). */
	public static final LanguageChangeSupport event = new LanguageChangeSupport();

	public static Font getDefaultFont()
	{
		return defaultFont;
	}

	/** Windows Vista / Server 2008 (Windows 6.0) or later. */
	public static boolean isWindows6Plus()
	{
		if (!AppConfig.IS_WINDOWS)
		{
			return false;
		}
		try
		{
			String v = AppConfig.OS_VERSION;
			int dot = v.indexOf('.');
			return Integer.parseInt(dot < 0 ? v : v.substring(0, dot)) >= 6;
		}
		catch (NumberFormatException e)
		{
			return true;
		}
	}

	/** Whether times are shown on a 24-hour clock (as the date settings say). */
	public static boolean is24HourFormat()
	{
		return AppConfig.getDateSettings().is24HourFormat();
	}

	public static boolean is24Hour()
	{
		return is24HourFormat();
	}

	/** The user's date pattern (the date alone). */
	public static String getDateFormat()
	{
		return AppConfig.getDateSettings().getDatePattern();
	}

	/** The user's time pattern (the time alone). */
	public static String getTimeFormat()
	{
		return AppConfig.getDateSettings().getTimePattern();
	}

	/** The user's date and time patterns together. */
	public static String getDateTimeFormat()
	{
		return AppConfig.getDateSettings().getFormat();
	}

	/** Date and time with seconds, for file details (entries a few seconds apart). */
	public static String getDateTimeDetailsFormat()
	{
		return DateTimeFormatProvider.getSettings(true).getFormat();
	}

	/** Today's date in the user's date pattern. */
	public static String getDateText()
	{
		return new SimpleDateFormat(getDateFormat(), getLocale()).format(new Date());
	}

	public static Locale getLocale()
	{
		return AppConfig.getDateSettings().getLocale();
	}

	// ---- images -------------------------------------------------------------------------------

	private static Icon loadIcon(String path)
	{
		URL url = DateFormats.class.getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	/** The window icon. */
	public static Image getAppIcon()
	{
		return ThemeColors.getAppIcon();
	}

	/** The company logo of the splash screen. */
	public static Icon getCompanyImage()
	{
		Icon icon = loadIcon("/images/company.png");
		return icon != null ? icon : ThemeColors.getLogoIcon();
	}

	/** The picture of the about box. */
	public static Icon getAboutIcon()
	{
		Icon icon = loadIcon("/images/about.png");
		return icon != null ? icon : ThemeColors.getLogoIcon();
	}
}
