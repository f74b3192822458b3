/*
 * Keeps policies in a setting whose first key is expected to be a PolicyList. getPolicyList reads
 * that key, and the lookup, add, remove and ID-listing methods all go through it. With no keys, or
 * a first key of another type, the list counts as absent. In that case lookups return null or an
 * empty list, and addPolicy creates the list as a root key before adding.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class PolicySetting extends Setting {

    public PolicySetting() {
        super();
    }

    public PolicySetting(File settingFile) {
        super(settingFile);
    }

    public PolicyList getPolicyList() {
        if (this.getKeys() != null && !this.getKeys().isEmpty()) {

            Iterator i = this.getKeys().iterator();
            if (i.hasNext()) {
                Object object = i.next();
                // Only the first key is checked; if it is of another type, null comes back even
                // when a PolicyList is stored under a later key.
                return object instanceof PolicyList ? (PolicyList) object : null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public Policy getPolicyById(String id) {
        if (id == null) {
            return null;
        }

        PolicyList policyList = this.getPolicyList();

        if (policyList == null) {
            return null;
        }

        for (Policy policy : policyList.getPolicyList()) {
            if (id.equals(policy.getID())) {
                return policy;
            }
        }

        return null;
    }

    public void addPolicy(Policy policy) {
    	
        if (policy == null) {
            return;
        }
        PolicyList policyList  = this.getPolicyList();
        if (policyList == null ) {
        	policyList = new PolicyList();
        	// The new list becomes a root key first, and the policy is then added to it as a sub
        	// key.
        	addRootKey(policyList);
        }
        policyList.addSubKey(policy);
    }

    public void removePolicyById(String policyID) {
        if (policyID == null) {
            return;
        }

        PolicyList policyList = this.getPolicyList();

        if (policyList == null) {
        	// With no list, an empty one is added as a root key and nothing is removed.
        	addRootKey(new PolicyList());
            return;
        }

        policyList.removeSubKeyByID(policyID);
        

    }

    public ArrayList<String> getAccessiblePolicyIds(Admin admin) {
        ArrayList<String> policyIDList = new ArrayList<String>();
        PolicyList policyList = getPolicyList();
        if (policyList == null)
            return policyIDList;

        for (Policy policy : policyList.getPolicyList()) {
            // With a null admin every policy ID is returned; otherwise policies whose owner
            // ShowAccess.isSkip marks for this admin are left out.
            if (admin != null && ShowAccess.isSkip(admin, policy.getOwner()))
                continue;

            policyIDList.add(policy.getID());
        }

        return policyIDList;
    }

}
