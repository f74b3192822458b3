/*
 * Describes one row of the function-area table: its id, name, product, group and message key,
 * whether the row is selected, and a show flag and an enable flag for each of the four permissions
 * read, write, execute and delete. Before each submission the form's reset clears selected and the
 * enable flags, while the show flags keep whatever the constructor gave. getDisplayName turns the
 * message key into text through the request passed at construction.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyGroup;

import com.ixdaria.obs.www.Resource;

import jakarta.servlet.http.HttpServletRequest;

public class EditFunctionAreaForm$FunctionAreaBean
{
    /**
     * Kept only for getDisplayName; with no setter, the request given to the constructor is the
     * one used for every lookup.
     */
    private HttpServletRequest request;
    private String id;
    private String name;
    private String product;
    private String group;
    private String resourceKey;
    /**
     * Cleared by the form's reset, so it ends true only if the submitted request sets it again.
     */
    private boolean selected;
    /**
     * Each permission has a show flag and an enable flag; the form's reset touches only the enable
     * flag.
     */
    private boolean showRead;
    private boolean enableRead;
    private boolean showWrite;
    private boolean enableWrite;
    private boolean showExecute;
    private boolean enableExecute;
    private boolean showDelete;
    private boolean enableDelete;
    
    /**
     * Takes every field by position. The booleans come in pairs of show then enable, in the order
     * read, write, execute, delete, and because all are plain booleans a swapped pair still
     * compiles.
     */
    public EditFunctionAreaForm$FunctionAreaBean(HttpServletRequest httpServletRequest,
                            String id, String name, String product,
                            String group, String resourceKey,
                            boolean selected,
                            boolean showRead, boolean enableRead,
                            boolean showWrite, boolean enableWrite,
                            boolean showExecute, boolean enableExecute,
                            boolean showDelete, boolean enableDelete)
    {
        request = httpServletRequest;
        this.id = id;
        this.name = name;
        this.product = product;
        this.group = group;
        this.resourceKey = resourceKey;
        this.selected = selected;
        
        this.showRead = showRead;
        this.enableRead = enableRead;
        
        this.showWrite = showWrite;
        this.enableWrite = enableWrite;
        
        this.showExecute = showExecute;
        this.enableExecute = enableExecute;
        
        this.showDelete = showDelete;
        this.enableDelete = enableDelete;
    }
    
    public String getId()
    {   return id;   }
    
    public void setId(String id)
    {   this.id = id;   }
    
    public String getName()
    {   return name;   }
    
    public void setName(String name)
    {   this.name = name;   }
    
    public String getProduct()
    {   return product;   }
    
    public void setProduct(String product)
    {   this.product = product;   }
    
    public String getGroup()
    {   return group;   }
    
    public void setGroup(String group)
    {   this.group = group;   }

    public String getResourceKey()
    {   return resourceKey;   }
    
    public void setResourceKey(String resourceKey)
    {   this.resourceKey = resourceKey;   }
    
    public boolean getSelected()
    {   return selected;   }
    
    public void setSelected(boolean selected)
    {   this.selected = selected;   }

    public boolean getShowRead()
    {   return showRead;   }
    
    public void setShowRead(boolean showRead)
    {   this.showRead = showRead;   }
    
    public boolean getEnableRead()
    {   return enableRead;   }
    
    public void setEnableRead(boolean enableRead)
    {   this.enableRead = enableRead;   }
    
    public boolean getShowWrite()
    {   return showWrite;   }
    
    public void setShowWrite(boolean showWrite)
    {   this.showWrite = showWrite;   }
    
    public boolean getEnableWrite()
    {   return enableWrite;   }
    
    public void setEnableWrite(boolean enableWrite)
    {   this.enableWrite = enableWrite;   }

    public boolean getShowExecute()
    {   return showExecute;   }
    
    public void setShowExecute(boolean showExecute)
    {   this.showExecute = showExecute;   }
    
    public boolean getEnableExecute()
    {   return enableExecute;   }
    
    public void setEnableExecute(boolean enableExecute)
    {   this.enableExecute = enableExecute;   }

    public boolean getShowDelete()
    {   return showDelete;   }
    
    public void setShowDelete(boolean showDelete)
    {   this.showDelete = showDelete;   }
    
    public boolean getEnableDelete()
    {   return enableDelete;   }
    
    public void setEnableDelete(boolean enableDelete)
    {   this.enableDelete = enableDelete;   }
    
    /**
     * Looks up the text for resourceKey on each call through the request held since construction;
     * the name field plays no part here.
     */
    public String getDisplayName()
    {   return Resource.getMessage(request, resourceKey);   }
}
