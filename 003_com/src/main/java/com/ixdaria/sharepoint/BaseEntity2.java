/*
 * Abstract CloudConfig base that builds the qualified name as namespace, a dot and the local name,
 * and leaves name, prefix, validity and read-only state to subclasses.
 */
package com.ixdaria.sharepoint;

public abstract class BaseEntity2 implements CloudConfig {
	public static final com.ixdaria.afc.util.EncryptUtil logger = BuildFlags.useExtended ? new com.ixdaria.afc.util.ExtendedEncryptUtil() : new com.ixdaria.afc.util.EncryptUtil();

	public abstract String getName();

	public abstract String getPrefix();

	@Override
	public String getQualifiedName() {
		return getNamespace() + "." + getLocalName();
	}

    public abstract boolean isValid();

    public abstract boolean isReadOnly();
}
