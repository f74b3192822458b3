/*
 * Carries one function area's ID, policy name, resource key and four access flags for display. The
 * list action builds it either from the area's defaults or from the user's own entry.
 * getDisplayName turns the resource key into a message through Resource, using the request given
 * at construction.
 */
package com.ixdaria.obs.www.system.groupPolicy.functionArea;

import com.ixdaria.obs.www.Resource;

import javax.servlet.http.HttpServletRequest;

/*
 * Bean holding a function area's ID, name, resource key and access rights.
 */
public class ListAllFunctionAreaForm$FunctionAreaBean
{
    /**
     * Held only so getDisplayName can look up the message for this request.
     */
    private HttpServletRequest request;
    private String id;
    /**
     * The list action fills this with the area's policy name, not with display text;
     * getDisplayName gives the text.
     */
    private String name;
    private String resourceKey;
    private boolean enableRead;
    private boolean enableWrite;
    private boolean enableExecute;
    private boolean enableDelete;

    public ListAllFunctionAreaForm$FunctionAreaBean(HttpServletRequest request, String id, String name, String resourceKey, boolean enableRead, boolean enableWrite, boolean enableExecute, boolean enableDelete)
    {
        this.request = request;
        this.id = id;
        this.name = name;
        this.resourceKey = resourceKey;
        this.enableRead = enableRead;
        this.enableWrite = enableWrite;
        this.enableExecute = enableExecute;
        this.enableDelete = enableDelete;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getResourceKey()
    {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey)
    {
        this.resourceKey = resourceKey;
    }

    /**
     * Boolean getters use the get prefix, so bean introspection exposes them as the properties
     * enableRead, enableWrite, enableExecute and enableDelete.
     */
    public boolean getEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    public boolean getEnableWrite()
    {
        return enableWrite;
    }

    public void setEnableWrite(boolean enableWrite)
    {
        this.enableWrite = enableWrite;
    }

    public boolean getEnableExecute()
    {
        return enableExecute;
    }

    public void setEnableExecute(boolean enableExecute)
    {
        this.enableExecute = enableExecute;
    }

    public boolean getEnableDelete()
    {
        return enableDelete;
    }

    public void setEnableDelete(boolean enableDelete)
    {
        this.enableDelete = enableDelete;
    }

    /**
     * Each call does a fresh lookup; no result is cached in the bean.
     */
    public String getDisplayName()
    {
        return Resource.getMessage(request, resourceKey);
    }
}
