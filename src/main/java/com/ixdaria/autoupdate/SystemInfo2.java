/*
 * Reads JVM, user, CPU and operating system facts from system properties once, in a static
 * initializer, into public constants. Most flags are simple prefix, suffix or substring tests on
 * os.name, os.arch, os.version or java.version. Later flags are combined from earlier ones, so the
 * order of assignment matters. The null-safe name tests are public and can be reused on any
 * string. getNativeLibName joins a base name with an OS code and a CPU code taken from these
 * flags.
 */
package com.ixdaria.autoupdate;

import java.util.Locale;

public class SystemInfo2
{
    /**
     * Same value as newLine; both read line.separator.
     */
    public static final String lineSeparator;
    public static final String javaVersion;
    public static final String javaVendor;
    public static final boolean isSunJvm;
    public static final boolean isIbmJvm;
    /**
     * Each isJava flag is a prefix test on java.version. A string such as 11.0.2 has no "1."
     * prefix, so all six flags are false for it.
     */
    public static final boolean isJava11;
    public static final boolean isJava12;
    public static final boolean isJava13;
    public static final boolean isJava14;
    public static final boolean isJava15;
    public static final boolean isJava16;
    public static final String userName;
    public static final String osArch;
    public static final String cpuIsaList;
    public static final boolean isI386;
    public static final boolean isAmd64;
    public static final boolean isX8664;
    public static final boolean isX86;
    public static final boolean isX64;
    public static final boolean isPpc;
    public static final boolean isPpc64;
    public static final boolean isIa64;
    public static final boolean isArm;
    public static final boolean isSparc;
    public static final boolean isSparcV9;
    /**
     * Derived only from the five architecture flags listed in the initializer.
     */
    public static final boolean is64Bit;
    public static final String userHome;
    public static final String userDir;
    public static final String osName;
    public static final String osVersion;
    public static final boolean isWindows;
    public static final boolean isApplet;
    public static final boolean isWindows95;
    public static final boolean isWindows98;
    public static final boolean isWindowsMe;
    public static final boolean isWindows9x;
    public static final boolean isWindowsNt;
    public static final boolean isWindows2000;
    public static final boolean isWindowsXp;
    public static final boolean isWindows2003;
    public static final boolean isWindows2008;
    public static final boolean isWindowsVista;
    public static final String osDisplayName;
    public static final boolean isWindowsNotWin9x;
    public static final boolean isWindowsNotWin9xNt;
    public static final boolean isWindowsXpOrLater;
    public static final boolean isHeadless;
    public static final boolean isMacOs;
    public static final boolean isMacOs102;
    public static final boolean isMacOs103;
    public static final boolean isMacOs104;
    public static final boolean isMacOs105;
    public static final boolean isMacOs103OrLater;
    public static final boolean isNetWare;
    public static final boolean isFreeBsd;
    public static final boolean isOpenBsd;
    public static final boolean isNetBsd;
    public static final boolean isLinux;
    public static final boolean isSolaris;
    public static final boolean isSunOs;
    public static final boolean isAix;
    public static final boolean isHpUx;
    public static final boolean isOpenServer;
    public static final boolean isUnixSv;
    public static final boolean isUnix;
    public static final boolean isNixLike;
    public static final boolean isDebug;
    /**
     * For Windows this holds only the OS name; for other systems it holds the name, a space, then
     * the version.
     */
    public static final String osDescription;
    public static final String newLine;
    private static String cachedOs;
    private static String cachedPlatform;
    public static final String headlessProperty;
    /**
     * Set only by com.ixdaria.debug. isDebug also takes com.ixdaria.afc.debug into account.
     */
    public static final boolean debugProperty;

