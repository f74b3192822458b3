package com.ixdaria.sharepoint;

/**
 * <b>VmDiskSpecConfig</b> class to keep the disk spec of a VM disk
 * 
 *
 */
public class VmDiskSpecConfig extends AbstractConfig implements VmwareConstants
{
	/**
	 * Creates an instance of <b>VmDiskSpecConfig</b> with the given <b>VCenterContext</b>, file name, device key, capacityKB, adapter type and disk type
	 * 
	 * @param context
	 * @param fileName
	 * @param deviceKey
	 * @param capacityKB
	 * @param adapterType
	 * @param diskType
	 */
	public VmDiskSpecConfig( VCenterContext context, String fileName, int deviceKey, long capacityKB, String adapterType, String diskType )
	{
		// In VmDriveConfig only the VDDK path builds this. adapterType or diskType is null when
		// the controller or backing is not recognised.
		super( context );
		this.fileName = fileName;
		this.deviceKey = deviceKey;
		this.capacityKB = capacityKB;
		this.adapterType = adapterType;
		this.diskType = diskType;
	}

	@Override
	protected String getTypeName()
	{
		return "VmDiskSpecConfig";
	}

	/**
	 * file name of the disk 
	 */
	private String fileName;

	/**
	 * device key of the disk
	 */
	private int deviceKey = -1;

	/**
	 * capacity of the disk in KB
	 */
	private long capacityKB = 0;

	/**
	 * adapter type of the disk
	 */
	private String adapterType;

	/**
	 * disk type of the disk
	 */
	private String diskType;
}
