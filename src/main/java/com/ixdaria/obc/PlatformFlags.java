package com.ixdaria.obc;

import com.ixdaria.afc.SystemInfo;

/**
 * The client's platform flags, in no file of the tree: 008 afc.util.WindowsUtil reads them
 * (its comments give the roles). IS_WINDOWS: the platform is Windows; OS_NAME: the platform's name, printed
 * when WindowsUtil refuses it; IS_64BIT_JVM: a 64-bit JVM, which selects the 64-bit library; IS_WIN9X_ME, IS_WIN_NT, IS_WIN2000: the
 * Windows releases that WindowsUtil does not support. The built ani.util.WindowsUtil, the same
 * role, refuses 95/98/Me and 2000; NT 4 is older still.
 */
public class PlatformFlags
{
	public static final boolean IS_WINDOWS = SystemInfo.IS_WINDOWS;
	public static final String OS_NAME = SystemInfo.OS_NAME;
	public static final boolean IS_64BIT_JVM = SystemInfo.IS_64BIT_JVM;
	public static final boolean IS_WIN9X_ME = SystemInfo.isWin9xME;
	public static final boolean IS_WIN_NT = SystemInfo.isWinNT;
	public static final boolean IS_WIN2000 = SystemInfo.isWin2000;
}
