/*
 * Privilege is a FunctionArea policy that also records a group under the "rsv-group" setting.
 * Every constructor ends in the protected six-argument one, which hands the fields to the
 * superclass and then stores the group. Equality and containment compare policy names only. merge
 * clones this privilege and, when the other policy matches, replaces the clone's access mode with
 * flags that both sides hold.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.priv.PrivilegeConstant.Group;
import com.ixdaria.afc.cpf.priv.PrivilegeConstant.Mode;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class Privilege extends FunctionArea
{

	public Privilege()
	{
		this(Privilege.class.getName());
	}

	public Privilege(String id, String name, Group grp, String restype, long access)
	{
		this(Privilege.class.getName(), id, name, grp, restype, access);
	}

	protected Privilege(String s)
	{
		// Defaults are empty strings, a null group (so no group is stored) and access 0.
		this(s, "", "", null, "", 0L);
	}

	protected Privilege(String keyName, String id, String name, Group grp, String restype, long access)
	{
		super(keyName, id, name, "", "", restype, access);

		setPrivilegeGroup(grp);
	}

	public Group getPrivilegeGroup()
	{
		String group = null;

		try
		{
			// If the setting has the wrong type, the exception is swallowed and group stays null,
			// so null is returned.
			group = getStringValue("rsv-group");
		}
		catch (SettingException$InvalidValueTypeExpt iv)
		{}

		// Stored text that matches no Group constant name also yields null.
		for (Group grp : Group.values())
			if (grp.name().equals(group))
				return grp;

		return null;
	}

	public void setPrivilegeGroup(Group grp)
	{
		// A null group leaves any previously stored group unchanged.
		if (grp == null)
			return;

		for (Group grp2 : Group.values())
			if (grp.name().equals(grp2.name()))
			{
				updateValue("rsv-group", grp.name());
				break;
			}
	}

	public boolean equals(Object o)
	{
		if (o == null || (!(o instanceof Privilege)))
			return false;

		Privilege tmp = (Privilege) o;

		// ID, group, resource key and access mode are ignored, so two privileges with the same
		// policy name are equal.
		return StringUtil.isEqual(getPolicyName(), tmp.getPolicyName());
	}

	public String toString()
	{
		return "Privilege : ID = " + this.getID() + ", Name = " + this.getPolicyName() + ", Group = "
				+ (this.getPrivilegeGroup() == null ? null : this.getPrivilegeGroup().name()) + ", Resource Key = " + this.getResourceKey() + ", Access Mode = "
				+ this.getAccessMode();
	}

	public Privilege clone()
	{
		return clone(new Privilege());
	}

	public Privilege clone(Privilege pv)
	{
		// A null target falls back to cloning into a fresh Privilege.
		if (pv == null)
			return clone();

		super.clone(pv);

		return pv;
	}

	public boolean contains(Privilege pv)
	{
		if (this.equals(pv))
			return true;
		else
			return false;
	}

	public String getReadName()
	{
		return this.getPolicyName() + Mode.READ.getName();
	}

	public String getWriteName()
	{
		return this.getPolicyName() + Mode.WRITE.getName();
	}

	/*
	 * In privilege, we implement is as two parts implementation,
	 * one is in the self's priviledge name which must be same
	 * The other is access mode, it will takes the lowest access right.
	 * 
	 * (non-Javadoc)
	 * @see com.ixdaria.afc.cpf.Policy#merge(com.ixdaria.afc.cpf.Policy)
	 */
	public Privilege merge(Policy policy)
	{
		// The clone is made first, so any mismatch below returns an unchanged copy of this
		// privilege.
		Privilege pv = clone();

		// Checking
		if (!(policy instanceof Privilege))
			return pv;

		if (!getKeyName().equals(policy.getKeyName()))
			return pv;

		if (!getID().equals(policy.getID()))
			return pv;

		if (!getPolicyName().equals(policy.getPolicyName()))
			return pv;

		Privilege priv = (Privilege) policy;

		// Merge
		if (getPrivilegeGroup() != priv.getPrivilegeGroup())
			return pv;

		// The mode starts at 64 and gains 128, 16 and 32 only for the flags both sides enable. For
		// example, read on both sides and write on only one gives 64+128=192.
		long accessMode = 64L;

		if (this.isEnableRead() && priv.isEnableRead())
			accessMode += 128L;

		if (this.isShowWrite() && priv.isShowWrite())
			accessMode += 16L;

		if (this.isEnableWrite() && priv.isEnableWrite())
			accessMode += 32L;

		pv.setAccessMode(accessMode);

		return pv;
	}

}
