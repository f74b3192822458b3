/*
 * OneDrive4Biz destination with a library name and a site name that is only set after
 * construction. The constructor passes userName into the base's secret slot, so getPassword and
 * getRootPath return it until setPassword replaces it.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class OneDriveBizDestination extends CloudDestinationBase
{
	private String siteName;
	private String libraryName;
	
	public OneDriveBizDestination(String accessId, String secretId, String userName, String libraryName, String label, String bucketName, ConnectionSettings connectionSettings)
	{
		// realName is always null here.
		super(null, accessId, secretId, userName, label, bucketName, connectionSettings);
		this.libraryName = libraryName;
	}
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.OneDrive4Biz.name();
	}
	
	public String getSiteName()
	{
		return siteName;
	}
	
	public void setSiteName(String siteName)
	{
		this.siteName = siteName;
	}

	@Override
	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getLibraryName()
	{
		return this.libraryName;
	}
}
