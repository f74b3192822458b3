package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerContext;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;

/**
 * Keeps the JVM option lines of cbssvc.ini in step with the server settings and migrates outdated
 * options in place, keeping line order.
 */
public class CbssvcIniEditor
{
	/**
	 * Keys are compared with the text before the last '=' after trimming, so "-XX:PermSize=128m"
	 * matches "-XX:PermSize". A non-empty value renames the option on its own line, while an empty
	 * value drops the line.
	 */
	private static final HashMap<String, String> optionRenames = new HashMap<>();

	static
	{
		// Rename if option exist in cbssvc.ini, note that new one may exist in cbssvc.ini too, that should be fine
		optionRenames.put( "-XX:PermSize", "-XX:MetaspaceSize" );
		optionRenames.put( "-XX:MaxPermSize", "-XX:MaxMetaspaceSize" );


		// The following options are no longer supported
		optionRenames.put( "-XX:+CMSPermGenSweepingEnabled", "" );
		optionRenames.put( "-XX:+UseParNewGC", "" );
		optionRenames.put( "-XX:+CMSParallelRemarkEnabled", "" );
		optionRenames.put( "-XX:PerfDataSamplingInterval", "" );
		optionRenames.put( "-Xloggc:logs", "" );
		optionRenames.put( "-XX:+UseGCLogFileRotation", "" );
		optionRenames.put( "-XX:NumberOfGCLogFiles", "" );
		optionRenames.put( "-XX:GCLogFileSize", "" );
		optionRenames.put( "-XX:+PrintGCDateStamps", "" );
		optionRenames.put( "-XX:+UseConcMarkSweepGC", "" );
		optionRenames.put( "-XX:+UseCMSInitiatingOccupancyOnly", "" );
		optionRenames.put( "-XX:CMSInitiatingOccupancyFraction", "" );
		optionRenames.put( "-XX:+CMSScavengeBeforeRemark", "" );
	}

	// Prepare the replacement if an option exists in cbssvc.ini, note that new one may exist in cbssvc.ini too, so
	// always remove any existing entry in the replacement array
	private static final HashMap<String, String> defaultOptions = new HashMap<>();

