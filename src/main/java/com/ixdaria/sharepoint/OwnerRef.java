/*
 * Serializable holder of a single owner id, readable only through its getter.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class OwnerRef implements Serializable {
    private String ownerId;

    public String getOwnerId() {
        return ownerId;
    }
}
