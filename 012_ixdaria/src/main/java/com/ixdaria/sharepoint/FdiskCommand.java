/*
 * Lists partition tables with fdisk and attaches a parsed DiskInfo2 to each Disk entity in a
 * DiskLayoutManager. load tries the --list syntax and falls back to -l. parseFdisk turns the text
 * into a path-keyed map of DiskInfo2, reading "key: value" lines as disk attributes and treating a
 * header row containing Start and End as the start of a fixed-width partition table cut by
 * OutputColumn. apply then hands each table to the matching Disk.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FdiskCommand extends DiskInfoCommand
{
	
	public FdiskCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "fdisk";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape("fdisk"), "--list" };
	}
	
	@Override
	public LvmNameList load()
	{
		try
		{
			return super.load();
		}
		catch (Exception e)
		{
			// If the -l retry also fails, both stack traces are printed and the first exception is
			// rethrown.
			try
			{
				logger.logDebug("Retry 'fdisk' with old version syntax");
				
				return super.runAndCollect( new String[] { logger.escape("fdisk"), "-l" });
			}
			catch (Throwable e2)
			{
				e2.printStackTrace();
				
				e.printStackTrace();
				
				throw e;
			}
			
		}
	}
	
	public void apply(DiskLayoutManager mgr, LvmNameList output)
		throws Exception
	{
		Map disks = parseFdisk(output);
		
		for( Iterator iter = disks.entrySet().iterator(); iter.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)iter.next();
			
			DiskInfo2 diskInfo = (DiskInfo2)entry.getValue();
			
			String diskKey = (String)entry.getKey();
			
			// Validate again to make sure device object is what we want
			if (isDevicePath(diskKey))
			{
				LvmEntity entity = mgr.getDevice(diskKey);
				
				// Paths the manager knows as something other than a Disk, or does not know at all,
				// are skipped.
				if (entity instanceof Disk)
				{
					((Disk)entity).setTable(diskInfo);
				}
			}
		}
		
	}
	
	public static Map parseFdisk(LvmNameList output)
		throws Exception
	{
		Map disks = new LinkedHashMap();
		
		// Attribute lines seen before any disk header land in this placeholder, which is never put
		// in the map.
		DiskInfo2 disk = new DiskInfo2();
		
		String diskPath = null;
		
		Map columns = null;
		
		String[] seps = new String[] { ":", "=" };
		
		OUTER_LOOP:
		for (Iterator iter = output.getItems().iterator(); iter.hasNext(); )
		{
			String line = (String)iter.next();
			
			String value = line.toUpperCase();
			
			// "key: value" or "key = value" lines describe the disk
			for ( int i = 0; i < seps.length; i ++)
			{
				if (value.indexOf(seps[i]) >= 0)
				{
					int p = value.indexOf(seps[i]);
					
					String key = line.substring(0, p).trim();
					
					String data = line.substring(p + seps[i].length()).trim();
					
					// A key such as "Disk /dev/sda" starts a new disk with path /dev/sda, while
					// "Disk identifier" yields "identifier", which fails isDevicePath and stays on
					// the current disk.
					p = key.toUpperCase().indexOf("Disk ".toUpperCase());

					if (p >= 0)
					{
						String newDisk = key.substring(p + "Disk ".length());
						
						if (isDevicePath(newDisk))
						{
							disk = new DiskInfo2();
							
							diskPath = newDisk;
							
							disks.put(diskPath, disk);
						}
					}
					
					disk.attrs.put(key, data);
					
					if (data.equalsIgnoreCase("dos") || data.equalsIgnoreCase("gpt"))
					{
						disk.attrs.put( "_DiskLabelType", data );
					}
					
					if (data.toLowerCase().startsWith("0x"))
					{
						disk.attrs.put( "_DiskID", data );
					}
					
					// A line with either separator is never read as a header or partition row.
					continue OUTER_LOOP;
				}
			}
			
			if ( columns != null && "".equals(value)) // empty line ends the partition table
			{
				columns = null;
			}
			else if( value.contains("start".toUpperCase()) && value.contains("end".toUpperCase()))
			{
				// Partition table header: column offsets are taken from the original line
				columns = new LinkedHashMap();
				
				String header = value;
				
				while (header.contains("  "))
				{
					header = StringUtil.StringReplace(header, "  ", " ");
				}
				
				String[] titles = StringUtil.split(header.trim(), " ");
				
				OutputColumn prev = null;
				
				for ( int i = 0; i < titles.length; i ++)
				{
					OutputColumn column = new OutputColumn(i);
					
					column.name = titles[i].toLowerCase();
					
					column.separator = " ";
					
					// Offsets come from the uppercased original line, so title positions keep
					// their padding; a title repeated in the header resolves to its first
					// occurrence.
					column.startOffset = value.indexOf(titles[i]);

					column.endOffset = column.startOffset + column.name.length();
					
					if (prev != null)
					{
						prev.nextColumn = column;
					}
					
					prev = column;
					
					columns.put(column.name, column);
				}
			}
			else if (columns != null)
			{
				PartitionInfo part = new PartitionInfo();
				
				int pos = 0;
				
				for (Iterator iter2 = columns.values().iterator(); iter2.hasNext(); )
				{
					OutputColumn column = (OutputColumn)iter2.next();
					
					int start = column.startAt(pos);
					
					int end = column.endAt(line);
					
					pos = end;
					
					String data = line.substring(start, end).trim();
					
					// A "#" column holds a partition number that is appended to the disk path, so
					// /dev/sda plus 1 gives /dev/sda1; a "Device" column instead stores the full
					// path under "device" through the else branch.
					if ("#".equals(column.name))
					{
						if (diskPath == null || "".equals(diskPath))
						{
							throw new Exception("Effective disk device path is NULL");
						}
						
						String path = diskPath + data;
						
						part.attrs.put( "device", path );
					}
					else
					{
						part.attrs.put( column.name, data );
					}

				}
				
				String device = part.attrs.optString("device", null);
				
				// Rows that yield no device path are not recorded.
				if (device != null)
				{
					disk.partitions.put(device, part);
				}
			}
		}
		
		return disks;
	}
	
	private static boolean isDevicePath(String path)
	{
		if ( path != null)
		{
			String compare = path.toUpperCase();
			return compare.startsWith("/dev/".toUpperCase());
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public void apply(NixBareMetalManager mgr, LvmNameList output)
		throws Exception
	{
		apply((DiskLayoutManager)mgr, output);
	}
}
