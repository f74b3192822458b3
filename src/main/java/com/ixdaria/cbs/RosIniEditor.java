package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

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
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Brings ros.ini up to the required options and values. Comments and blank lines are not kept when
 * the file is rewritten.
 */
public class RosIniEditor
{
	/** Key: option to be replaced; Value: option to replace the old option with */
	private static final HashMap<String, String> optionReplacements = new HashMap<>();

	/**
	 * Options that must be present, with their default values
	 */
	private static final HashMap<String, String> requiredOptions = new HashMap<>();

	static
	{
		requiredOptions.put( "-Dsun.nio.PageAlignDirectMemory", "true" );
		requiredOptions.put( "-XX:MaxDirectMemorySize", "1024m" );
		requiredOptions.put( "--add-exports=java.base/jdk.internal", "ALL-UNNAMED" );
		requiredOptions.put( "--add-exports=java.base/jdk.internal.ref", "ALL-UNNAMED" );
		requiredOptions.put( "--add-exports=java.xml/com.sun.org.apache.xerces.internal.util", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/java.lang", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/java.lang.invoke", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/java.lang.reflect", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/java.net", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/java.nio", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/jdk.internal.loader", "ALL-UNNAMED" );
		requiredOptions.put( "--add-opens=java.base/sun.net.www.protocol.https", "ALL-UNNAMED" );
	}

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
				// Lines are trimmed, and blank or '#' lines are dropped. A rewrite therefore loses
				// them.
				line = line.trim();

				if ( line.isEmpty() || line.startsWith( "#" ) )
				{
					line = br.readLine();
					continue;
				}

				list.add( line );

				line = br.readLine();
			}

			return list;
		}
		catch ( IOException e )
		{
			throw new UncheckedIOException( e );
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
				throw e;
			}
		}
	}

	public static void migrateRosIni( File fRosIni )
	{
		if ( fRosIni == null )
			throw new IllegalArgumentException( "[RosIniEditor.migrateRosIni] fRosIni is null." );

		// A new empty file yields no lines, so every required option is appended and the file is
		// written.
		if ( !FileUtil.exists( fRosIni ) )
			FileUtil.createFile( fRosIni );

		boolean changed = false;
		List<String> tmpList = new ArrayList<String>( requiredOptions.keySet() );
		List<String> list = readLines( fRosIni );

		for ( int i = 0; i < list.size(); ++i )
		{
			String line = list.get( i );
			if ( line == null || "".equals( line ) )
				continue;

			// Cut off the remark part of an option; lines without '=' are skipped
			// eg. -Xmx1024m=abc -> -Xmx1024m
			int idxEqual = line.lastIndexOf( "=" );
			// Only "key=value" lines take part, so a required option written without '=' is not
			// counted as present and is appended again.
			if ( idxEqual == -1 )
				continue;
			String option = line.substring( 0, idxEqual );
			option = option.trim();

			// An unlisted option gives null, and the line is left as it is.
			String renameOption = optionReplacements.get( option );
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

			String defaultValue = requiredOptions.get( option );
			if ( defaultValue == null )
			{
				continue;
			}
			else
			{
				// As the option exists in ros.ini, then we should remove it from the list
				tmpList.remove( option );
			}

			// Check the value of current option
			String val = line.substring( idxEqual + 1 );

			// Exact comparison, unlike cbssvc.ini, so -XX:MaxDirectMemorySize=2048m is set back to
			// 1024m.
			if ( !defaultValue.equals( val ) )
			{
				// Update the value of option that not equal to the new one
				list.set( i, StringUtil.StringReplace( line, val, defaultValue, 1 ) ); // replace value

				changed = true;
			}
		}

		// Append the options that are missing in ros.ini
		for ( String s : tmpList )
		{
			list.add( s + "=" + requiredOptions.get( s ) );

			changed = true;
		}

		// Replace the file with the new 'list'
		if ( !changed )
			return;

		// The old file is kept as "ros.ini.bak.<millis>" before the list is written to the
		// original path.
		fRosIni.renameTo( new File( fRosIni.getParent(), fRosIni.getName() + ".bak." + System.currentTimeMillis() ) );
		writeLines( list, fRosIni );
		System.out.println( "Migrated 'ros.ini'" );
	}
}
