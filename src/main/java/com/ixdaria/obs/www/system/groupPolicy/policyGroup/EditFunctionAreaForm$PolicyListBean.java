/*
 * Holds a policy id and name as a simple pair with getters and setters.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyGroup;

public class EditFunctionAreaForm$PolicyListBean
{
    private String id;
    private String name;
    
    /**
     * Stores both values as given, with no check for null or empty strings.
     */
    public EditFunctionAreaForm$PolicyListBean(String id, String name)
    {
        this.id = id;
        this.name = name;
    }
    
    public String getId()
    {   return id;   }
    
    public void setId(String id)
    {   this.id = id;   }
    
    public String getName()
    {   return name;   }
    
    public void setName(String name)
    {   this.name = name;   }
}
