package com.ixdaria.sharepoint;

import java.net.InetAddress;
import java.util.Locale;

/**
 * The platform facts read once from the system properties: operating system, CPU width and
 * architecture, and the switches that SystemInfo and BufferPool read. SystemInfo extends it and
 * sets headless and ubs in its static block. The flattened SystemInfo also stands for
 * afc.SystemInfo (IS_WINDOWS, OS_NAME, IS_MAC, ...), so this extends it.
 */
public class SystemBase extends com.ixdaria.afc.SystemInfo
{
	public static final String osName = System.getProperty("os.name", "");

	public static final String osArch = System.getProperty("os.arch", "");

	private static final String osNameLower = osName.toLowerCase(Locale.ROOT);

	private static final String osArchLower = osArch.toLowerCase(Locale.ROOT);

	public static final boolean isWindows = osNameLower.startsWith("windows");
	/** The name VddkManager uses for {@link #isWindows}. */
	public static final boolean isWindowsPlatform = isWindows;

	public static final boolean isLinux = osNameLower.startsWith("linux");

	public static final boolean isMacOs = osNameLower.startsWith("mac");

	public static final boolean isFreeBsd = osNameLower.startsWith("freebsd");

	public static final boolean isSolaris = osNameLower.startsWith("sunos") || osNameLower.startsWith("solaris");

	public static final boolean isAix = osNameLower.startsWith("aix");

	public static final boolean isArm64Cpu = osArchLower.equals("aarch64") || osArchLower.equals("arm64");

	public static final boolean isArm32Cpu = !isArm64Cpu && osArchLower.startsWith("arm");

	/** 64-bit x86 (or other 64-bit non-ARM) JVM; sun.arch.data.model decides where os.arch is unclear. */
	public static final boolean is64Bit = !isArm64Cpu
		&& (osArchLower.equals("amd64") || osArchLower.equals("x86_64") || osArchLower.contains("64")
			|| "64".equals(System.getProperty("sun.arch.data.model")));

	/** The name AutoUpdateConfig.getExeName uses: same as is64Bit. */
	public static final boolean IS_64_BIT = is64Bit;

	public static final boolean is32Bit = !is64Bit && !isArm32Cpu && !isArm64Cpu
		&& (osArchLower.equals("x86") || osArchLower.equals("i386") || osArchLower.equals("i486")
			|| osArchLower.equals("i586") || osArchLower.equals("i686") || "32".equals(System.getProperty("sun.arch.data.model")));

	/** Set by -Dcom.ixdaria.json.disabled=true: no JSON factory is made. */
	public static final boolean jsonDisabled = Boolean.getBoolean("com.ixdaria.json.disabled");

	/** Set by -Dcom.ixdaria.bufferpool.disabled=true: every buffer request allocates a new buffer. */
	public static final boolean DISABLE_BUFFER_POOL = Boolean.getBoolean("com.ixdaria.bufferpool.disabled");

	/** java.awt.headless, read by SystemInfo. */
	public static boolean headless = false;

	/** Runs on a UBS appliance, read by SystemInfo. */
	public static boolean ubs = false;

	private static String hostName;

	/** The local host name, looked up once; "localhost" when it cannot be resolved. */
	public static synchronized String getHostName()
	{
		if ( hostName == null )
		{
			try
			{
				hostName = InetAddress.getLocalHost().getHostName();
			}
			catch ( Exception e )
			{
				hostName = "localhost";
			}
		}
		return hostName;
	}
}
