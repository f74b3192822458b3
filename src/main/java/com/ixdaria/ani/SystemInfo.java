/*
 * Detects the host platform once, when the class loads, and exposes it as static flags and
 * strings. It also offers helpers for the local host name and address, for native library names,
 * and for JVM and memory figures from the management beans. Static fields and blocks run strictly
 * top to bottom, so each derived value reads only what was set above it. Raw system properties
 * feed the architecture and early Windows flags, WindowsUtil and MacUtil refine the location ID
 * and Windows version, and those feed OS_VERSION, the Windows release flags, OS_NAME and finally
 * the Unix-family flags. The host name and IP lookups share the class lock and cache their first
 * answer, while the statistic getters never throw and return -1 or an empty string instead.
 */
package com.ixdaria.ani;

import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.IConstants;
import com.ixdaria.ani.util.LocationConstants;
import com.ixdaria.ani.util.MacUtil;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.ani.util.SynologyUtil;
import com.ixdaria.ani.util.WindowsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public
class SystemInfo implements IConstants
{
    /**
     * Reads the same property as LINE_SEPARATOR further down, so both hold the same string.
     */
    public static final String NEW_LINE      = System.getProperty("line.separator");

    ///////////////////////////////////////////////////////////////////////////
    //  JAVA VENDOR
    ///////////////////////////////////////////////////////////////////////////

    public static final String JAVA_VENDOR = System.getProperty("java.vendor");

    public static final String JAVA_HOME   = System.getProperty("java.home");

    public static final boolean IS_SUN_JVM =
        (JAVA_VENDOR != null) && (JAVA_VENDOR.startsWith("Sun"));

    /**
     * Upper-cases the vendor before the prefix test, so this match ignores case, whereas
     * IS_SUN_JVM compares its prefix case-sensitively.
     */
    public static final boolean IS_IBM_JVM =
        (JAVA_VENDOR != null) && (JAVA_VENDOR.toUpperCase().startsWith("IBM"));

    ///////////////////////////////////////////////////////////////////////////
    //  JAVA VERSION
    ///////////////////////////////////////////////////////////////////////////

    public static final String JAVA_VERSION = System.getProperty("java.version");

    /**
     * Each IS_JVM_1x flag is a plain prefix test on java.version, so they can only be true under
     * the old 1.x numbering; a version string starting with any other digit leaves all six false.
     */
    public static final boolean IS_JVM_11 = JAVA_VERSION.startsWith("1.1");

    public static final boolean IS_JVM_12 = JAVA_VERSION.startsWith("1.2");

    public static final boolean IS_JVM_13 = JAVA_VERSION.startsWith("1.3");

    public static final boolean IS_JVM_14 = JAVA_VERSION.startsWith("1.4");

    public static final boolean IS_JVM_15 = JAVA_VERSION.startsWith("1.5");

    public static final boolean IS_JVM_16 = JAVA_VERSION.startsWith("1.6");

    ///////////////////////////////////////////////////////////////////////////
    // USER
    ///////////////////////////////////////////////////////////////////////////

    public static final String USER_NAME  = System.getProperty("user.name");

    ///////////////////////////////////////////////////////////////////////////
    // OS ARCHITECTURE
    ///////////////////////////////////////////////////////////////////////////

    public static final String SUN_CPU_ISALIST = System.getProperty("sun.cpu.isalist");

    /**
     * Read as-is from the JVM; every architecture flag below tests it for null before use, so a
     * missing property makes them all false rather than failing class loading.
     */
    public static final String OS_ARCH  = System.getProperty("os.arch");

    public static final String OS_PATCH_LEVEL = System.getProperty("sun.os.patch.level");

    public static final boolean IS_OS_ARCH_I386 =
        (OS_ARCH != null) && (OS_ARCH.equals("i386"));

    public static final boolean IS_OS_ARCH_AMD64 =
        (OS_ARCH != null) && (OS_ARCH.equals("amd64"));

    public static final boolean IS_OS_ARCH_X86_64 =
        (OS_ARCH != null) && (OS_ARCH.equals("x86_64"));

    /**
     * Suffix test: i386, x86 and i686 give true, while amd64 and x86_64 end in 64 and give false,
     * which keeps this flag disjoint from IS_OS_ARCH_X64.
     */
    public static final boolean IS_OS_ARCH_X86 =
        (OS_ARCH != null) && (OS_ARCH.endsWith("86"));

    public static final boolean IS_OS_ARCH_X64 = IS_OS_ARCH_AMD64 || IS_OS_ARCH_X86_64;

    public static final boolean IS_OS_ARCH_PPC =
        (OS_ARCH != null) && (OS_ARCH.equals("ppc"));

    public static final boolean IS_OS_ARCH_PPC64 =
        (OS_ARCH != null) && (OS_ARCH.equals("ppc64"));

    /**
     * Lower-cases before the prefix test, so unlike the other architecture checks this one ignores
     * case.
     */
    public static final boolean IS_OS_ARCH_IA64 =
        (OS_ARCH != null) && (OS_ARCH.toLowerCase().startsWith("ia64"));

