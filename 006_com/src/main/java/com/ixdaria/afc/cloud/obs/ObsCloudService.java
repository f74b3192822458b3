package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;

/**
 * File accessor for Obs; single-file attribute lookups always throw.
 */
public class ObsCloudService implements IConstant, FileAccessor
{
	private ObsManager       owner; // The owner of this cloud connection instance
	private String	    cloudName;
	
	private ObsRequestFactory client;
	private String	hostName;
	
	public ObsCloudService(ObsRequestFactory client, ObsManager owner, String hostName)
	{
		this.client = client;
		this.owner = owner;
		this.hostName = hostName;
	}
	
	/**
	 * Returns the working directory, which is the cloud name of the owner's
	 * cloud info. The value is cached after the first call.
	 * 
	 * @return   The cloud name
	 */
	@Override
	public String getWorkingDir()
	{
		// Read from the owner on first call and cached; later changes to the cloud info are not
		// seen.
		if (cloudName == null)
			cloudName = owner.getCloudInfo().getCloudName();
		return cloudName;
	}
	
	/**
	 * Not supported for the Obs service.
	 * 
	 * @param fileName The name of the file
	 * @return   Never returns
	 * @throws CloudException   Always
	 */
	@Override
	public FileAttribute getFileAttribute(String fileName) throws CloudException
	{
		throw new CloudException("[ObsCloudService.getFileAttribute] Not supported for Obs service!");
	}

	/**
	 * Not supported for the Obs service.
	 * @param dir      The directory of the file
	 * @param fileName The name of the file, path is relative to dir
	 * @return   Never returns
	 * @throws CloudException   Always
	 */
	@Override
	public FileAttribute getFileAttribute(String dir, 
	                                      String fileName) throws CloudException
	{
		throw new CloudException("[ObsCloudService.getFileAttribute] Not supported for Obs service!");
	}
	
}
