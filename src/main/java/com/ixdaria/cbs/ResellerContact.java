/*
 * Extends a mail address with the reseller's account name and role. The contact name and email go
 * to MailAddress, apart from the reseller name kept here.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailAddress;

public class ResellerContact extends MailAddress
{
    private String name;
    
    private String role;
    
    public ResellerContact(String sName, String sRole, String name, String email)
    {
        super(name, email);
        this.name = sName;
        this.role = sRole;
    }
    
    public String getResellerName()
    {
        return name;
    }
    
    public String getRole()
    {
        return role;
    }
}
