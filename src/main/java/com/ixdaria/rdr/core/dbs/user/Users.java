/*
 * Reads a backup server's user-list XML reply from a stream into a list of User entries, or turns
 * an error reply into an exception. The constructor runs loadUsers at once. loadUsers checks the
 * root tag and hands the root to parseUserList, which builds one User per child element and adds
 * it to the users list that getUsers returns directly.
 */
package com.ixdaria.rdr.core.dbs.user;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.cbs.XmlNode;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.rdr.core.util.Compare;
import com.ixdaria.rdr.www.Util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Users
{	
	/**
	 * Entries go into an EntryList built with Compare.loginNameAscending; setUsers replaces the
	 * whole list, comparator included.
	 */
	private List<User> users = new EntryList<>(Compare.loginNameAscending);
    /**
     * Holds the text of the err element once an error reply has been read; the same text becomes
     * the message of the thrown exception.
     */
    private String errorMessage;
    
    public Users(InputStream in, boolean includeHostname) throws DbsException.ExtractUsersExpt
    {				
    	loadUsers(in, includeHostname);
    }
    
    public List<User> getUsers()
    {
        return users;
    }
    
    public void setUsers(List<User> users)
    {
        this.users = users;
    }
    
    private void loadUsers(InputStream in, boolean includeHostname) throws DbsException.ExtractUsersExpt
    {
        XmlNode xml = XmlParser2.parse(in); // the parsed document holder (built XmlParser2)
        // Only the first element of the parsed document is read as the root; anything after it is
        // not looked at.
        XmlElement2 root = (XmlElement2) XmlParser.elements(xml).nextElement();
        
        try
        {
        	XmlParser.expectTag(root, "Users"); // BackupException on another tag, as the server-list readers
        	
        	parseUserList(root, includeHostname);  
        	
        }           
        catch (BackupException e)
        {
        	// Reached when the root is not Users: the reply must then be an err element, and its
        	// value becomes the exception message.
        	XmlParser.verifyTag(root, "err");
            errorMessage = XmlParser.getValue(root, "err");
            throw new DbsException.ExtractUsersExpt(errorMessage);
        }                            
    }        
    
    private void parseUserList(XmlElement2 xml, boolean includeHostname)
    {
        Enumeration e = XmlParser.elements(xml);
        if (!e.hasMoreElements())
        {
            // A Users root with no children leaves the list empty, not null.
            return;
        }
        XmlElement2 subXml = (XmlElement2)e.nextElement();
        
        User user;
        String key;
        while (subXml != null)
        {
            String loginName = XmlParser.getChildValue(subXml, "LoginName");
            // The key starts from the login name mapped by Util.getLoginByBackupUserKey; with
            // includeHostname and a non-empty Hostname it becomes, for example, key#hostA.
            key = Util.getLoginByBackupUserKey(loginName);

            if (includeHostname)
            {
                String hostname = XmlParser.getChildValue(subXml, "Hostname");
                if (null != hostname && !"".equals(hostname))
                {
                    key += "#" + hostname;
                }
            }

            String userType = XmlParser.getChildValue(subXml, "UserType");
            String clientType = XmlParser.getChildValue(subXml, "ClientType");
            String status = XmlParser.getChildValue(subXml, "Status");
            // QuotaUsed falls back to 1 when the element is missing, empty or not an integer, so
            // "abc" counts as 1 and "3" counts as 3.
            int quotaUsed = 1;
            
            try{
            	String quotaUsedStr = XmlParser.getChildValue(subXml, "QuotaUsed");
            	
            	if(quotaUsedStr != null && quotaUsedStr.length() > 0){
            		quotaUsed = Integer.parseInt(quotaUsedStr);
            	}               	
            }
            catch(Exception ex){
            	quotaUsed = 1;
            }
            
            user = new User(key, userType, clientType, status, new ArrayList(), quotaUsed);
            
            users.add(user);            
           
            // Moves to the next child; a null subXml ends the loop after the last one.
            if (!e.hasMoreElements())
            {
                subXml = null;
            }
            else
            {
                subXml = (XmlElement2)e.nextElement();
            }
        }
    }
}
