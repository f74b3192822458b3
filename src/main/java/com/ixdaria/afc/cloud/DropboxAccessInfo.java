/*
 * Holds Dropbox OAuth settings: app key and secret, account name, access and refresh tokens with
 * the token expiry, the scope, the encryption key and the proxy. Account name and scope can change
 * after construction, while location and top directory are always null.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;

public class DropboxAccessInfo implements IAccessInfo
{


private String                appKey;
private String                accountName;
private String                accessToken;
private Long                  tokenExpiry;
private String                refreshToken;
private String                appSecret;
private IDropboxConstants.Scope scope;
private String                encryptKey;
private ProxyInfo             proxyInfo;

public DropboxAccessInfo(String appKey, String accountName, String accessToken, Long tokenExpiry, String refreshToken, String appSecret, IDropboxConstants.Scope scope, String encryptKey, ProxyInfo proxyInfo)
{

	this.appKey       				= appKey;
	this.accountName  			= accountName;
	this.accessToken      	= accessToken;
	this.tokenExpiry      	= tokenExpiry;
	this.refreshToken     	= refreshToken;
	this.appSecret    			= appSecret;
	// A null scope becomes PERSONAL here, so getScope returns null only after setScope(null).
	this.scope      			  = (scope == null ? IDropboxConstants.Scope.PERSONAL : scope);
	this.encryptKey						= encryptKey;
	this.proxyInfo   					= proxyInfo;

}

public String getAppKey()
{  return appKey;  }

public String getAccountName()
{  return accountName;  }

public void setAccountName(String accountName)
{  this.accountName = accountName;  }

/**
 * A token made only of whitespace counts as missing, e.g. "  " gives false.
 */
public boolean hasAccessToken()
{  return (accessToken != null && !"".equals(accessToken.trim())) ? true : false;  }

public String getAccessToken()
{  return accessToken;  }

/**
 * Returns 0 when there is no usable token or no expiry was given, e.g. a blank token with expiry
 * 1000 still gives 0, so callers never unbox null.
 */
public Long getTokenExpiry()
{  return ((hasAccessToken() && tokenExpiry != null) ? tokenExpiry : 0L);  }

public String getRefreshToken()
{  return refreshToken;  }

public String getAppSecret()
{  return appSecret;  }

public IDropboxConstants.Scope getScope()
{  return scope;  }

public void setScope(IDropboxConstants.Scope scope)
{  this.scope = scope;  }

@Override
public String getCloudName()
{  return IConstant$Cloud.Dropbox.name();  }

@Override
public String getEncryptKey()
{  return encryptKey;  }

@Override
public String getLocation()
{  return null;  }

@Override
public ProxyInfo getProxyInfo()
{  return proxyInfo;  }

@Override
public String getTopDir()
{  return null;  }


}
