package com.ixdaria.sharepoint;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A resource application id together with the access entries required on it.
 */
public class RequiredResourceAccess implements Serializable {
    private String resourceAppId;

    private List resourceAccessList; // (List<ResourceAccess>)

    /**
     * @return the id of the resource application that access is needed for
     */
    public String getResourceAppId() {
        return resourceAppId;
    }

    /**
     * @param resourceAppId The id to set of application needed access
     */
    public void setResourceAppId(String resourceAppId) {
        this.resourceAppId = resourceAppId;
    }

    /**
     * @return the resourceAccess
     */
    @JsonProperty("resourceAccess") // the Graph name of the list
    public List getResourceAccessList() {
        return resourceAccessList;
    }

    /**
     * @param resourceAccess the resourceAccess to set
     */
    @JsonProperty("resourceAccess")
    public void setResourceAccessList(List<ResourceAccess> resourceAccess) {
        this.resourceAccessList = resourceAccess;
    }

    /**
     * Builds {"resourceAppId":..., "resourceAccess":[...]}, keeping the list order. The list must
     * be non-null, or this throws NullPointerException.
     */
    public JSONObject toJson() {
        JSONObject jReqResource = new JSONObject();
        jReqResource.put("resourceAppId", getResourceAppId());
        JSONArray jAccessArray = new JSONArray();
        for (Iterator i = getResourceAccessList().iterator(); i.hasNext();) {
            ResourceAccess ra = (ResourceAccess) i.next();
            jAccessArray.put(ra.toJson());
        }
        jReqResource.put("resourceAccess", jAccessArray);
        return jReqResource;
    }

    /**
     * Entries are appended with no separator between them. A null list throws here as well.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("REQUIRED RESOURCE ID: ").append(getResourceAppId()).append(": {");
        for (Iterator i = getResourceAccessList().iterator(); i.hasNext();) {
            ResourceAccess ra = (ResourceAccess) i.next();
            sb.append(ra.toString());
        }
        sb.append("}");
        return sb.toString();
    }
}
