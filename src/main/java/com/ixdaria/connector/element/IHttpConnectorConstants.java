/*
 * Defines the catalogue of HTTP connector configuration attributes as nested enums, grouped by
 * connector variant and by whether the list is marked deprecated. Each constant pairs the exact
 * attribute name used in the configuration with a default value held as a string. Both values are
 * exposed through the AttributeDefinition methods getName and getDefaultValue. Every enum repeats
 * the same pattern: two private fields set only by the constructor and two getters, so the
 * constants do nothing beyond these lookups. The same attribute name can appear in several enums,
 * so code that resolves a name must pick the enum that fits the connector it is handling.
 */
package com.ixdaria.connector.element;

public interface IHttpConnectorConstants extends IConnectorConstants
{
	// List of the deprecated standard HTTP attributes
	public static enum DeprecatedHttpStandardAttribute implements AttributeDefinition
	{
		/**
		 * Defaults are stored as text even for numeric attributes such as this buffer size, so
		 * getDefaultValue returns "16384" as a String and any caller needing a number has to parse
		 * it.
		 */
		SOCKET_BUFFER("socketBuffer", "16384"),
		UPGRADE_ASYNC_WRITE_BUFFER_SIZE("upgradeAsyncWriteBufferSize", "8192");

		/**
		 * The field is not final; it stays fixed only because nothing here assigns it after the
		 * constructor.
		 */
		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private DeprecatedHttpStandardAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		/**
		 * Returns the name exactly as declared, case included, for example
		 * "upgradeAsyncWriteBufferSize" for UPGRADE_ASYNC_WRITE_BUFFER_SIZE.
		 */
		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the HTTP Common attributes
	public enum HttpCommonAttribute implements AttributeDefinition
	{
		/**
		 * The default "_default_" is the same string as the HOST_NAME default in
		 * SSLHostConfig.Attribute.
		 */
		DEFAULT_SSL_HOST_CONFIG_NAME("defaultSSLHostConfigName", "_default_");

		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private HttpCommonAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the deprecated Java-NIO SSL Support attributes
	public enum DeprecatedHttpNioSslSupportAttribute implements AttributeDefinition
	{
		/**
		 * The default is read from AbstractHttpsConnector.KeyManagerAlgorithm.SUN_JVM when this
		 * enum is initialized, so initializing this enum also initializes that nested enum; the
		 * other constants here use literal defaults.
		 */
		ALGORITHM("algorithm", AbstractHttpsConnector.KeyManagerAlgorithm.SUN_JVM.getValue()),
		CIPHERS("ciphers", ""),
		CLIENT_AUTH("clientAuth", ""),
		CRL_FILE("crlFile", ""),
		KEY_ALIAS("keyAlias", ""),
		KEY_PASS("keyPass", "changeit"),
		KEYSTORE_FILE("keystoreFile", "${catalina.base}/conf/keystore"),
		KEYSTORE_PASS("keystorePass", "keyPass"),
		KEYSTORE_PROVIDER("keystoreProvider", ""),
		KEYSTORE_TYPE("keystoreType", "JKS"),
		SESSION_CACHE_SIZE("sessionCacheSize", "0"),
		SESSION_TIMEOUT("sessionTimeout", "86400"),
		SSL_ENABLED_PROTOCOLS("sslEnabledProtocols", ""),
		SSL_PROTOCOL("sslProtocol", ""),
		TRUST_MANAGER_CLASS_NAME("trustManagerClassName", ""),
		TRUST_MAX_CERT_LENGTH("trustMaxCertLength", "5"),
		TRUSTSTORE_ALGORITHM("truststoreAlgorithm", ""),
		TRUSTSTORE_FILE("truststoreFile", ""),
		TRUSTSTORE_PASS("truststorePass", ""),
		TRUSTSTORE_PROVIDER("truststoreProvider", ""),
		TRUSTSTORE_TYPE("truststoreType", ""),
		USE_SERVER_CIPHER_SUITES_ORDER("useServerCipherSuitesOrder", "");
		
		private String sName; // Attribute name
		private String sDefaultValue; // Default value
		
		private DeprecatedHttpNioSslSupportAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}
		
		@Override
		public String getName()
		{
			return sName;
		}
		
		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}
	
