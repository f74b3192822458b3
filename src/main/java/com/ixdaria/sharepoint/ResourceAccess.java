/*
 * Serializable pair of an id and a type, with getters, setters and two constructors. It renders as
 * a JSONObject with the keys "id" and "type", or as a labelled string.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

import org.json.JSONObject;

public class ResourceAccess implements Serializable {
    private String id;

    private String type;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    public ResourceAccess() {

    }

    public ResourceAccess(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * A null id or type leaves its key out, because org.json's put removes a key when given null.
     */
    public JSONObject toJson() {
        JSONObject jResourceAccess = new JSONObject();
        jResourceAccess.put("id", getId());
        jResourceAccess.put("type", getType());
        return jResourceAccess;
    }

    public String toString() {
        return "REQUIRED RESOURCE ID: " + getId() + ", REQUIRED RESOURCE TYPE: " + getType();
    }
}
