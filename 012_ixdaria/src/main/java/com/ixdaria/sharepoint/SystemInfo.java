/*
 * Reports platform facts for the running JVM: whether RegistryAccess supports it, how two version
 * strings compare, and the name of the native library directory. That name is an OS prefix plus an
 * architecture suffix, and ARM variants are found through uname -m, the sun.arch.abi property and
 * readelf on libjvm.so. A static block merges embedded-jvm.properties into the system properties
 * and sets headless and ubs. Static initializers run in text order, so DEBUG, AFC_DEBUG and
 * JSON_FACTORY are set before that block and do not see properties it loads.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.MappingJsonFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

// -------------------------------------------------------------------------------------------------
//
// This class determines the operating system and architecture being used, e.g. to find the
// platform specific native library directory.
//
// -------------------------------------------------------------------------------------------------
public class SystemInfo extends PlatformInfo
{
	/**
	 * Read once at class load from the com.ixdaria.debug system property, ignoring case.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.debug"));
	/**
	 * Parsed as (DEBUG && property unset) ? true : property value, so com.ixdaria.afc.debug, when
	 * set, overrides DEBUG.
	 */
	public static final boolean AFC_DEBUG = DEBUG && null == System.getProperty("com.ixdaria.afc.debug") ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.debug"));
	/**
	 * Null when jsonDisabled is set; otherwise field-name interning is turned off on the shared
	 * Jackson factory.
	 */
	public static final JsonFactory JSON_FACTORY = jsonDisabled ? null
			: new MappingJsonFactory().configure(JsonFactory.Feature.INTERN_FIELD_NAMES, false);

	// -------------------------------------------------------------------------------------------------
	//
	// DETERMINE WHETHER THE CODE IS RUNNING ON A SUPPORTED PLATFORM
	//
	// -------------------------------------------------------------------------------------------------
	public static final boolean isSupportedPlatform()
	{
		// Without RegistryAccess the platform is reported as unsupported.
		if( RegistryAccess.available )
		{
			return (new RegistryAccess()).isSupported();
		}

		return false;
	}

	/**
	 * Compares two version strings
	 * @param versionA - version string to compare
	 * @param versionB - version string to compare
	 * @return the value 0 if versionA is equal to versionB;<br>
	 * 		   a value less than 0 if versionA is numerically less than versionB; and<br>
	 * 		   a value greater than 0 if versionA is numerically greater than versionB.
	 */
	public static int compareVersions(String versionA, String versionB)
	{
		// Null sorts before any string, and two nulls are equal.
		if(versionA == null && versionB == null)
			return 0;
		else if(versionA == null && versionB != null)
			return -1;
		else if(versionA != null && versionB == null)
			return 1;

		// Only digits and dots are kept, so "v1.2-beta3" becomes "1.23" and letters never reach
		// parseInt.
		StringBuffer buffA = new StringBuffer(versionA.length());
		for(char ch:versionA.toCharArray())
		{
			if(Character.isDigit(ch) || ch == '.')
				buffA.append(ch);
		}
		StringBuffer buffB = new StringBuffer(versionB.length());
		for(char ch:versionB.toCharArray())
		{
			if(Character.isDigit(ch) || ch == '.')
				buffB.append(ch);
		}

		String[] arraysA = StringUtil.tokenize(buffA.toString(), ".");
		String[] arraysB = StringUtil.tokenize(buffB.toString(), ".");

		// Equal component arrays return 0 at once.
		if(Arrays.equals(arraysA, arraysB))
			return 0;

		// Compares component by component as numbers: "1.10" against "1.9" gives 10 > 9, so the
		// result is 1. If A has more components and all earlier ones match, A is greater, as with
		// "1.2.1" against "1.2".
		for (int i=0; i<arraysA.length; i++)
		{
			if(i == arraysB.length)
				return 1;

			// An empty component counts as -1, below any number including 0.
			int na = "".equals(arraysA[i]) ? -1 : Integer.parseInt(arraysA[i]);
			int nb = "".equals(arraysB[i]) ? -1 : Integer.parseInt(arraysB[i]);
			if(na != nb)
				return na < nb ? -1 : 1;
		}
		// Reached when all of A's components are equal to B's; A is lower only if B is longer, for
		// example "1.2" versus "1.2.1".
		return arraysA.length < arraysB.length ? -1 : 0;

	}

	// -------------------------------------------------------------------------------------------------
	public static String getOsArchLibPath()
	{
		// Example: Linux on x64 gives "Lin" + "X64" = "LinX64"; on Windows no prefix is added, so
		// the result is just "X64".
		String osArchLibPath = "";

		if( windows )
		{
			// Windows has no OS specific directory
		}
		else if( linux )
		{
			osArchLibPath += "Lin";
		}
		else if( macOs )
		{
			// macOS returns a fixed name before any architecture check.
			return "MacX84";
		}
		else if( freeBsd )
		{
			osArchLibPath += "Fbd";
		}
		else if( solaris )
		{
			osArchLibPath += "Sos";
		}
		else
		{
			// An unknown operating system or architecture raises SecurityException instead of
			// returning a path.
			throw new SecurityException( "[SystemInfo.getOSArchLibPath]" +
					" Unable to find a supported operating system" +
					" (os.name='" + osName + "' os.arch='" + osArch + "')" );
		}

		// The order matters: x64 and x86 are tested before ARM, and ARM detection is tried only on
		// Linux.
		if( x64 )
		{
			osArchLibPath += "X64";
		}
		else if( x86 )
		{
			osArchLibPath += "X86";
		}
		else if( linux && ( armFlag || armAltFlag ) )
		{
			// Maps the getArmType result: "arm64" to A64, armv6 to Av6, armv7 to Av7 and any other
			// arm name to Arm.
			String armType = getArmType();
			if( armType.equals("arm64") )
				osArchLibPath += "A64";
			else if( armType.startsWith("armv6") )
				osArchLibPath += "Av6";
			else if( armType.startsWith("armv7") )
				osArchLibPath += "Av7";
			else if( armType.startsWith("arm") )
				osArchLibPath += "Arm";
			else
				throw new SecurityException( "[SystemInfo.getOSArchLibPath]" +
						" Unable to find a supported ARM architecture" +
						" (os.name='" + osName + "' os.arch='" + osArch + "'" +
						" armType='" + armType + "')" );
		}
		else
		{
			throw new SecurityException( "[SystemInfo.getOSArchLibPath]" +
					" Unable to find a supported architecture" +
					" (os.name='" + osName + "' os.arch='" + osArch + "')" );
		}

		return osArchLibPath;
	}

	private static String getMachineArch()
	{
		try
		{
			// The output is read after the process exits, and any failure, including a missing
			// uname, yields "unknown". The result keeps uname's line ending, which does no harm
			// because callers only use startsWith.
			Process up = Runtime.getRuntime().exec( "uname -m" );
			up.waitFor();

			InputStream is = up.getInputStream();
			try
			{
				int n = 0;
				ByteArrayOutputStream sos = new ByteArrayOutputStream();
				byte output[] = new byte[ 32 ];
				while ( (n = is.read( output, 0, output.length )) >= 0 )
					sos.write( output, 0, n );
				String machineArch = sos.toString();
				return machineArch;
			}
			finally
			{
				if ( is != null )
					is.close(); // release handle
			}
		}
		catch (Throwable ex)
		{
			return "unknown";
		}
	}

	private static String getArmType()
	{
		// Returns "arm" at once when os.name lacks Linux. Otherwise it checks uname -m, then the
		// sun.arch.abi property, then whether the JVM library passes arguments in VFP registers,
		// and falls back to "arm".
		if ( !System.getProperty( "os.name" ).contains( "Linux" ) )
			return "arm";

		String machineArch = getMachineArch();
		if ( machineArch.startsWith( "aarch64" ) )
			return "arm64";
		else if ( machineArch.startsWith( "armv6" ) )
			return "armv6";
		else if ( machineArch.startsWith( "armv7" ) )
			return "armv7";
		else if ( machineArch.startsWith( "armv5" ) )
			return "arm";

		// A gnueabihf ABI is the hard-float one and is reported as armv7.
		String abi = System.getProperty( "sun.arch.abi" );
		if ( abi != null && abi.startsWith( "gnueabihf" ) )
			return "armv7";

		String javaHome = System.getProperty( "java.home" );
		try
		{
			// Without readelf the hard-float check cannot run, so "arm" is assumed and a warning
			// is printed.
			if ( Runtime.getRuntime().exec( "which readelf" ).waitFor() != 0 )
			{
				System.err.println(
					"WARNING! readelf not found. Cannot check if running on an armhf system, armel architecture will be presumed." );
				return "arm";
			}
			// Runs through /bin/sh so that the pipe works: it finds the first libjvm.so under
			// java.home and greps its ARM attributes, and exit status 0 means the VFP tag matched.
			String[] cmd =
				{
					"/bin/sh", "-c", "find '" + javaHome + "' -name 'libjvm.so' | head -1 | xargs readelf -A | "
						+ "grep 'Tag_ABI_VFP_args: VFP registers'"
				};
			if ( Runtime.getRuntime().exec( cmd ).waitFor() == 0 )
				return "armv7";
			else
				return "arm";
		}
		catch (IOException | InterruptedException ex)
		{
		}
		// Reached when the shell commands fail to start or are interrupted.
		return "arm";
	}

    // -------------------------------------------------------------------------------------------------
    //
    // LOAD THE VIRTUAL MACHINE PROPERTIES FROM embedded-jvm.properties
    //
    // -------------------------------------------------------------------------------------------------
	static
	{
		// Looks for embedded-jvm.properties on the classpath first, then in java.home/lib; if
		// neither exists, nothing is loaded.
		InputStream is = null;

		try
		{
			is = Object.class.getResourceAsStream( "/embedded-jvm.properties" );

			if ( is == null )
			{
				String javaHome = System.getProperty( "java.home" );

				if ( javaHome != null )
				{
					File libDir = new File( javaHome, "lib" );
					File propertiesFile = new File( libDir, "embedded-jvm.properties" );
					if ( propertiesFile.exists() )
						is = new FileInputStream( propertiesFile );
				}
			}

			if ( is != null )
			{
				try
				{
					// Loaded entries are added to the system properties and overwrite same-named
					// ones, so the headless and ubs checks below see them.
					System.getProperties().load( is );
				}
				finally
				{
					is.close();
				}
			}

			headless = "true".equalsIgnoreCase( System.getProperty( "java.awt.headless" ) );
			ubs = "true".equalsIgnoreCase( System.getProperty( "ubs" ) );

			// When the ubs property is not true, the first line of uname -i output decides: "UBS"
			// after trimming turns ubs on.
			if ( !ubs ) {
				Iterator unameIt = CmdLineRunner.run( "uname -i", null, null ).getOutput().iterator();

				if ( unameIt.hasNext() && "UBS".equals( unameIt.next().toString().trim() ) ) {
					ubs = true;
				}
			}
		}
		catch ( Exception ex )
		{
			// Any failure here is swallowed so that class loading continues; the stack trace is
			// printed only in AFC debug mode.
			if ( AFC_DEBUG )
			{
				ex.printStackTrace();
			}
		}
	}
} // end class SystemInfo
