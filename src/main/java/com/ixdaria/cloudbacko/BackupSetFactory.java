package com.ixdaria.cloudbacko;

import java.awt.Color;
import java.awt.Font;

import com.ixdaria.afc.util.WinFileUtil;

/**
 * The client screens' shared statics (the 007 screens call this hub BackupManagerFactory, the v7
 * ones UiFonts). The look comes from {@link ThemeColors}. The backup-manager members the screens
 * also call (getBackupManager, create, ...) take the profile BackupSet and are not here yet.
 */
public final class BackupSetFactory
{
	private BackupSetFactory()
	{
	}

	public static final Font defaultFont = ThemeColors.defaultFont;

	public static final Font DEFAULT_FONT = defaultFont;

	private static WinFileUtil winFileUtil;

	/** Colour of screens that belong to no section. */
	public static Color getSectionColor()
	{
		return ThemeColors.getSectionColor();
	}

	/** Folder that exported files are offered to be saved in. */
	public static String getDefaultDirectory()
	{
		return ThemeColors.getExportDirectory();
	}

	/** The native Windows file helper, made on first use; null where it cannot be used. */
	public static synchronized WinFileUtil getWinFileUtil()
	{
		if (winFileUtil == null && WinFileUtil.isWindows)
		{
			try
			{
				winFileUtil = new WinFileUtil();
			}
			catch (Throwable t)
			{
				return null;
			}
		}
		return winFileUtil;
	}
}
