/*
 * Derives JVM, CPU and operating-system flags from system properties once, as the class
 * initialises, for the rest of the program to read. Most are final and computed from earlier
 * fields in declaration order, so each depends only on fields above it. The static block at the
 * end first merges an optional embedded-jvm.properties file into the system properties, then sets
 * the non-final headless and UBS flags, the UBS one possibly by running uname.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;

import com.ixdaria.ani.console.LineCommand;

public class SystemInfo extends SystemInfo2
{
	// Line separator
	public static final String lineSeparator2 = System.getProperty("line.separator");

	// Java Version
	public static final String javaVersion2 = System.getProperty("java.version");
	public static final String javaVendor2  = System.getProperty("java.vendor");
	/**
	 * This vendor match is case-sensitive, unlike the IBM check below.
	 */
	public static final boolean isSunJvm2   = javaVendor2.startsWith("Sun");
	
	// case-insensitive vendor match
	public static final boolean isIbmJvm2   = javaVendor2.toUpperCase().startsWith("IBM");
		
	/**
	 * Prefix tests on java.version: "1.6.0_45" sets only isJava162, and a string such as "17" sets
	 * none of them.
	 */
	public static final boolean isJava112  = javaVersion2.startsWith("1.1");
	public static final boolean isJava122  = javaVersion2.startsWith("1.2");
	public static final boolean isJava132  = javaVersion2.startsWith("1.3");
	public static final boolean isJava142  = javaVersion2.startsWith("1.4");
	public static final boolean isJava152  = javaVersion2.startsWith("1.5");
	public static final boolean isJava162  = javaVersion2.startsWith("1.6");

	public final static String userName2   = System.getProperty("user.name");
	public final static String osArch2     = System.getProperty("os.arch");
	
	public final static boolean isI3862    = osArch2.equals("i386");
	public final static boolean isAmd642   = osArch2.equals("amd64");
	
	public final static boolean isX86_64 = osArch2.equals("x86_64");	
	
	/**
	 * True for i386 and x86, but false for x86_64 and amd64, which end in 64.
	 */
	public final static boolean isX862     = osArch2.endsWith("86");
	public final static boolean isX642     = (isAmd642 || isX86_64);
	public final static boolean isPpc2     = osArch2.equals("ppc");
	public final static boolean isPpc642   = osArch2.equals("ppc64");
	public final static boolean isIa642    = osArch2.toLowerCase().startsWith("ia64");
	public static final boolean isArm2     = osArch2.startsWith("arm");
	public static final boolean isSparc2   = osArch2.startsWith("sparc");
	public static final boolean isSparcV92 = osArch2.startsWith("sparcv9");
	/**
	 * sparcv9 counts anywhere in the string; arm values such as aarch64 give false.
	 */
	public static final boolean is64Bit2   = isAmd642 || osArch2.indexOf("sparcv9") != -1 || isX86_64 || isPpc642 || isIa642;

	// User
	public final static String userHome2 = System.getProperty("user.home");
	public final static String userDir2  = System.getProperty("user.dir");

	// Operating System / Version
	public final static String osName2       = System.getProperty("os.name");
	public final static String osVersion2    = System.getProperty("os.version");
	public final static boolean isWindows2   = osName2.startsWith("Windows");
	public final static boolean isWindows952 = (isWindows2 && osName2.indexOf("95") != -1);
	public final static boolean isWindows982 = (isWindows2 && osName2.indexOf("98") != -1);
	public final static boolean isWindowsMe2 = (isWindows2 && osName2.indexOf("Me") != -1);
	public final static boolean isWindows9x2 = (isWindows952 || isWindows982 ||isWindowsMe2);
	public final static boolean isWindowsCe = (isWindows2 && osName2.indexOf("CE") != -1);
	// FileUtil asks the native Windows helper (when it loaded) whether a file exists
	public final static boolean useNativeWindows = isWindows2;
	/**
	 * A name containing NT is not treated as NT when os.version starts with 6.
	 */
	public final static boolean isWindowsNt2 = (isWindows2 && osName2.indexOf("NT") != -1 && !osVersion2.startsWith("6"));
	public final static boolean isWindows20002 = (isWindows2 && osName2.indexOf("2000") != -1);
	public final static boolean isWindowsXp2 = (isWindows2 && osName2.indexOf("XP") != -1);
	public final static boolean isWindows20032 = (isWindows2 && osName2.indexOf("2003") != -1);
	public final static boolean isWindows20082 = (isWindows2 && osName2.indexOf("2008") != -1);
	public final static boolean isWindowsVista2 = (isWindows2 && osName2.indexOf("Vista") != -1);
	/**
	 * Any 7 in the name counts, and so does a Vista name reported with version 6.1.
	 */
	public final static boolean isWindows7     = (isWindows2 && (osName2.indexOf("7") != -1 || (osName2.indexOf("Vista") != -1 && osVersion2.equals("6.1"))));
	public final static boolean isWindows2008R2 = (isWindows2 && (osName2.indexOf("2008") != -1 && osVersion2.equals("6.1")));
	
	/**
	 * Windows 7 takes priority over 2008 R2; otherwise the raw os.name is kept.
	 */
	public final static String osDisplayName2  =	(isWindows7 ? "Windows 7" : (isWindows2008R2 ? "Windows 2008 R2" : osName2));
	
	public final static boolean isWindowsNot9x        = (isWindows2 && !isWindows9x2); // Windows NT / 2000 / XP / 2003 Server or later

	public final static boolean isWindowsXpOrLater2   = (isWindows2 && !isWindows9x2 && !isWindowsNt2); // Windows 2000 / XP / 2003 Server or later
	public final static boolean isWindows2003OrLater = (isWindows2 && !isWindows9x2 && !isWindowsNt2 && !isWindows20002); // Windows XP / 2003 Server or later

    /**
     * These flags are not final because the static block below overwrites them, which works only
     * because these initialisers run before it in textual order.
     */
    public static boolean isHeadless2 = false;
    public static boolean isUbs = false;
    
	public static final boolean isMac = System.getProperty("os.name").startsWith("Mac");
	public static final boolean isMacJaguar = isMac && osVersion2.startsWith("10.2");
	public static final boolean isMacPanther = isMac && osVersion2.startsWith("10.3");
	public static final boolean isMacTiger = isMac && osVersion2.startsWith("10.4");
	public static final boolean isMacLeopard = isMac && osVersion2.startsWith("10.5");
	public static final boolean isNetWare2 = osName2.startsWith("NetWare");
	public static final boolean isFreeBsd2 = osName2.startsWith("FreeBSD");
	public static final boolean isOpenBsd2 = osName2.startsWith("OpenBSD");
	public static final boolean isNetBsd2 = osName2.startsWith("NetBSD");
	/**
	 * Name prefixes are case-sensitive, so "linux" would not match.
	 */
	public static final boolean isLinux2 = osName2.startsWith("Linux");
	public static final boolean isSolaris2 = osName2.startsWith("Solaris");
	public static final boolean isSunOs2 = osName2.startsWith("SunOS");
	public static final boolean isAix2 = osName2.startsWith("AIX");
	public static final boolean isHpUx2 = osName2.startsWith("HP-UX");
	public static final boolean isUnixSysV = osName2.startsWith("UNIX_SV");
	public static final boolean isUnix2 = osName2.startsWith("Unix") || isSolaris2 || isSunOs2 || isAix2 || isHpUx2 || isUnixSysV;
	public static final boolean isBsdOrLinux = isFreeBsd2 || isOpenBsd2 || isOpenBsd2 || isLinux2 || isUnix2;

	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.debug"));
	/**
	 * && binds before ||, so this is true when com.ixdaria.debug is true and com.ixdaria.afc.debug
	 * is unset, or when the latter is true; debug true with afc.debug set to false gives false.
	 */
	public static final boolean afcDebug = debug && System.getProperty("com.ixdaria.afc.debug") == null ||
											"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.debug"));
	
	/**
	 * Windows shows only the display name; other systems append the version, as in "Linux" plus a
	 * space plus os.version.
	 */
	public static final String osDescription2 = (isWindows2 ? osDisplayName2 : osName2 + " " + osVersion2);
	
	public static final String newline = System.getProperty("line.separator");

	private static String unameCache = null;
	private static String javaHomeCache = null;
	
	/*
	 * Loads the embedded JVM properties, if present, into the system
	 * properties before the headless and UBS flags are read.
	 */
	static
	{
		try
		{
			// The leading slash makes this an absolute resource name.
			InputStream is = Object.class.getResourceAsStream("/embedded-jvm.properties");
			if (is == null)
			{
				// Fallback location: the lib directory under java.home.
				String s = System.getProperty("java.home");
				if (s != null)
				{
					File f1 = new File(s, "lib");
					File f2 = new File(f1, "embedded-jvm.properties");
					if (f2.exists())
					{
						is = new FileInputStream(f2);
					}
				}
			}
			
			if (is != null)
			{
				try
				{
					// Entries from the file override existing system properties, so the file can
					// set java.awt.headless or ubs before they are read below.
					System.getProperties().load(is);
				}
				finally
				{
					// The stream is closed even when loading fails.
					is.close();
				}
			}
			
			// Set before the uname call, so a failure there leaves this flag correct, while a
			// failure during loading leaves both flags false.
			isHeadless2 = "true".equalsIgnoreCase(System.getProperty("java.awt.headless"));		
			
			isUbs = "true".equalsIgnoreCase(System.getProperty("ubs"));
			if (!isUbs)
			{
				// Runs only when the ubs property has not already set the flag.
				LineCommand.Output pr = LineCommand.execute("uname -i", (String[]) null, (File) null);
				Iterator it = pr.getOutputMessages().iterator();
				// only the first output line is checked
				if (it.hasNext() && "UBS".equals(it.next().toString().trim()))
				{
					isUbs = true;
				}
			}
		}
		catch (Exception e)
		{
			// afcDebug is declared above, so it is already set when this block runs.
			if (afcDebug)
			{
				e.printStackTrace();
			}
		}

	}
}
