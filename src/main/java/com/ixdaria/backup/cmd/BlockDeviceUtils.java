/*
 * Drives Linux disk tools through executeCommand: it reads lsblk JSON into BlockDevice trees,
 * repartitions and formats a disk, mounts and unmounts, and manages swap files. listBlockDevices
 * is the base for findBlockDevice, which createPartitionTable calls after fdisk to see the new
 * partitions before formatting them. In simulate mode the listing comes from BlockDevice's sample
 * and partitioning and formatting do nothing, while mount, unmount and the swap methods run their
 * commands either way.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockDeviceUtils extends SystemdServiceUtils
{
	/**
	 * Directory where createPartitionTable writes its temporary fdisk script.
	 */
	private final File dir;

	public BlockDeviceUtils(ControlManagerBase cm, File dir, boolean isSimulate)
	{
		super(cm, isSimulate);

		this.dir = dir;
	}

	@Override
	protected String getModuleName()
	{
		return "DeviceUtils";
	}

	/**
	 * List block devices.
	 *
	 * @return a list of block devices
	 */
	public List<BlockDevice> listBlockDevices()
	{
		CommandOutput o = new CommandOutput();

		if (simulate)
			BlockDevice.writeSampleLsblkOutput(o);
		else
			executeCommand(new String[] { "lsblk", "--bytes", "--json" }, o, true);

		// Lines are joined without separators, because JSON does not need the line breaks.
		String json = "";

		for (String s : o.getLines())
			json += s;

		List<BlockDevice> ret = new LinkedList();

		JSONArray devices = new JSONObject(json).optJSONArray("blockdevices");

		if (devices != null)
			for (Object device : devices)
				if (device instanceof JSONObject)
				{
					JSONObject o1 = (JSONObject) device;

					String type = o1.optString("type");

					// Only top-level disks start a tree; their partitions come in through
					// parseChildren.
					if (!type.equalsIgnoreCase("disk"))
						continue;

					BlockDevice d = new BlockDevice(o1.optString("name"), type, Long.parseLong(o1.optString("size")), null);

					// Reads both the single mountpoint field and the mountpoints array, so either
					// form of lsblk output fills the list.
					d.addMountPoint(o1.optString("mountpoint"));

					JSONArray a = o1.optJSONArray("mountpoints");

					for (int i = 0; a != null && i < a.length(); i++)
						d.addMountPoint(a.optString(i));

					parseChildren(o1, d, d);

					ret.add(d);
				}
		return ret;
	}

	/**
	 * Recursively turns each "children" array into child nodes of parent, passing root down so
	 * every descendant refers to the same disk.
	 */
	private void parseChildren(JSONObject o, BlockDevice parent, BlockDevice root)
	{
		JSONArray devices = o != null ? o.optJSONArray("children") : null;

		if (devices == null)
			return;

		for (Object device : devices)
		{
			if (!(device instanceof JSONObject))
				break;

			JSONObject o1 = (JSONObject) device;

			BlockDevice d = new BlockDevice(o1.optString("name"), o1.optString("type"), Long.parseLong(o1.optString("size")), root);

			d.addMountPoint(o1.optString("mountpoint"));

			JSONArray a = o1.optJSONArray("mountpoints");

			for (int i = 0; a != null && i < a.length(); i++)
				d.addMountPoint(a.optString(i));

			parent.addChild(d);

			parseChildren(o1, d, root);
		}
	}

	/**
	 * Lists devices again and returns the fresh node with the same path as d. When no disk has
	 * that path, d itself is returned, so the result is non-null whenever d is.
	 */
	public BlockDevice findBlockDevice(BlockDevice d)
	{
		for (BlockDevice b : listBlockDevices())
		{
			BlockDevice ret = b.findDevice(d);

			if (ret != null)
				return ret;
		}
		return d;
	}

	public BlockDevice createPartitionTable(BlockDevice d) throws IOException
	{
		if (simulate)
			return d;

		// Removes the existing partitions first when lsblk showed any.
		if (d.getChildren().size() > 0)
			executeCommand(new String[] { "sfdisk", "--delete", d.getPath() }, new CommandOutput(), true);

		List<String> lines = new LinkedList();

		lines.add("#!/bin/sh");
		lines.add("");
		// The script feeds fdisk its answers through a here-document, and each empty line accepts
		// fdisk's default.
		lines.add("fdisk " + d.getPath() + " <<EOT");
		lines.add("g");    // Create a new empty GPT partition table
		lines.add("n");    // Add a new partition
		lines.add("");     // Partition number
		lines.add("");     // First sector
		lines.add("");     // Last sector
		lines.add("Y");    // The device already contains a ext4 signature
		lines.add("w");    // Write the table to disk and exit
		lines.add("EOT");
		lines.add("exit 0");

		// The timestamp in the name keeps scripts from separate calls apart.
		File fdf = new File(dir, "fd-" + System.currentTimeMillis() + ".sh");

		if (FileUtil.exists(fdf))
			FileUtil.delete(fdf);

		FileUtil.mkdirs(fdf.getParentFile());

		FileOutputStream fos = new FileOutputStream(fdf);

		BufferedWriter w = new BufferedWriter(new OutputStreamWriter(fos));

		try
		{
			for (String line : lines)
			{
				w.write(line);
				w.newLine();
			}
		}
		finally
		{
			w.close();
		}

		String[] command = new String[] { "sh", fdf.getPath() };

		try
		{
			executeCommand(command, new CommandOutput(), true);
		}
		finally
		{
			// The script is deleted whether or not the command succeeds.
			FileUtil.delete(fdf);
		}

		// The argument still holds the old children, so the disk is read again to find the
		// partitions fdisk just made, and each one gets an ext4 filesystem.
		BlockDevice after = findBlockDevice(d);

		if (after != null)
			for (BlockDevice c : after.getChildren())
				formatDevice(c);

		return after;
	}

	public void formatDevice(BlockDevice d)
	{
		if (simulate)
			return;

		executeCommand(new String[] { "mkfs.ext4", d.getPath() }, new CommandOutput(), true);
	}

	public void mountDevice(String path, String mountPoint) throws Exception
	{
		if (path == null || "".equals(path))
			throw new Exception("Invalid device path");

		if (mountPoint == null || "".equals(mountPoint))
			throw new Exception("Invalid mount point");

		executeCommand(new String[] { "mount", path, mountPoint }, new CommandOutput(), true);
	}

	public void unmountDevice(String mountPoint) throws Exception
	{
		if (mountPoint == null || "".equals(mountPoint))
			throw new Exception("Invalid mount point");

		executeCommand(new String[] { "umount", mountPoint }, new CommandOutput(), true);
	}

	/**
	 * swapon prints one active swap name per line with no header, and each is trimmed.
	 */
	public List<String> listActiveSwaps()
	{
		CommandOutput o = new CommandOutput();

		executeCommand(new String[] { "swapon", "--show=name", "--noheadings" }, o, true);

		List<String> ret = new LinkedList();

		for (String s : o.getLines())
			ret.add(s.trim());

		return ret;
	}

	public void createSwapFile(String path, long sizeInBytes) throws Exception
	{
		if (path == null || "".equals(path))
			throw new Exception("Invalid swap path");

		// Allocates the file, limits it to owner read and write, then writes the swap signature;
		// enableSwap must be called afterwards to use it.
		executeCommand(new String[] { "fallocate", "-l", String.valueOf(sizeInBytes), path }, new CommandOutput(), true);
		executeCommand(new String[] { "chmod", String.valueOf(600), path }, new CommandOutput(), true);
		executeCommand(new String[] { "mkswap", path }, new CommandOutput(), true);
	}

	public void enableSwap(String path) throws Exception
	{
		if (path == null || "".equals(path))
			throw new Exception("Invalid swap path");

		executeCommand(new String[] { "swapon", path }, new CommandOutput(), true);
	}

	public void disableSwap(String path) throws Exception
	{
		if (path == null || "".equals(path))
			throw new Exception("Invalid swap path");

		executeCommand(new String[] { "swapoff", path }, new CommandOutput(), true);
	}
}
