/*
 * Holds OAuth credentials for the CloudDrive service by handing them to OAuthAccessInfo with a
 * null location. getLocation always returns null whatever the base holds, and setAccountName
 * writes the inherited accountName field directly.
 */
package com.ixdaria.afc.cloud;

public class CloudDriveAccessInfo extends OAuthAccessInfo
{

public CloudDriveAccessInfo(String accountName, String accessToken, String refreshToken, String appKey, String appSecret, ProxyInfo proxy)
{  this(null, accountName, accessToken, refreshToken, appKey, appSecret, proxy);  }

private CloudDriveAccessInfo(String location, String accountName, String accessToken, String refreshToken, String appKey, String appSecret, ProxyInfo proxy)
{  super(location, accountName, accessToken, refreshToken, appKey, appSecret, proxy);  }

@Override
public String getCloudName()
{  return IConstant$Cloud.CloudDrive.name();  }

@Override
public String getLocation()
{  return null;  }

@Override
public void setAccountName(String name)
{  accountName = name;  }

}
