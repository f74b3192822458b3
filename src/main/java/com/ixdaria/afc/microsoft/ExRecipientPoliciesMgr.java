/*
 * Collects the recipient policies of one domain and derives SMTP domains from their rules.
 * getPrimaryEmailAddressesPolicies walks every rule of every policy and keeps those starting with
 * SMTP. getPrimarySMTPDomainSet then takes the text after each kept rule's last '@' into a set, so
 * duplicate domains collapse.
 */
package com.ixdaria.afc.microsoft;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class ExRecipientPoliciesMgr {
    private String domainName;
    private Vector policies; // Vector of EmailAddressesPolicy(s)

    public ExRecipientPoliciesMgr(String domainName){
        this(domainName,16);
    }

    public ExRecipientPoliciesMgr(String domainName, int capacity) {
        policies = new Vector(capacity);
        this.domainName = domainName;
    }

    public void addRecipientPolicy(ExRecipientPoliciesMgr$EmailAddressesPolicy policy) {
        policies.add(policy);
    }

    public String getDomainName(){
        return domainName;
    }

    /**
     * Returns the backing vector itself, so callers see and can alter the stored policies.
     */
    public Vector getEmailAddressesPolicies() {
        return policies;
    }

    public Vector getPrimaryEmailAddressesPolicies() {
        final String type = "SMTP";
        Vector primaryEmailAddressesPolicies = new Vector();
        for (int i = 0; i < policies.size(); i++) {
            ExRecipientPoliciesMgr$EmailAddressesPolicy policy = (ExRecipientPoliciesMgr$EmailAddressesPolicy) policies.
                elementAt(i);
            Vector rules = policy.getGeneralRules();
            for (int j = 0; j < rules.size(); j++) {
                String rule = (String) rules.elementAt(j);
                // A rule shorter than four characters makes substring throw
                // StringIndexOutOfBoundsException. The match is case-sensitive, so a rule starting
                // with lowercase smtp is not kept.
                int pos = type.length();
                String propertyName = rule.substring(0, pos); //example SMTP
                if (type.equals(propertyName)) {
                    primaryEmailAddressesPolicies.add(rule);
                }
            }
        }
        return primaryEmailAddressesPolicies;
    }

    /**
     * Return set of default smtp domain for the recipient policy
     * @return smtp domain set of the policy
     */
    public Set getPrimarySMTPDomainSet(){
       Set smtpDomainSet = new HashSet();
       Vector primaryEmailAddressesPolicies = getPrimaryEmailAddressesPolicies();
       for (int i=0;i< primaryEmailAddressesPolicies.size();i++){
           String rule = (String) primaryEmailAddressesPolicies.elementAt(i);
           // Example: rule SMTP:@corp.local yields corp.local. A rule with no '@' gives
           // lastIndexOf -1, so the whole rule is added.
           smtpDomainSet.add(rule.substring(rule.lastIndexOf("@")+1,rule.length()));
       }
       return smtpDomainSet;
    }

}
