package com.ixdaria.afc.cloud;


import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Access information of an AWS-compatible (S3 API) destination: the engine's factory gives it an
 * S3CompatibleManager. It holds what IAccessInfo.S3CompatibleCloud holds, with the same
 * constructors (the AWS-compatible destination builds it with its certificates and trust flag).
 */
public class S3CompatibleAccessInfo extends IAccessInfo.S3CompatibleCloud
{
	public S3CompatibleAccessInfo(String host, int port, String accessKey, String secretKey, String deleteEnabledAccessKey, String deleteEnabledSecretKey, boolean secure, String topDir, String location, List<X509Certificate> certificates, SignatureVersion signatureVersion, String signatureRegion, boolean immutable, String encryptKey, ProxyInfo proxyInfo)
	{
		super(host, port, accessKey, secretKey, deleteEnabledAccessKey, deleteEnabledSecretKey, secure, topDir, location, certificates, signatureVersion, signatureRegion, immutable, encryptKey, proxyInfo);
	}

	public S3CompatibleAccessInfo(String host, int port, String accessKey, String secretKey, String deleteEnabledAccessKey, String deleteEnabledSecretKey, boolean secure, String topDir, String location, List<X509Certificate> certificates, boolean trustAll, SignatureVersion signatureVersion, String signatureRegion, boolean immutable, String encryptKey, ProxyInfo proxyInfo)
	{
		super(host, port, accessKey, secretKey, deleteEnabledAccessKey, deleteEnabledSecretKey, secure, topDir, location, certificates, trustAll, signatureVersion, signatureRegion, immutable, encryptKey, proxyInfo);
	}
}
