package com.ixdaria.cloudbacko.core;

/**
 * The supported platforms the NOT_SUPPORTED_PLATFORM_MSG message names (written from its caller,
 * JMainFrame.checkPlatformSupport; the 006/007 twins CbsPlatformList/PlatformList and
 * BrandText/PlatformText are in no file). It is shown on a Windows the client no longer runs on:
 * AppConfig.isWindowsSupported refuses the versions before Vista (2000, XP, 2003 and older).
 */
public final class PlatformSupport
{
	/** The desktop Windows versions AppConfig.isWindowsSupported accepts. */
	static final String WINDOWS_DESKTOP = "Windows Vista or later";
	/** The server Windows versions it accepts (Windows Server 2003 and older are refused). */
	static final String WINDOWS_SERVER = "Windows Server 2008 or later";

	private PlatformSupport()
	{
	}

	/** The supported Windows platforms, desktop and server. */
	public static String getSupportedPlatforms()
	{
		return getSupportedPlatforms(true);
	}

	/**
	 * The supported Windows platforms; the licensed desktop editions ask without the server
	 * versions.
	 *
	 * @param includeServer also name the Windows server versions
	 */
	public static String getSupportedPlatforms(boolean includeServer)
	{
		return includeServer ? WINDOWS_DESKTOP + ", " + WINDOWS_SERVER : WINDOWS_DESKTOP;
	}
}