	// List of the Java-NIO SSL Support attributes
	public enum HttpNioSslSupportAttribute implements AttributeDefinition
	{
		/**
		 * Nested enums in an interface are implicitly public and static, so this one is reachable
		 * as IHttpConnectorConstants.HttpNioSslSupportAttribute; the explicit static written on
		 * two of the other enums changes nothing.
		 */
		SNI_PARSE_LIMIT("sniParseLimit", "65536"),
		SSL_IMPLEMENTATION_NAME("sslImplementationName", "");

		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private HttpNioSslSupportAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the deprecated HTTP APR/native attributes
	public enum DeprecatedHttpAprSslSupportAttribute implements AttributeDefinition
	{
		/**
		 * The names here begin with an uppercase "SSL" prefix, unlike the lower-camel names
		 * elsewhere, so any case-sensitive comparison must keep that case.
		 */
		SSL_CA_CERTIFICATE_FILE("SSLCACertificateFile", "${catalina.base}/conf/ca.crt"),
		SSL_CA_CERTIFICATE_PATH("SSLCACertificatePath", ""),
		SSL_CA_REVOCATION_FILE("SSLCARevocationFile", ""),
		SSL_CA_REVOCATION_PATH("SSLCARevocationPath", ""),
		SSL_CERTIFICATE_FILE("SSLCertificateFile", "${catalina.base}/conf/ssl.crt"),
		SSL_CERTIFICATE_KEY_FILE("SSLCertificateKeyFile", "${catalina.base}/conf/ssl.key"),
		SSL_CIPHER_SUITE("SSLCipherSuite", "HIGH:!aNULL:!MD5"),
		SSL_DISABLE_COMPRESSION("SSLDisableCompression", "false"),
		SSL_HONOR_CIPHER_ORDER("SSLHonorCipherOrder", "false"),
		SSL_PASSWORD("SSLPassword", ""),
		SSL_PROTOCOL("SSLProtocol", "+TLSv1+TLSv1.1+TLSv1.2"),
		/**
		 * Like ALGORITHM in the deprecated NIO SSL list, this default comes from another enum,
		 * AbstractHttpsConnector.CertificateVerification.NONE, and is fixed once at class
		 * initialization.
		 */
		SSL_VERIFY_CLIENT("SSLVerifyClient", AbstractHttpsConnector.CertificateVerification.NONE.getValue()),
		SSL_VERIFY_DEPTH("SSLVerifyDepth", "10"),
		SSL_DISABLE_SESSION_TICKETS("SSLDisableSessionTickets", "false");

		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private DeprecatedHttpAprSslSupportAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the HTTP/APR attributes
	public enum HttpAprAttribute implements AttributeDefinition
	{
		/**
		 * pollerThreadCount and useSendfile are also defined in HttpNioAttribute, and useSendfile
		 * in HttpNio2Attribute, with the same defaults; they are distinct enum constants, so
		 * comparing constants across enums never matches even when the names do.
		 */
		DEFER_ACCEPT("deferAccept", "true"),
		IPV6_V6_ONLY("ipv6v6only", "false"),
		POLLER_THREAD_COUNT("pollerThreadCount", "1"),
		SEND_FILE_SIZE("sendfileSize", "1024"),
		THREAD_PRIORITY("threadPriority", "5"),
		USE_SEND_FILE("useSendfile", "true");

		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private HttpAprAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the HTTP/NIO2 attributes
	public enum HttpNio2Attribute implements AttributeDefinition
	{
		USE_SEND_FILE("useSendfile", "true"),
		/**
		 * A dotted name such as "socket.directBuffer" is a single attribute name; getName returns
		 * the whole dotted string and nothing here splits it.
		 */
		SOCKET_DIRECT_BUFFER("socket.directBuffer", "false"),
		SOCKET_DIRECT_SSL_BUFFER("socket.directSslBuffer", "false"),
		SOCKET_APP_READ_BUF_SIZE("socket.appReadBufSize", "8192"),
		SOCKET_APP_WRITE_BUF_SIZE("socket.appWriteBufSize", "8192"),
		SOCKET_BUFFER_POOL("socket.bufferPool", "500"),
		SOCKET_PROCESSOR_CACHE("socket.processorCache", "500");

		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private HttpNio2Attribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the HTTP/NIO attributes
	public enum HttpNioAttribute implements AttributeDefinition
	{
		/**
		 * This enum holds every socket.* attribute of HttpNio2Attribute with the same defaults,
		 * plus socket.bufferPoolSize, socket.keyCache and socket.eventCache, which the NIO2 list
		 * lacks.
		 */
		POLLER_THREAD_COUNT("pollerThreadCount", "1"),
		POLLER_THREAD_PRIORITY("pollerThreadPriority", "5"),
		SELECTOR_TIMEOUT("selectorTimeout", "1000"),
		USE_SEND_FILE("useSendfile", "true"),
		SOCKET_DIRECT_BUFFER("socket.directBuffer", "false"),
		SOCKET_DIRECT_SSL_BUFFER("socket.directSslBuffer", "false"),
		SOCKET_APP_READ_BUF_SIZE("socket.appReadBufSize", "8192"),
		SOCKET_APP_WRITE_BUF_SIZE("socket.appWriteBufSize", "8192"),
		SOCKET_BUFFER_POOL("socket.bufferPool", "500"),
		SOCKET_BUFFER_POOL_SIZE("socket.bufferPoolSize", "104857600"),
		SOCKET_PROCESSOR_CACHE("socket.processorCache", "500"),
		SOCKET_KEY_CAHCE("socket.keyCache", "500"),
		SOCKET_EVENT_CACHE("socket.eventCache", "500"),
		SELECTOR_POOL_MAX_SELECTORS("selectorPool.maxSelectors", "200"),
		SELECTOR_POOL_MAX_SPARE_SELECTORS("selectorPool.maxSpareSelectors", "-1"),
		USE_INHERITED_CHANNEL("useInheritedChannel", "false"),
		/**
		 * This name uses hyphens rather than lower camel case, and getName returns it with the
		 * hyphens.
		 */
		COMMAND_LINE_OPTIONS("command-line-options", "true");

		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private HttpNioAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}

