/*
 * Detects, once at class load, the JVM, CPU architecture and operating system the process runs on,
 * and exposes them as static flags, version strings and helper methods. The static initializers
 * run in declaration order and build on each other: raw system properties feed the architecture
 * and Windows flags, the native helpers feed the location ID and the version block, and that block
 * runs external commands (ver, sw_vers, uname) to refine the numbers. Those numbers then pick the
 * Windows edition flags and osName2, and osName2 drives the remaining OS flags. The methods read
 * these fields: host name and IP lookups keep synchronized caches, getNativeLibName builds a
 * library name from the OS and CPU flags, and the remaining getters wrap the management beans,
 * returning -1 or an empty string when a value can't be read.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.LocationConstants;
import com.ixdaria.ani.util.MacUtil;
import com.ixdaria.ani.util.PlatformInfo;
import com.ixdaria.ani.util.PlatformInfoLinux;
import com.ixdaria.ani.util.PlatformInfoUnix;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.ani.util.TimeZoneLocations;
import com.ixdaria.ani.util.WindowsUtil;
import com.sun.management.OperatingSystemMXBean;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemInfo2
{
	public static final String lineSeparator = System.getProperty( "line.separator" );
	public static final String javaVendor = System.getProperty( "java.vendor" ); // java vendor "Apple Inc.", "Oracle Corporation"
	/**
	 * Used as the working directory for every external command run in this class.
	 */
	public static final String javaHome = System.getProperty( "java.home" );

	// Determine the Java Virtual Machine (JVM) that is being used
	public static final boolean isSunJvm = javaVendor != null && javaVendor.startsWith( "Sun" );
	/**
	 * The vendor test here ignores case, unlike the Sun test above; a missing java.vendor property
	 * makes both flags false.
	 */
	public static final boolean isIbmJvm = javaVendor != null && javaVendor.toUpperCase().startsWith( "IBM" );

	// Determine the Java version
	public static final String javaVersion = System.getProperty( "java.version" );// 1.1, 1.2, 1.3, 1.4, 1.5, 1.6, 1.7, 1.8
	/**
	 * Each flag is a plain prefix test on java.version, so "1.8.0_292" sets only isJava18, while a
	 * string such as "11.0.2" or "17" sets none of them.
	 */
	public static final boolean isJava11 = javaVersion.startsWith( "1.1" );
	public static final boolean isJava12 = javaVersion.startsWith( "1.2" );
	public static final boolean isJava13 = javaVersion.startsWith( "1.3" );
	public static final boolean isJava14 = javaVersion.startsWith( "1.4" );
	public static final boolean isJava15 = javaVersion.startsWith( "1.5" );
	public static final boolean isJava16 = javaVersion.startsWith( "1.6" );
	public static final boolean isJava17 = javaVersion.startsWith( "1.7" );
	public static final boolean isJava18 = javaVersion.startsWith( "1.8" );

	// Retrieve user account name
	public static final String userName = System.getProperty( "user.name" );

	// Retrieve Java based on architecture
	public static final String cpuIsaList = System.getProperty( "sun.cpu.isalist" );
	public static final String osArch = System.getProperty( "os.arch" );

	public static final String osPatchLevel = System.getProperty( "sun.os.patch.level" );
	/**
	 * Exact-match flags; the same CPU can report different names, for example amd64 or x86_64,
	 * which isX64 combines.
	 */
	public static final boolean isI386 = osArch != null && osArch.equals( "i386" );
	public static final boolean isAmd64 = osArch != null && osArch.equals( "amd64" );
	public static final boolean isX86_64 = osArch != null && osArch.equals( "x86_64" );
	/**
	 * Matches any value ending in "86", for example "i386" or "i686", but not "x86_64", which only
	 * isX64 covers.
	 */
	public static final boolean isX86 = osArch != null && osArch.endsWith( "86" );
	public static final boolean isX64 = isAmd64 || isX86_64;

	public static final boolean isPpc = osArch != null && osArch.equals( "ppc" );
	public static final boolean isPpc64 = osArch != null && osArch.equals( "ppc64" );
	public static final boolean isIa64 = osArch != null && osArch.toLowerCase().startsWith( "ia64" );
	public static final boolean isArm = osArch != null && osArch.startsWith( "arm" );
	public static final boolean isAarch64 = osArch != null && osArch.startsWith( "aarch64" );
	/**
	 * isSparc also holds for "sparcv9", so code that tells them apart must test isSparcV9 first,
	 * as getNativeLibName does.
	 */
	public static final boolean isSparc = osArch != null && osArch.startsWith( "sparc" );
	// Also check the CPU instruction set list for sparcv9
	public static final boolean isSparcV9 = ( osArch != null && osArch.startsWith( "sparcv9" ) ) || ( cpuIsaList != null && cpuIsaList.indexOf( "sparcv9" ) != -1 );
	/**
	 * Only the 64-bit names tested above count; plain arm, ppc, x86 and sparc without v9 leave
	 * this false.
	 */
	public static final boolean is64Bit = isAmd64 || isSparcV9 || isX86_64 || isPpc64 || isIa64 || isAarch64;

	// Retrieve the path of the user's root (/ or folder)
	public static final String userHome = System.getProperty( "user.home" );

	// Retrieve folder where the Java process was launched
	public static final String userDir = System.getProperty( "user.dir" );

	// Determine the operating system
	protected static final String osName = System.getProperty( "os.name" );
	/**
	 * Kept as the last fallback for osVersionNumber when no Windows numbers, platform info or Mac
	 * version are available.
	 */
	protected static final String osVersion = System.getProperty( "os.version" );

	/**
	 * The Windows sub-flags search osName for substrings, and all are gated by isWindows, so on
	 * any other OS they stay false whatever the name contains.
	 */
	public static final boolean isWindows = isWindows( osName );
	public static final boolean isWindows95 = isWindows && osName.indexOf( "95" ) != -1;
	public static final boolean isWindows98 = isWindows && osName.indexOf( "98" ) != -1;
	public static final boolean isWindowsMe = isWindows && osName.indexOf( "Me" ) != -1;
	public static final boolean isWindows9x = isWindows95 || isWindows98 || isWindowsMe;
	/**
	 * A name containing "NT" counts as legacy NT only when os.version does not start with "6", so
	 * a 6.x system reporting an NT name is not treated as legacy.
	 */
	public static final boolean isWindowsNt = isWindows && osName.indexOf( "NT" ) != -1 && !osVersion.startsWith( "6" );
	public static final boolean isWindows2000 = isWindows && osName.indexOf( "2000" ) != -1;
	public static final boolean isWindowsXp = isWindows && osName.indexOf( "XP" ) != -1;
	public static final boolean isWindowsNtFamily = isWindowsNt || isWindows2000 || isWindowsXp;
	public static final boolean isWindows2003 = isWindows && osName.indexOf( "2003" ) != -1;

	/**
	 * Each helper exists only when its class reports support; null means every Windows- or
	 * Mac-specific query below is skipped, which is why each use tests for null first.
	 */
	public static final WindowsUtil windowsUtil = WindowsUtil.IS_SUPPORTED ? new WindowsUtil() : null;
	public static final MacUtil macUtil = MacUtil.IS_SUPPORTED ? new MacUtil() : null;

	/**
	 * Not final; left null when neither platform info class is available, and then osName2,
	 * osVersionNumber and platformVersion come from other sources.
	 */
	public static PlatformInfo platformInfo;
	static
	{
		// Linux platform info wins over generic Unix platform info when both are available.
		if( PlatformInfoLinux.isAvailable )
			platformInfo = new PlatformInfoLinux();
		else if( PlatformInfoUnix.isAvailable )
			platformInfo = new PlatformInfoUnix();
		else
			platformInfo = null;
	}

	// Location ID
	public static final int locationId;
	static
	{
		// Starts at -1, so an unknown location, a missing map entry or a native link failure all
		// leave -1.
		int _locationId = -1;
		try
		{
			// Sources are tried in fixed precedence: Windows helper, Mac helper, platform key
			// lookup, then the default time zone; only the first available source is used, so a
			// platform key missing from the map leaves -1 rather than falling through to the time
			// zone map.
			if( windowsUtil != null )
				_locationId = windowsUtil.getLocationID();
			else if( macUtil != null )
				_locationId = macUtil.getLocationID();
			else if( platformInfo != null )
			{
				if( TimeZoneLocations.platformLocationIds.containsKey( platformInfo.getPlatformKey() ) )
					_locationId = TimeZoneLocations.platformLocationIds.get( platformInfo.getPlatformKey() );
			}
			else
			{
				// Reached only when no native helper or platform info exists; a default zone ID
				// present in the map yields its mapped ID, any other ID keeps -1.
				String timeZoneId = TimeZone.getDefault().getID();
				if( LocationConstants.TIME_ZONE_TO_WINDOWS_LOCATION_MAP.containsKey( timeZoneId ) )
					_locationId = LocationConstants.TIME_ZONE_TO_WINDOWS_LOCATION_MAP.get( timeZoneId );
			}
		}
		catch( UnsatisfiedLinkError ex )
		{
			// A native library that fails to link is printed and the initializer continues, so
			// class loading does not fail here.
			ex.printStackTrace();
		}
		locationId = _locationId;
	}

	// Workstation operating system flag
	public static final int productType = windowsUtil != null ? windowsUtil.getProductType() : -1;
	/**
	 * Only product type 1 counts as a workstation; without windowsUtil the type is -1, so
	 * non-Windows systems are never workstations and the server flags below rely on their
	 * isWindows guard.
	 */
	public static final boolean isWorkstation = productType == 1;

	// Retrieve Operating System version
	public static long majorVersion;
	public static long minorVersion;
	public static long buildNumber;
	public static long revisionNumber;
	/**
	 * Dotted Windows version built in the finally block below, for example "10.0.19045", or
	 * "-1.-1" when nothing was detected.
	 */
	public static String versionString;
	public static String macOsVersion;
	/**
	 * Set from uname -r with everything after the first '-' dropped, or a fixed value on AIX; null
	 * when no command ran or it failed.
	 */
	public static String kernelRelease;
	public static String osVersionNumber;
	public static String effectiveOsVersion;
	public static String platformVersion;
	
	/**
	 * This block must stay after the helper fields above and before the edition flags below:
	 * static fields are initialized in textual order, and those flags read the values set here, so
	 * moving it later would leave them seeing null or zero.
	 */
	static
	{
		// Without windowsUtil both numbers start at -1, which skips the ver branch entirely.
		long _majorVersion = windowsUtil != null ? windowsUtil.getMajorVersion() : -1;
		long _minorVersion = windowsUtil != null ? windowsUtil.getMinorVersion() : -1;
		long _buildNumber = -1;
		long _revisionNumber = -1;

		String _macVersion = null;
		String _kernelRelease = null;

		try
		{
			// From version 6.2 on, read the version from the output of "ver"
			if( _majorVersion > 6 || ( _majorVersion == 6 && _minorVersion >= 2 ) )
			{
				// Detect version from command output (from Java Runtime call)
				Collection<String> lines = CommandRunner.run( "ver", null, new java.io.File( javaHome ) ).getLines();

				// Scans until the first line containing a digits-dot-digits-dot run; blank lines
				// and matches whose split gives fewer than two parts are skipped and the scan
				// continues.
				if( lines != null && !lines.isEmpty() )
				{
					for( String line : lines )
					{
						if( line != null && !"".equals( line.trim() ) )
						{
							Matcher matcher = Pattern.compile( "\\d+.\\d+." ).matcher( line );

							if( matcher.find() )
							{
								// For output text such as "[Version 10.0.19045.3803]" the match
								// starts at "10.0.", the substring "10.0.19045.3803]" is split on
								// '.', and rTrim with ']' is applied to the third and fourth
								// parts, giving major 10, minor 0, build 19045, revision 3803.
								String[] versionInfo = StringUtil.split( line.substring( matcher.start() ), "." );

								if( versionInfo.length >= 2 )
								{
									// A non-numeric part makes parseLong throw; the catch then
									// keeps whatever was already assigned, so the values can be
									// partly taken from this line.
									_majorVersion = Long.parseLong( versionInfo[ 0 ] );

									_minorVersion = Long.parseLong( versionInfo[ 1 ] );

									if( versionInfo.length >= 3 )
									{
										_buildNumber = Long.parseLong( StringUtil.rTrim( versionInfo[ 2 ], "]" ) );

										if( versionInfo.length >= 4 )
											_revisionNumber = Long.parseLong( StringUtil.rTrim( versionInfo[ 3 ], "]" ) );
									}

									// Stops at the first line that produced at least a major and a
									// minor number.
									break;
								}
							}
						}
					}
				}
			}
		}
		catch( Throwable ex )
		{
			// Keep the version detected so far
		}
		finally
		{
			// Assigned in finally, so the fields are set even when the command or the parsing
			// throws.
			majorVersion = _majorVersion;

			minorVersion = _minorVersion;

			buildNumber = _buildNumber;

			revisionNumber = _revisionNumber;

			// Build and revision are appended only when found, for example 10, 0, 19045, -1 gives
			// "10.0.19045"; with no Windows helper the result is "-1.-1".
			String _versionString = majorVersion + "." + minorVersion;

			if( buildNumber >= 0 )
				_versionString = _versionString + "." + buildNumber;

			if( revisionNumber >= 0 )
				_versionString = _versionString + "." + revisionNumber;

			versionString = _versionString;
		}
		
		// A second pass, independent of the Windows one: at most one of the Mac, AIX or Linux/Unix
		// branches runs.
		try
		{
			java.io.File javaHomeF = new java.io.File( javaHome );

			if( macUtil != null )
			{
				// Detect version from command output (from Java Runtime call)
				Collection<String> lines = CommandRunner.run( "/usr/bin/sw_vers -productVersion", null, javaHomeF ).getLines();

				if( lines != null && !lines.isEmpty() )
				{
					// The pattern keeps only the first two numeric components, for example
					// "12.6.1" yields "12.6"; the first non-blank matching line wins.
					Pattern pattern = Pattern.compile( "\\d+.\\d+" );

					done: for( String line : lines )
					{
						if( line != null && !"".equals( line.trim() ) )
						{
							Matcher matcher = pattern.matcher( line );

							if( matcher.find() )
							{
								_macVersion = matcher.group( 0 );

								break done;
							}
						}
					}
				}
			}
			else if( isAIX( System.getProperty( "os.name" ) ) )
			{
				// AIX gets a fixed kernel release value without running a command; the test reads
				// os.name directly because osName2 is still unset at this point.
				_kernelRelease = "5";
			}
			else if( PlatformInfoLinux.isAvailable
					 || PlatformInfoUnix.isAvailable
					 || isLinux( System.getProperty( "os.name" ) ) )
			{
				// Detect version from command output (from Java Runtime call)
				Collection<String> lines = CommandRunner.run( "uname -r", null, javaHomeF ).getLines();

				// Every output line overwrites the previous value, so the last line wins; for
				// example "5.15.0-91-generic" becomes "5.15.0".
				if( lines != null && !lines.isEmpty() )
					for( String line : lines )
						_kernelRelease = line.trim().split( "-" )[ 0 ];
			}
		}
		catch( Throwable ex )
		{
			// Keep the versions detected so far
		}
		finally
		{
			macOsVersion = _macVersion;

			kernelRelease = _kernelRelease;
		}
		
		// Picks osVersionNumber and effectiveOsVersion by source: Windows numbers first, then
		// platform info with the kernel release, then the Mac version, and last the raw os.version
		// with the kernel release.
		if( majorVersion != -1 && minorVersion != -1 )
		{
			// The minor number is added as tenths, so 6 and 3 give 6.3f printed as "6.3", and 10
			// and 0 give "10.0"; the edition flags below compare against these exact strings.
			osVersionNumber = String.valueOf( ( majorVersion + ( minorVersion / 10f ) ) );
			effectiveOsVersion = osVersionNumber;
		}
		else if( platformInfo != null )
		{
			osVersionNumber = platformInfo.getOsVersion();
			// Here the effective version is the uname kernel release, which is null if that
			// command did not run or failed.
			effectiveOsVersion = kernelRelease;
		}
		else if( macOsVersion != null )
		{
			osVersionNumber = macOsVersion;
			effectiveOsVersion = osVersionNumber;
		}
		else
		{
			osVersionNumber = osVersion;
			effectiveOsVersion = kernelRelease;
		}

		// An empty string rather than null when no platform info exists.
		if( platformInfo != null )
			platformVersion = platformInfo.getPlatformVersion();
		else
			platformVersion = "";
	}

	/**
	 * Edition flags compare osVersionNumber with exact strings and split on isWorkstation, for
	 * example "6.1" sets isWindows7 on a workstation and isWindowsServer2008R2 on a server.
	 */
	public static final boolean isWindowsVista = isWindows && "6.0".equals( osVersionNumber );
	public static final boolean isWindowsVistaWorkstation = isWindowsVista && isWorkstation;
	public static final boolean isWindowsVistaServer = isWindowsVista && !isWorkstation;

	public static final boolean isWindows7Version = isWindows && "6.1".equals( osVersionNumber );
	public static final boolean isWindows7 = isWindows7Version && isWorkstation;
	public static final boolean isWindowsServer2008R2 = isWindows7Version && !isWorkstation;
	public static final boolean isWindowsServer2008Family = isWindowsVistaServer
															|| isWindowsServer2008R2;

	public static final boolean isWindows8Version = isWindows && "6.2".equals( osVersionNumber );
	public static final boolean isWindows8 = isWindows8Version && isWorkstation;
	public static final boolean isWindowsServer2012 = isWindows8Version && !isWorkstation;

	public static final boolean isWindows81Version = isWindows && "6.3".equals( osVersionNumber );
	public static final boolean isWindows81 = isWindows81Version && isWorkstation;
	public static final boolean isWindowsServer2012R2 = isWindows81Version && !isWorkstation;
	
	public static final boolean isWindowsServer2012Family = isWindowsServer2012
															|| isWindowsServer2012R2;

	/**
	 * All 10.0 editions share one version string, so the build number separates them: workstation
	 * builds below 22000, or unknown (-1), are Windows 10, and 22000 and above are Windows 11.
	 */
	public static final boolean isWindows10Version = isWindows && "10.0".equals( osVersionNumber );
	public static final boolean isWindows10 = isWindows10Version && isWorkstation && ( buildNumber == -1 || buildNumber < 22000 );
	public static final boolean isWindows11 = isWindows10Version && isWorkstation && ( buildNumber != -1 && buildNumber >= 22000 );
	/**
	 * Server ranges are contiguous: below 17763 or unknown is 2016, 17763 to 20347 is 2019, 20348
	 * to 26099 is 2022, and 26100 and above is 2025; for example build 20348 sets only
	 * isWindowsServer2022.
	 */
	public static final boolean isWindowsServer2016 = isWindows10Version && !isWorkstation && ( buildNumber == -1 || buildNumber < 17763 );
	public static final boolean isWindowsServer2019 = isWindows10Version && !isWorkstation && ( buildNumber != -1 && buildNumber >= 17763 && buildNumber < 20348 );
	public static final boolean isWindowsServer2022 = isWindows10Version && !isWorkstation && ( buildNumber != -1 && buildNumber >= 20348 && buildNumber < 26100 );
	public static final boolean isWindowsServer2025 = isWindows10Version && !isWorkstation && ( buildNumber != -1 && buildNumber >= 26100 );
	
	/**
	 * At most one edition flag above can be true, so the branch order among them doesn't change
	 * the result; Windows versions without a branch, such as Vista, fall through to platform info
	 * or the raw os.name.
	 */
	public static String osName2; 
	static
	{
		if( isWindows7 )
		{
			osName2 = "Windows 7";
		}
		else if( isWindowsServer2008R2 )
		{
			osName2 = "Windows Server 2008 R2";
		}
		else if( isWindows8 )
		{
			osName2 = "Windows 8";
		}
		else if( isWindowsServer2012 )
		{
			osName2 = "Windows Server 2012";
		}
		else if( isWindows81 )
		{
			osName2 = "Windows 8.1";
		}
		else if( isWindowsServer2012R2 )
		{
			osName2 = "Windows Server 2012 R2";
		}
		else if( isWindows10 )
		{
			osName2 = "Windows 10";
		}
		else if( isWindowsServer2016 )
		{
			osName2 = "Windows Server 2016";
		}
		else if( isWindowsServer2019 )
		{
			osName2 = "Windows Server 2019";
		}
		else if( isWindowsServer2022 )
		{
			osName2 = "Windows Server 2022";
		}
		else if( isWindowsServer2025 )
		{
			osName2 = "Windows Server 2025";
		}
		else if( isWindows11 )
		{
			osName2 = "Windows 11";
		}
		else if( platformInfo != null )
		{
			// On systems with platform info its display name replaces os.name, so every OS flag
			// below that tests osName2 depends on what getOsDisplayName returns.
			osName2 = platformInfo.getOsDisplayName();
		}
		else
		{
			osName2 = osName;
		}
	}

	// Determine that the operating system is Windows 5.0 or above
	public static final boolean isWindowsNonLegacy = isWindows && !isWindows9x && !isWindowsNt;
	/**
	 * Both flags exclude 9x and legacy NT systems; this one also excludes Windows 2000.
	 */
	public static final boolean isWindowsNonLegacyNot2000 = isWindows && !isWindows9x && !isWindowsNt && !isWindows2000;

	// Determine that the operating system is Linux-Based
	public static final boolean isLinuxBased = PlatformInfoLinux.isAvailable || PlatformInfoUnix.isAvailable;

	public static final String javaAwtHeadless = System.getProperty( "java.awt.headless" );

	public static boolean isLocalhostNameLogged = false;
	public static boolean isLocalhostIpLogged = false;

	// Determine that the operating system is Apple Mac OS X
	public static final boolean isMac = isMac( osName2 );
	/**
	 * Mac release flags test a prefix of osVersionNumber, which on a Mac without Windows numbers
	 * or platform info is the sw_vers major.minor value; for example "10.5" sets isMacOs105.
	 */
	public static final boolean isMacOs102 = isMac && osVersionNumber.startsWith( "10.2" );
	public static final boolean isMacOs103 = isMac && osVersionNumber.startsWith( "10.3" );
	public static final boolean isMacOs104 = isMac && osVersionNumber.startsWith( "10.4" );
	public static final boolean isMacOs105 = isMac && osVersionNumber.startsWith( "10.5" );

	// Determine that the operating system is Novell Netware
	public static final boolean isNetware = isNetware( osName2 );

	// Determine that the operating system is FreeBSD
	public static final boolean isFreeBsd = isFreeBSD( osName2 );

	// Determine that the operating system is OpenBSD
	public static final boolean isOpenBsd = isOpenBSD( osName2 );

	// Determine that the operating system is NetBSD
	public static final boolean isNetBsd = isNetBSD( osName2 );

	// Determine that the operating system is Linux
	public static final boolean isLinuxOs = isLinuxBased || isLinux( osName2 );

	// Determine that the operating system is Solaris
	public static final boolean isSolarisOs = isSolaris( osName2 );

	// Determine that the operating system is SunOS
	public static final boolean isSunOs = isSunOS( osName2 );

	// Determine that the operating system is AIX
	public static final boolean isAixOs = isAIX( osName2 );

	// Determine that the operating system is HPUX
	public static final boolean isHpUxOs = isHPUX( osName2 );

	// Determine that the operating system is SCO
	public static final boolean isScoOs = isSCO( osName2 );

	// Determine that the operating system is Unixware
	public static final boolean isUnixwareOs = isUnixware( osName2 );

	// Determine that the operating system is Unix
	public static final boolean isUnixOs = isUnix( osName2 );
	
	// Determine that the operating system is Linux related
	public static final boolean isLinuxRelatedOs = isLinuxBased || isLinuxRelated( osName2 );

	/**
	 * Windows names already name the edition, so the version is appended only on other systems,
	 * for example "Mac OS X" and "10.15" give "Mac OS X 10.15".
	 */
	public static final String osDisplayName = isWindows ? osName2 : ( osName2 + " " + osVersionNumber );

	public static final String lineSeparatorCopy = System.getProperty( "line.separator" );

	// Public methods -------------------------------------------------------

	public static boolean isWindows( String OSName )
	{
		// Each OS test below is a case-sensitive prefix match on the given name and returns false
		// for null.
		return OSName != null && OSName.startsWith( "Windows" );
	}

	public static boolean isMac( String OSName )
	{
		return OSName != null && OSName.startsWith( "Mac" );
	}

	public static boolean isNetware( String OSName )
	{
		return OSName != null && OSName.startsWith( "NetWare" );
	}

	public static boolean isLinux( String OSName )
	{
		return OSName != null && OSName.startsWith( "Linux" );
	}

	public static boolean isFreeBSD( String OSName )
	{
		return OSName != null && OSName.startsWith( "FreeBSD" );
	}

	public static boolean isOpenBSD( String OSName )
	{
		return OSName != null && OSName.startsWith( "OpenBSD" );
	}

	public static boolean isNetBSD( String OSName )
	{
		return OSName != null && OSName.startsWith( "NetBSD" );
	}

	public static boolean isSolaris( String OSName )
	{
		return OSName != null && OSName.startsWith( "Solaris" );
	}

	public static boolean isSunOS( String OSName )
	{
		return OSName != null && OSName.startsWith( "SunOS" );
	}

	public static boolean isAIX( String OSName )
	{
		return OSName != null && OSName.startsWith( "AIX" );
	}

	public static boolean isHPUX( String OSName )
	{
		return OSName != null && OSName.startsWith( "HP-UX" );
	}

	public static boolean isUnixware( String OSName )
	{
		return OSName != null && OSName.startsWith( "UNIX_SV" );
	}

	public static boolean isSCO( String OSName )
	{
		return OSName != null && OSName.startsWith( "OpenServer" );
	}

	public static boolean isUnix( String OSName )
	{
		// Counts generic "Unix" names plus the commercial Unix names tested above; Linux and BSD
		// names are left out here but included by isLinuxRelated.
		return OSName != null && ( OSName.startsWith( "Unix" ) || isSolaris( OSName ) || isSunOS( OSName ) || isAIX( OSName ) || isHPUX( OSName ) || isUnixware( OSName ) || isSCO( OSName ) );
	}
	
	public static boolean isLinuxRelated( String OSName )
	{
		return isLinux( OSName )
			   || isUnix( OSName )
			   || isFreeBSD( OSName )
			   || isOpenBSD( OSName )
			   || isNetBSD( OSName );
	}

	public static boolean isWindowsSystemBackupSupported()
	{
		try
		{
			// Windows 6.0 or later qualifies, for example "6.1" gives true and "5.2" false; a
			// version that does not parse as a float is caught and reported as false.
			return isWindows && Float.parseFloat( osVersionNumber ) >= 6;
		}
		catch( Throwable ignored ) { }

		return false;
	}

	private static String localhostNameCache = null;

	public static final synchronized String getLocalhostName()
	{
		// The cache is returned early only on systems that are not Linux-based; on Linux-based
		// systems the lookups below run on every call and refresh the cache.
		if( localhostNameCache != null && !isLinuxBased )
			return localhostNameCache;

		BufferedReader br;
		String name;

		// On a Mac, scutil supplies the local host name; an empty or missing answer, or an
		// IOException, falls through to the generic lookups.
		if( isMac )
		{
			try
			{
				String[] args = new String[] { "scutil", "--get", "LocalHostName" };

				Process p = Runtime.getRuntime().exec( args );

				InputStream in = p.getInputStream();

				br = new BufferedReader( new InputStreamReader( in ) );

				try
				{
					name = br.readLine();

					if( name != null && !"".equals( name = name.trim() ) )
					{
						localhostNameCache = name;

						return localhostNameCache;
					}
				}
				finally
				{
					br.close();
				}
			}
			catch( IOException ex )
			{
				System.out.println( "[SystemInfo.getLocalhostName] Unable to obtain host name from 'hostname' on Mac OS X" );
				ex.printStackTrace();
			}
		}

		try
		{
			// On Linux-related systems the first line of hostname output is taken as is, without
			// trimming; no output at all falls through to the address lookup.
			if( isLinuxRelatedOs )
			{
				String[] commands = { "hostname" };

				Process process = Runtime.getRuntime().exec( commands );

				InputStream in = process.getInputStream();

				br = new BufferedReader( new InputStreamReader( in ) );

				try
				{
					name = br.readLine();

					if( name != null )
					{
						localhostNameCache = name;

						return localhostNameCache;
					}
				}
				finally
				{
					// The three process streams are closed and the process destroyed even when
					// reading fails, so the child process and its pipes are released on every
					// path.
					br.close();
					process.getErrorStream().close();
					process.getOutputStream().close();
					process.destroy();
				}
			}
		}
		catch( java.io.IOException ignored )
		{
		}

		// Fallback returned if the address lookup below throws or finds no usable name.
		localhostNameCache = "localhost";

		try
		{
			// Resolves every address of the local host name and uses each address's
			// reverse-resolved name; "localhost" and "localhost.localdomain" are ignored.
			java.net.InetAddress[] localhostNameArray = java.net.InetAddress.getAllByName( java.net.InetAddress.getLocalHost().getHostName() );

			// Prefer a host name that is not a loopback address
			for( int i = 0; localhostNameArray != null && i < localhostNameArray.length; i++ )
			{
				name = localhostNameArray[ i ].getHostName();

				if( name != null && !"".equals( name = name.trim() ) )
					if( !"localhost".equals( name ) && !"localhost.localdomain".equals( name ) )
					{
						localhostNameCache = name;

						// Each acceptable name replaces the cache, but the loop stops at the first
						// one whose address is not loopback; if all are loopback, the last
						// acceptable name is kept.
						if( !localhostNameArray[ i ].isLoopbackAddress() )
							break;
					}
			}
		}
		catch( java.net.UnknownHostException ignored )
		{
			ignored.printStackTrace();
		}

		return localhostNameCache;
	}

	/**
	 * On Linux-based systems getLocalhostName bypasses the cache, so its next call replaces the
	 * value set here.
	 */
	public static synchronized void setLocalhostName( String hostname )
	{
		localhostNameCache = hostname;
	}
	
	private static String localhostIpCache = null;

	public static final synchronized String getLocalhostIP()
	{
		// Once set, the IP is never recomputed in this class, even if the interfaces change later.
		if( localhostIpCache != null )
			return localhostIpCache;

		// IPv4
		localhostIpCache = getLocalhostIPv4();

		// IPv4 is preferred; the IPv6 address is used only when no non-loopback IPv4 address was
		// found but a non-loopback IPv6 address was.
		if( "127.0.0.1".equals( localhostIpCache ) && !"0:0:0:0:0:0:0:1".equals( getLocalhostIPv6() ) )
			// IPv6
			localhostIpCache = getLocalhostIPv6();

		return localhostIpCache;
	}
	
	// Sort the network interfaces into the order in which they are considered
	private static synchronized ArrayList<NetworkInterface> getNetworkInterfaces() throws SocketException
	{
	    // Sorting with GXClosure before scanning means that comparator alone decides whose address
	    // the IPv4 and IPv6 lookups return first.
	    ArrayList<NetworkInterface> nilist = Collections.list( NetworkInterface.getNetworkInterfaces() );
	    Collections.sort( nilist, new GXClosure() );
		return nilist;
	}

	public static final synchronized String getLocalhostIPv4()
	{
		String ip = "127.0.0.1";

		try
		{
			// Takes the first non-loopback IPv4 address in sorted interface order; the labeled
			// break leaves both loops at once, and any exception keeps the loopback default.
			widen: for( NetworkInterface networkInterface : getNetworkInterfaces() )
			{
				Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
				InetAddress address;

				while( addresses.hasMoreElements() )
				{
					address = addresses.nextElement();

					if( ( address instanceof Inet4Address ) && !address.isLoopbackAddress() )
					{
						ip = address.getHostAddress();

						break widen;
					}
				}
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		return ip;
	}

	public static final synchronized String getLocalhostIPv6()
	{
		String ip = "0:0:0:0:0:0:0:1";

		try
		{
			// Same scan as getLocalhostIPv4 but for IPv6; only the loopback address is excluded,
			// so a link-local address can be returned.
			widen: for( NetworkInterface networkInterface : getNetworkInterfaces() )
			{
				Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
				InetAddress address;

				while( addresses.hasMoreElements() )
				{
					address = addresses.nextElement();

					if( ( address instanceof Inet6Address ) && !address.isLoopbackAddress() )
					{
						ip = address.getHostAddress();

						break widen;
					}
				}
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}

		return ip;
	}

	public static final String getNativeLibName( String baseName )
	{
		// @formatter:off
		String nativeLibName;

		// The name is the base plus an OS code plus a CPU code, for example "foo" on Linux amd64
		// gives "fooLinX64"; any system where either platform info class is available takes the
		// Lin code before the other OS tests, and an unsupported OS or CPU throws
		// SecurityException.
		if( isWindows )
			nativeLibName = baseName + "Win";
		else if( isLinuxOs )
			nativeLibName = baseName + "Lin";
		else if( isMac )
			nativeLibName = baseName + "Mac";
		else if( isFreeBsd )
			nativeLibName = baseName + "Fbd";
		else if( isOpenBsd )
			nativeLibName = baseName + "Obd";
		else if( isSunOs )
			nativeLibName = baseName + "Sos";
		else if( isHpUxOs )
			nativeLibName = baseName + "Hpx";
		else if( isAixOs )
			nativeLibName = baseName + "Aix";
		else
			throw new SecurityException( "[SystemInfo.getNixNativeLibName] Unable to find a supported operating system (os.name='" + osName2 + "' os.arch='" + osArch + "')" );

		// Mac names always end in "All" whatever the CPU; for the rest the order matters where
		// names overlap, as sparcv9 also satisfies isSparc and so is tested first.
		if( isMac )
			nativeLibName = nativeLibName + "All";
		else if( isPpc )
			nativeLibName = nativeLibName + "Ppc";
		else if( isPpc64 )
			nativeLibName = nativeLibName + "P64";
		else if( isIa64 )
			nativeLibName = nativeLibName + "I64";
		else if( isX64 )
			nativeLibName = nativeLibName + "X64";
		else if( isX86 )
			nativeLibName = nativeLibName + "X86";
		else if( isAarch64 )
			nativeLibName = nativeLibName + "A64";
		else if( isArm )
		{
			// On ARM, only Linux platform info reporting model code "6281" gets "Arm"; every other
			// ARM system gets "Ahf".
			if( ( PlatformInfoLinux.isAvailable )
					&& ( platformInfo instanceof PlatformInfoLinux )
					&& "6281".equals( ( ( PlatformInfoLinux ) platformInfo ).getModelCode() ) )
				nativeLibName = nativeLibName + "Arm";
			else
				nativeLibName = nativeLibName + "Ahf";
		}
		else if( isSparcV9 )
			nativeLibName = nativeLibName + "Sp9";
		else if( isSparc )
			nativeLibName = nativeLibName + "Spc";
		else
			throw new SecurityException( "[SystemInfo.getNixNativeLibName] Unable to find a supported CPU architecture (os.name='" + osName2 + "' os.arch='" + osArch + "')" );

		return nativeLibName;
		// @formatter:on
	}
	
	/**
	 * Prints the system properties and runtime statistics.
	 */
	public static void main( String args[] )
	{
		// Each getter catches its own failures; this catch handles anything else, such as the boot
		// class path support check, and ends the listing there.
		try
		{
			// List all system properties
			System.getProperties().list( System.out );

			// Start: Output some valuable information for trouble shooting
			System.out.println( "" );
			System.out.println( "Committed Virtual Memory: " + getCommittedVirtualMemorySize() );
			System.out.println( "Total Physical Memory: " + getTotalPhysicalMemorySize() );
			System.out.println( "Free Physical Memory: " + getFreePhysicalMemorySize() );
			System.out.println( "Total Swap Space: " + getTotalSwapSpaceSize() );
			System.out.println( "Free Swap Space: " + getFreeSwapSpaceSize() );
			System.out.println( "Max Heap Size: " + getMaximumHeapSize() );
			System.out.println( "Current Heap Size: " + getCurrentHeapSize() );
			System.out.println( "Live Threads: " + getThreadCount() );
			System.out.println( "Peak Threads: " + getPeakThreadCount() );
			System.out.println( "Daemon Threads: " + getDaemonThreadCount() );
			System.out.println( "Total Threads Started: " + getTotalStartedThreadCount() );
			System.out.println( "Virtual Machine Name: " + getVmName() );
			System.out.println( "Virtual Machine Vendor: " + getVmVendor() );
			System.out.println( "Virtual Machine Arguments: " + getVmArguments() );

			System.out.println( "Class Path: " + getClassPath() );
			System.out.println( "Library Path: " + getLibraryPath() );

			// Not all JVM supports the following property
			System.out.println( "Boot Class Path: " + getBootClassPath() );

			System.out.println( "Current System Cpu Usage " + getSystemCpuLoad() );
			System.out.println( "Current Process Cpu Usage: " + getProcessCpuLoad() );
			// End: Output some valuable information for trouble shooting
		}
		catch( Throwable ex )
		{
			ex.printStackTrace();
		}
	}

	public static int getNumberOfProcessors()
	{
		try
		{
			// Returns -1 instead of throwing when the management bean can't report the count.
			return ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getNumberOfProcessors] Failed to obtain number of processors, error = " + ex.getMessage() );

			return -1;
		}
	}

	public static void loadProperties( Properties props, File configFile )
	{
		// A missing file leaves props unchanged and prints nothing.
		if( !configFile.exists() )
			return;
		
		// Loading into a separate Properties first means a read failure part-way through leaves
		// props untouched.
		Properties p = new Properties();

		try
		{
			InputStream in = new BufferedInputStream( new FileInputStream( configFile ) );

			try
			{
				p.load( in );
			}
			finally
			{
				in.close();
			}
		}
		catch( IOException ex )
		{
			System.out.println( "[SystemInfo.loadProperties] Fail to load properties from " + configFile.getAbsolutePath() + " Reason=" + ex.getMessage() );

			return;
		}

		for( Map.Entry<Object, Object> entry : p.entrySet() )
		{
			// Blank or whitespace-only values are skipped so they never overwrite an existing
			// setting; every other entry overwrites a same-named key in props.
			if( entry.getValue() == null || "".equals( ( ( String ) entry.getValue() ).trim() ) )
				continue;

			props.setProperty( ( String ) entry.getKey(), ( String ) entry.getValue() );
		}

		p.clear();
	}

	/**
	 * Returns the maximum amount of memory in bytes that the Virtual Machine will use for allocating more memory.
	 * 
	 * @return maximum amount of memory available or '-1" if memory level is undetermined
	 */
	public static long getMaximumHeapSize()
	{
		try
		{
			return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getMax();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getMaximumHeapSize] Failed to obtain maximum heap size, error = " + ex.getMessage() );

			return -1L;
		}
	}

	/**
	 * Returns the amount of memory in use by the JVM.
	 * 
	 * @return the amount of memory currently in use by the JVM
	 */
	public static long getCurrentHeapSize()
	{
		try
		{
			return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getCurrentHeapSize] Failed to obtain current heap size, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static long getCommittedVirtualMemorySize()
	{
		try
		{
			// The cast needs the extended com.sun.management bean; catching Throwable covers a
			// failed cast as well as linkage errors, and each such getter then returns -1.
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			return osBean.getCommittedVirtualMemorySize();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getCommittedVirtualMemorySize] Failed to obtain committed virtual memory, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static long getTotalPhysicalMemorySize()
	{
		try
		{
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			return osBean.getTotalMemorySize();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getTotalPhysicalMemorySize] Failed to obtain total physical memory, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static long getFreePhysicalMemorySize()
	{
		try
		{
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			return osBean.getFreeMemorySize();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getFreePhysicalMemorySize] Failed to obtain free physical memory, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static long getTotalSwapSpaceSize()
	{
		try
		{
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			return osBean.getTotalSwapSpaceSize();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getTotalSwapSpaceSize] Failed to obtain total swap space, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static long getFreeSwapSpaceSize()
	{
		try
		{
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			return osBean.getFreeSwapSpaceSize();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getFreeSwapSpaceSize] Failed to obtain free swap space, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static int getThreadCount()
	{
		try
		{
			// Thread counts come from the thread bean and fall back to -1 on failure.
			return ManagementFactory.getThreadMXBean().getThreadCount();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getThreadCount] Failed to obtain the number of live threads, error = " + ex.getMessage() );

			return -1;
		}
	}

	public static int getPeakThreadCount()
	{
		try
		{
			return ManagementFactory.getThreadMXBean().getPeakThreadCount();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getPeakThreadCount] Failed to obtain the number of peak threads, error = " + ex.getMessage() );

			return -1;
		}
	}

	public static int getDaemonThreadCount()
	{
		try
		{
			return ManagementFactory.getThreadMXBean().getDaemonThreadCount();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getDaemonThreadCount] Failed to obtain the number of daemon threads, error = " + ex.getMessage() );

			return -1;
		}
	}

	public static long getTotalStartedThreadCount()
	{
		try
		{
			return ManagementFactory.getThreadMXBean().getTotalStartedThreadCount();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getTotalStartedThreadCount] Failed to obtain the number of total threads started, error = " + ex.getMessage() );

			return -1L;
		}
	}

	public static String getVmName()
	{
		try
		{
			return ManagementFactory.getRuntimeMXBean().getVmName();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getVmName] Failed to obtain the name of virtual machine, error = " + ex.getMessage() );

			// The string getters fall back to an empty string on failure.
			return "";
		}
	}

	public static String getVmVersion()
	{
		try
		{
			return ManagementFactory.getRuntimeMXBean().getVmVersion();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getVmVersion] Failed to obtain the version of virtual machine, error = " + ex.getMessage() );

			return "";
		}
	}

	public static String getVmVendor()
	{
		try
		{
			return ManagementFactory.getRuntimeMXBean().getVmVendor();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getVmVendor] Failed to obtain the vendor of virtual machine, error = " + ex.getMessage() );

			return "";
		}
	}

	public static String getVmArguments()
	{
		String out = "";

		try
		{
			List<String> arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();

			// Arguments are joined with single spaces, so -Xmx1g and -Dk=v give "-Xmx1g -Dk=v"; on
			// failure the arguments joined so far are returned.
			for( String arg : arguments )
				out += ( "".equals( out ) ? "" : " " ) + arg;
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getVmArguments] Failed to obtain the input arguments of virtual machine, error = " + ex.getMessage() );
		}

		return out;
	}

	public static String getClassPath()
	{
		try
		{
			return ManagementFactory.getRuntimeMXBean().getClassPath();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getClassPath] Failed to obtain the class path, error = " + ex.getMessage() );

			return "";
		}
	}

	public static String getLibraryPath()
	{
		try
		{
			return ManagementFactory.getRuntimeMXBean().getLibraryPath();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getLibraryPath] Failed to obtain the library path, error = " + ex.getMessage() );

			return "";
		}
	}

	public static String getBootClassPath()
	{
		// Not all JVM supports the following property
		if( ManagementFactory.getRuntimeMXBean().isBootClassPathSupported() )
		{
			// The support check runs first because getBootClassPath throws
			// UnsupportedOperationException on a JVM without boot class path support.
			try
			{
				return ManagementFactory.getRuntimeMXBean().getBootClassPath();
			}
			catch( Throwable ex )
			{
				System.out.println( "[SystemInfo.getBootClassPath] Failed to obtain the boot class path, error = " + ex.getMessage() );

				return "";
			}
		}
		else
			return "";
	}

	public static double getSystemCpuLoad()
	{
		try
		{
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			// getCpuLoad reports recent whole-system usage as a fraction from 0.0 to 1.0, or a
			// negative value when unavailable; -1.0 from the catch also means the call failed.
			return osBean.getCpuLoad();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getSystemCpuLoad] Failed to get System Cpu load, error = " + ex.getMessage() );

			return -1.00;
		}
	}

	public static double getProcessCpuLoad()
	{
		try
		{
			OperatingSystemMXBean osBean = ( OperatingSystemMXBean ) ManagementFactory.getOperatingSystemMXBean();

			// Same scale for this process alone: a fraction from 0.0 to 1.0, or negative when
			// unavailable.
			return osBean.getProcessCpuLoad();
		}
		catch( Throwable ex )
		{
			System.out.println( "[SystemInfo.getProcessCpuLoad] Failed to get Process Cpu load, error = " + ex.getMessage() );

			return -1.00;
		}
	}

	private static File getVmwareToolboxFile()
	{
		// Fixed install locations of the toolbox executable per OS; Linux and Solaris share one
		// path, and any other system gets null.
		if( isWindows )
			return new File( "C:\\Program Files\\VMware\\VMware Tools\\VMwareToolboxCmd.exe" );
		else if( isMac )
			return new File( "/Library/Application Support/VMware Tools/vmware-tools-cli" );
		else if( isLinuxOs )
			return new File( "/usr/sbin/vmware-toolbox-cmd" );
		else if( isSolarisOs )
			return new File( "/usr/sbin/vmware-toolbox-cmd" );
		else if( isFreeBsd )
			return new File( "/usr/local/sbin/vmware-toolbox-cmd" );
		else
			return null;
	}

	public static String getVMToolsVersion()
	{
		File toolbox = getVmwareToolboxFile();

		// A missing file, empty output or any exception all give null.
		if( toolbox != null && toolbox.exists() )
		{
			try
			{
				String version = null;

				// Detect version from command output (from Java Runtime call)
				Collection<String> lines = CommandRunner.runArgs( new String[] { toolbox.getAbsolutePath(), "-v" }, null, new java.io.File( javaHome ) ).getLines();

				if( lines != null && !lines.isEmpty() )
				{
					for( String line : lines )
					{
						if( line != null && !"".equals( line.trim() ) )
						{
							int pos = line.indexOf( "(" );

							// Keeps the trimmed text before the first '(', for example "11.3.5
							// (build-123)" gives "11.3.5"; a line without '(' or starting with '('
							// is kept whole and untrimmed.
							version = pos > 0 ? line.substring( 0, pos ).trim() : line;

							break;
						}
					}
				}

				return version;
			}
			catch( Exception ex )
			{
				System.out.println( "[SystemInfo.getVMToolsVersion] Failed to obtain the VMware Tools version, error = " + ex.getMessage() );
			}
		}

		return null;
	}

	/** Convert the mapping library name to use our install redistributable library naming convention. */
	public static String getMappedLibraryName( String libName )
	{
		// For example "foo" maps to "libfoo.dylib" on macOS and becomes "libfoo.jnilib"; names on
		// other platforms, such as "libfoo.so", are returned unchanged.
		String mappedLibName = System.mapLibraryName( libName );

		// Use the .jnilib extension instead of .dylib
		if( mappedLibName != null && mappedLibName.endsWith( ".dylib" ) )
		{
			mappedLibName = mappedLibName.replace( ".dylib", ".jnilib" );
		}

		return mappedLibName;
	}
}