    static
    {
        // Values are assigned top to bottom, and derived flags read ones already set. For example,
        // isX64 must come after isAmd64 and isX8664, and the Windows group must come after
        // isWindows.
        cachedOs = null;
        cachedPlatform = null;
        lineSeparator = System.getProperty("line.separator");
        javaVersion = System.getProperty("java.version");
        javaVendor = System.getProperty("java.vendor");
        isSunJvm = javaVendor.startsWith("Sun");
        // The IBM test ignores case but the Sun test does not, so a vendor written "sun ..." is
        // not counted as Sun.
        isIbmJvm = javaVendor.toUpperCase().startsWith("IBM");
        isJava11 = javaVersion.startsWith("1.1");
        isJava12 = javaVersion.startsWith("1.2");
        isJava13 = javaVersion.startsWith("1.3");
        isJava14 = javaVersion.startsWith("1.4");
        isJava15 = javaVersion.startsWith("1.5");
        isJava16 = javaVersion.startsWith("1.6");
        userName = System.getProperty("user.name");
        osArch = System.getProperty("os.arch");
        // Often absent on JVMs that do not set this property. It is null-checked where it is used.
        cpuIsaList = System.getProperty("sun.cpu.isalist");
        isI386 = osArch.equals("i386");
        isAmd64 = osArch.equals("amd64");
        isX8664 = osArch.equals("x86_64");
        // A suffix test, so i386, i686 and x86 all match, while x86_64 and amd64, which end in 64,
        // do not.
        isX86 = osArch.endsWith("86");
        isX64 = isAmd64 || isX8664;
        isPpc = osArch.equals("ppc");
        isPpc64 = osArch.equals("ppc64");
        // Lowercased first, so IA64 and ia64 both match.
        isIa64 = osArch.toLowerCase().startsWith("ia64");
        isArm = osArch.startsWith("arm");
        isSparc = osArch.startsWith("sparc");
        // && binds tighter than ||, so this reads as: os.arch starts with sparcv9, or the ISA list
        // exists and contains sparcv9.
        isSparcV9 = osArch.startsWith("sparcv9") || cpuIsaList != null && cpuIsaList.indexOf("sparcv9") != -1;
        // Any architecture outside these five reports false.
        is64Bit = isAmd64 || isSparcV9 || isX8664 || isPpc64 || isIa64;
        userHome = System.getProperty("user.home");
        userDir = System.getProperty("user.dir");
        osName = System.getProperty("os.name");
        osVersion = System.getProperty("os.version");
        isWindows = isWindowsName(osName);
        // True when any of the listed applet properties is exactly "true".
        isApplet = "true".equals(System.getProperty("java.vendor.applet")) || "true".equals(System.getProperty("java.version.applet")) || "true".equals(System.getProperty("os.version.applet")) || "true".equals(System.getProperty("os.name.applet")) || "true".equals(System.getProperty("java.version.applet")) || "true".equals(System.getProperty("os.arch.applet"));
        isWindows95 = isWindows && osName.indexOf("95") != -1;
        isWindows98 = isWindows && osName.indexOf("98") != -1;
        // A plain substring test on the OS name; the name must contain Me with this exact case.
        isWindowsMe = isWindows && osName.indexOf("Me") != -1;
        isWindows9x = isWindows95 || isWindows98 || isWindowsMe;
        // Needs NT in the name and a version not starting with 6. For example, os.name Windows NT
        // with os.version 6.1 gives false.
        isWindowsNt = isWindows && osName.indexOf("NT") != -1 && !osVersion.startsWith("6");
        isWindows2000 = isWindows && osName.indexOf("2000") != -1;
        isWindowsXp = isWindows && osName.indexOf("XP") != -1;
        isWindows2003 = isWindows && osName.indexOf("2003") != -1;
        isWindows2008 = isWindows && osName.indexOf("2008") != -1;
        isWindowsVista = isWindows && osName.indexOf("Vista") != -1;
        osDisplayName = osName;
        isWindowsNotWin9x = isWindows && !isWindows9x;
        isWindowsNotWin9xNt = isWindows && !isWindows9x && !isWindowsNt;
        // Windows minus 9x, NT and 2000. A name such as Windows 7, which contains none of those
        // markers, counts as XP or later.
        isWindowsXpOrLater = isWindows && !isWindows9x && !isWindowsNt && !isWindows2000;
        headlessProperty = System.getProperty("java.awt.headless");
        // Compared after lowercasing with Locale.US, so the result does not depend on the default
        // locale's case rules; a missing property means not headless.
        isHeadless = headlessProperty != null && SystemInfo2.headlessProperty.toLowerCase(Locale.US).equals("true");
        isMacOs = isMacName(osName);
        // Exact prefix tests, so each flag matches only its own minor release.
        isMacOs102 = isMacOs && osVersion.startsWith("10.2");
        isMacOs103 = isMacOs && osVersion.startsWith("10.3");
        isMacOs104 = isMacOs && osVersion.startsWith("10.4");
        isMacOs105 = isMacOs && osVersion.startsWith("10.5");
        // The major and minor parts are compared as numbers, so "10.10" counts as later than "10.3".
        isMacOs103OrLater = isMacOs && isVersionAtLeast(osVersion, 10, 3);
        isNetWare = isNetWareName(osName);
        isFreeBsd = isFreeBsdName(osName);
        isOpenBsd = isOpenBsdName(osName);
        isNetBsd = isNetBsdName(osName);
        isLinux = isLinuxName(osName);
        isSolaris = isSolarisName(osName);
        isSunOs = isSunOsName(osName);
        isAix = isAixName(osName);
        isHpUx = isHpUxName(osName);
        isOpenServer = isOpenServerName(osName);
        isUnixSv = isUnixSvName(osName);
        isUnix = isUnixName(osName);
        // True for Linux, the BSDs and every name that isUnixName accepts.
        isNixLike = isNixName(osName);
        debugProperty = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.debug"));
        // com.ixdaria.afc.debug overrides com.ixdaria.debug when set; otherwise com.ixdaria.debug alone
        // decides.
        isDebug = debugProperty && System.getProperty("com.ixdaria.afc.debug") == null || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.debug"));
        osDescription = isWindows ? osDisplayName : osName + " " + osVersion;
        newLine = System.getProperty("line.separator");
    }

