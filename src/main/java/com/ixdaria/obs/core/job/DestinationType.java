package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/**
 * The storage kinds SystemSurveyReport counts destinations under (getDestinationTypeName). The
 * name of each is the storage type key a destination stores (the IConstant$Cloud name that
 * AbstractDestination.getType() returns), so a kind named here and one the report falls back to
 * through getType() are counted under the same key. (GOOGLE_DIRVE is the constant name the report
 * uses.)
 */
public enum DestinationType
{
	LOCAL(IConstant$Cloud.Local),
	ALIYUN(IConstant$Cloud.Aliyun),
	AWS_COMPATIBLE(IConstant$Cloud.AWSCompatible),
	AMAZON_S3(IConstant$Cloud.S3),
	GOOGLE_CLOUD_STORAGE(IConstant$Cloud.GCS),
	GOOGLE_DIRVE(IConstant$Cloud.GDrive),
	AMAZON_CLOUD_DRIVE(IConstant$Cloud.CloudDrive),
	WINDOWS_AZURE(IConstant$Cloud.Azure),
	ONE_DRIVE_4_BIZ(IConstant$Cloud.OneDrive4Biz),
	ONE_DRIVE(IConstant$Cloud.OneDrive),
	RACKSPACE(IConstant$Cloud.Rackspace),
	OPENSTACK(IConstant$Cloud.OpenStack),
	DROPBOX(IConstant$Cloud.Dropbox),
	CTYUN(IConstant$Cloud.CTYun),
	FTP(IConstant$Cloud.FTP),
	SFTP(IConstant$Cloud.SFTP),
	OBS(IConstant$Cloud.OBS);

	private final IConstant$Cloud cloud;

	private DestinationType(IConstant$Cloud cloud)
	{
		this.cloud = cloud;
	}

	/** The storage type key, e.g. "S3" for AMAZON_S3. */
	public String getName()
	{
		return cloud.name();
	}
}
