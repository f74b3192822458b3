/*
 * Runs blkid in export mode and folds its KEY=value lines into the device entities of a
 * DiskLayoutManager. parse walks the lines in order, switching the current entity at each DEVNAME
 * line and applying the attribute lines that follow to it; apply only casts the manager and
 * delegates to parse.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Iterator;

public class BlkidCommand extends DiskInfoCommand
{
	private final String devNameKey = "DEVNAME="; // "/dev/sda1"
	
	private final String uuidKey = "UUID="; // "D4BB-FF2B"
	
	private final String partUuidKey = "PARTUUID="; // "6c45f839-01"
	
	private final String typeKey = "TYPE="; // "vfat"
	
	private final String labelKey = "LABEL=";
	
	public BlkidCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "blkid";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape("blkid"), "-o", "export" };
	}
	
	public void parse(DiskLayoutManager mgr, LvmNameList output)
	{
		LvmEntity entity = null;
		
		for (Iterator iter = output.getItems().iterator(); iter.hasNext(); )
		{
			String line = (String)iter.next();
			
			// Keys are matched on an uppercased copy so their case does not matter, while values
			// are cut from the original line so their case is kept; a PARTUUID line never matches
			// the UUID= test because startsWith checks only the beginning.
			String value = line.toUpperCase();
			
			if (value.startsWith(devNameKey))
			{
				entity = mgr.getOrCreateDevice(line.substring(devNameKey.length()));
			}
			else if (value.startsWith(uuidKey))
			{
				// Attribute lines before the first DEVNAME line have no entity and are dropped.
				if (entity != null)
				{
					entity.setLabel(line.substring(uuidKey.length()));
				}
			}
			else if (value.startsWith(partUuidKey))
			{
				if (entity != null)
				{
					entity.setUuid(line.substring(partUuidKey.length()));
				}
			}
			else if (value.startsWith(typeKey))
			{
				if (entity != null)
				{
					entity.setType(line.substring(typeKey.length()));
				}
			}
			else if (value.startsWith(labelKey))
			{
				if (entity != null)
				{
					entity.setFileSystem(line.substring(labelKey.length()));
				}
			}
		}
	}
	
	@Override
	public void apply(NixBareMetalManager mgr, LvmNameList output)
	{
		parse((DiskLayoutManager)mgr, output);
	}
}
