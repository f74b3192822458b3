/*
 * Talks to an Active Directory server over LDAP, using the host and domain from the server
 * configuration. A simple bind as login@domain checks a password, and the same bind followed by a
 * subtree search by account name reads the user's mail attribute. updateLdapUser builds on
 * authenticate: it clears the user's first-failure time on success and sorts failures into
 * recognized directory errors and other ones. Each opened context is closed in a finally block,
 * and close errors are ignored.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.LdapAuthException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapUtil
{
	/**
	 * <p><b>Description:</b><br> Method to verify the user with input loginname and password.
	 * @param pLoginName String
	 * @param pPassword  String
	 * @return boolean
	 * @throws AuthenticationException
	 * @throws NamingException  
	 */
	public static boolean authenticate(String pLoginName, String pPassword) throws NamingException
	{		
		// authenticate never returns false: a failed bind raises AuthenticationException, which is
		// rethrown, and other NamingExceptions pass through unchanged.
		DirContext vLdapCtx = null;
		try
		{			
			vLdapCtx = createLdapContext(pLoginName, pPassword);
			return true;			
		} 
		catch (AuthenticationException vEx) 
		{
			vEx.printStackTrace();
			throw vEx;
		} 
		finally{
			if(vLdapCtx != null) {
				try 
				{
					vLdapCtx.close();
				} 
				catch (Exception vEx) 
				{
				}
			}
		}	
	}
	
	private static DirContext createLdapContext(String pLoginName, String pPassword) throws NamingException
	{
		String vLdapUrl = "ldap://" + ServerConfig.getServerConfigForm().getHost();
		String vPrincipal = pLoginName+"@"+ServerConfig.getServerConfigForm().getDomainName();
		Hashtable vEnv = new Hashtable();
		vEnv.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		vEnv.put(Context.PROVIDER_URL, vLdapUrl);
		vEnv.put(Context.SECURITY_AUTHENTICATION, "Simple");
		vEnv.put(Context.SECURITY_PRINCIPAL, vPrincipal);
		vEnv.put(Context.SECURITY_CREDENTIALS, pPassword);
		
		return new InitialDirContext(vEnv);
	}
	
	/**
	 * <p><b>Description:</b><br> Method to try to get the user email from Windows AD
	 * @param pLoginName String
	 * @param pPassword  String
	 * @return the email string retrieved from AD, return the default email format if LDAP is not valid 
	 */
	public static String getEmail(String pLoginName, String pPassword) {			
		// A NamingException anywhere in the lookup is logged rather than thrown, and the default
		// address login@domain is returned instead.
		String vEmail = "mail";
		String vDomain=ServerConfig.getServerConfigForm().getDomainName();		
		String vDefaultEmail = pLoginName + "@" + vDomain;		
		DirContext vLdapCtx = null;
		try
		{			
			vLdapCtx = createLdapContext(pLoginName, pPassword);			
			String vSearchBase = toBaseDn(vDomain);			
	        SearchControls vSearchCtls = new SearchControls();
	        vSearchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE);            
	        String[] vUserAttrs = {vEmail};
	        vSearchCtls.setReturningAttributes(vUserAttrs);
	        
			NamingEnumeration<SearchResult> vResult = searchUser(vLdapCtx, vSearchBase, pLoginName, vSearchCtls);
			
			// No matching account also yields the default address; when several match, only the
			// first is used.
			if (!vResult.hasMore()) {
				return vDefaultEmail;
			}
			
			SearchResult vUserDN = vResult.next();
			Attributes vAttributes = vUserDN.getAttributes();
			String vReceivedEmail = getAttributeValue(vAttributes, vEmail);
			
			return extractEmail(vReceivedEmail, vDefaultEmail);	
		} 
		catch (NamingException vEx) 
		{			
			ServerConfig.getSystemLogger().logException(
					"[LdapUtil.getEmail] Failed to get email of user '" + pLoginName + "' from Active Directory", 
					vEx, "", "", SystemLog.Type.SystemError);
		} 
		finally
		{
			if(vLdapCtx != null) {
				try 
				{
					vLdapCtx.close();
				} 
				catch (Exception vEx2) 
				{
				}
			}
		}
		
		return vDefaultEmail;		
	}
	
	/**
	 * Turns a dotted domain into a base DN by uppercasing it and replacing each dot with ',DC=',
	 * so 'sales.local' becomes 'DC=SALES,DC=LOCAL'; a null domain gives an empty base.
	 */
	private static String toBaseDn(String pDomain) {
        if (pDomain == null) return "";
        String vBaseDn = "DC";
        char[] vDomainArray = pDomain.toUpperCase().toCharArray();
        String vBaseDNRet = "DC=";
        for(int i=0;i<vDomainArray.length;i++){
        	if(vDomainArray[i] == '.'){
        		i++;
        		vBaseDNRet += "," + "DC=" + vDomainArray[i];
        	}else
        		vBaseDNRet += vDomainArray[i];
        }
        
        return vBaseDNRet;
	}
	
	private static NamingEnumeration<SearchResult> searchUser(DirContext pLdapContext, String pBaseDn, String pLoginName,
			SearchControls pSearchControls) throws NamingException {
		
		// The account name is escaped before it goes into the filter, so characters such as '*' or
		// ')' in a login match literally instead of widening the search.
		String vSearchFilter = "(&((&(objectCategory=Person)(objectClass=User)))" + "(samaccountname=" + escapeFilterValue(pLoginName)
				+ "))";
		
        return pLdapContext.search(pBaseDn, vSearchFilter, pSearchControls);
	}
	
	// Escapes the characters that have a special meaning in an LDAP search filter
	private static String escapeFilterValue(String pValue) {
		if (pValue == null) return null;
		
		StringBuilder vEscaped = new StringBuilder();
		for (char c : pValue.toCharArray()) {
			switch (c) {
				case '\\': vEscaped.append("\\5c"); break;
				case '*': vEscaped.append("\\2a"); break;
				case '(': vEscaped.append("\\28"); break;
				case ')': vEscaped.append("\\29"); break;
				case '\0': vEscaped.append("\\00"); break;
				default: vEscaped.append(c);
			}
		}
		return vEscaped.toString();
	}
	
    private static String getAttributeValue(Attributes pAttrs, String pAttrName) 
    {
        if (pAttrs == null || pAttrName == null) 
            return "";

        // A missing attribute gives an empty string, which extractEmail treats as having no
        // address.
        Attribute vAttr = pAttrs.get(pAttrName);
        if (vAttr == null) {
            return "";
        }
		
        // The attribute's string form starts with the attribute id and a colon, which extractEmail
        // strips.
        return vAttr.toString();
    }
    
    private static String extractEmail(String pReceivedEmail, String pDefaultEmail){
    	if(pReceivedEmail == null) return pDefaultEmail;
    	
    	if(pReceivedEmail.contains(":"))
    		return pReceivedEmail.substring(pReceivedEmail.indexOf(":")+2);
    	else 
    		return pDefaultEmail;
    }
    
	/**
	 * <p><b>Description:</b><br> Method to verify Ldap Account and reset the first authentication failure time on success
	 * @param pUser  User Object
	 * @param pPassword String, the password
	 * @param pHandleError boolean, whether a recognized authentication error is logged and thrown
	 * @throws DbsException
	 */	
	public static void updateLdapUser(User pUser, String pPassword, boolean pHandleError) throws DbsException {
		
		if (pUser == null)
			return;
		
		String vLoginName = pUser.getName();
		
		try {
			if (authenticate(vLoginName, pPassword)) 
			{						
				//set to -1
				pUser.getLdapSettings().setFirstAuthFailureTime(-1);				
	        }
		} catch (Exception vException) {
	        	       	                    	
        	String vExceptionMsg = vException.getMessage();
        	
			// A message whose last comma comes after its last 'data' counts as a recognized
			// directory error. When 'data' is absent its index is -1, so any comma qualifies. A
			// message with neither gives -1 > -1 and is unrecognized.
			if (vExceptionMsg != null && vExceptionMsg.lastIndexOf(",") > vExceptionMsg.lastIndexOf("data")) 
			{
				// With pHandleError false, a recognized error is swallowed: nothing is logged or
				// thrown, and the first-failure time is left unchanged.
				if(pHandleError) 
				{
					ServerConfig.getSystemLogger().logMessage(vException.getMessage(), 
							UserKeyBuilder.appendAdminSuffix(vLoginName, pUser.getOwner()),
							"", SystemLog.Type.SystemInfo);

					throw new LdapAuthException(vLoginName, vException.getMessage());
				}
			} 
			else 
			{
				// Any other failure, including one with a null message, is wrapped in a
				// DbsException. Its text carries the login, the message and the cause's message
				// when present.
				String vLogMsg = "[LdapUtil.updateLdapUser]"+" "+
						"Unrecognized error message from active directory for" + " " + "user" + " \'" + vLoginName + "\'.";

	        	vExceptionMsg = vExceptionMsg == null? "" : vExceptionMsg;
	        	
				vLogMsg += " Message = \'" + vExceptionMsg + "\'";	        	
				vLogMsg += vException.getCause() != null 
						&& vException.getCause().getMessage() != null? " Caused by " + vException.getCause().getMessage() : "";
				
				throw new DbsException(vLogMsg, vException);
	        }
        }
	}
}
