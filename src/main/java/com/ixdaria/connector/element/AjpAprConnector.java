/*
 * Models an AJP connector bound to the APR protocol; its settings are string attributes kept by
 * the Connector parent. Typed copy, conversion and validation sit on top of that store. newCopy,
 * copyTo, createEmpty, clone and toConnector all end in copyInto, which fills a fresh or given
 * AjpAprConnector through the parent-class copy. toNioConnector fills an AjpNioConnector the same
 * way and then relabels its protocol as AJP NIO.
 */
package com.ixdaria.connector.element;

@Deprecated
public class AjpAprConnector extends Connector implements IAjpConnectorConstants
{
	public AjpAprConnector()
	{
		this("", "");
	}

	public AjpAprConnector(String ip, String port)
	{
		super(Protocol.AJP_APR, ip, port);
	}

	public AjpAprConnector newCopy()
	{
		return copyInto(new AjpAprConnector());
	}

	public AjpAprConnector copyInto(ConfigElement target)
	{
		if (target == null)
		{
			// A null target is not an error. newCopy creates a fresh instance and comes back here
			// with it, so this branch runs at most once per call.
			return newCopy();
		}

		if (!(target instanceof AjpAprConnector))
		{
			throw new IllegalArgumentException("[AjpAprConnector.clone] Incompatible type, AjpAprConnector object is required.");
		}

		super.copyTo(target);
		return (AjpAprConnector) target;
	}

	@Override
	protected String getTaskKey()
	{
		return "tomcatThreadPool-ajp-" + getIp() + "-" + getPort();
	}

	@Override
	public String getProtocolName()
	{
		return Protocol.AJP_APR.getValue();
	}

	// region - secretRequired

	public void setSecretRequired(boolean secretRequired)
	{
		putAttributeSafe(AjpStandardAttribute.SECRET_REQUIRED.getName(), Boolean.toString(secretRequired));
	}

	public boolean initSecretRequired()
	{
		String secretRequired = getAttribute(AjpStandardAttribute.SECRET_REQUIRED.getName());

		// An explicit false leaves the attribute untouched and returns false. An absent value,
		// true or any other text is overwritten with false and returns true.
		if (secretRequired != null && !Boolean.parseBoolean(secretRequired))
		{
			return false;
		}

		setSecretRequired(false);
		return true;
	}

	// endregion

	@Override
	public boolean isValidAttribute(String name)
	{
		if (super.isValidAttribute(name))
		{
			return true;
		}

		// A name is valid if the parent accepts it or it appears among the AJP common, AJP
		// standard or APR definitions. removeInvalidAttributes drops every other name.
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

	/**
	 * Converts this connector to an AjpNioConnector with the AJP NIO protocol.
	 *
	 * @return the new AjpNioConnector object based on current member value of this connector object
	 */
	public Connector toNioConnector()
	{
		AjpNioConnector nioConnector = new AjpNioConnector();

		super.copyTo(nioConnector);

		nioConnector.setProtocolName(Protocol.AJP_NIO.getValue());

		return nioConnector;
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
