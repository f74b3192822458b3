package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.attrib.DeltaDiskFormat;
import com.vmware.vim25.DatastoreCapability;
import com.vmware.vim25.VirtualDiskDeltaDiskFormat;
import com.vmware.vim25.VirtualDiskDeltaDiskFormatVariant;
import com.vmware.vim25.mo.Datastore;

/**
 * Accumulates the delta disk formats seen across the source disks. Flags are only ever set, never
 * cleared. A datastore passes supports only if it handles every flagged format.
 */
public class DiskFormatFilter
{
	/**
	 * Flags for the delta disk formats that a target datastore must support.
	 */
	private boolean vmfsSparse = false;
	private boolean vsanSparse = false;
	private boolean seSparse = false;
	private boolean nativeFormat = false;

	/**
	 * Empty constructor requires explicit setFormatFlags
	 */
	public DiskFormatFilter()
	{
	}

	/**
	 * A private constructor for cloning.
	 */
	private DiskFormatFilter(boolean bVmfsSparse,
							 boolean bVsanSparse,
							 boolean bSeSparse,
							 boolean bNativeFormat)
	{
		this.vmfsSparse = bVmfsSparse;
		this.vsanSparse = bVsanSparse;
		this.seSparse = bSeSparse;
		this.nativeFormat = bNativeFormat;
	}

	/**
	 * Set the flag for the given delta disk format.
	 */
	public void setFormatFlags(DeltaDiskFormat oInfo)
	{
		// A null info adds nothing. redoLogFormat sets a flag only for the vmfsSparse or
		// vsanSparse variants; any other variant adds no requirement.
		if (oInfo != null)
		{
			if (VirtualDiskDeltaDiskFormat.redoLogFormat.name().equals(oInfo.getFormat()))
			{
				if (VirtualDiskDeltaDiskFormatVariant.vmfsSparseVariant.name().equals(oInfo.getVariant()))
				{
					this.vmfsSparse = true;
				}

				if (VirtualDiskDeltaDiskFormatVariant.vsanSparseVariant.name().equals(oInfo.getVariant()))
				{
					this.vsanSparse = true;
				}
			}

			if (VirtualDiskDeltaDiskFormat.seSparseFormat.name().equals(oInfo.getFormat()))
			{
				this.seSparse = true;
			}

			if (VirtualDiskDeltaDiskFormat.nativeFormat.name().equals(oInfo.getFormat()))
			{
				this.nativeFormat = true;
			}
		}
	}

	/**
	 * Returns true if the datastore supports every flagged format.
	 */
	public boolean supports(Datastore oDatastore)
	{
		// With no flags set, every datastore passes.
		DatastoreCapability oCaps = oDatastore.getCapability();

		if (this.vmfsSparse && !DatastoreCapabilities.supportsVmfsSparse(oCaps))
		{
			return false;
		}
		
		if (this.vsanSparse && !DatastoreCapabilities.supportsVsanSparse(oCaps))
		{
			return false;
		}
		
		if (this.seSparse && !DatastoreCapabilities.supportsSeSparse(oCaps))
		{
			return false;
		}
		
		if (this.nativeFormat && !DatastoreCapabilities.supportsNativeFormat(oCaps))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Copies this filter.
	 */
	protected DiskFormatFilter copyFilter()
	{
		return new DiskFormatFilter(this.vmfsSparse, this.vsanSparse,
									this.seSparse, this.nativeFormat);
	}
	
	/**
	 * Copy a disk format filter
	 */
	@Override
	protected Object clone()
	{
		// Built through copyFilter rather than Object.clone, so Cloneable is not required.
		return this.copyFilter();
	}

}