    /**
     * Splits on dots and compares the major part and the first minor part as numbers. For 10.10.5
     * and a minimum of 10.3: major 10 equals 10 and minor 10 is at least 3, so true. A single part
     * such as 10 has minor 0. If a part is not numeric, it falls back to string order: 10.x
     * against 10.3 is true because x sorts after 3, and an empty string gives false.
     */
    static boolean isVersionAtLeast(final String version, final int major, final int minor)
    {
        final String[] parts = version.split("\\.");
        try
        {
            final int vMajor = Integer.parseInt(parts[0].trim());
            final int vMinor = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            return vMajor > major || vMajor == major && vMinor >= minor;
        }
        catch (final NumberFormatException e)
        {
            return version.compareTo(major + "." + minor) >= 0;
        }
    }

    /**
     * Each is...Name test returns false for null and is a case-sensitive prefix test on the name.
     */
    public static boolean isWindowsName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("Windows");
    }

    public static boolean isMacName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        // Matches any name that begins with Mac, including the Mac OS X form.
        return os.startsWith("Mac");
    }

    public static boolean isNetWareName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("NetWare");
    }

    public static boolean isLinuxName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("Linux");
    }

    public static boolean isFreeBsdName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("FreeBSD");
    }

    public static boolean isOpenBsdName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("OpenBSD");
    }

    public static boolean isNetBsdName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("NetBSD");
    }

    public static boolean isSolarisName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("Solaris");
    }

    public static boolean isSunOsName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("SunOS");
    }

    public static boolean isAixName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("AIX");
    }

    public static boolean isHpUxName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("HP-UX");
    }

    public static boolean isUnixSvName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("UNIX_SV");
    }

    public static boolean isOpenServerName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        return os.startsWith("OpenServer");
    }

    public static boolean isUnixName(final String os)
    {
        if (os == null)
        {
            return false;
        }
        // Covers the Unix family, including the Solaris, SunOS, AIX, HP-UX, UNIX_SV and OpenServer
        // prefixes, but not Linux or the BSDs, which isNixName adds.
        return os.startsWith("Unix") || isSolarisName(os) || isSunOsName(os) || isAixName(os) || isHpUxName(os) || isUnixSvName(os) || isOpenServerName(os);
    }

    public static boolean isNixName(final String os)
    {
        return isLinuxName(os) || isUnixName(os) || isFreeBsdName(os) || isOpenBsdName(os) || isNetBsdName(os);
    }

    /**
     * Builds baseName, then an OS code, then a CPU code. OS flags are checked in the order shown,
     * and the first match wins. For example, baseName fs on Linux with amd64 gives fsLinX64, and
     * on Linux with i386 gives fsLinX86. An OS outside the seven listed, such as AIX or NetBSD,
     * throws SecurityException.
     */
    public static final String getNativeLibName(final String baseName)
    {
        String osPart;

        if (isWindows)
        {
            osPart = baseName + "Win";
        }
        else if (isLinux)
        {
            osPart = baseName + "Lin";
        }
        else if (isMacOs)
        {
            osPart = baseName + "Mac";
        }
        else if (isFreeBsd)
        {
            osPart = baseName + "Fbd";
        }
        else if (isOpenBsd)
        {
            osPart = baseName + "Obd";
        }
        else if (isSunOs)
        {
            osPart = baseName + "Sos";
        }
        else if (isHpUx)
        {
            osPart = baseName + "Hpx";
        }
        else
        {
            throw new SecurityException("[SystemInfo.getNixNativeLibName] Unable to find a supported operating system (os.name='" + osName + "' os.arch='" + osArch + "')");
        }

        if (isMacOs)
        {
            // Mac always ends in All, whatever the CPU flags say.
            return osPart + "All";
        }
        else if (isPpc)
        {
            return osPart + "Ppc";
        }
        else if (isPpc64)
        {
            // isPpc uses an exact match, so ppc64 skips the branch above and ends up here.
            return osPart + "Ppc64";
        }
        else if (isIa64)
        {
            return osPart + "I64";
        }
        else if (isX64)
        {
            return osPart + "X64";
        }
        else if (isX86)
        {
            return osPart + "X86";
        }
        else if (isArm)
        {
            return osPart + "Arm";
        }
        else if (isSparcV9)
        {
            // Must be tested before isSparc, because sparcv9 also starts with sparc.
            return osPart + "Sp9";
        }
        else if (isSparc)
        {
            return osPart + "Spc";
        }
        else
        {
            // Reached only for a non-Mac OS whose architecture matches none of the CPU flags.
            throw new SecurityException("[SystemInfo.getNixNativeLibName] Unable to find a supported CPU architecture (os.name='" + osName + "' os.arch='" + osArch + "')");
        }
    }
}
