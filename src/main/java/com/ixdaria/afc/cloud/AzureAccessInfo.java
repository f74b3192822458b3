package com.ixdaria.afc.cloud;

public class AzureAccessInfo implements IAccessInfo, ValidatableAccessInfo {

private final String     accountName;
private final String     accountKey;
private final String     endpoint;
private final String     topDir;
private final String     sasToken;
private final String     containerName;
private final boolean    keyRequired;
private final boolean    containerNameGiven;
private final String     encryptKey;
private final ProxyInfo  proxyInfo;

/**
 * Leaves the encrypt key and proxy null.
 */
public AzureAccessInfo(String accountName, String accountKey, String sasToken, String containerName, String endpoint, String topDir, boolean keyRequired) {
	this(accountName, accountKey, sasToken, containerName, endpoint, topDir, keyRequired, null, null);
}

public AzureAccessInfo(String accountName, String accountKey, String sasToken, String containerName, String endpoint, String topDir, boolean keyRequired, String encryptKey, ProxyInfo proxyInfo) {
	this.accountName = accountName;
	this.accountKey = accountKey;
	this.sasToken = sasToken;
	this.containerName = containerName;
	this.endpoint = endpoint;

	this.topDir = topDir;
	this.keyRequired = keyRequired;
	this.encryptKey = encryptKey;
	this.proxyInfo = proxyInfo;
	// Computed once here. An empty container name counts as not given.
	this.containerNameGiven = containerName != null && !"".equals(containerName);
}

public String getAccountName() {
	return accountName;
}

public String getAccountKey() {
	return accountKey;
}

/**
 * Return the Sas Token without "?" prefix.
 *
 * This method strips the "?" prefix, if it exists.
 *
 * @return the SAS token without the "?" prefix.
 */
public String getSasToken() {
	// For example, "?abc" becomes "abc". Null and empty tokens are returned as they are.
	if (sasToken != null && !sasToken.isEmpty() && sasToken.startsWith("?")) {
		return sasToken.substring(1);
	}
	return sasToken;
}

public String getContainerName() {
	return containerName;
}

public boolean isContainerNameGiven() {
	return containerNameGiven;
}


public String getEndpoint() {
	return endpoint;
}


@Override
public String getCloudName() {
	return IConstant$Cloud.Azure.name();
}


@Override
public String getEncryptKey() {
	return encryptKey;
}


/**
 * Always null for this cloud.
 */
@Override
public String getLocation() {
	return null;
}


@Override
public ProxyInfo getProxyInfo() {
	return proxyInfo;
}


@Override
public String getTopDir() {
	return topDir;
}


/**
 * Fails only when a key is required and no container name was given. The account key itself is not
 * checked.
 */
@Override
public boolean isValid() {
	return !keyRequired || containerNameGiven;
}

public boolean isKeyRequired() {
	return keyRequired;
}

/**
 * The region the account is in (the fifth argument, kept as the endpoint; the destination sets
 * its region from getEndpoint).
 */
public String getRegion() {
	return endpoint;
}

/** Whether a SAS token was given (the manager then signs in with it or with the SAS account key). */
public boolean useSharedAccessSignature() {
	return sasToken != null && !sasToken.isEmpty();
}

/**
 * The fourth argument, the account key callers pass beside the SAS token (the destination's
 * delete-enabled access key), kept as containerName.
 */
public String getSasAccountKey() {
	return containerName;
}

/** Whether that key was given (not null, not empty). */
public boolean hasSasAccountKey() {
	return containerNameGiven;
}

}
