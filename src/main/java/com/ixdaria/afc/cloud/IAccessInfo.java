package com.ixdaria.afc.cloud;

/**
 * Connection settings a cloud manager reads for one cloud destination.
 */
public interface IAccessInfo extends IConstant
{
	String getCloudName();

	/** The cloud name under the name the v10 cloud engine (CloudStorage) reads it. */
	default String getCloudType()
	{
		return getCloudName();
	}

	String getEncryptKey();

	String getLocation();
	
	ProxyInfo getProxyInfo();
	
	String getTopDir();

	/*
	 * The names the v10 access-info classes (FtpAccessInfo, GcsAccessInfo, CloudSettings, ...)
	 * give their settings. Where a class does not give them: no bucket and no base path, the top
	 * directory as root path, the proxy info as proxy.
	 */
	default String getBasePath()
	{
		return null;
	}

	default String getBucketName()
	{
		return null;
	}

	default String getRootPath()
	{
		return getTopDir();
	}

	default ProxyConfig getProxyConfig()
	{
		return getProxyInfo();
	}

	/**
	 * Settings of an S3-compatible endpoint: a default key pair and a second, delete-enabled
	 * pair that is used when the immutable flag is set and the pair is complete.
	 */
	class S3CompatibleCloud extends AbstractNetworkAccessInfo
	{
		public enum SignatureVersion
		{
			V2,
			V4;
		}

		private final String deleteEnabledAccessKey;
		private final String deleteEnabledSecretKey;
		private final String location;
		private final boolean trustAll;
		private final SignatureVersion signatureVersion;
		private final String signatureRegion;
		private final boolean immutable;
		private final boolean hasDeleteEnabledKeys;

		public S3CompatibleCloud(String host, int port, String accessKey, String secretKey, String deleteEnabledAccessKey, String deleteEnabledSecretKey, boolean secure, String topDir, String location, SignatureVersion signatureVersion, String signatureRegion, boolean immutable, String encryptKey, ProxyInfo proxyInfo)
		{
			this(host, port, accessKey, secretKey, deleteEnabledAccessKey, deleteEnabledSecretKey, secure, topDir, location, new java.util.LinkedList<java.security.cert.X509Certificate>(), signatureVersion, signatureRegion, immutable, encryptKey, proxyInfo);
		}

		public S3CompatibleCloud(String host, int port, String accessKey, String secretKey, String deleteEnabledAccessKey, String deleteEnabledSecretKey, boolean secure, String topDir, String location, java.util.List<java.security.cert.X509Certificate> certificates, SignatureVersion signatureVersion, String signatureRegion, boolean immutable, String encryptKey, ProxyInfo proxyInfo)
		{
			this(host, port, accessKey, secretKey, deleteEnabledAccessKey, deleteEnabledSecretKey, secure, topDir, location, certificates, false, signatureVersion, signatureRegion, immutable, encryptKey, proxyInfo);
		}

		public S3CompatibleCloud(String host, int port, String accessKey, String secretKey, String deleteEnabledAccessKey, String deleteEnabledSecretKey, boolean secure, String topDir, String location, java.util.List<java.security.cert.X509Certificate> certificates, boolean trustAll, SignatureVersion signatureVersion, String signatureRegion, boolean immutable, String encryptKey, ProxyInfo proxyInfo)
		{
			super(host, port, accessKey, secretKey, secure, topDir, encryptKey, proxyInfo, certificates == null ? null : new java.util.ArrayList<java.security.cert.X509Certificate>(certificates));
			this.deleteEnabledAccessKey = deleteEnabledAccessKey;
			this.deleteEnabledSecretKey = deleteEnabledSecretKey;
			this.location = location;
			this.trustAll = trustAll;
			this.signatureVersion = signatureVersion;
			this.signatureRegion = signatureRegion;
			this.immutable = immutable;
			// The delete-enabled pair counts only when both its key and its secret are non-empty.
			this.hasDeleteEnabledKeys = deleteEnabledAccessKey != null && !"".equals(deleteEnabledAccessKey) && deleteEnabledSecretKey != null && !"".equals(deleteEnabledSecretKey);
		}

		public String getHost()
		{
			return getHostName();
		}

		public String getDefaultAccessKey()
		{
			return userName;
		}

		/**
		 * Whether requests name the bucket in the path (path style) rather than in the host name;
		 * these settings carry no switch for it, so the requests are always path style.
		 */
		public boolean isPathStyle()
		{
			return true;
		}

		public String getDefaultSecretKey()
		{
			return accessKey;
		}

		/**
		 * The delete-enabled key when the immutable flag is set and that pair is complete, else the default key.
		 */
		@Override
		public String getAccessKey()
		{
			return immutable && hasDeleteEnabledKeys ? deleteEnabledAccessKey : getDefaultAccessKey();
		}

		/**
		 * The secret of the key getAccessKey gives: the delete-enabled secret when the immutable flag
		 * is set and that pair is complete, else the default secret.
		 */
		public String getSecretKey()
		{
			return immutable && hasDeleteEnabledKeys ? deleteEnabledSecretKey : getDefaultSecretKey();
		}

		public boolean isImmutable()
		{
			return immutable;
		}

		public boolean isTrustAll()
		{
			return trustAll;
		}

		public boolean isTrustAllCertificates()
		{
			return isTrustAll();
		}

		/**
		 * The XML namespace of the responses is checked for every endpoint of this kind.
		 */
		public boolean isSkipXmlNamespaceCheck()
		{
			return false;
		}

		public boolean isSkipNamespaceCheck()
		{
			return isSkipXmlNamespaceCheck();
		}

		public SignatureVersion getSignatureVersion()
		{
			return signatureVersion;
		}

		/**
		 * V4 needs a region; any other version without one signs for us-east-1.
		 */
		public String getSignatureRegion()
		{
			if (signatureVersion == SignatureVersion.V4 && signatureRegion == null)
				throw new RuntimeException("[getSignatureRegion] Signature Version 4 is not supported");
			return signatureRegion != null ? signatureRegion : "us-east-1";
		}

		public boolean isStorageClassSupported()
		{
			return true;
		}

		@Override
		public String getCloudName()
		{
			return IConstant$Cloud.AWSCompatible.name();
		}

		@Override
		public String getLocation()
		{
			return location;
		}
	}
}
