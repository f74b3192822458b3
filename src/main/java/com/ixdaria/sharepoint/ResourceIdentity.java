/*
 * Serializable pair of a resource id and a resource type, exposed only through getters.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ResourceIdentity implements Serializable {
    private String resourceId;

    private String resourceType;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }
}
