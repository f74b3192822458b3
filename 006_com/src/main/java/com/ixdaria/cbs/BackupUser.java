/*
 * Holds one backup user's account data: login credentials, role, contact settings, alias lists,
 * mail servers, report recipients, a policy flag and a note. The constructors fill every field.
 * Aliases and excluded aliases always start as fresh empty lists, while the mail server and
 * recipient collections are the caller's own objects. The add methods skip entries already
 * present, so repeated adds do not duplicate them. equals and hashCode let instances be matched by
 * user name in hashed collections.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public
class BackupUser {

    String userName;
    String password;
    String role;
    String domain;
    String description;
    Collection aliases;
    Collection excludedAliases;
    String displayName;
    String locale;
    boolean enabled;
    Collection mailServers;
    Collection recipients;
    ConfigFlag policy;
    String note;

    /**
     * Sets every text field to empty and the enabled and policy flags to false, and passes fresh
     * mutable lists so the add methods work at once.
     */
    public BackupUser() {
        this("", "", "", "", "", "", "", false, new ArrayList(), new ArrayList(), false, "");
    }

    public BackupUser(String userName, String password,
                      String role, String domain, String description,
                      String displayName, String locale, boolean enabled, Collection mailServers,
                      Collection recipients, boolean policy, String note) {
        super();
        this.userName = userName;
        this.password = password;
        this.role = role;
        this.domain = domain;
        this.description = description;
        aliases = new ArrayList();
        excludedAliases = new ArrayList();
        this.displayName = displayName;
        this.locale = locale;
        this.enabled = enabled;
        this.mailServers = mailServers;
        this.recipients = recipients;
        // The boolean argument is wrapped in a new ConfigFlag, so each user gets its own flag
        // object rather than sharing one.
        this.policy = new ConfigFlag(policy);
        this.note = note;
    }

    /**
     * The stored password is in encoded form, so the plain input is run through StringUtil.hashPwd
     * before comparing; a null userName or password field throws here.
     */
    public boolean matchesCredentials(String un, String pwd) {
        String encode_pwd = StringUtil.hashPwd(pwd);

        // The user name is compared case-sensitively here, unlike hashCode, which lowercases it,
        // so a stored "Ops" will not match a login given as "ops".
        return userName.equals(un) && password.equals(encode_pwd);
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getRole() {
        return role;
    }

    public String getDomain() {
        return domain;
    }

    public String getDescription() {
        return description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Replaces the list wholesale, so later addAlias calls add into the collection the caller
     * passed in.
     */
    public void setAliases(Collection aliases) {
        this.aliases = aliases;
    }

    public Collection getAliases() {
        return aliases;
    }

    /**
     * Duplicates are found ignoring case by comparing against each entry's toString(): with
     * "Sales" stored, adding "SALES" does nothing. The scan is linear in the number of aliases.
     */
    public void addAlias(String alias) {
        for (Object o : aliases) {
            if (alias.equalsIgnoreCase(o.toString())) {
                return;
            }
        }

        aliases.add(alias);
    }

    public Collection getExcludedAliases() {
        return excludedAliases;
    }

    public void addExcludedAlias(String alias) {
        for (Object o : excludedAliases) {
            if (alias.equalsIgnoreCase(o.toString())) {
                return;
            }
        }

        excludedAliases.add(alias);
    }

    public void clearExcludedAliases() {
        excludedAliases.clear();
    }

    public Collection getMailServers() {
        return mailServers;
    }

    public void addMailServer(MailServer ms) {
        // An entry counts as a duplicate only when host name, auth user and auth password all
        // match exactly, so the same host with another login is added as a second server. Every
        // element must be a MailServer or the cast throws.
        for (Object o : mailServers) {
            MailServer mailServer = (MailServer) o;
            if (mailServer.getHostName().equals(ms.getHostName())
                    && mailServer.getAuthUser().equals(ms.getAuthUser())
                    && mailServer.getAuthPwd().equals(ms.getAuthPwd())) {
                return;
            }
        }

        mailServers.add(ms);
    }

    public Collection getRecipients() {
        return recipients;
    }

    public void addRecipient(MailOptions mo) {
        // Recipients are duplicates only when both name and address match exactly, case included.
        for (Object o : recipients) {
            MailOptions mailOptions = (MailOptions) o;
            if (mailOptions.getName().equals(mo.getName())
                    && mailOptions.getAddress().equals(mo.getAddress())) {
                return;
            }
        }

        recipients.add(mo);
    }

    public void setPolicy(ConfigFlag policy) {
        this.policy = policy;
    }

    public ConfigFlag getPolicy() {
        return policy;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Equality is delegated to the user-name comparator, and hashCode is derived from the user name.
     */
    @Override
    public boolean equals(Object obj) {
        return (CbsComparators.sysUserNameComparator.compare(this, obj) == 0);
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT gives names that differ only in case the same hash,
        // whatever the default locale; a null name hashes to 0.
        return userName == null ? 0 : userName.toLowerCase(Locale.ROOT).hashCode();
    }

    public boolean isAdmin() {
        // This is an exact, case-sensitive match; a null role gives false because the literal is
        // the receiver.
        return "admin".equals(role);
    }

}
