/*
 * Base class for HTTP connectors. It stores HTTP-specific settings as string attributes on the
 * Connector and seeds four of them with their definition defaults at construction. Values can
 * arrive from loadProperties, which reads flat property keys, from loadFromBean, which copies
 * WebServerBean fields, or from the typed setters. isChanged compares exactly the six bean fields
 * loadFromBean writes, plus whatever the parent checks, so the two methods must be edited
 * together. setSslEnabled keeps the sslEnabled attribute, the scheme and the secure flag in step.
 */
package com.ixdaria.connector.element;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

import java.util.Properties;

public abstract class HttpConnector extends Connector implements IHttpConnectorConstants
{
	protected HttpConnector(Protocol version, String ip, String port)
	{
		super(version, ip, port);

		// These setters go through putAttributeSafe, so a null or empty default leaves the
		// attribute unset rather than stored.
		setMaxHttpHeaderSize(HttpStandardAttribute.MAX_HTTP_HEADER_SIZE.getDefaultValue());
		setMaxKeepAliveRequests(HttpStandardAttribute.MAX_KEEP_ALIVE_REQUESTS.getDefaultValue());
		setDisableUploadTimeout(Boolean.parseBoolean(HttpStandardAttribute.DISABLE_UPLOAD_TIMEOUT.getDefaultValue()));
		setConnectionUploadTimeout(HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getDefaultValue());
	}

	public void loadProperties(Properties properties)
	{
		// Copy data from properties to local members
		setIp(properties.getProperty(getAddressKey(), getIp()));
		setPort(properties.getProperty(getPortKey(), getPort()));
		setProtocolName(properties.getProperty(getProtocolKey(), getProtocolName()));

		setMaxHttpHeaderSize(properties.getProperty(getMaxHttpHeaderSizeKey(), getMaxHttpHeaderSize()));
		setMaxKeepAliveRequests(properties.getProperty(getMaxKeepAliveRequestsKey(), getMaxKeepAliveRequests()));

		// Only the exact lowercase text true turns the flag on; TRUE or yes gives false. The
		// fallback String.valueOf(isEnableLookups()) keeps the current setting when the key is
		// absent.
		setEnableLookups("true".equals(properties.getProperty(getLookupsKey(), String.valueOf(isEnableLookups()))));
		setRedirectPort(properties.getProperty(getRedirectPortKey(), getRedirectPort()));
		setAcceptCount(properties.getProperty(getAcceptCountKey(), getAcceptCount()));

		setConnectionTimeout(properties.getProperty(getConnectionTimeoutKey(), getConnectionTimeout()));
		setDisableUploadTimeout("true".equals(properties.getProperty(getDisableUploadTimeoutKey(), String.valueOf(isDisableUploadTimeout()))));
		setUriEncoding(properties.getProperty(getUriEncodingKey(), getUriEncoding()));
	}

	/**
	 * The key getters are protected, so a subclass can override them to read the same settings
	 * under other property names.
	 */
	protected String getAddressKey()
	{
		return "server.service.connector.http.address";
	}

	protected String getPortKey()
	{
		return "server.service.connector.http.port";
	}

	protected String getProtocolKey()
	{
		return "server.service.connector.http.protocol";
	}

	protected String getMaxHttpHeaderSizeKey()
	{
		return "server.service.connector.http.maxhttpheadersize";
	}

	protected String getRxBufSizeKey()
	{
		return "server.service.connector.http.socket.rxBufSize";
	}

	protected String getTxBufSizeKey()
	{
		return "server.service.connector.http.socket.txBufSize";
	}

	protected String getMaxKeepAliveRequestsKey()
	{
		return "server.service.connector.http.maxkeepaliverequests";
	}

	protected String getLookupsKey()
	{
		return "server.service.connector.http.enablelookups";
	}

	protected String getRedirectPortKey()
	{
		return "server.service.connector.http.redirectport";
	}

	protected String getAcceptCountKey()
	{
		return "server.service.connector.http.acceptcount";
	}

	protected String getConnectionTimeoutKey()
	{
		return "server.service.connector.http.connectiontimeout";
	}

	protected String getDisableUploadTimeoutKey()
	{
		return "server.service.connector.http.disableuploadtimeout";
	}

	protected String getUriEncodingKey()
	{
		return "server.service.connector.http.uriencoding";
	}

	// region - maxHttpHeaderSize

	public String getMaxHttpHeaderSize()
	{
		return getAttribute(HttpStandardAttribute.MAX_HTTP_HEADER_SIZE);
	}

	public void setMaxHttpHeaderSize(String maxHttpHeaderSize)
	{
		putAttributeSafe(HttpStandardAttribute.MAX_HTTP_HEADER_SIZE.getName(), maxHttpHeaderSize);
	}

	// endregion

	// region - maxKeepAliveRequests

	public String getMaxKeepAliveRequests()
	{
		return getAttribute(HttpStandardAttribute.MAX_KEEP_ALIVE_REQUESTS);
	}

	public void setMaxKeepAliveRequests(String maxKeepAliveRequests)
	{
		putAttributeSafe(HttpStandardAttribute.MAX_KEEP_ALIVE_REQUESTS.getName(), maxKeepAliveRequests);
	}

