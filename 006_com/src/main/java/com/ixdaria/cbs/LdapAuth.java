/*
 * Checks users against Active Directory through JNDI simple binds and looks up their mail
 * attribute. canAuthenticate and getEmailAddress both open a context through openLdapContext with
 * the user's own credentials, using the host and domain from ServerContext, and close it in a
 * finally block. getEmailAddress searches below a base DN built from the domain name and falls
 * back to name@domain when nothing is found or the lookup fails. updateLdapUser calls
 * canAuthenticate and records the first failure time on the user's LDAP settings, or clears it on
 * success. On failure it reads the "data xxx" code from the directory's error message, then logs
 * and optionally mails the user about an incorrect password.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import java.text.MessageFormat;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapAuth
{
    /**
     * Returns true only when the bind succeeds. A rejected bind does not return false but throws
     * the NamingException raised while the context is built.
     */
    public static boolean canAuthenticate(String name, String password) throws NamingException
    {
        // A simple bind with an empty password is anonymous and would always succeed
        if (password == null || password.isEmpty())
        {
            return false;
        }

        DirContext ldapContext = null;
        try
        {
            // Constructing the InitialDirContext performs the bind, so reaching the next line
            // means the credentials were accepted.
            ldapContext = openLdapContext(name, password);
            return true;
        }
        finally
        {
            if (ldapContext != null)
            {
                try
                {
                    // A failure while closing is swallowed so that it cannot replace the result or
                    // the bind exception already in flight.
                    ldapContext.close();
                }
                catch (Exception e)
                {
                    // ignore
                }
            }
        }
    }

    private static DirContext openLdapContext(String name, String password) throws NamingException
    {
        String ldapHost = "ldap://" + ServerContext.getActiveDirectory().getHost();
        String domainName = ServerContext.getActiveDirectory().getDomainName();
        String userLoginName = name + "@" + domainName;

        Hashtable<String, String> ldapEnv = new Hashtable<String, String>();
        ldapEnv.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        ldapEnv.put(Context.PROVIDER_URL, ldapHost);
        ldapEnv.put(Context.SECURITY_AUTHENTICATION, "Simple");
        ldapEnv.put(Context.SECURITY_PRINCIPAL, userLoginName);
        ldapEnv.put(Context.SECURITY_CREDENTIALS, password);
        return new InitialDirContext(ldapEnv);
    }

    /**
     * Never returns null: every path yields either the mail value or name@domain. Only
     * NamingException is caught and logged; other exceptions propagate.
     */
    public static String getEmailAddress(String name, String password)
    {
        String name_mail = "mail";
        String domainName = ServerContext.getActiveDirectory().getDomainName();
        String defaultEmail = name + "@" + domainName;

        DirContext ldapContext = null;
        try
        {
            ldapContext = openLdapContext(name, password);
            String baseDn = toBaseDn(domainName);
            SearchControls searchControls = new SearchControls();
            searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            String[] attributeFilter = { name_mail };
            searchControls.setReturningAttributes(attributeFilter);

            // Only the first match is used if several accounts share the name.
            NamingEnumeration<SearchResult> results = searchUser(ldapContext, baseDn, name, searchControls);
            if (results.hasMore() == false)
            {
                return defaultEmail;
            }
            SearchResult result = (SearchResult) results.next();
            Attributes attrs = result.getAttributes();
            String email = getAttributeValue(attrs, name_mail);
            email = stripAttributeName(email, defaultEmail);
            return email;
        }
        catch (NamingException nameEx)
        {
            String erroMsg = "[LdapUtil.getEmail] Failed to get email of user '" + name + "' from Active Directory";
            ServerContext.getSystemLog().logError(erroMsg, nameEx, "", "", SystemLog.Type.SystemError);
            return defaultEmail;
        }
        finally
        {
            if (ldapContext != null)
            {
                try
                {
                    ldapContext.close();
                }
                catch (Exception e)
                {
                    // ignore
                }
            }
        }
    }

    /**
     * Turns a dotted domain into upper-case DC components, for example "corp.example.org" becomes
     * "DC=CORP,DC=EXAMPLE,DC=ORG". A null domain yields an empty base.
     */
    private static String toBaseDn(String domainName)
    {
        if (domainName == null)
        {
            return "";
        }

        String baseDn = "DC";
        char[] domainNameChars = domainName.toUpperCase().toCharArray();
        baseDn = "DC=";
        for (int i = 0; i < domainNameChars.length; i++)
        {
            if (domainNameChars[i] == '.')
            {
                baseDn += ",DC=";
                // The pre-increment both appends the character after the dot and advances past it,
                // so the loop does not append it a second time.
                baseDn += domainNameChars[++i];
            }
            else
            {
                baseDn += domainNameChars[i];
            }
        }
        return baseDn;
    }

    private static NamingEnumeration<SearchResult> searchUser(DirContext ldapContext, String baseDn, String name, SearchControls searchControls)
            throws NamingException
    {
        // Combines the person/user object filter with an exact sAMAccountName match on the {0}
        // argument.
        String filter = "(&((&(objectCategory=Person)(objectClass=User)))";
        filter += "(samaccountname={0}))";
        // The account name is passed as a filter argument so that it gets escaped
        NamingEnumeration<SearchResult> results = ldapContext.search(baseDn, filter, new Object[] { name }, searchControls);
        return results;
    }

    /**
     * Returns "" when either argument is null or the attribute is absent. stripAttributeName then
     * maps "" to the default address because it contains no colon.
     */
    private static String getAttributeValue(Attributes attrs, String name_attribute)
    {
        String value = "";
        if (attrs != null && name_attribute != null)
        {
            Attribute attr = attrs.get(name_attribute);
            if (attr == null)
            {
                return "";
            }
            value = attr.toString();
        }
        return value;
    }

    private static String stripAttributeName(String str, String defaultEmail)
    {
        if (str == null)
        {
            return defaultEmail;
        }

        if (str.contains(":"))
        {
            str = str.substring(str.indexOf(":") + 2);
            return str;
        }

        return defaultEmail;
    }

    /**
     * A null user is a no-op. A failed bind is handled here rather than propagated, unless its
     * message cannot be parsed, in which case a BackupSetException is thrown.
     */
    public static void updateLdapUser(User user, String password, boolean sendEmail) throws BackupSetException
    {
        if (user == null)
        {
            return;
        }

        String logPrefix = "[LdapUtil.updateLdapUser]";

        String userName = user.getName();
        long deleteTime = user.getLdapSettings().getLastDeleteTime();
        long disableTime = user.getLdapSettings().getLastDisableTime();

        try
        {
            // Success sets the first failure time back to -1, the value the failure branch treats
            // as no failure recorded. An empty password returns false without throwing, so the
            // settings are left untouched.
            if (LdapAuth.canAuthenticate(userName, password))
            {
                user.getLdapSettings().setFirstAuthFailureTime(-1);
            }
        }
        catch (Exception e)
        {
            String message = e.getMessage() != null ? e.getMessage() : "";
            // The code is the text from the last "data" up to the last comma. For a message ending
            // "..., data 52e, v2580]" this gives "data 52e". Without "data", or with no comma
            // after it, the message is rejected.
            int indexComma = message.lastIndexOf(",");
            int lastIndexAt = message.lastIndexOf("data");
            if (lastIndexAt < 0 || indexComma <= lastIndexAt)
            {
                String errMsg = logPrefix + " Unrecognized error message from active directory for user '" + userName + "'.";
                throw new BackupSetException(errMsg, e);
            }
            String errCode = message.substring(lastIndexAt, indexComma);
            // The time is stamped only if no earlier failure is recorded, so it marks the start of
            // a run of failures that lasts until a successful bind resets it.
            if (user.getLdapSettings().getFirstAuthFailureTime() == -1)
            {
                user.getLdapSettings().setFirstAuthFailureTime(System.currentTimeMillis());
            }
            // Codes 525 and 533, and any other unlisted code, only get the failure time recorded
            // above.
            if ("data 525".equals(errCode))
            { // no action
            }
            else if ("data 533".equals(errCode))
            { // no action

            }
            else if ("data 52e".equals(errCode))
            { // indicates incorrect password
                String displayedUserName = userName;
                String logMsg = MessageFormat.format("[{0}] User ''{1}'' password incorrect.", "dbs", userName);
                // Send auth failure mail to user and log file:
                ServerContext.getUserAccessManager();
                // The owner suffix is added so the log entry and the mail name the account as it
                // is displayed.
                displayedUserName = UserAccessManager.appendOwnerSuffix(userName, user.getOwner());
                ServerContext.getSystemLog().logForUser(logMsg, displayedUserName, "", SystemLog.Type.SystemInfo);
                if (sendEmail)
                {
                    // send mail
                    ReportLauncher.startLdapIncorrectPwdReport(displayedUserName);
                    ServerContext.getSystemLog().logNotice("[ShowUser] User " + userName + " AD authentication failure mail sent.", userName, "",
                            SystemLog.Type.SystemInfo);
                }
            }
        }
    }
}
