/*
 * Represents one privilege as a function area that also records a PrivilegeGroup, stored by enum
 * name under the "rsv-group" setting and matched back against PrivilegeGroup.getAll on each read.
 * Equality looks only at the policy name, and contains relies on it, so Role can override contains
 * to search its members. merge keeps only the access flags that both matching privileges share,
 * and puts the result in a new clone rather than changing either input.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * <pre>
 * Title: Privilege
 *
 * Description: Privilege is one of the function areas of a user. There are privileges of backup users and system users respectively.
 * Two privileges are equal when their policy names are equal.
 * </pre>
 */
public class Privilege extends FunctionArea
{
    public Privilege()
    {
        this("com.ixdaria.afc.cpf.priv.Privilege");
    }

    public Privilege(
        String sID,
        String sPolicyName,
        PrivilegeGroup group,
        String sResourceKey,
        long aAccessMode)
    {
        this("com.ixdaria.afc.cpf.priv.Privilege", sID, sPolicyName, group, sResourceKey, aAccessMode);
    }

    protected Privilege(String sNamespace)
    {
        // setPrivilegeGroup ignores the null group, so "rsv-group" stays unset and
        // getPrivilegeGroup returns null for such instances.
        this(sNamespace, "", "", null, "", 0);
    }

    protected Privilege(
        String sNamespace,
        String sID,
        String sPolicyName,
        PrivilegeGroup group,
        String sResourceKey,
        long aAccessMode)
    {
        super(sNamespace, sID, sPolicyName, "", "", sResourceKey, aAccessMode);

        setPrivilegeGroup(group);
    }

    public PrivilegeGroup getPrivilegeGroup()
    {
        String sGroup = null;

        try
        {
            sGroup = getStringValue("rsv-group");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }

        // If the read failed, sGroup is null and no name matches, so the method returns null; a
        // stored name that is not in PrivilegeGroup.getAll also yields null.
        for (PrivilegeGroup pg : PrivilegeGroup.getAll())
        {
            if (pg.name().equals(sGroup))
                return pg;
        }

        return null;
    }

    public void setPrivilegeGroup(PrivilegeGroup group)
    {
        if (group == null)
            return;

        // A group is written only when its name matches one in PrivilegeGroup.getAll; otherwise
        // the previous value stays.
        for (PrivilegeGroup pg : PrivilegeGroup.getAll())
        {
            if (group.name().equals(pg.name()))
            {
                updateValue("rsv-group", group.name());
                break;
            }
        }
    }

    public boolean equals(Object aKey)
    {
        if (aKey == null || (!(aKey instanceof Privilege)))
            return false;

        Privilege priv = (Privilege)aKey;

        // ID, group and access mode play no part here, so two privileges with the same policy name
        // but different ids are equal.
        return StringUtil.isEqual(this.getPolicyName(), priv.getPolicyName());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(Privilege.class.getSimpleName()).append(" : ");
        sb.append("ID = ").append(this.getID()).append(", ");
        sb.append("Name = ").append(this.getPolicyName()).append(", ");
        // An unset or unknown group, for which getPrivilegeGroup returns null, prints as null.
        sb.append("Group = ").append(this.getPrivilegeGroup() == null ? null : this.getPrivilegeGroup().name()).append(", ");
        sb.append("Resource Key = ").append(this.getResourceKey()).append(", ");
        sb.append("Access Mode = ").append(this.getAccessMode());

        return sb.toString();
    }

    public Privilege clone()
    {
        return (Privilege)clone(new Privilege());
    }

    public Privilege copy(IKey aKey)
    {
        if (aKey == null)
            return clone();

        if (!(aKey instanceof Privilege))
            throw new IllegalArgumentException("[Privilege.copy] Incompatible type, Privilege object is required.");

        return (Privilege)super.copy(aKey);
    }

    public boolean contains(Privilege aPriv)
    {
        return this.equals(aPriv);
    }

    public String getReadName()
    {
        // For a policy name of Backup this gives BackupRead.
        return getPolicyName() + AccessType.READ.getLabel();
    }

    public String getWriteName()
    {
        return getPolicyName() + AccessType.WRITE.getLabel();
    }

    public Privilege merge(Policy aPolicy)
    {
        Privilege thiz = clone();

        // Any mismatch in type, key name, id or policy name returns an unchanged clone of this
        // privilege.
        if (!(aPolicy instanceof Privilege) || !this.getKeyName().equals(aPolicy.getKeyName()) || !this.getID().equals(aPolicy.getID()) ||
            !this.getPolicyName().equals(aPolicy.getPolicyName()))
            return thiz;

        Privilege that = (Privilege)aPolicy;

        if (this.getPrivilegeGroup() != that.getPrivilegeGroup())
            return thiz;

        final long ShowMode = 64L;

        // a flag is kept only when both privileges have it
        long enable = (this.isEnableRead() && that.isEnableRead()) ? 1 : 0;
        long w = (this.isShowWrite() && that.isShowWrite()) ? 1 : 0;
        long e = (this.isEnableWrite() && that.isEnableWrite()) ? 1 : 0;

        // Each flag is shifted into its own bit above the fixed 64. With read and show-write set
        // on both sides but write enabled on only one, the result is 64 + 128 + 16 + 0 = 208.
        long accessMode = ShowMode + (enable << 7) + (w << 4) + (e << 5);

        thiz.setAccessMode(accessMode);

        return thiz;
    }

    public IKey copy_2(IKey aKey)
    {
        return this.copy(aKey);
    }
}
