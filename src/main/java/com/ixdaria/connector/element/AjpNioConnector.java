/*
 * Models an AJP connector for the NIO protocol, storing its settings as string attributes on the
 * Connector parent. It can be built empty, from an ip and port, or from a WebServerBean. The bean
 * path takes ip and port, loads the bean's values and then decides secretRequired from whether a
 * secret attribute is set. Every copy and clone entry point ends in copyInto, which accepts only
 * AjpNioConnector targets.
 */
package com.ixdaria.connector.element;

import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

public class AjpNioConnector extends Connector implements IAjpConnectorConstants
{
	public AjpNioConnector()
	{
		this("", "");
	}

	public AjpNioConnector(EditConfigBean.WebServerBean webServerBean)
	{
		// A null bean gives null ip and port here, not the empty strings the no-argument
		// constructor passes.
		this(webServerBean != null ? webServerBean.getIp() : null, webServerBean != null ? webServerBean.getPort() : null);

		loadFromBean(webServerBean);
		// Runs after loadFromBean so the check sees the attributes that call has written.
		initSecretRequired();
	}

	public AjpNioConnector(String ip, String port)
	{
		super(Protocol.AJP_NIO, ip, port);
	}

	@Override
	protected String getTaskKey()
	{
		return "tomcatThreadPool-ajp-" + getIp() + "-" + getPort();
	}

	// region - secretRequired

	public void setSecretRequired(boolean secretRequired)
	{
		putAttributeSafe(AjpStandardAttribute.SECRET_REQUIRED.getName(), Boolean.toString(secretRequired));
	}

	public boolean initSecretRequired()
	{
		String secret = getAttribute(AjpStandardAttribute.SECRET.getName());

		// A non-empty secret returns false and leaves secretRequired alone. A null or empty secret
		// writes secretRequired as false and returns true. Unlike the APR variant, the test looks
		// at the secret attribute, not at secretRequired itself.
		if (secret != null && !"".equals(secret))
		{
			return false;
		}

		setSecretRequired(false);
		return true;
	}

	// endregion

	public AjpNioConnector newCopy()
	{
		return copyInto(new AjpNioConnector());
	}

	public AjpNioConnector copyInto(ConfigElement target)
	{
		if (target == null)
		{
			// A null target makes newCopy build a fresh instance and come back here with it, so
			// the recursion stops after one step.
			return newCopy();
		}

		if (!(target instanceof AjpNioConnector))
		{
			throw new IllegalArgumentException("[AjpNioConnector.clone] Incompatible type, AjpNioConnector object is required.");
		}

		super.copyTo(target);
		return (AjpNioConnector) target;
	}

	@Override
	public boolean isValidAttribute(String name)
	{
		if (super.isValidAttribute(name))
		{
			return true;
		}

		if (hasAttributeDefinition(name, AjpCommonAttribute.values()))
		{
			return true;
		}

		if (hasAttributeDefinition(name, AjpStandardAttribute.values()))
		{
			return true;
		}

		if (hasAttributeDefinition(name, IConnectorConstants.AprAttribute.values()))
		{
			return true;
		}

		return false;
	}

	@Override
	public String getProtocolName()
	{
		return Protocol.AJP_NIO.getValue();
	}

	@Override
	public Connector toConnector()
	{
		return newCopy();
	}

	@Override
	public ConfigElement copyTo(ConfigElement target)
	{
		return copyInto(target);
	}

	@Override
	public ConfigElement createEmpty()
	{
		return newCopy();
	}

	@Override
	public Object clone()
	{
		return newCopy();
	}
}
