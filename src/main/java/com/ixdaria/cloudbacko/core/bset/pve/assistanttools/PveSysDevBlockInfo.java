/*
 * Parses a sysfs path of a block device under a PCI device into the device name plus the PCI bus
 * and slot. parse accepts only paths whose second-to-last element is "block" and that contain an
 * address of the form dddd:bb:ss.f. Equality compares bus and slot in addition to what NamedItem
 * compares.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.NamedItem;

import java.util.regex.Pattern;

public class                                 PveSysDevBlockInfo extends NamedItem {

	private static final Pattern PCI_ADDRESS_PATTERN = Pattern.compile("\\b[0-9a-fA-F]{4}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}\\.[0-9a-fA-F]{1}\\b");

	private String blockPath;

	private String name;
		public String getDevicePath() {return "/dev/" + this.name;}

	private int bus;
		public int getBus() {return this.bus;}

	private int slot;
		public int getSlot() {return this.slot;}

	protected PveSysDevBlockInfo(String blockPath, String name, String device)
	{

		this.blockPath = blockPath;
		this.name = name;

		device = StringUtil.split(device, ".")[0];
		String[] els = StringUtil.split(device, ":");

		this.bus = Integer.parseInt(els[1], 16);
		this.slot = Integer.parseInt(els[2], 16);
	}

	@Override
	protected String getName()
	{

		return "PveSysDevBlockInfo";
	}

	@Override
	public String toString()
	{

		return "[PveSysDevBlockInfo] name='" + this.name + "'" + ", bus='" + this.bus + "', slot='" + this.slot + "'" + " (" + this.blockPath + ")";
	}

	@Override
	public boolean equals(Object obj)
	{

		if(!(obj instanceof PveSysDevBlockInfo)) return false;
		if(!super.equals(obj)) return false;

		PveSysDevBlockInfo other = (PveSysDevBlockInfo)obj;

		if(this.bus != other.bus) return false;
		if(this.slot != other.slot) return false;

		return true;
	}

	/**
	 * Example: "/sys/devices/pci0000:00/0000:00:1f.2/block/sda" gives name sda, bus 0 and slot
	 * 0x1f, which is 31. The search runs from the end, so the address nearest the device wins.
	 */
	public static PveSysDevBlockInfo parse(String inputLine)
	{

		int idx = (inputLine != null)? inputLine.indexOf("/pci") : -1;
		if(idx <= 0) return null;

		String[] els = StringUtil.split(inputLine.substring(idx), "/");

		if((els.length < 2) || !els[els.length - 2].equals("block")) return null;
		for(int n = els.length - 1; n >= 0; n --)
		{
			if(PCI_ADDRESS_PATTERN.matcher(els[n]).find())
			{
				return new PveSysDevBlockInfo(inputLine, els[els.length - 1], els[n]);
			}
		}

		return null;
	}

}
