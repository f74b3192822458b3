/*
 * Defines an exclude variant of M365Filter that carries a domain, user, display name and a list of
 * Pattern entries. Constructors generate an ID when none is given and pass fixed flags to the
 * parent. equals and copy accept only this exact type, and debug output can be switched on by a
 * system property.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class M365ExcludeFilter extends M365Filter
{
	/**
	 * Read once at class load: it is true if AbstractFilter.DEBUG is set or the property equals
	 * "true", ignoring case.
	 */
	public static final boolean debug = AbstractFilter.DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.M365ExcludeFilter.debug"));

	public M365ExcludeFilter() { this(null, null, null, null, null, null); }

	public M365ExcludeFilter(String name, String owner, String domain, String user, String displayName, List<Pattern> patterns)
	{
		this(generateID(), name, owner, domain, user, displayName, patterns);
	}

	public M365ExcludeFilter(String id, String name, String owner, String domain, String user, String displayName, List<Pattern> patterns)
	{
		this("com.ixdaria.obx.cxp.cloud.M365ExcludeFilter", id, name, owner, domain, user, displayName, patterns);
	}

	protected M365ExcludeFilter(String className, String id, String name, String owner, String domain, String user, String displayName, List<Pattern> patterns)
	{
		// Passes the same fixed flags (false, false, true, false) as the folder exclude variant,
		// so only identity and pattern fields vary.
		super(className, id, name, owner, domain, user, displayName, false, false, true, false, patterns);
	}

	@Override
	protected String getClassName() { return("M365ExcludeFilter"); }

	@Override
	protected boolean isDebug() { return(debug || super.isDebug()); }

	@Override
	public boolean equals(Object object)
	{
		// The instanceof test rejects null and other filter types before any field is compared.
		if(!(object instanceof M365ExcludeFilter))
			return(false);
		else
			return(super.equals(object));
	}

	@Override
	public M365ExcludeFilter clone() { return((M365ExcludeFilter)clone(new M365ExcludeFilter())); }

	@Override
	public M365ExcludeFilter copy(IKey key)
	{
		// A null key yields a clone, and a key of any other type is rejected with
		// IllegalArgumentException.
		if(key == null)
			return(clone());
		else if(!(key instanceof M365ExcludeFilter))
			throw new IllegalArgumentException("[M365ExcludeFilter.copy] Incompatible type, M365ExcludeFilter object is required.");
		else
			return((M365ExcludeFilter)copy((M365ExcludeFilter)key));
	}

	@Override
	public IKey copy_2(IKey key) { return(copy(key)); }

}
