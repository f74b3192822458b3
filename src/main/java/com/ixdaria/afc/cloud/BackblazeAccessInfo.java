/*
 * Holds Backblaze credentials: a master key pair, an optional secondary key pair, bucket, top
 * directory, encryption key and proxy. getKeyId and getAppKey pick which pair is used, and isValid
 * reports whether the chosen setup is complete.
 */
package com.ixdaria.afc.cloud;

public class BackblazeAccessInfo implements IAccessInfo, ValidatableAccessInfo {

private final String     masterKeyId;
private final String     masterAppKey;
private final String     secondaryKeyId;
private final String     secondaryAppKey;
private final String     bucket;
private final String     topDir;
private final boolean    useSecondary;
private final String     encryptKey;
private final ProxyInfo  proxyInfo;

/**
 * True only when both secondary strings are non-null and non-empty; a key id without its app key
 * counts as no secondary pair.
 */
private final boolean hasSecondary;

public BackblazeAccessInfo(String masterKeyId, String masterAppKey, String secondaryKeyId, String secondaryAppKey, String bucket, String topDir, boolean useSecondary) {
	this(masterKeyId, masterAppKey, secondaryKeyId, secondaryAppKey, bucket, topDir, useSecondary, null, null);
}

public BackblazeAccessInfo(String masterKeyId, String masterAppKey, String secondaryKeyId, String secondaryAppKey, String bucket, String topDir, boolean useSecondary, String encryptKey, ProxyInfo proxyInfo) {
	this.masterKeyId = masterKeyId;
	this.masterAppKey = masterAppKey;
	this.secondaryKeyId = secondaryKeyId;
	this.secondaryAppKey = secondaryAppKey;
	this.bucket = bucket;
	this.topDir = topDir;
	this.useSecondary = useSecondary;
	this.encryptKey = encryptKey;
	this.proxyInfo = proxyInfo;
	this.hasSecondary = secondaryKeyId != null && !"".equals(secondaryKeyId) &&
	                    secondaryAppKey != null && !"".equals(secondaryAppKey);
}

public String getMasterKeyId() {
	return masterKeyId;
}
public String getMasterAppKey() {
	return masterAppKey;
}
/**
 * Falls back to the master pair when the secondary one was requested but is incomplete, so
 * requesting it with an empty secondary key id still yields the master key id.
 */
public String getKeyId() {
	return (this.useSecondary && this.hasSecondary) ?
		secondaryKeyId :
		masterKeyId;
}
public String getAppKey() {
	return (this.useSecondary && this.hasSecondary) ?
		secondaryAppKey :
		masterAppKey;
}

public String getBucket() {
	return bucket;
}

/**
 * The v10 name of the bucket (IAccessInfo's default has none). Callers pass the bucket in the top
 * dir slot; the slot named bucket holds the app name (the B2 user agent).
 */
@Override
public String getBucketName() {
	return getTopDir();
}


@Override
public ProxyInfo getProxyInfo() {
	return proxyInfo;
}


@Override
public String getLocation() {
	return null;
}


@Override
public String getEncryptKey() {
	return encryptKey;
}


@Override
public String getCloudName() {
	return IConstant$Cloud.Backblaze.name();
}


@Override
public String getTopDir() {
	return topDir;
}


@Override
public boolean isValid() {
	// Invalid only when the secondary pair was requested but is incomplete; with useSecondary
	// false the master pair is accepted unchecked.
	return !useSecondary || hasSecondary;
}

public boolean isUseSecondary() {
	return useSecondary;
}

}
