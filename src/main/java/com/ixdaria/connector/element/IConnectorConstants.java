package com.ixdaria.connector.element;

/**
 * Attribute definitions shared by the Tomcat connectors (server.xml Connector element), grouped by
 * enum, as IHttpConnectorConstants does for the HTTP ones. The common attributes are the top-level
 * IConnectorConstants$CommonAttribute. Names and defaults are Tomcat's; a default is a string, so
 * numeric and boolean defaults are parsed by whoever reads them.
 */
public interface IConnectorConstants
{
	// Standard implementation attributes of the NIO, NIO2 and APR connectors
	/** Standard connector attributes. */
	public enum StandardAttribute implements AttributeDefinition
	{
		ACCEPT_COUNT("acceptCount", "100"),
		/** Empty: the connector listens on every address. */
		ADDRESS("address", ""),
		/** Tomcat's default (the server.xml it ships sets 20000). */
		CONNECTION_TIMEOUT("connectionTimeout", "60000"),
		/** Empty: no executor named; Connector.obtainThreadPool sets one per connector. */
		EXECUTOR("executor", ""),
		/** Tomcat takes connectionTimeout when unset; the same default here. */
		KEEP_ALIVE_TIMEOUT("keepAliveTimeout", "60000"),
		MAX_CONNECTIONS("maxConnections", "8192");

		private final String sName; // Attribute name
		private final String sDefaultValue; // Default value

		private StandardAttribute(String sName, String sDefaultValue)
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

	// Java TCP socket attributes (NIO and NIO2 connectors)
	/** Socket buffer sizes, in bytes. */
	public enum JavaTcpSocketAttribute implements AttributeDefinition
	{
		SOCKET_RX_BUF_SIZE("socket.rxBufSize", "25188"),
		SOCKET_TX_BUF_SIZE("socket.txBufSize", "43800");

		private final String sName; // Attribute name
		private final String sDefaultValue; // Default value

		private JavaTcpSocketAttribute(String sName, String sDefaultValue)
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

	// Attributes of the APR/native connectors
	/** APR connector attributes. */
	public enum AprAttribute implements AttributeDefinition
	{
		DEFER_ACCEPT("deferAccept", "true"),
		IPV6V6ONLY("ipv6v6only", "false"),
		POLL_TIME("pollTime", "2000"),
		SENDFILE_SIZE("sendfileSize", "1024");

		private final String sName; // Attribute name
		private final String sDefaultValue; // Default value

		private AprAttribute(String sName, String sDefaultValue)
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
