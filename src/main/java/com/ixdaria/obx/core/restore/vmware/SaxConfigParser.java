package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.attrib.DeltaDiskFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The delta disk formats VmConfigLoader collects from the restore files' config text, in the
 * order they were found (the name VmConfigLoader gives its collection). getVmConfigs hands out a
 * copy, so a caller iterating it never sees later additions.
 */
public class SaxConfigParser implements Iterable<DeltaDiskFormat>
{
	private final List<DeltaDiskFormat> formats;

	public SaxConfigParser()
	{
		this.formats = new ArrayList<>();
	}

	private SaxConfigParser(List<DeltaDiskFormat> formats)
	{
		this.formats = new ArrayList<>(formats);
	}

	public void add(DeltaDiskFormat format)
	{
		formats.add(format);
	}

	/** A separate collection holding the same formats. */
	public SaxConfigParser copy()
	{
		return new SaxConfigParser(formats);
	}

	@Override
	public Iterator<DeltaDiskFormat> iterator()
	{
		return formats.iterator();
	}
}
