package com.ixdaria.obc;

import com.ixdaria.afc.SystemInfo;

/**
 * The client's platform flags, in no file of the tree: 008 afc.util.WindowsUtil reads them
 * (its comments give the roles). D: the platform is Windows; ap: the platform's name, printed
 * when WindowsUtil refuses it; y: a 64-bit JVM, which selects the 64-bit library; aW, H, J: the
 * Windows releases that WindowsUtil does not support. The built ani.util.WindowsUtil, the same
 * role, refuses 95/98/Me and 2000; NT 4 is older still.
 */
public class f
{
	public static final boolean D = SystemInfo.IS_WINDOWS;
	public static final String ap = SystemInfo.OS_NAME;
	public static final boolean y = SystemInfo.IS_64BIT_JVM;
	public static final boolean aW = SystemInfo.isWin9xME;
	public static final boolean H = SystemInfo.isWinNT;
	public static final boolean J = SystemInfo.isWin2000;
}
