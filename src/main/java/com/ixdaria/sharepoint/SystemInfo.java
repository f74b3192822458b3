/*
 * Gathers process-wide environment facts: debug switches from system properties, a shared Jackson
 * JsonFactory, and a static initializer. That initializer merges embedded-jvm.properties into the
 * system properties and sets the headless and ubs flags. It also compares dotted version strings
 * and maps the OS and CPU flags to a native library directory name, probing ARM variants through
 * uname and readelf. Static fields and the initializer run in textual order, so flags read from
 * properties above do not see values loaded by the initializer.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonFactoryBuilder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

public class SystemInfo extends SystemBase
{
    /** The folder for temporary files (the JVM's java.io.tmpdir); 012 afc.microsoft.VhdImage2 works its disk images there. */
    public static String getTempDir()
    {
        return System.getProperty("java.io.tmpdir");
    }

    /** The local host name; the flattened callers' name for afc.SystemInfo.getLocalhostName. */
    public static String getLocalHostName()
    {
        return getLocalhostName();
    }

    /**
     * True only when the property equals "true", ignoring case; unset or any other value gives
     * false.
     */
    public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.debug"));

    /**
     * When com.ixdaria.afc.debug is unset, this follows debug. When it is set, its own value
     * decides.
     */
    public final static boolean afcDebug = debug && System.getProperty("com.ixdaria.afc.debug") == null ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.debug"));
    /**
     * Whether the profile write creates the working directories of the backup sets that run on
     * this computer in remote mode (UserProfile). On unless com.ixdaria.workingDir.enabled is "false".
     */
    public final static boolean workingDirEnabled = !"false".equalsIgnoreCase(System.getProperty("com.ixdaria.workingDir.enabled"));
    /** The charset switch of the resource bundles: afc.SystemInfo.USE_UTF8. */
    public final static boolean useUtf8 = com.ixdaria.afc.SystemInfo.USE_UTF8;

    /**
     * Null when jsonDisabled is set. Field-name interning is turned off, and an ObjectMapper codec
     * lets parsers made here read into objects.
     */
    public final static JsonFactory jsonFactory = jsonDisabled ? null : new JsonFactoryBuilder().configure(JsonFactory.Feature.INTERN_FIELD_NAMES, false).build().setCodec(new ObjectMapper());

    /**
     * debug and afcDebug are already computed when this block runs, so setting them in
     * embedded-jvm.properties has no effect on them. Any exception skips the rest of the block,
     * e.g. a failed properties load leaves headless and ubs unassigned.
     */
    static
    {
        try
        {
            InputStream inputStream = Object.class.getResourceAsStream("/embedded-jvm.properties");

            // The classpath resource is tried first; the file under java.home/lib is used only
            // when no resource is found.
            if (inputStream == null)
            {
                // otherwise look for the properties file in the JVM's lib directory
                String javaHome = System.getProperty("java.home");
                if (javaHome != null)
                {
                    File libDir = new File(javaHome, "lib");
                    File embeddedJvmPropertiesFile = new File(libDir, "embedded-jvm.properties");
                    if (embeddedJvmPropertiesFile.exists())
                    {
                        inputStream = new FileInputStream(embeddedJvmPropertiesFile);
                    }
                }
            }

            if (inputStream != null)
            {
                try
                {
                    // Keys in the file overwrite existing system properties with the same name.
                    System.getProperties().load(inputStream);
                }
                finally
                {
                    inputStream.close();
                }
            }
            headless = "true".equalsIgnoreCase(System.getProperty("java.awt.headless"));

            ubs = "true".equalsIgnoreCase(System.getProperty("ubs"));
            // When the property is not "true", the first line of "uname -i" output is checked.
            // Where uname is unavailable the exception ends the block, and ubs stays false.
            if (!ubs)
            {
                Iterator iterator = ProcessRunner.run("uname -i", (String[]) null, (File) null).getOutputLines().iterator();

                if (iterator.hasNext() && "UBS".equals(iterator.next().toString().trim()))
                {
                    ubs = true;
                }
            }
        }
        catch (Exception e)
        {
            // Failures are silent unless afcDebug is on.
            if (afcDebug)
            {
                e.printStackTrace();
            }
        }
    }

    public final static boolean isSupported()
    {
        // When RegistryAccess is not available the result is false without constructing a
        // RegistryAccess.
        return RegistryAccess.available ? new RegistryAccess().isSupported() : false;
    }

    /**
     * Nulls sort first: null against null gives 0, and null against a string gives -1. Characters
     * other than digits and dots are stripped before splitting, e.g. "v1.2-beta3" becomes "1.23".
     */
    public static int compareVersions(String a, String b)
    {
        if (a == null && b == null)
        {
            return 0;
        }

        if (a == null && b != null)
        {
            return -1;
        }

        if (a != null && b == null)
        {
            return 1;
        }

        StringBuffer ab = new StringBuffer(a.length());
        for (char ch : a.toCharArray())
        {
            if (Character.isDigit(ch) || ch == '.')
            {
                ab.append(ch);
            }
        }

        StringBuffer bb = new StringBuffer(b.length());
        for (char ch : b.toCharArray())
        {
            if (Character.isDigit(ch) || ch == '.')
            {
                bb.append(ch);
            }
        }

        String[] a_versions = StringUtil.split(ab.toString(), ".");
        String[] b_versions = StringUtil.split(bb.toString(), ".");

        if (Arrays.equals(a_versions, b_versions))
        {
            return 0;
        }

        // A segment outside the int range makes Integer.parseInt throw NumberFormatException. An
        // empty segment, if split yields one, counts as -1 so that it sorts below 0.
        for (int c = 0; c < a_versions.length; c++)
        {
            // If b runs out of segments first, a is greater, even when a's extra segment is 0:
            // "1.2.0" against "1.2" gives 1.
            if (c == b_versions.length)
            {
                return 1;
            }

            int av = "".equals(a_versions[c]) ? -1 : Integer.parseInt(a_versions[c]);
            int bv = "".equals(b_versions[c]) ? -1 : Integer.parseInt(b_versions[c]);

            if (av != bv)
            {
                return av < bv ? -1 : 1;
            }
        }

        // Reached when all of a's segments equal b's; a is lower only if b has more segments. For
        // example "1.2" against "1.2.0" gives -1, and "1.02" against "1.2" gives 0.
        return a_versions.length < b_versions.length ? -1 : 0;
    }

    /**
     * Builds the name from an OS prefix and a CPU suffix. Windows has no prefix, so 64-bit Windows
     * gives "X64" and 64-bit Linux gives "LinX64". macOS returns "MacX84" whatever the CPU. An OS
     * that is not recognized throws SecurityException.
     */
    public static String getOSArchLibPath()
    {
        String osArchLibDir = "";

        if (!isWindows)
        {
            if (isLinux)
            {
                osArchLibDir += "Lin";
            }
            else if (isMacOs)
            {
                osArchLibDir = "MacX84";
                return osArchLibDir;
            }
            else if (isFreeBsd)
            {
                osArchLibDir += "Fbd";
            }
            else if (isSolaris)
            {
                osArchLibDir += "Sos";
            }
            else if (isAix)
            {
                osArchLibDir += "Aix";
            }
            else
            {
                throw new SecurityException("[SystemInfo.getOSArchLibPath] Unable to find a supported operating system (os.name='" + osName + "' os.arch='" + osArch + "')");
            }
        }

        if (is64Bit)
        {
            osArchLibDir += "X64";
        }
        else if (is32Bit)
        {
            osArchLibDir += "X86";
        }
        else if (isLinux && (isArm32Cpu || isArm64Cpu))
        {
            String armType = getArmType();
            if (armType.equals("arm64"))
            {
                osArchLibDir += "A64";
            }
            else if (armType.startsWith("armv6"))
            {
                osArchLibDir += "Av6";
            }
            else if (armType.startsWith("armv7"))
            {
                osArchLibDir += "Av7";
            }
            else if (armType.startsWith("arm"))
            {
                osArchLibDir += "Arm";
            }
            else
            {
                throw new SecurityException("[SystemInfo.getOSArchLibPath] Unable to find a supported ARM architecture (os.name='" + osName + "' os.arch='" + osArch + "' armType='" + armType + "')");
            }
        }
        else
        {
            throw new SecurityException("[SystemInfo.getOSArchLibPath] Unable to find a supported architecture (os.name='" + osName + "' os.arch='" + osArch + "')");
        }

        return osArchLibDir;
    }

    /**
     * Runs "uname -m" and waits for it to exit before reading its output. The raw output keeps its
     * trailing newline, which is why getArmType compares with startsWith. Any failure gives
     * "unknown".
     */
    private static String getMachineArch()
    {
        try
        {
            String machineArch = "unknown";
            String[] cmd = new String[] { "uname", "-m" };
            Process p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
            InputStream is = p.getInputStream();
            try
            {
                int read = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[32];
                while ((read = is.read(buffer, 0, buffer.length)) >= 0)
                {
                    baos.write(buffer, 0, read);
                }
                machineArch = baos.toString();
            }
            finally
            {
                if (is != null)
                {
                    is.close();
                }
            }
            return machineArch;
        }
        catch (Throwable ign)
        {
            return "unknown";
        }
    }

    /**
     * Maps uname output to an ARM type, using ABI hints when uname is not conclusive. aarch64,
     * armv6 and armv7 map directly, and armv5 gives "arm". Otherwise the type is armv7 when
     * sun.arch.abi starts with gnueabihf, or when readelf shows libjvm.so under java.home passes
     * floating-point arguments in VFP registers. Everything else, including non-Linux hosts, gives
     * "arm".
     */
    private static String getArmType()
    {
        if (System.getProperty("os.name").contains("Linux"))
        {
            String machineArch = getMachineArch();
            if (machineArch.startsWith("aarch64"))
            {
                return "arm64";
            }
            else if (machineArch.startsWith("armv6"))
            {
                return "armv6";
            }
            else if (machineArch.startsWith("armv7"))
            {
                return "armv7";
            }
            else if (machineArch.startsWith("armv5"))
            {
                return "arm";
            }
            else
            {
                String abi = System.getProperty("sun.arch.abi");
                if (abi != null && abi.startsWith("gnueabihf"))
                {
                    return "armv7";
                }

                String javaHome = System.getProperty("java.home");
                try
                {
                    String[] cmd1 = new String[] { "which", "readelf" };
                    // A non-zero exit from which means readelf is missing, so the soft-float "arm"
                    // type is assumed.
                    if (Runtime.getRuntime().exec(cmd1).waitFor() != 0)
                    {
                        System.err.println("WARNING! readelf not found. Cannot check if running on an armhf system, armel architecture will be presumed.");
                        return "arm";
                    }
                    // the java home is passed as a positional argument so that it is never parsed by the shell
                    String[] cmd2 = new String[] { "/bin/sh", "-c", "find \"$1\" -name 'libjvm.so' | head -1 | xargs readelf -A | " + "grep 'Tag_ABI_VFP_args: VFP registers'", "sh", javaHome };
                    // grep exits 0 only when the VFP tag line was found.
                    if (Runtime.getRuntime().exec(cmd2).waitFor() == 0)
                    {
                        return "armv7";
                    }
                }
                catch (IOException | InterruptedException e)
                {
                    return "arm";
                }
            }
        }
        return "arm";
    }
}
