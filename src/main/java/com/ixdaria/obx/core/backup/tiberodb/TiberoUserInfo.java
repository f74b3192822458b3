package com.ixdaria.obx.core.backup.tiberodb;

import org.json.JSONObject;

/**
 * Holds a user name and password.
 */
public class TiberoUserInfo
{
    protected String name;
    protected String pwd;
    
    public TiberoUserInfo(String name, String pwd)
    {
        this.name = name;
        this.pwd  = pwd;
    }

    /**
     * To get user name
     * 
     * @return user name
     */
    public String getName()
    {
        return name;
    }

    /**
     * To get user pwd
     * 
     * @return user pwd
     */
    public String getPwd()
    {
        return pwd;
    }
    
    /**
     * Equality compares names only, so the passwords may differ; a null name throws here.
     */
    public boolean equals(Object o)
    {
        if (o instanceof TiberoUserInfo)
        {
            return getName().equals(((TiberoUserInfo)o).getName());
        }

        return false;
    }

    public int hashCode()
    {
        return name == null ? 0 : name.hashCode();
    }
    
    public String toString()
    {
        // The password is masked in this string; it appears in plain text in the JSON below.
        return "[TiberoUserInfo] Name=" + name + ", Pwd=****";
    }    

    public String toJson() 
    {
        JSONObject uInfo = new JSONObject();
        uInfo.put("name", this.getName());
        uInfo.put("pwd", this.getPwd());
        return uInfo.toString();
    }    
}
