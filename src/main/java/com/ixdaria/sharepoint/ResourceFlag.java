/*
 * Serializable pair of a name and an enabled flag, both read-only here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ResourceFlag implements Serializable {

    private boolean enabled;

    private String name;

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getName()
    {
        return name;
    }

}
