/*
 * Runs Linux-specific system queries, mixing native calls for file listing, OS version, system
 * model, motherboard UUID and disk serials with external commands for SELinux. The constructor
 * probes SELinux status once, and getSecurityContext and setSecurityContext return without doing
 * anything when that cached flag is false. Security contexts are read by parsing ls -dZ output and
 * applied with chcon, and both paths accept only strings that pass isCorrectSecurityContext. CPU
 * models come from parsing /proc/cpuinfo, keeping one entry per physical id.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.DiskSerialHolder;
import com.ixdaria.cloudbacko.StringUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class LinuxUtil extends NixUtil
{
	/**
	 * Set only in the constructor, so this instance never sees a later change in SELinux status.
	 */
	private boolean selinuxEnabled = false;
	
	public LinuxUtil()
	{
		super( true );
		
		selinuxEnabled = checkSELinuxStatus() ;
	}

	private native void listFilesN(LinuxFileList list, String dir);
	private native String getVersionN();
	private native String getSystemModelN();
	private native String getMotherboardUUIDN();
	private native void getHardDiskSerialNumberN(DiskSerialHolder diskSerialHolder);

	public boolean isSELinuxEnabled()
	{
		return selinuxEnabled ;
	}

	public String getSecurityContext( String path )
	{
		String context = "";
		if( !( isSELinuxEnabled() ) )
			return "";

		String cmd[] = { "ls", "-dZ" , path } ;

		Process p = null ;
		BufferedReader in = null ;
		try
		{
			p = Runtime.getRuntime().exec(cmd) ;
			in = new BufferedReader( new InputStreamReader( p.getInputStream()) ) ;
			try
			{
				// Only the first output line is examined, and the first space-separated token with
				// at least three colon parts is taken as the context: in a line "u:r:t:s0 /tmp"
				// the token "u:r:t:s0" (four parts) is returned. An empty or missing line, or no
				// such token, gives "".
				String s = in.readLine() ;
				if ( s != null && "".equals(s) != true )
				{
					String[] list = StringUtil2.split(s," ");
					int i = 0 ;
					while( i < list.length )
					{
						if ( isCorrectSecurityContext( list[i] ) )
						{
							context = list[i] ;
							return context ;
						}
						i++ ;
					}
				}
			}
			finally
			{
				in.close() ;
			}
		}
		catch(Throwable t)
		{
			// Any failure here, such as ls being unavailable, yields "" rather than an exception.
			if ( debugEnabled )
				System.out.println( "[LinuxUtil] [getSecurityContext] error: " + t.getMessage() );
			return "" ;
		}
		return context ;
	}

	private static boolean checkSELinuxStatus()
	{

		String cmd[] = { "sestatus", "|", "grep", "status" } ;

		Process p = null ;
		BufferedReader in = null ;
		String s = null ;

		try
		{
			p = Runtime.getRuntime().exec(cmd) ;
			in = new BufferedReader( new InputStreamReader( p.getInputStream()) ) ;
			try
			{
				// Returns on the first line starting with "SELinux status", true only if that line
				// contains "enabled"; if no such line appears, or anything throws, the result is
				// false.
				while ( ( s= in.readLine() ) != null)
				{
					if ( s== null || "".equals(s) == true)
						continue;
					if ( s.startsWith("SELinux status") )
						 return s.contains("enabled") ;

				}
			}
			finally
			{
				in.close() ;
			}
		}
		catch(Throwable t)
		{
			if ( debugEnabled )
				System.out.println( "[LinuxUtil] [checkSELinuxStatus] error: " + t.getMessage() );
		}
		return false ;
	}

	public void setSecurityContext( String path, String lsDz ) throws IOException
	{
		String context = lsDz ;
		String filepath = path ;

		if ( !( isSELinuxEnabled() ) )
			return ;
		// A context with fewer than three colon parts is dropped silently: no command runs and no
		// exception is thrown.
		if ( isCorrectSecurityContext( context ) != true )
			return ;
		String cmd[] = { "chcon", context , filepath } ;

		Process p = null ;
		BufferedReader in = null ;
		try
		{
			p = Runtime.getRuntime().exec(cmd) ;
			in = new BufferedReader( new InputStreamReader( p.getErrorStream()) ) ;

			String s = null ;
			// Success is judged only by chcon's error stream: any non-empty line there becomes an
			// IOException, while blank lines are skipped, and the exit code is not read.
			while ( ( s= in.readLine() ) != null)
			{
				if ( s== null || "".equals(s) == true)
					continue;
				else
					throw new IOException("Fail to set Security Context");
			}
		}
		finally
		{
			if ( in != null ) in.close() ;
		}
		return  ;
	}

	//
	// A security context is accepted when it has at least three colon-separated parts.
	//
	private static boolean isCorrectSecurityContext( String context )
	{
		if ( context == null || context.equals("") )
			return false;

		StringTokenizer temp = new StringTokenizer(context, ":" );

		// Counted before the debug loop, which consumes the tokens. StringTokenizer skips empty
		// tokens, so "a::b" counts two and is rejected, while "u:r:t:s0" counts four and passes.
		int i = temp.countTokens() ;

		if ( debugEnabled )
		{
			while ( temp.hasMoreTokens() )
				System.out.println( "[LinuxUtil] [isCorrectSecurityContext] temp.nextToken: " + temp.nextToken() ) ;
		}

		if ( i < 3 )
			return false ;
		else
			return true ;
	}

	public NixFileList listFiles(String dir)
	{
		// Filled in place by the native lister; the LinuxFileList overload lets a caller fill a
		// list it already holds.
		LinuxFileList list = new LinuxFileList();
		listFilesN(list, dir);
		return list;
	}

	public void listFiles(LinuxFileList list, String dir) 
	{
		listFilesN(list, dir);
	}

	public String getOSVersion()
	{
		return getVersionN().trim();
	}

	public String getSystemModel()
	{
		return getSystemModelN().trim();
	}

	// Reads the "processor", "model name" and "physical id" lines of /proc/cpuinfo,
	// keeping one entry per physical id.
	@Override
	protected final ArrayList<LinuxUtil$CpuModel> readCpuModels() throws IOException
	{
		File procCpuinfo = new File("/proc/cpuinfo");
		if (!procCpuinfo.exists())
			throw new IOException("[LinuxUtil.getCpuModelList] \"" + procCpuinfo.getPath() + "\" not found.");
		
		ArrayList<LinuxUtil$CpuModel> list = new ArrayList<LinuxUtil$CpuModel>();
		
		FileInputStream fis = new FileInputStream(procCpuinfo);
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			try
			{
				String line = null;
				LinuxUtil$CpuModel model = null;
				while ((line = reader.readLine()) != null)
				{
					// Each "processor" line closes the model being built and starts a new one, so
					// lines before the first such line are ignored. A finished model is added only
					// if no listed model has the same physical id: four processors with ids 0, 0,
					// 1, 1 give two entries. Missing ids stay null and count as equal to each
					// other.
					if (line.startsWith("processor"))
					{
						if ((model != null) && !(LinuxUtil$CpuModel.isDuplicated(list, model.getPhysicalID())))
							list.add(model);
						String processorId = parseValueAfterColon(line);
						model = new LinuxUtil$CpuModel(processorId);
					}
					else if (line.startsWith("model name"))
					{
						if (model != null)
							model.setModelName(parseValueAfterColon(line));
					}
					else if (line.startsWith("physical id"))
					{
						if (model != null)
							model.setPhysicalID(parseValueAfterColon(line));
					}
				}
				
				// The last model has no following "processor" line, so it is flushed here under
				// the same duplicate rule.
				if ((model != null) && !(LinuxUtil$CpuModel.isDuplicated(list, model.getPhysicalID())))
					list.add(model);
			}
			finally { reader.close(); }
		}
		finally { fis.close(); }
		
		return list;
	}

	public void getHardDiskSN(DiskSerialHolder diskSerialHolder)
	{
		getHardDiskSerialNumberN(diskSerialHolder);
	}

	@Override
	public String getMotherboardUUID()
	{
		return getMotherboardUUIDN().trim();
	}
}
