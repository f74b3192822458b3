package com.ixdaria.connector.element;

/**
 * Attribute definitions of the AJP connectors (AjpNioConnector, AjpAprConnector), with Tomcat's
 * names and defaults.
 */
public interface IAjpConnectorConstants extends IConnectorConstants
{
	/** Attributes of every AJP connector. */
	public enum AjpCommonAttribute implements AttributeDefinition
	{
		AJP_FLUSH("ajpFlush", "true"),
		PACKET_SIZE("packetSize", "8192"),
		TOMCAT_AUTHENTICATION("tomcatAuthentication", "true"),
		TOMCAT_AUTHORIZATION("tomcatAuthorization", "false");

		private final String sName; // Attribute name
		private final String sDefaultValue; // Default value

		private AjpCommonAttribute(String sName, String sDefaultValue)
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

	/** AJP attributes of the standard implementation. */
	public enum AjpStandardAttribute implements AttributeDefinition
	{
		SECRET("secret", ""),
		/** The connector refuses to start without a secret unless this is false. */
		SECRET_REQUIRED("secretRequired", "true"),
		ALLOWED_REQUEST_ATTRIBUTES_PATTERN("allowedRequestAttributesPattern", "");

		private final String sName; // Attribute name
		private final String sDefaultValue; // Default value

		private AjpStandardAttribute(String sName, String sDefaultValue)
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