	// endregion

	// region - disableUploadTimeout

	public boolean isDisableUploadTimeout()
	{
		// An absent attribute falls back to its definition default. Boolean.parseBoolean treats
		// null and any text other than true (case ignored) as false.
		return Boolean.parseBoolean(getAttribute(HttpStandardAttribute.DISABLE_UPLOAD_TIMEOUT));
	}

	public void setDisableUploadTimeout(boolean disableUploadTimeout)
	{
		putAttributeSafe(HttpStandardAttribute.DISABLE_UPLOAD_TIMEOUT.getName(), Boolean.toString(disableUploadTimeout));
	}

	public boolean clearDisableUploadTimeout()
	{
		// Returns true only when the flag was on and has just been switched off; two calls in a
		// row give true, then false.
		if (!isDisableUploadTimeout())
		{
			return false;
		}

		setDisableUploadTimeout(false);
		return true;
	}

	// endregion

	// region - connectionUploadTimeout

	public String getConnectionUploadTimeout()
	{
		return getAttribute(HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT);
	}

	public void setConnectionUploadTimeout(String connectionUploadTimeout)
	{
		putAttributeSafe(HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getName(), connectionUploadTimeout);
	}

	public boolean applyDefaultUploadTimeout()
	{
		// Uses the name-only getAttribute so the definition default cannot hide an absent value.
		// An existing value, even one equal to the default, is kept and false is returned.
		if (getAttribute(HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getName()) != null)
		{
			return false;
		}

		setConnectionUploadTimeout(HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getDefaultValue());
		return true;
	}

	// endregion

	protected void setSslEnabled(boolean sslEnabled)
	{
		putAttributeSafe(HttpStandardAttribute.SSL_ENABLED.getName(), Boolean.toString(sslEnabled));

		// The scheme is the enum constant name in lower case, http or https, and secure follows
		// the same flag, so all three are written together.
		setScheme(sslEnabled ? Connector$Scheme.HTTPS.name().toLowerCase() : Connector$Scheme.HTTP.name().toLowerCase());
		setSecure(sslEnabled);
	}

	@Override
	public boolean isChanged(EditConfigBean.WebServerBean webServerBean)
	{
		// Return true if any value differs from the bean
		if (super.isChanged(webServerBean))
		{
			return true;
		}

		// Each field is compared as a string with StringUtil.isEqual, and the first difference
		// returns true.
		if (!StringUtil.isEqual(getMaxConnections(), webServerBean.getMaxConn()))
		{
			return true;
		}

		if (!StringUtil.isEqual(getConnectionTimeout(), webServerBean.getConnTimeout()))
		{
			return true;
		}

		if (!StringUtil.isEqual(getConnectionUploadTimeout(), webServerBean.getConnUploadTimeout()))
		{
			return true;
		}

		if (!StringUtil.isEqual(getMaxKeepAliveRequests(), webServerBean.getMaxKeepAliveReq()))
		{
			return true;
		}

		if (!StringUtil.isEqual(getRxBufSize(), webServerBean.getRxBufSize()))
		{
			return true;
		}

		if (!StringUtil.isEqual(getTxBufSize(), webServerBean.getTxBufSize()))
		{
			return true;
		}

		return false;
	}

	@Override
	public void loadFromBean(EditConfigBean.WebServerBean webServerBean)
	{
		super.loadFromBean(webServerBean);

		setMaxConnections(webServerBean.getMaxConn());
		setConnectionTimeout(webServerBean.getConnTimeout());

		// Both setters shown here use putAttributeSafe, which ignores null or empty bean values,
		// so such a field keeps its previous attribute.
		setConnectionUploadTimeout(webServerBean.getConnUploadTimeout());
		setMaxKeepAliveRequests(webServerBean.getMaxKeepAliveReq());

		setRxBufSize(webServerBean.getRxBufSize());
		setTxBufSize(webServerBean.getTxBufSize());
	}

	@Override
	public boolean isValidAttribute(String name)
	{
		if (super.isValidAttribute(name))
		{
			return true;
		}

		// Beyond the parent's names, only names from the HTTP common and HTTP standard definitions
		// are valid; removeInvalidAttributes drops the rest.
		if (hasAttributeDefinition(name, HttpCommonAttribute.values()))
		{
			return true;
		}

		if (hasAttributeDefinition(name, HttpStandardAttribute.values()))
		{
			return true;
		}

		return false;
	}

	@Override
	public String toString()
	{
		// only list key properties
		return "IP: " + getIp() + ", Port: " + getPort() + ", Protocol: " + getProtocolName() + ", Max Threads: " + getExecutor().getMaxThreads() +
				", Max Connection: " + getMaxConnections() + ", Connection Timeout: " + getConnectionTimeout() + ", Connection Upload  Timeout: " + getConnectionUploadTimeout() +
				", Max Keep Alive Request: " + getMaxKeepAliveRequests() + ", Socket Receive Buffer Size: " + getRxBufSize() + ", Socket Send Buffer Size: " + getTxBufSize();
	}

}
