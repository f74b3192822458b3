package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cxp.IKey;

/**
 * <pre>
 * Title: Role
 *
 * Role serves as a container for grouping privileges such that they can be applied at one time.
 *</pre>
 */
public class Role extends Privilege
{
	/**
	 * Stays null when the no-argument constructor is used or the varargs array is null, until a
	 * privilege is added.
	 */
	private java.util.List privileges;

	public Role()
	{
		super("com.ixdaria.afc.cpf.priv.Role");
	}

	public Role(String aPolicyName, Privilege... aPrivileges)
	{
		super("com.ixdaria.afc.cpf.priv.Role");
		this.setPolicyName(aPolicyName);

		if (aPrivileges == null)
			return;

		this.privileges = new java.util.ArrayList(aPrivileges.length);
		java.util.Collections.addAll(this.privileges, aPrivileges);

	}

	/**
	 * Creates the member list if it does not exist yet.
	 */
	public void addRight(Privilege aPrivilege)
	{
		if (this.privileges == null)
			this.privileges = new java.util.ArrayList();
		this.privileges.add(aPrivilege);
	}

	public boolean removeRight(Privilege aPrivilege)
	{
		if (this.privileges == null)
			return false;
		return this.privileges.remove(aPrivilege);
	}

	/**
	 * Checks for the given privilege in the members; a member Role is searched by its own
	 * contains, so nested roles are searched all the way down.
	 */
	public boolean contains(Privilege aPrivilege)
	{
		if (this.privileges == null)
			return false;

		// A Role matches an equal Role directly; a plain Privilege is matched only through the
		// members.
		if (aPrivilege instanceof Role && this.equals(aPrivilege))
			return true;

		java.util.Iterator<Privilege> it = this.privileges.iterator();
		while (it.hasNext())
		{
			Privilege p = it.next();
			if (p.contains(aPrivilege))
			{
				return true;
			}
		}

		return false;
	}

	public Role clone()
	{
		Role role = (Role)clone(new Role());
		if (this.privileges != null)
			role.privileges = new java.util.ArrayList(this.privileges);
		return role;
	}

	public Role copy(IKey aKey)
	{
		if (aKey == null)
			return clone();

		if (!(aKey instanceof Role))
			throw new IllegalArgumentException("[Role.copy] Incompatible type, Role object is required.");

		return (Role)super.copy(aKey);
	}

	@Override
	public IKey copy_2(IKey aKey)
	{
		return this.copy(aKey);
	}

}