	static
	{
		// Values shaped like a size (digits with an optional k/m/g) only ever raise an existing
		// value. Any other value, such as ALL-UNNAMED, must match exactly or it is overwritten.
		defaultOptions.put( "-XX:MaxMetaspaceSize", "256m" );
		defaultOptions.put( "-XX:SurvivorRatio", "32" );
		defaultOptions.put( "-Djdk.nio.maxCachedBufferSize", "262144" );
		defaultOptions.put( "--add-exports=java.base/jdk.internal", "ALL-UNNAMED" );
		defaultOptions.put( "--add-exports=java.base/jdk.internal.ref", "ALL-UNNAMED" );
		defaultOptions.put( "--add-exports=java.xml/com.sun.org.apache.xerces.internal.impl", "ALL-UNNAMED" );
		defaultOptions.put( "--add-exports=java.xml/com.sun.org.apache.xerces.internal.util", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.io", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.lang", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.lang.invoke", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.lang.reflect", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.net", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.nio", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.util", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/java.util.concurrent", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/jdk.internal.loader", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/sun.net.www.protocol.https", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.base/sun.nio.fs", "ALL-UNNAMED" );
		defaultOptions.put( "--add-opens=java.rmi/sun.rmi.transport", "ALL-UNNAMED" );
	}

	public static List<String> readIniLines()
	{
		return readLines( InitFile2.cbssvcIniFile );
	}

	// 006's names (cbs.InitFile2.loadServerMemory): the same read and the same unit conversion.
	public static List<String> readCbssvcIniLines() { return readIniLines(); }
	public static long convertMemoryUnit( long value, String sFromUnit, String sToUnit ) { return convertCompStyle( value, sFromUnit, sToUnit ); }

	/**
	 * Returns the lines as read, blanks included, in a LinkedList so callers can add and remove. A
	 * missing or unreadable file gives the lines read so far, possibly none, and never throws.
	 */
	public static List<String> readLines( File f )
	{
		FileInputStream is = null;
		BufferedReader br = null;
		List<String> list = new LinkedList<String>();
		try
		{
			is = new FileInputStream( f );
			br = new BufferedReader( new InputStreamReader( is ) );

			String line = br.readLine();

			while ( line != null )
			{
				list.add( line );

				line = br.readLine();
			}

			return list;
		}
		catch ( IOException e )
		{
			e.printStackTrace();
			return list;
		}
		finally
		{
			try
			{
				if ( br != null )
					br.close();

				if ( is != null )
					is.close();
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Example: Xmx 2048 becomes the line "-Xmx2048m". Matching is by prefix, so any line starting
	 * with "-Xms" counts as that option.
	 */
	public static void updateCbssvcIni()
	{
		EditConfigBean bean = ServerContext.getEditConfigBean();

		// LinkedHashMap keeps -Xms, -Xmx, -Xss in this order when they have to be appended.
		HashMap<String, String> kvModifiers = new LinkedHashMap<String, String>();
		HashMap<String, Boolean> btModifiers = new LinkedHashMap<String, Boolean>();

		kvModifiers.put( "-Xms", bean.getXms() + "m" );
		kvModifiers.put( "-Xmx", bean.getXmx() + "m" );
		kvModifiers.put( "-Xss", bean.getXss() + "k" );
		btModifiers.put( "-Xrs", bean.isXrs() );

		List<String> cbssvcList = readIniLines();

		// Force add or remove the /Xrs flag
		for ( Entry<String, Boolean> entry : btModifiers.entrySet() )
		{
			if ( entry.getValue() )
			{
				// Only an exact "-Xrs" line counts, and remove(Object) drops just its first
				// occurrence.
				if ( !cbssvcList.contains( entry.getKey() ) )
					cbssvcList.add( entry.getKey() );
			}
			else
			{
				if ( cbssvcList.contains( entry.getKey() ) )
					cbssvcList.remove( entry.getKey() );

			}
		}

		// Force to update the size of each /Xm*, /Xs* by entry.getKey()
		String line;
		for ( Entry<String, String> entry : kvModifiers.entrySet() )
		{
			int lastIndex = -1;
			Iterator<String> iter = cbssvcList.iterator();

			while ( iter.hasNext() )
			{
				line = iter.next();

				if ( line == null || !line.startsWith( entry.getKey() ) )
					continue;

				// If the iter is the first location of an entry.getKey(), still remain the entry
				if ( lastIndex == -1 )
				{
					// No earlier line can equal this one, because it would also start with the
					// key, so indexOf returns this position. Later duplicates are removed after
					// it, so the index stays valid for set().
					lastIndex = cbssvcList.indexOf( line );
					continue;
				}

				// Remove duplicated entry.getKey() lines
				iter.remove();
			}

			// Add entry if no existing one, otherwise set
			if ( lastIndex != -1 )
			{
				cbssvcList.set( lastIndex, entry.getKey() + entry.getValue() );
			}
			else
			{
				cbssvcList.add( entry.getKey() + entry.getValue() );
			}
		}

		// The full content goes to a .tmp file first, and the live file is passed to rotateLog
		// (keeping 10) before the temp file takes its name.
		File fTemp = new File( InitFile2.cbssvcIniFile.getPath() + ".tmp" );
		writeLines( cbssvcList, fTemp );
		FileUtil.rotateLog( InitFile2.cbssvcIniFile, 10 );
		FileUtil.renameTo( fTemp, InitFile2.cbssvcIniFile );

		ServerContext.getSystemLogger().log( "[CbssvcIniEditor.writeCbssvcIni] File 'cbssvc.ini' is updated. -Xms=" + bean.getXms() + ", -Xmx=" + bean.getXmx() + ", -Xss=" + bean.getXss() + ", -Xrs="
				+ bean.isXrs(), SystemLog.Type.SystemChangeLog );
	}

	@SneakyThrows
	private static void writeLines( List<String> list, File f )
	{
		FileOutputStream os = null;
		BufferedWriter bw = null;
		try
		{
			os = new FileOutputStream( f );
			bw = new BufferedWriter( new OutputStreamWriter( os ) );

			for ( String line : list )
			{
				bw.write( line );
				bw.newLine();
			}
		}
		catch ( FileNotFoundException e )
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if ( bw != null )
					bw.close();

				if ( os != null )
					os.close();
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Converts through bytes and truncates. Example: 2 g to m is 2147483648 / 1048576 = 2048, and
	 * 1536 k to m gives 1. Units are case-insensitive, "" means bytes, and anything else throws.
	 */
	public static long convertCompStyle( long size, String sFromUnit, String sToUnit )
	{
		if ( "g".equalsIgnoreCase( sFromUnit ) )
			size = size * 1024 * 1024 * 1024;
		else if ( "m".equalsIgnoreCase( sFromUnit ) )
			size = size * 1024 * 1024;
		else if ( "k".equalsIgnoreCase( sFromUnit ) )
			size = size * 1024;
		else if ( "".equalsIgnoreCase( sFromUnit ) )
			;
		else
			throw new InvalidParameterException( "[CbssvcIniEditor.convertCompStyle] Invalid sFromUnit" );

		if ( "g".equalsIgnoreCase( sToUnit ) )
			size = size / 1024 / 1024 / 1024;
		else if ( "m".equalsIgnoreCase( sToUnit ) )
			size = size / 1024 / 1024;
		else if ( "k".equalsIgnoreCase( sToUnit ) )
			size = size / 1024;
		else if ( "".equalsIgnoreCase( sToUnit ) )
			;
		else
			throw new InvalidParameterException( "[CbssvcIniEditor.convertCompStyle] Invalid sToUnit" );

		return size;
	}

	/**
	 * Returns bytes, with 0 for null or empty. "256m" gives 268435456 and "262144" gives 262144. A
	 * non-numeric body makes Long.parseLong throw.
	 */
	public static long parseMemorySize( String size )
	{
		if ( size == null || "".equals( size ) )
			return 0;

		int len = size.length() - 1;
		String endsWith = size.substring( len );
		String num;
		if ( endsWith.matches( "^\\d" ) )
		{
			num = size;
			endsWith = "";
		}
		else
		{
			num = size.substring( 0, len );
		}

		return convertCompStyle( Long.parseLong( num ), endsWith, "" );
	}

	public static void migrateCbssvcIni( File fCbssvcIni )
	{
		if ( fCbssvcIni == null )
			throw new IllegalArgumentException( "[CbssvcIniEditor.migrateCbssvcIni] fCbssvcIni is null." );

		boolean changed = false;

		// Append '-Djava.awt.headless=true' unless the option is already present
		boolean isHeadless = true;

		// Every default starts as missing. Keys found below are struck off, and the rest are
		// appended. HashMap order makes the appended order unspecified.
		List<String> tmpList = new ArrayList<String>( defaultOptions.keySet() );
		List<String> list = readLines( fCbssvcIni );
		for ( int i = 0; i < list.size(); ++i )
		{
			String line = list.get( i );
			if ( line == null || "".equals( line ) )
				continue;

			// Remove malformed MaxMetaspace entries without '='
			if ( line.matches( "-XX:MaxMetaspace\\d+[kKmMgG]" ) )
			{
				// Step back so the line that shifted into this index is still examined.
				list.remove( i-- );
				changed = true;
				continue;
			}

			// Cut off the remark part of an option
			// eg. -Xmx1024m -> -Xmx1024m, -Xmx1024m=abc -> -Xmx1024m
			int idxEqual = line.lastIndexOf( "=" );
			// The last '=' is used because some keys contain '='.
			// "--add-opens=java.base/java.io=ALL-UNNAMED" splits into key
			// "--add-opens=java.base/java.io" and value "ALL-UNNAMED". A line starting with '=' is
			// taken whole.
			String option = idxEqual > 0 ? line.substring( 0, idxEqual ) : line;
			option = option.trim();

			String renameOption = optionRenames.get( option );

			// An unlisted option gives null, which passes this test, and the inner null check then
			// leaves the line alone.
			if ( !"".equals( renameOption ) )
			{
				// If the option exists on the left list, replace it with the option on the right, so the position of the
				// line will be still kept in the updated file
				if ( renameOption != null )
				{
					line = StringUtil.StringReplace( line, option, renameOption, 1 );
					option = renameOption;
					list.set( i, line );
					changed = true;

					// Update the pos of '=' after the option replaced
					idxEqual = line.lastIndexOf( "=" );
				}
			}
			else
			{
				// If an option should be removed along with those options to add, we don't need to worry that the option
				// to remove exists in the list where new options are going to be added, so we won't add it if it's
				// marked as removed
				list.remove( i-- );
				changed = true;
				continue;
			}

			// Any value, including "false", counts as present and is kept as written.
			if ( option.startsWith( "-Djava.awt.headless" ) )
			{
				isHeadless = false;
				continue;
			}

			// Only options with a default value are checked
			String defaultValue = defaultOptions.get( option );
			if ( defaultValue != null )
			{
				// As the option exists in cbssvc.ini, then we should remove it from the list
				tmpList.remove( option );

				// Check the value of current option
				String val = idxEqual >= 0 ? line.substring( idxEqual + 1 ) : "";
				boolean isMemSize = val.matches( "^[+-]?\\d+[kKmMgG]?" ) && defaultValue.matches( "^[+-]?\\d+[kKmMgG]?" );

				// Set the default value if it can be parsed as a memory size and is greater than the current one,
				// otherwise set it if it's not equal to the current one
				if ( ( isMemSize && parseMemorySize( defaultValue ) > parseMemorySize( val ) ) || ( !isMemSize && !defaultValue.equals( val ) ) )
				{
					list.set( i, StringUtil.StringReplace( line, val, defaultValue, 1 ) ); // replace value

					changed = true;
				}
			}
		}

		// Append the options that are missing in cbssvc.ini
		for ( String name : tmpList )
		{
			list.add( name + "=" + defaultOptions.get( name ) );
			changed = true;
		}

		if ( isHeadless )
		{
			// Append '-Djava.awt.headless=true' to 'cbssvc.ini'
			list.add( "-Djava.awt.headless=true" );
			changed = true;
		}

		// Replace the file with the new 'list'
		if ( !changed )
			return;

		// The original stays beside the new file under a ".bak.<millis>" name. Nothing is renamed
		// or written when no line changed.
		fCbssvcIni.renameTo( new File( fCbssvcIni.getParent(), fCbssvcIni.getName() + ".bak." + System.currentTimeMillis() ) );
		writeLines( list, fCbssvcIni );
		System.out.println( "Migrated 'cbssvc.ini'" );
	}
}