    public static final boolean IS_OS_ARCH_ARM =
        (OS_ARCH != null) && (OS_ARCH.startsWith("arm"));

    public static final boolean IS_OS_ARCH_SPARC =
        (OS_ARCH != null) && (OS_ARCH.startsWith("sparc"));

    /**
     * Also true when os.arch is plain sparc but sun.cpu.isalist lists sparcv9, so such a host
     * counts as 64-bit below and gets the Sp9 suffix in getNativeLibName.
     */
    public static final boolean IS_OS_ARCH_SPARCV9 =
        ((OS_ARCH != null) && (OS_ARCH.startsWith("sparcv9"))) ||
        ((SUN_CPU_ISALIST != null) && (SUN_CPU_ISALIST.indexOf("sparcv9") != -1));

    /**
     * Built only from the architecture flags, not from any JVM data-model property; ARM, 32-bit
     * PPC, x86 and SPARC without v9 all leave it false.
     */
    public static final boolean IS_64BIT_JVM = IS_OS_ARCH_AMD64 || IS_OS_ARCH_SPARCV9 ||
                                               IS_OS_ARCH_X86_64 || IS_OS_ARCH_PPC64 ||
                                               IS_OS_ARCH_IA64;

    ///////////////////////////////////////////////////////////////////////////
    // USER HOME
    ///////////////////////////////////////////////////////////////////////////

    public static final String USER_HOME        = System.getProperty("user.home");
    public static final String USER_WORKING_DIR = System.getProperty("user.dir");

    ///////////////////////////////////////////////////////////////////////////
    // OPERATING SYSTEM
    ///////////////////////////////////////////////////////////////////////////

    protected static final String JAVA_OS_NAME   = System.getProperty("os.name");
    protected static final String JAVA_OS_VERSION   = System.getProperty("os.version");

    /**
     * The is* helpers read only their argument, so calling them during static initialization does
     * not depend on any field declared later.
     */
    public static final boolean IS_WINDOWS =
        isWindows(JAVA_OS_NAME);

    /**
     * Substring tests on os.name, so each release marker may appear anywhere in the name; IS_WINME
     * looks for the case-sensitive text Me.
     */
    public static final boolean IS_WIN95 = IS_WINDOWS &&
                                           JAVA_OS_NAME.indexOf("95") != -1;

    public static final boolean IS_WIN98 = IS_WINDOWS &&
                                           JAVA_OS_NAME.indexOf("98") != -1;

    public static final boolean IS_WINME = IS_WINDOWS &&
                                           JAVA_OS_NAME.indexOf("Me") != -1;

    public static final boolean IS_WIN9XME = IS_WIN95 || IS_WIN98 || IS_WINME;

    /**
     * Needs NT in the name and an os.version not starting with 6, so a name containing NT paired
     * with a 6.x version is left to the release flags derived from OS_VERSION further down.
     */
    public static final boolean IS_WINNT = IS_WINDOWS &&
                                           JAVA_OS_NAME.indexOf("NT") != -1 && !JAVA_OS_VERSION.startsWith("6");

    public static final boolean IS_WIN2000 = IS_WINDOWS &&
                                            JAVA_OS_NAME.indexOf("2000") != -1;

    public static final boolean IS_WINXP = IS_WINDOWS &&
                                           JAVA_OS_NAME.indexOf("XP") != -1;

    public static final boolean IS_WIN_NT_2K_XP = IS_WINNT || IS_WIN2000 || IS_WINXP;

    public static final boolean IS_WIN2003 = IS_WINDOWS &&
                                             JAVA_OS_NAME.indexOf("2003") != -1;

    /**
     * Null when WindowsUtil reports itself unsupported; every later use of winUtil in this class
     * checks for null first, and macUtil below follows the same rule.
     */
    public static final WindowsUtil winUtil = WindowsUtil.IS_SUPPORTED ?
                                              new WindowsUtil() :
                                              null;

    public static final MacUtil macUtil = MacUtil.IS_SUPPORTED ?
                                          new MacUtil() :
                                          null;

    /**
     * Public and non-final; starts at -1 and is overwritten by the static block that follows.
     */
    public static int LOCATION_ID = -1;

    /**
     * Picks one source in a fixed order: WindowsUtil when present, otherwise MacUtil, otherwise
     * the default time zone ID looked up in the map from LocationConstants. Only the time zone
     * path can end with -1 here; the helper values are stored as returned.
     */
    static
    {
        if (winUtil != null)
        {
            LOCATION_ID = winUtil.getLocationID();
        }
        else if (macUtil != null)
        {
            LOCATION_ID = macUtil.getLocationID();
        }
        else
        {
            String timeZoneId = TimeZone.getDefault().getID();

            // Checking containsKey first means an unmapped zone never reaches get, whose null
            // result would fail when unboxed into the int field.
            if (LocationConstants.TIME_ZONE_TO_WINDOWS_LOCATION_MAP.containsKey(timeZoneId))
            {
                LOCATION_ID = LocationConstants.TIME_ZONE_TO_WINDOWS_LOCATION_MAP.get(timeZoneId);
            }
            else
            {
                LOCATION_ID = -1;
            }
        }
    }

