/*
 * Abstract serializable base for TeamsItem entries that hold an id, a display name, a role list
 * and a history start time kept as text. toJson builds an org.json object from the last three.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public abstract class NamedRoleEntry implements TeamsItem, Serializable {

    private String id;

    private String displayName;

    private List roles;

    private String visibleHistoryStartDateTime;

    protected NamedRoleEntry()
    {
        super();
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public List getRoles()
    {
        return roles;
    }

    public String getVisibleHistoryStartDateTime()
    {
        return visibleHistoryStartDateTime;
    }

    /**
     * The id is left out. org.json drops a key whose value is null, so unset fields are absent,
     * and the role list is written as a JSON array.
     */
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();

        json.put("displayName", getDisplayName());
        json.put("visibleHistoryStartDateTime", getVisibleHistoryStartDateTime());
        json.put("roles", getRoles());

        return json;
    }

}
