/*
 * Models a named access right on top of FunctionArea. The group is kept as the name of a
 * PrivilegeConstant.Group under the setting key rsv-group, while the ID, policy name, resource key
 * and access mode go to FunctionArea. Two privileges are equal when their policy names match, and
 * contains and Role's list handling build on that. merge combines two matching privileges into a
 * clone whose access mode keeps only the flags both sides grant.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;

/**
 * Base privilege class that other privilege classes extend.
 */
public class Privilege extends FunctionArea {

    /**
     * Uses the class name as the function area, so a default privilege starts with empty ID, name
     * and resource key, no group and access mode 0.
     */
    public Privilege() {
        this("com.ixdaria.afc.cpf.priv.Privilege");
    }

    public Privilege(String ID, String name, PrivilegeConstant.Group privilegeGroup, String resourceKey, long accessMode) {
        this("com.ixdaria.afc.cpf.priv.Privilege", ID, name, privilegeGroup, resourceKey, accessMode);
    }

    protected Privilege(String functionArea) {
        // A null group here means setPrivilegeGroup stores nothing, so getPrivilegeGroup returns
        // null until a group is set.
        this(functionArea, "", "", null, "", 0);
    }

    protected Privilege(String functionArea, String ID, String policyName, PrivilegeConstant.Group privilegeGroup,
            String resourceKey, long accessMode) {
        super(functionArea, ID, policyName, "", "", resourceKey, accessMode);
        setPrivilegeGroup(privilegeGroup);
    }

    public PrivilegeConstant.Group getPrivilegeGroup() {
        String groupName = null;
        try {
            // A DefaultSettingException is swallowed and leaves groupName null, which matches no
            // enum name, so an unset group yields null.
            groupName = getStringValue("rsv-group");
        } catch (DefaultSettingException dse) {
        }

        PrivilegeConstant.Group[] groups = PrivilegeConstant.Group.values();
        // The stored string must equal an enum name exactly; a stored string that is not a current
        // group name also ends in null.
        for (PrivilegeConstant.Group group : groups) {
            if (group.name().equals(groupName))
                return group;
        }
        return null;
    }

    public void setPrivilegeGroup(PrivilegeConstant.Group privilegeGroup) {
        // A null argument leaves any previously stored group in place rather than clearing it.
        if (privilegeGroup == null)
            return;

        PrivilegeConstant.Group[] groups = PrivilegeConstant.Group.values();
        for (PrivilegeConstant.Group group : groups) {
            if (privilegeGroup.name().equals(group.name())) {
                // Stores the enum name, which is the form getPrivilegeGroup compares against when
                // reading it back.
                updateValue("rsv-group", privilegeGroup.name());
                break;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only policy names are compared, so two privileges with the same name but different ID,
        // group or access mode count as equal.
        if (obj == null || !(obj instanceof Privilege))
            return false;

        Privilege privilege = (Privilege) obj;

        return StringUtil.isEqual(this.getPolicyName(), privilege.getPolicyName());
    }

    @Override
    public String toString() {
        // Shows null for the group when no group is stored, because getPrivilegeGroup returns
        // null in that case.
        return "Privilege : ID = " + this.getID() + ", Name = " + this.getPolicyName() + ", Group = "
                + (this.getPrivilegeGroup() == null ? null : this.getPrivilegeGroup().name()) + ", Resource Key = " + this.getResourceKey() + ", Access Mode = "
                + this.getAccessMode();
    }

    @Override
    public Privilege clone() {
        // Starts from a no-argument Privilege and lets the FunctionArea clone helper copy the
        // state into it, so the result is a plain Privilege.
        return (Privilege) clone(new Privilege());
    }

    @Override
    public Privilege copy(Key2 obj) {
        // A null source yields a clone of this, and a source of another type is rejected before
        // the FunctionArea copy runs.
        if (obj == null) {
            return clone();
        } else if (!(obj instanceof Privilege)) {
            throw new IllegalArgumentException("[Privilege.copy] Incompatible type, Privilege object is required.");
        } else {
            Privilege other = (Privilege) super.copy(obj);

            return other;
        }
    }

    /**
     * A single privilege contains whatever it equals, that is any Privilege with the same policy
     * name; Role overrides this to search its members.
     */
    public boolean contains(Privilege priv) {
        return this.equals(priv);
    }

    public String getReadName() {
        // Appends the READ mode's name to the policy name; getWriteName does the same with WRITE.
        return getPolicyName() + PrivilegeConstant.Mode.READ.getName();
    }

    public String getWriteName() {
        return getPolicyName() + PrivilegeConstant.Mode.WRITE.getName();
    }

    // merge two Privileges, only return the allowed access modes
    @Override
    public Privilege merge(Policy policy) {
        // Works on a clone so neither input changes; when type, key name, ID or policy name
        // differ, the clone keeps this privilege's access mode.
        Privilege mergedPriv = this.clone();
        if (policy instanceof Privilege && this.getKeyName().equals(policy.getKeyName()) && this.getID().equals(policy.getID())
                && this.getPolicyName().equals(policy.getPolicyName())) {
            Privilege priv = (Privilege) policy;

            // Groups are compared by enum identity, so a mismatch, including one side having no
            // group, returns the unmerged clone.
            if (this.getPrivilegeGroup() != priv.getPrivilegeGroup()) {
                return mergedPriv;
            }

            // 64 is always included and each other term only when both sides grant that flag; both
            // readable, one showing write and neither writable gives 64 + 128 = 192.
            long accessMode = 64L + ((this.isEnableRead() && priv.isEnableRead()) ? 128L : 0L)
                    + ((this.isShowWrite() && priv.isShowWrite()) ? 16L : 0L)
                    + ((this.isEnableWrite() && priv.isEnableWrite()) ? 32L : 0L);

            mergedPriv.setAccessMode(accessMode);
        }

        return mergedPriv;
    }
}