    /**
     * Product type codes compared against WIN_PRODUCT_TYPE; within this class only the workstation
     * code is ever tested.
     */
    public static final int WIN_VER_NT_WORKSTATION        = 1;
    public static final int WIN_VER_NT_DOMAIN_CONTROLLER  = 2;
    public static final int WIN_VER_NT_SERVER             = 3;

    /**
     * -1 when there is no WindowsUtil, which matches none of the three codes above.
     */
    public static final int WIN_PRODUCT_TYPE              = winUtil != null ?
                                                            winUtil.getProductType() :
                                                            -1;

    /**
     * False whenever WIN_PRODUCT_TYPE is -1, so on Windows without WindowsUtil any matching 6.x or
     * 10.0 family below is reported as its server variant.
     */
    public static final boolean IS_WIN_WORKSTATION_PRODUCT_TYPE = WIN_PRODUCT_TYPE == WIN_VER_NT_WORKSTATION;

    /**
     * Not final because the next static block may replace both values with the numbers read from
     * ver; -1 marks that no WindowsUtil was available.
     */
    protected static long WINDOWS_MAJOR_VERSION =
        winUtil != null ?
        winUtil.getMajorVersion() :
        -1;

    protected static long WINDOWS_MINOR_VERSION =
        winUtil != null ?
        winUtil.getMinorVersion() :
        -1;

