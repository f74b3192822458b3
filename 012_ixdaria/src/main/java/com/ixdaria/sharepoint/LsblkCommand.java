/*
 * Reads the block-device tree from lsblk and links the matching entities of a DiskLayoutManager
 * into parent and child relations. load asks for the --json tree; if that fails, it reruns lsblk
 * with key="value" pair output and rebuilds the same tree through flatten and parseLine, so parse
 * sees one shape either way. parse joins all output lines into one JSON document, updates each
 * top-level device and recurses through applyChildren, which carries the nearest Disk and
 * partition down the tree.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LsblkCommand extends DiskInfoCommand
{
	// lsblk --json output
	private final String blockDevicesKey = "blockdevices";
	
	private final String childrenKey = "children";
	
	private final String nameKey = "name";
	
	private final String typeKey = "type";
	
	private final String sizeKey = "size";
	
	private final String mountPointKey = "mountpoint";
	
	private final String mountPointsKey = "mountpoints"; // array of strings
														 
	// lsblk --noheadings --pairs --all --output name,type,size,mountpoint,kname,pkname
	private final String kNameKey = "kname";
	
	private final String parentKey = "pkname";
	
	private final String modelKey = "model";
	
	public LsblkCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "lsblk";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape("lsblk"), "--bytes", "--output-all", "--json" };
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
			try
			{
				logger.logDebug("Retry 'lsblk' with old version syntax");
			
				// The pair output is flat, so it is nested and reserialized as one JSON line
				// before being returned.
				return flatten(super.runAndCollect( 
					new String[] { logger.escape("lsblk"), "--bytes", "--noheadings", "--pairs", "--all", "--output", "name,type,size,mountpoint,kname,pkname" } ));
			}
			catch (Throwable e2)
			{
				e2.printStackTrace();
				
				e.printStackTrace();
				
				throw e;
			}

		}
	}
	
	// Converts the key="value" pair lines into the same tree as the --json output
	private LvmNameList flatten(LvmNameList output)
		throws Exception
	{
		JSONObject json = new JSONObject();
		
		JSONArray blockDevices = new JSONArray();
		
		json.put(blockDevicesKey, blockDevices);
		
		Map lookup = new LinkedHashMap();
		
		for (Iterator iter = output.getItems().iterator(); iter.hasNext(); )
		{
			String line = (String)iter.next(); 
			
			JSONObject dev = parseLine(line);
			
			// Each device is registered by kernel name before later lines are read, so a child
			// line must come after its parent's line or an exception is thrown.
			lookup.put(dev.getString(kNameKey), dev);
			
			// getString throws when a line has no pkname pair; an empty value marks a top-level
			// device.
			String parentKName = dev.getString(parentKey);
			
			if (parentKName == null || "".equals(parentKName))
			{
				blockDevices.put(dev);
			}
			else
			{
				JSONObject parent = (JSONObject)lookup.get(parentKName);
				
				if (parent == null) throw new Exception("Parent not exist");
				
				JSONArray children = parent.optJSONArray(childrenKey);
				
				if (children == null)
				{
					children = new JSONArray();
					
					parent.put(childrenKey, children);
				}
				
				children.put( dev );
			}
			
		}
		
		return new LvmNameList( new String[] { json.toString() } );
	}
	
	/**
	 * Splits a line such as NAME="sda" TYPE="disk" into {"name":"sda","type":"disk"}, lowercasing
	 * keys to match the --json names; parsing stops when no further =" remains or a value has no
	 * closing quote.
	 */
	private JSONObject parseLine(String line)
	{
		String key = null;
		
		String value = null;
		
		final String delimitor = "=\"";
		
		final String endOfValue = "\"";
		
		JSONObject attributes = new JSONObject();

		for ( ; ; )
		{
			line = line.trim();
			
			int p = -1;
			
			p = line.indexOf(delimitor);
			
			if (p < 0)
			{
				break;
			}
			
			key = line.substring(0, p);
			
			line = line.substring(p + delimitor.length());
			
			p = line.indexOf(endOfValue);
			
			if (p < 0)
			{
				break;
			}
			
			value = line.substring(0, p);
			
			attributes.put(key.toLowerCase(), value);
			
			line = line.substring(p + endOfValue.length());
		}
		
		return attributes;
	}

	
	public void parse(DiskLayoutManager mgr, LvmNameList output)
	{
		String jsonContent = "";
		
		for (Iterator iter = output.getItems().iterator(); iter.hasNext(); )
		{
			// Lines are concatenated without separators before parsing; empty output makes the
			// JSONObject constructor throw.
			jsonContent += (String)iter.next();
		}
		
		JSONObject wrapper = new JSONObject(jsonContent);
		
		JSONArray devicesJson = wrapper.optJSONArray(blockDevicesKey);
		
		if (devicesJson != null)
		{
			for (Object object : devicesJson)
			{
				if (object instanceof JSONObject)
				{
					JSONObject deviceJson = (JSONObject)object;
					
					String deviceName = deviceJson.optString(nameKey);
					
					String type = deviceJson.optString(typeKey);
					
					String model = deviceJson.optString(modelKey);
					
					// Devices the manager returns null for are skipped together with their whole
					// subtree.
					LvmEntity entity = mgr.getDeviceOfType(deviceName, type);
					
					if (entity == null)
					{
						continue;
					}
					
					entity.setIdentifier(deviceName);
					
					entity.setSerial(type);
					
					entity.setModel(model);
					
					entity.setSizeBytes(deviceJson.optString(sizeKey));
					
					// Both the single mountpoint and each entry of the mountpoints array are added
					// as flags.
					entity.addFlag(deviceJson.optString(mountPointKey));
					
					JSONArray aray = deviceJson.optJSONArray(mountPointsKey);
					
					for (int i = 0; aray != null && i < aray.length(); i ++)
					{
						entity.addFlag(aray.optString(i));
					}
					
					Disk disk = (entity instanceof Disk) ? (Disk)entity : null;
					
					PhysicalPartition2 part = (entity instanceof PhysicalPartition2) ? (PhysicalPartition2)entity : null;
					
					applyChildren(deviceJson, mgr, entity, disk, part);
					
				}
			}
		}
		
	}
	
	/**
	 * disk and part are the nearest Disk and PhysicalPartition2 above this level; each child
	 * partition is tied to disk, and each logical volume is tied to both.
	 */
	private void applyChildren(JSONObject deviceJson, DiskLayoutManager mgr, LvmEntity entity, Disk disk, PhysicalPartition2 part)
	{
		JSONArray childrenJson = (deviceJson != null) ? deviceJson.optJSONArray(childrenKey) : null;
		
		if (childrenJson == null)
		{
			return;
		}

		for (Object object : childrenJson)
		{
			if (!(object instanceof JSONObject)) return;
			
			LvmEntity parent = entity;
			
			Disk parentDisk = disk;
			
			PhysicalPartition2 parentPart = part;
			
			JSONObject deviceJson2 = (JSONObject)object; 
			
			String deviceName = (String)deviceJson2.get(nameKey);
			
			String typeString = deviceJson2.optString(typeKey);
			
			String model = deviceJson2.optString(modelKey);
			
			LvmEntity child = mgr.getDeviceOfType(deviceName, typeString);
			
			if (child != null)
			{
				child.setIdentifier(deviceName);
				
				child.setSerial(typeString);
				
				child.setModel(model);
				
				child.setSizeBytes(deviceJson2.optString(sizeKey));
				
				child.addFlag(deviceJson2.optString(mountPointKey));
				
				JSONArray aray = deviceJson2.optJSONArray(mountPointsKey);
				
				for (int i = 0; aray != null && i < aray.length(); i ++)
				{
					child.addFlag(aray.optString(i));
				}
				
				if (child instanceof PhysicalPartition2)
				{
					((PhysicalPartition2)child).setDisk(disk);
				}
				else if (child instanceof LogicalVolume)
				{
					((LogicalVolume)child).addDisk(disk);
					
					((LogicalVolume)child).addPartition(part);
				}
				
				parent.addChild(child);
			
				// Only a child found in the manager becomes the parent of its own children;
				// otherwise the recursion below keeps the current parent.
				parent = child;
				
				// The first Disk or partition met on the way down is passed to deeper levels, but
				// only when none was inherited.
				if (parentDisk == null)
				{
					if (child instanceof Disk)
					{
						parentDisk = ((Disk)child);
					}
				}
				
				if (parentPart == null)
				{
					if (child instanceof PhysicalPartition2)
					{
						parentPart = ((PhysicalPartition2)child);
					}
				}
			}
			else
			{
				// Children the manager does not resolve are attached to the current parent as a
				// volume group created from their name and type.
				parent.addChild( mgr.createVolumeGroup(deviceName, typeString) );
			}
			
			applyChildren(deviceJson2, mgr, parent, parentDisk, parentPart);
		}
	}
	
	@Override
	public void apply(NixBareMetalManager mgr, LvmNameList output)
	{
		parse((DiskLayoutManager)mgr, output);
	}
}
