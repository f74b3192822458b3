package com.ixdaria.connector.element;

/**
 * Attribute definitions of the server.xml Executor element (ExecutorElement). The standard
 * attributes are the top-level IExecutorConstants$StandardAttribute.
 */
public interface IExecutorConstants
{
	/** Executor attributes every executor has. The name default goes with the namePrefix default of IExecutorConstants$StandardAttribute (prefix = name + "-", as Connector makes it). */
	public enum CommonAttribute implements AttributeDefinition
	{
		NAME("name", "tcexec-public-https");

		private final String sName; // Attribute name
		private final String sDefaultValue; // Default value

		private CommonAttribute(String sName, String sDefaultValue)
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