    static
    {
        // Windows 8 and later may report a compatibility version, so read the real one from "ver"
        try
        {
            // Worked cases: major 6 with minor 1 skips the command, while 6.2, 6.3 or any major
            // above 6 runs it; with no WindowsUtil both values are -1 and nothing runs.
            if ((WINDOWS_MAJOR_VERSION > 6) || ((WINDOWS_MAJOR_VERSION == 6) && (WINDOWS_MINOR_VERSION >= 2)))
            {
                // LineCommand runs ver with JAVA_HOME as its working directory; the output lines
                // are then scanned in order and the first one that yields two numbers ends the
                // scan.
                LineCommand.Output output = LineCommand.execute("ver", null, new File(JAVA_HOME));
                Collection<String> outputMessages = output.getOutputMessages();
                if ((outputMessages != null) && !outputMessages.isEmpty())
                {
                    for (String line : outputMessages)
                    {
                        if ((line == null) || "".equals(line.trim()))
                        {
                            continue;
                        }

                        // Dots in this pattern are regex wildcards, so it finds digits, any
                        // character, digits, any character; only the start position of the match
                        // is used.
                        Pattern pattern = Pattern.compile("\\d+.\\d+.");
                        Matcher matcher = pattern.matcher(line);
                        if (matcher.find())
                        {
                            // Worked example: a line holding [Version 10.0.1234] matches at 10.0.,
                            // the substring from there is split on dots into 10, 0 and 1234], and
                            // only the first two pieces are parsed.
                            String[] parts = StringUtil.split(line.substring(matcher.start()), ".");
                            // Fewer than two pieces cannot supply both major and minor, so the
                            // scan moves on to the next line.
                            if (parts.length < 2)
                            {
                                continue;
                            }

                            // A non-numeric piece makes parseLong throw, and the empty catch below
                            // swallows it; if only the second parse fails, major has already been
                            // replaced while minor keeps its earlier value.
                            WINDOWS_MAJOR_VERSION = Long.parseLong(parts[0]);
                            WINDOWS_MINOR_VERSION = Long.parseLong(parts[1]);
                            break;
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
    }

    public static String OS_VERSION;

    /**
     * Builds the version string with Windows numbers first, then SynologyUtil, then the os.version
     * property.
     */
    static
    {
        if ((WINDOWS_MAJOR_VERSION != -1L) && (WINDOWS_MINOR_VERSION != -1L))
        {
            // Worked example: major 6 and minor 1 give 6 + 0.1f, which Float.toString prints as
            // 6.1; major 10 and minor 0 give 10.0. These are exactly the strings the release flags
            // below compare against.
            OS_VERSION = Float.toString(WINDOWS_MAJOR_VERSION + (WINDOWS_MINOR_VERSION / 10.0f));
        }
        else if (SynologyUtil.IS_SYNOLOGY)
        {
            OS_VERSION = SynologyUtil.OS_VERSION;
        }
        else
        {
            OS_VERSION = JAVA_OS_VERSION;
        }
    }

    /**
     * Families are picked by exact string equality with OS_VERSION, so at most one family is true;
     * inside a family the product type splits workstation from server.
     */
    public static final boolean IS_WIN_VER60_FAMILY               = IS_WINDOWS && "6.0".equals(OS_VERSION);
    public static final boolean IS_WINVISTA                       = IS_WIN_VER60_FAMILY && IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2008                        = IS_WIN_VER60_FAMILY && !IS_WIN_WORKSTATION_PRODUCT_TYPE;

    public static final boolean IS_WIN_VER61_FAMILY               = IS_WINDOWS && "6.1".equals(OS_VERSION);
    public static final boolean IS_WIN7                           = IS_WIN_VER61_FAMILY && IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2008R2                      = IS_WIN_VER61_FAMILY && !IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2008_FAMILY                 = IS_WIN2008 || IS_WIN2008R2 ;

    public static final boolean IS_WIN_VER62_FAMILY               = IS_WINDOWS && "6.2".equals(OS_VERSION);
    public static final boolean IS_WIN8                           = IS_WIN_VER62_FAMILY && IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2012                        = IS_WIN_VER62_FAMILY && !IS_WIN_WORKSTATION_PRODUCT_TYPE;

    public static final boolean IS_WIN_VER63_FAMILY               = IS_WINDOWS && "6.3".equals(OS_VERSION);
    public static final boolean IS_WIN81                          = IS_WIN_VER63_FAMILY && IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2012R2                      = IS_WIN_VER63_FAMILY && !IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2012_FAMILY                 = IS_WIN2012 || IS_WIN2012R2;

    /**
     * Any non-workstation product type on 10.0 sets IS_WIN2016; no other 10.0 server release is
     * told apart here.
     */
    public static final boolean IS_WIN_VER100_FAMILY              = IS_WINDOWS && "10.0".equals(OS_VERSION);
    public static final boolean IS_WIN10                          = IS_WIN_VER100_FAMILY && IS_WIN_WORKSTATION_PRODUCT_TYPE;
    public static final boolean IS_WIN2016                        = IS_WIN_VER100_FAMILY && !IS_WIN_WORKSTATION_PRODUCT_TYPE;

    public static  String OS_NAME;

    /**
     * Only releases from 6.1 upward get a fixed name, so 6.0 and older Windows keep the os.name
     * property. Because at most one Windows flag is true their order does not matter, but all of
     * them are checked before SynologyUtil.
     */
    static
    {
        if (IS_WIN7)
        {
            OS_NAME = "Windows 7";
        }
        else if (IS_WIN2008R2)
        {
            OS_NAME = "Windows Server 2008 R2";
        }
        else if (IS_WIN8)
        {
            OS_NAME = "Windows 8";
        }
        else if (IS_WIN2012)
        {
            OS_NAME = "Windows Server 2012";
        }
        else if (IS_WIN81)
        {
            OS_NAME = "Windows 8.1";
        }
        else if (IS_WIN2012R2)
        {
            OS_NAME = "Windows Server 2012 R2";
        }
        else if (IS_WIN10)
        {
            OS_NAME = "Windows 10";
        }
        else if (IS_WIN2016)
        {
            OS_NAME = "Windows Server 2016";
        }
        else if (SynologyUtil.IS_SYNOLOGY)
        {
            OS_NAME = "DSM";
        }
        else
        {
            OS_NAME = JAVA_OS_NAME;
        }
    }

    /**
     * True for any Windows outside the 9x/Me line and outside NT as detected above, so 2000, XP
     * and every later release count.
     */
    public static final boolean IS_NTFS5_OS =
        IS_WINDOWS && !IS_WIN9XME && !IS_WINNT;

    /**
     * Same set as IS_NTFS5_OS with Windows 2000 also excluded.
     */
    public static final boolean IS_VSS_OS =
        IS_WINDOWS && !IS_WIN9XME && !IS_WINNT && !IS_WIN2000;

    public static final boolean IS_NAS = SynologyUtil.IS_SYNOLOGY;

    public static final String JAVA_AWT_HEADLESS = System.getProperty("java.awt.headless");
    /**
     * Non-final and false by default; no code in this class assigns it or the flag declared after
     * it.
     */
    public static boolean IS_AWT_HEADLESS = false;
    public static boolean IS_AHSAYUBS = false;

    protected static final String UBS_ID = "UBS";

    public static final String AFC_OPT_FILENAME = "afc.opt";

    /**
     * Reads OS_NAME rather than the raw property, so it must stay below the static block that sets
     * OS_NAME; moved above it, OS_NAME would still be null and this flag would be false. The same
     * holds for every OS-name flag down to IS_LINUX_RELATED.
     */
    public static final boolean IS_MAC =
        isMac(OS_NAME);

    /**
     * Prefix tests on OS_VERSION, which is os.version only when no Windows version numbers are
     * known and SynologyUtil does not apply.
     */
    public static final boolean IS_MAC_10_2 = IS_MAC &&
                                              OS_VERSION.startsWith("10.2");

    public static final boolean IS_MAC_10_3 = IS_MAC &&
                                              OS_VERSION.startsWith("10.3");

    public static final boolean IS_MAC_10_4 = IS_MAC &&
                                              OS_VERSION.startsWith("10.4");

    public static final boolean IS_MAC_10_5 = IS_MAC &&
                                              OS_VERSION.startsWith("10.5");


    public static final boolean IS_NETWARE =
        isNetware(OS_NAME);

    public static final boolean IS_FREEBSD =
        isFreeBSD(OS_NAME);

    public static final boolean IS_OPENBSD =
        isOpenBSD(OS_NAME);

    public static final boolean IS_NETBSD =
        isNetBSD(OS_NAME);

    /**
     * Including IS_NAS makes such a host count as Linux whatever OS_NAME holds, which also steers
     * getNativeLibName to the Lin prefix.
     */
    public static final boolean IS_LINUX =
        IS_NAS || isLinux(OS_NAME);

    public static final boolean IS_SOLARIS =
        isSolaris(OS_NAME);

    public static final boolean IS_SUN_OS =
        isSunOS(OS_NAME);

    public static final boolean IS_AIX =
        isAIX(OS_NAME);

    public static final boolean IS_HPUX =
        isHPUX(OS_NAME);

    public static final boolean IS_SCO =
        isSCO(OS_NAME);

    public static final boolean IS_UNIXWARE =
        isUnixware(OS_NAME);

    /**
     * Covers names starting with Unix and the more specific variants checked in isUnix, but not
     * Linux, the BSDs or Mac.
     */
    public static final boolean IS_UNIX =
        isUnix(OS_NAME);

    public static final boolean IS_LINUX_RELATED =
        IS_NAS || isLinuxRelated(OS_NAME);

    public static final String LOCALHOST           = "localhost";
    public static final String LOCALHOST_LOCALDOMAIN = LOCALHOST + ".localdomain";

    /**
     * Returned by the IPv4 and IPv6 lookups when nothing else is found, and compared against in
     * getLocalhostIP to tell a real address from that fallback.
     */
    public static final String LOOPBACKUP_IPv4_ADDRESS     = "127.0.0.1";
    public static final String LOOPBACKUP_IPv6_ADDRESS     = "0:0:0:0:0:0:0:1";

    public static final String DEBUG_TRUE = "true";
    public static final String DEBUG_FALSE= "false";

    ///////////////////////////////////////////////////////////////////////////
    // GLOBALS
    ///////////////////////////////////////////////////////////////////////////

    public static final String OS_FULL_NAME = IS_WINDOWS ? OS_NAME : OS_NAME + " " + OS_VERSION;
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Set on the first call to getLocalhostName or getLocalhostIP and never reset, so later
     * network changes are not seen; both methods are static synchronized, so every read and write
     * happens under the class lock.
     */
    private static String cachedLocalhostName = null;
    private static String cachedLocalhostIP   = null;

    ///////////////////////////////////////////////////////////////////////////
    //  METHODS
    ///////////////////////////////////////////////////////////////////////////

    public static
    boolean isWindows(String osName)
    {
        // Case-sensitive prefix test where null gives false; the other single-prefix helpers below
        // follow the same pattern with their own prefix.
        if (osName != null)
        {
            if (osName.startsWith("Windows"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isMac(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("Mac"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isNetware(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("NetWare"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isLinux(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("Linux"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isFreeBSD(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("FreeBSD"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isOpenBSD(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("OpenBSD"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isNetBSD(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("NetBSD"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isSolaris(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("Solaris"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isSunOS(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("SunOS"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isAIX(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("AIX"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isHPUX(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("HP-UX"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isUnixware(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("UNIX_SV"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isSCO(String osName)
    {
        if (osName != null)
        {
            if (osName.startsWith("OpenServer"))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isUnix(String osName)
    {
        if (osName != null)
        {
            // True for a Unix prefix or any of the five more specific checks, each of which tests
            // its own prefix again.
            if (osName.startsWith("Unix") ||
                isSolaris(osName)        ||
                isSunOS(osName)          ||
                isAIX(osName)            ||
                isHPUX(osName)           ||
                isUnixware(osName)       ||
                isSCO(osName))
            {
                return true;
            }
        }
        return false;
    }

    public static
    boolean isLinuxRelated(String osName)
    {
        // not detecting :: MAC
        if (isLinux(osName)    ||
            isUnix(osName)     ||
            isFreeBSD(osName)  ||
            isOpenBSD(osName)  ||
            isNetBSD(osName))
        {
            return true;
        }
        return false;
    }

    public static
    final synchronized String getLocalhostName()
    {
        // Once set, including to the localhost fallback, the cached name is returned without any
        // new lookup.
        if (cachedLocalhostName != null)
        {
            return cachedLocalhostName;
        }

        if (IS_MAC)
        {
            try
            {
                // On a Mac the first line printed by scutil, trimmed, is used and cached when
                // non-empty; an empty or missing line, or an IOException, falls through to the
                // address lookup below.
                String[] command = new String[] { "scutil", "--get", "LocalHostName" };
                Process p = Runtime.getRuntime().exec(command);

                BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

                try
                {
                    String localToken = null;
                    if ((localToken  = in.readLine()) != null)
                    {
                        localToken = localToken.trim();

                        if (!"".equals(localToken))
                        {
                            cachedLocalhostName = localToken;
                            return localToken;
                        }
                    }
                }
                finally
                {
                    in.close();
                }
            }
            catch (IOException ex)
            {
                System.out.println("[SystemInfo.getLocalhostName] Unable to obtain host name from 'hostname' on Mac OS X");
                ex.printStackTrace();
            }
        }

        // Set before the lookup so that, even when resolution fails, the cache holds localhost and
        // later calls return it without retrying.
        cachedLocalhostName = LOCALHOST;

        try
        {
            InetAddress localhost = InetAddress.getLocalHost();

            // Resolves every address for the local host name and walks them in order. A name other
            // than localhost or localhost.localdomain is kept each time it is seen, but the loop
            // only stops at one from a non-loopback address; e.g. a loopback entry named box-a
            // then a non-loopback box-b yields box-b.
            InetAddress[] addressList = InetAddress.getAllByName(localhost.getHostName());

            for (int i = 0; (addressList != null) && (i < addressList.length); ++i)
            {
                String hostname = addressList[i].getHostName();
                if ((hostname != null) && (!"".equals(hostname.trim())))
                {
                    hostname = hostname.trim();
                    if (!LOCALHOST.equals(hostname) && !LOCALHOST_LOCALDOMAIN.equals(hostname))
                    {
                        cachedLocalhostName = hostname;

                        if (!addressList[i].isLoopbackAddress())
                        {
                            break;
                        }
                    }
                }
            }
        }
        catch (UnknownHostException ex)
        {
            ex.printStackTrace();
        }

        return cachedLocalhostName;
    }


    /**
     * Synchronized and cached after the first call. IPv6 is tried only when the IPv4 lookup
     * finds no address other than loopback.
     */
    public static
    final synchronized String getLocalhostIP()
    {
        // Returns the cached result, whether it is a real address or a loopback fallback.
        if (cachedLocalhostIP != null)
        {
            return cachedLocalhostIP;
        }

        String localhostIP = getLocalhostIPv4();
        if (LOOPBACKUP_IPv4_ADDRESS.equals(localhostIP))
        {
            String localhostIPv6 = getLocalhostIPv6();
            if (!LOOPBACKUP_IPv6_ADDRESS.equals(localhostIPv6))
            {
                localhostIP = localhostIPv6;
            }
        }

        // Cached even when it is only the loopback fallback, so a host with no address at the
        // first call keeps that answer.
        cachedLocalhostIP = localhostIP;

        return localhostIP;
    }

    private static synchronized ArrayList<NetworkInterface> getSortedNetworkInterfaces() throws Exception
    {
        // Any exception here propagates to getLocalhostIPv4 and getLocalhostIPv6, which catch it
        // and return their loopback strings.
        Enumeration<NetworkInterface> enu = NetworkInterface.getNetworkInterfaces();
        ArrayList<NetworkInterface> nis = Collections.list(enu);
        // sort by name, interfaces without a name last
        Collections.sort(nis, new Comparator<NetworkInterface>() {
            // Sorting by name makes the choice repeatable, so for example eth0 is always tried
            // before wlan0 whatever order the platform lists them in.
            public final int compare(NetworkInterface ni1, NetworkInterface ni2) {
                String name1 = ni1.getName();
                String name2 = ni2.getName();

                if (name1 == null) {
                    return (name2 == null) ? 0 : 1;
                }

                if (name2 == null) {
                    return -1;
                }

                return name1.compareTo(name2);
            }
        });
        return nis;
    }

    public static final synchronized String getLocalhostIPv4()
    {
        try
        {
            // Interfaces are walked in name order and each one's addresses in the order it lists
            // them; the first IPv4 address that is not loopback ends the search.
            ArrayList<NetworkInterface> nis = getSortedNetworkInterfaces();

            for (NetworkInterface ni : nis)
            {

                Enumeration<InetAddress>inetAddresses = ni.getInetAddresses();
                while(inetAddresses.hasMoreElements())
                {
                    InetAddress ia = inetAddresses.nextElement();
                    if (ia instanceof Inet4Address)
                    {
                        if (!ia.isLoopbackAddress())
                        {
                            return ia.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Reached when no interface has a non-loopback IPv4 address or the interface listing
        // failed.
        return LOOPBACKUP_IPv4_ADDRESS;
    }

    public static final synchronized String getLocalhostIPv6()
    {
        try
        {
            // Same walk as getLocalhostIPv4 but for IPv6; only loopback is skipped, so a
            // link-local address counts, and its text form may carry a scope suffix.
            ArrayList<NetworkInterface> nis = getSortedNetworkInterfaces();

            for (NetworkInterface ni : nis)
            {

                Enumeration<InetAddress>inetAddresses = ni.getInetAddresses();
                while(inetAddresses.hasMoreElements())
                {
                    InetAddress ia = inetAddresses.nextElement();
                    if (ia instanceof Inet6Address)
                    {
                        if (!ia.isLoopbackAddress())
                        {
                            return ia.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return LOOPBACKUP_IPv6_ADDRESS;
    }

    public static
    final String getNativeLibName(String baseName) throws SecurityException
    {
        // Builds the name from an OS code followed by an architecture code; the first matching OS
        // branch wins, and IS_LINUX, which includes IS_NAS, is tested before Mac and the BSDs.
        String nativeLibName = null;

        if (IS_WINDOWS)
        {
            nativeLibName = baseName + "Win";
        }
        else if (IS_LINUX)
        {
            nativeLibName = baseName + "Lin";
        }
        else if (IS_MAC)
        {
            nativeLibName = baseName + "Mac";
        }
        else if(IS_FREEBSD)
        {
            nativeLibName = baseName + "Fbd";
        }
        else if(IS_OPENBSD)
        {
            nativeLibName = baseName + "Obd";
        }
        else if(IS_SUN_OS)
        {
        	nativeLibName = baseName + "Sos";
        }
        else if (IS_HPUX)
        {
            nativeLibName = baseName + "Hpx";
        }
        else
        {
            // Any OS not listed above, for example AIX or NetBSD, ends here with a
            // SecurityException naming os.name and os.arch.
            throw new SecurityException("[SystemInfo.getNixNativeLibName] "+
                                        "Unable to find a supported operating system "+
                                        "(os.name='" + OS_NAME + "' os.arch='" + OS_ARCH +"')");
        }

        // Mac always gets All whatever its architecture. Worked example: baseName foo on Linux
        // with amd64 gives fooLin and then fooLinX64, while on a Mac it gives fooMacAll.
        if (IS_MAC)
        {
            nativeLibName += "All";
        }
        else if (IS_OS_ARCH_PPC)
        {
            nativeLibName += "Ppc";
        }
        else if (IS_OS_ARCH_PPC64)
        {
            nativeLibName += "P64";
        }
        else if (IS_OS_ARCH_IA64)
        {
            nativeLibName += "I64";
        }
        else if (IS_OS_ARCH_X64)
        {
            nativeLibName += "X64";
        }
        else if (IS_OS_ARCH_X86)
        {
            nativeLibName += "X86";
        }
        else if (IS_OS_ARCH_ARM)
        {
            // Arm only when SynologyUtil reports exactly that PLATFORM string; every other ARM
            // host gets Ahf.
            if (SynologyUtil.IS_SYNOLOGY && ("6281".equals(SynologyUtil.PLATFORM)))
            {
                nativeLibName += "Arm";
            }
            else
            {
                nativeLibName += "Ahf";
            }
        }
        else if (IS_OS_ARCH_SPARCV9)
        {
            nativeLibName += "Sp9";
        }
        else if (IS_OS_ARCH_SPARC)
        {
            nativeLibName += "Spc";
        }
        else
        {
            // For instance os.arch aarch64 does not start with arm and matches no other flag, so
            // it falls through to this exception.
            throw new SecurityException("[SystemInfo.getNixNativeLibName] "+
                                        "Unable to find a supported CPU architecture "+
                                        "(os.name='" + OS_NAME + "' os.arch='" + OS_ARCH +"')");
        }
        return nativeLibName;
    }

    public static
    void main(String[] argv)
    {
        // Prints every system property and then the bean figures; each getter handles its own
        // failure, so this catch mainly guards the property listing.
        try
        {
            System.getProperties().list(System.out);

            System.out.println("");
            System.out.println("Committed Virtual Memory: " + getCommittedVirtualMemorySize());
            System.out.println("Total Physical Memory: " + getTotalPhysicalMemorySize());
            System.out.println("Free Physical Memory: " + getFreePhysicalMemorySize());
            System.out.println("Total Swap Space: " + getTotalSwapSpaceSize());
            System.out.println("Free Swap Space: " + getFreeSwapSpaceSize());
            System.out.println("Max Heap Size: " + getMaximumHeapSize());
            System.out.println("Current Heap Size: " + getCurrentHeapSize());
            System.out.println("Live Threads: " + getThreadCount());
            System.out.println("Peak Threads: " + getPeakThreadCount());
            System.out.println("Daemon Threads: " + getDaemonThreadCount());
            System.out.println("Total Threads Started: " + getTotalStartedThreadCount());
            System.out.println("Virtual Machine Name: " + getVmName());
            System.out.println("Virtual Machine Vendor: " + getVmVendor());
            System.out.println("Virtual Machine Arguments: " + getVmArguments());
            System.out.println("Class Path: " + getClassPath());
            System.out.println("Library Path: " + getLibraryPath());
            System.out.println("Boot Class Path: " + getBootClassPath());
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Operating System MXBean
    ///////////////////////////////////////////////////////////////////////////

    public static int getNumberOfProcessors()
    {
        // Processors available to the JVM as the bean reports them; -1 signals that the call
        // failed.
        try
        {
            return ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getNumberOfProcessors] Failed to obtain number of processors, error = " +
                               e.getMessage());
        }
        return -1;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Memory MXBean
    ///////////////////////////////////////////////////////////////////////////

    public static long getMaximumHeapSize()
    {
        try
        {
            // getMax itself returns -1 when the heap has no defined maximum, so -1 here does not
            // always mean the call failed.
            return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getMax();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getMaximumHeapSize] Failed to obtain maximum heap size, error = " +
                               e.getMessage());
        }
        return -1L;
    }

    public static long getCurrentHeapSize()
    {
        try
        {
            // Heap bytes in use at this moment, as opposed to the maximum returned above.
            return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getCurrentHeapSize] Failed to obtain current heap size, error = " +
                               e.getMessage());
        }
        return -1L;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Operating System MXBean
    ///////////////////////////////////////////////////////////////////////////

    public static long getCommittedVirtualMemorySize()
    {
        try
        {
            // Casts to the com.sun.management extension of the bean; on a JVM whose bean lacks it
            // the cast throws ClassCastException, which the Throwable catch turns into -1. The
            // four getters below use the same cast.
            return ((com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean()).getCommittedVirtualMemorySize();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getCommittedVirtualMemorySize] Failed to obtain committed virtual memory, error = " +
                               e.getMessage());
        }
        return -1L;
    }

    public static long getTotalPhysicalMemorySize()
    {
        try
        {
            return ((com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getTotalPhysicalMemorySize] Failed to obtain total physical memory, error = " +
                               e.getMessage());
        }
        return -1L;
    }

    public static long getFreePhysicalMemorySize()
    {
        try
        {
            // Free memory and free swap are snapshots and can differ on the very next call.
            return ((com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean()).getFreePhysicalMemorySize();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getFreePhysicalMemorySize] Failed to obtain free physical memory, error = " +
                               e.getMessage());
        }
        return -1L;
    }

    public static long getTotalSwapSpaceSize()
    {
        try
        {
            return ((com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean()).getTotalSwapSpaceSize();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getTotalSwapSpaceSize] Failed to obtain total swap space, error = " +
                               e.getMessage());
        }
        return -1L;
    }

    public static long getFreeSwapSpaceSize()
    {
        try
        {
            return ((com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean()).getFreeSwapSpaceSize();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getFreeSwapSpaceSize] Failed to obtain free swap space, error = " +
                               e.getMessage());
        }
        return -1L;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Thread MXBean
    ///////////////////////////////////////////////////////////////////////////

    public static int getThreadCount()
    {
        try
        {
            // Live threads right now, daemon ones included; the peak and total-started figures
            // below are cumulative instead.
            return ManagementFactory.getThreadMXBean().getThreadCount();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getThreadCount] Failed to obtain the number of live threads, error = " +
                               e.getMessage());
        }
        return -1;
    }

    public static int getPeakThreadCount()
    {
        try
        {
            return ManagementFactory.getThreadMXBean().getPeakThreadCount();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getPeakThreadCount] Failed to obtain the number of peak threads, error = " +
                               e.getMessage());
        }
        return -1;
    }

    public static int getDaemonThreadCount()
    {
        try
        {
            return ManagementFactory.getThreadMXBean().getDaemonThreadCount();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getDaemonThreadCount] Failed to obtain the number of daemon threads, error = " +
                               e.getMessage());
        }
        return -1;
    }


    public static long getTotalStartedThreadCount()
    {
        try
        {
            // Returns long rather than int because the number of threads started since JVM launch
            // only grows.
            return ManagementFactory.getThreadMXBean().getTotalStartedThreadCount();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getTotalStartedThreadCount] Failed to obtain the number of total threads started, error = " +
                               e.getMessage());
        }
        return -1L;
    }




    ///////////////////////////////////////////////////////////////////////////
    // Runtime MXBean
    ///////////////////////////////////////////////////////////////////////////

    public static String getVmName()
    {
        try
        {
            // The string getters in this section return an empty string on failure instead of -1.
            return ManagementFactory.getRuntimeMXBean().getVmName();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getVmName] Failed to obtain the name of virtual machine, error = " +
                               e.getMessage());
        }
        return "";
    }

    public static String getVmVersion()
    {
        try
        {
            // Not printed by main, unlike the VM name and vendor around it.
            return ManagementFactory.getRuntimeMXBean().getVmVersion();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getVmVersion] Failed to obtain the version of virtual machine, error = " +
                               e.getMessage());
        }
        return "";
    }

    public static String getVmVendor()
    {
        try
        {
            return ManagementFactory.getRuntimeMXBean().getVmVendor();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getVmVendor] Failed to obtain the vendor of virtual machine, error = " +
                               e.getMessage());
        }
        return "";
    }

    public static String getVmArguments()
    {
        String args = "";

        try
        {
            // Joins the arguments with single spaces in their given order, e.g. -Xmx512m and
            // -Dmode=x become -Xmx512m -Dmode=x; no arguments give an empty string, and a failure
            // part-way returns what was joined so far.
            List<String>inputArgumentList = ManagementFactory.getRuntimeMXBean().getInputArguments();
            for (String arg : inputArgumentList)
            {
                args += ("".equals(args) ? "" : " ") + arg;
            }
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getVmArguments] Failed to obtain the input arguments of virtual machine, error = " +
                               e.getMessage());
        }
        return args;
    }

    public static String getClassPath()
    {
        try
        {
            // Returned as the bean reports it, as one string joined with the platform path
            // separator.
            return ManagementFactory.getRuntimeMXBean().getClassPath();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getClassPath] Failed to obtain the class path, error = " +
                               e.getMessage());
        }
        return "";
    }

    public static String getLibraryPath()
    {
        try
        {
            return ManagementFactory.getRuntimeMXBean().getLibraryPath();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getLibraryPath] Failed to obtain the library path, error = " +
                               e.getMessage());
        }
        return "";
    }

    public static String getBootClassPath()
    {
        try
        {
            // This call throws UnsupportedOperationException on JVMs without boot class path
            // support, which lands in the catch and yields an empty string.
            return ManagementFactory.getRuntimeMXBean().getBootClassPath();
        }
        catch (Throwable e)
        {
            System.out.println("[SystemInfo.getBootClassPath] Failed to obtain the boot class path, error = " +
                               e.getMessage());
        }
        return "";
    }
}
