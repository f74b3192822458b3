/*
 * Base for entities whose fields live in two optional JSON attribute sets, a workspace set and a
 * pq set. getId, getType, getName and getDescription read the workspace set. serialize writes
 * whichever sets are assigned into a new JSON object under AttrWS and AttrPQ. Subclasses decide
 * isEnabled and isVisible.
 */
package com.ixdaria.sharepoint;

public abstract class ODataEntity extends BaseEntity {
    private SerializableJsonEntity workspaceAttributes;

    private SerializableJsonEntity pqAttributes;

    protected JsonObjectWrapper getWorkspaceValues() {
        // An unassigned set yields a fresh empty wrapper, so callers never get null back.
        return (workspaceAttributes != null ? workspaceAttributes.getObject() : new JsonObjectWrapper());
    }

    public void setWorkspaceAttributes(SerializableJsonEntity attributes) {
        workspaceAttributes = attributes;
    }

    protected JsonObjectWrapper getPqValues() {
        return (pqAttributes != null ? pqAttributes.getObject() : new JsonObjectWrapper());
    }

    public void setPqAttributes(SerializableJsonEntity attributes) {
        pqAttributes = attributes;
    }

    @Override
    public String serialize() {
        return addAttributes(new JsonObjectWrapper()).toString();
    }

    /**
     * Each set is written only when assigned, and the same object is returned.
     */
    protected JsonObjectWrapper addAttributes(JsonObjectWrapper obj) {
        if (workspaceAttributes != null)
            obj.putObject("AttrWS", workspaceAttributes.getObject().getObject());

        if (pqAttributes != null)
            obj.putObject("AttrPQ", pqAttributes.getObject().getObject());

        return obj;
    }

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public boolean equals(Object obj) {
        // Two entities are equal when their workspace Id values match after TagUtil.stripGuid; a
        // failure to read either Id throws.
        if (obj instanceof ODataEntity) {
            ODataEntity entity = (ODataEntity) obj;
            return getId().equals(entity.getId());
        }

        return false;
    }

    public String getNullId() {
        return "00000000-0000-0000-0000-000000000000";
    }

    public boolean hasType() {
        // A type of 0 counts as no type; an exception from getType passes through.
        return (getType() != 0);
    }

    public String getId() {
        // Any Throwable raised while reading or stripping Id is rethrown as a RuntimeException
        // that carries the cause.
        try {
            return TagUtil.stripGuid(getWorkspaceValues().getString("Id"));
        } catch (Throwable t) {
            throw new RuntimeException("Fail to get Id", t);
        }
    }

    public long getType() {
        try {
            return getWorkspaceValues().getLong("Tp");
        } catch (Throwable t) {
            throw new RuntimeException("Fail to get type", t);
        }
    }

    public String getName() {
        return getWorkspaceValues().getStringOr("Nm", "");
    }

    public String getDescription() {
        return getWorkspaceValues().getStringOr("Ds", "");
    }
}
