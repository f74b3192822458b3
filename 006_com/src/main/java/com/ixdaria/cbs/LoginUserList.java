/*
 * Builds a collection of UsageRecord objects, one per child of a Users root element, turning each
 * child's LoginName into a login name first. If the root is not Users, the stream is read as an
 * err reply instead: its text is kept and parsing ends with an exception.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.DBServerBox_RDBS;

import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;

public class LoginUserList{
    
    private XmlHelper xh;
    
    private Collection users;
    
    private String errorMessage = "";

    public LoginUserList(InputStream is)
    throws ProfileException, 
    com.ixdaria.obs.core.dbs.DBServerException{
        // Users are kept in a RepBSetList built with the login-name comparator.
        users = new com.ixdaria.cbs.RepBSetList(com.ixdaria.cbs.CbsComparators.userLoginNameComparator);
        xh = new XmlHelper();
        parse(is);
    }
    
    public Collection getUsers(){ return users; }
    
    private void parse(InputStream is)
    throws ProfileException, 
    com.ixdaria.obs.core.dbs.DBServerException{
        XmlNode root = (XmlNode) xh.parse(is).elements().nextElement();
        try{
            xh.expectTag(root, "Users");
            readUsers(root);
        }catch(ProfileException pe){
            // If the root is not err either, the exception from this call is thrown in place of
            // pe.
            xh.expectTag(root, "err");
            errorMessage = xh.getText(root, "err");
            
            // Error text that contains the DBServerBox_RDBS class name is raised as a
            // DBServerException. Any other err reply rethrows the original ProfileException.
            if(errorMessage.contains(DBServerBox_RDBS.class.getSimpleName())){
                throw new com.ixdaria.obs.core.dbs.DBServerException(errorMessage);
            }
            throw pe;
        }
    }
    
    private void readUsers(XmlNode root){
        Enumeration e = root.elements();
        if(!e.hasMoreElements()) return; //indicate that there is no user on the server
        for(XmlNode userNode = (XmlNode) e.nextElement(); userNode != null; 
                                                userNode = (XmlNode) e.nextElement()){
            String loginName = xh.getValue(userNode, "LoginName");
            // Everything from the first # onward is dropped, so alice#2 becomes alice before the
            // property manager maps it.
            if(loginName.indexOf("#") != -1){
                loginName = loginName.substring(0,loginName.indexOf("#"));
            }
            loginName = ServerContext.getPropertyManager().toLoginName(loginName);
            UsageRecord ur = new UsageRecord(loginName);
            users.add(ur);
            if(!e.hasMoreElements()) break;
        }
    }
    
}
