package com.ixdaria.sharepoint;

/**
 * A name with a value, as the client's product and version tables hold them: an application
 * type and its version label ("Microsoft Hyper-V Server 2012 R2", "Microsoft Hyper-V Server
 * 2012 R2"), a licence field and its value, a path and its cloud key. Lookups in such tables go
 * by name (indexOf, findIndex) or by value (findVersionIndex).
 */
public class ApplicationType
{
	private final String name;
	private String value;

	public ApplicationType(String name)
	{
		this(name, name);
	}

	public ApplicationType(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getKey()
	{
		return name;
	}

	public String getType()
	{
		return name;
	}

	public String getLabel()
	{
		return name;
	}

	public String getDisplayName()
	{
		return name;
	}

	public String toDisplayString()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getVersion()
	{
		return value;
	}

	public String getDescription()
	{
		return value;
	}

	/**
	 * Index of the entry with the given name (ignoring case), -1 when there is none.
	 */
	public static int indexOf(ApplicationType[] types, String name)
	{
		if (types == null || name == null)
		{
			return -1;
		}
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] != null && name.equalsIgnoreCase(types[i].getName()))
			{
				return i;
			}
		}
		return -1;
	}

	public static int findIndex(ApplicationType[] types, String name)
	{
		return indexOf(types, name);
	}

	/**
	 * Index of the entry with the given value (version label, ignoring case), -1 when there is
	 * none.
	 */
	public static int findVersionIndex(ApplicationType[] types, String version)
	{
		if (types == null || version == null)
		{
			return -1;
		}
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] != null && version.equalsIgnoreCase(types[i].getValue()))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || o.getClass() != getClass())
		{
			return false;
		}
		ApplicationType other = (ApplicationType) o;
		return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(name, value);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