		@Override
		public String getName()
		{
			return sName;
		}

		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}

	// List of the HTTP standard attributes
	public static enum HttpStandardAttribute implements AttributeDefinition
	{
		/**
		 * The non-deprecated general attributes live here, while the deprecated ones sit in
		 * DeprecatedHttpStandardAttribute, so the enum type alone separates the two groups.
		 */
		ALLOW_HOST_HEADER_MISMATCH("allowHostHeaderMismatch", "true"),
		ALLOWED_TRAILER_HEADERS("allowedTrailerHeaders", ""),
		/**
		 * The default is one comma-separated string; getDefaultValue returns it whole, and
		 * splitting it into MIME types is left to the caller.
		 */
		COMPRESSABLE_MIME_TYPE("compressableMimeType", "text/html,text/xml,text/plain,text/css,text/javascript,application/javascript"),
		COMPRESSION("compression", "off"),
		COMPRESSION_MIN_SIZE("compressionMinSize", "2048"),
		CONNECTION_UPLOAD_TIMEOUT("connectionUploadTimeout", "900000"),
		DISABLE_UPLOAD_TIMEOUT("disableUploadTimeout", "false"),
		MAX_EXTENSION_SIZE("maxExtensionSize", "8192"),
		MAX_HTTP_HEADER_SIZE("maxHttpHeaderSize", "8192"),
		MAX_KEEP_ALIVE_REQUESTS("maxKeepAliveRequests", "1000"),
		MAX_SWALLOW_SIZE("maxSwallowSize", "2097152"),
		MAX_TRAILER_SIZE("maxTrailerSize", "8192"),
		NO_COMPRESSION_USER_AGENTS("noCompressionUserAgents", ""),
		REJECT_ILLEGAL_HEADER_NAME("rejectIllegalHeaderName", "false"),
		RELAXED_PATH_CHARS("relaxedPathChars", ""),
		RELAXED_QUERY_CHARS("relaxedQueryChars", ""),
		RESTRICTED_USER_AGENTS("restrictedUserAgents", ""),
		SERVER("server", ""),
		SERVER_REMOVE_APP_PROVIDED_VALUES("serverRemoveAppProvidedValues", "false"),
		/**
		 * "SSLEnabled" starts with uppercase, unlike its neighbours, and its default is the text
		 * "false", not a boolean.
		 */
		SSL_ENABLED("SSLEnabled", "false");
		
		private String sName; // Attribute name
		private String sDefaultValue; // Default value

		private HttpStandardAttribute(String sName, String sDefaultValue)
		{
			this.sName = sName;
			this.sDefaultValue = sDefaultValue;
		}
		
		@Override
		public String getName()
		{
			return sName;
		}
		
		@Override
		public String getDefaultValue()
		{
			return sDefaultValue;
		}
	}
}
