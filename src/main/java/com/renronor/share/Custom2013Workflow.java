/*
 * Reads a workflow definition whose property attribute is JSON, parsing it again on every getter
 * call. Top-level keys give the id, display name, scope and type restriction. The nested
 * Properties object gives the server URL and the task and history list ids. Missing keys read as
 * empty strings before GUID extraction; of the getters, only getPath throws.
 */
package com.renronor.share;

import java.io.File;

public class Custom2013Workflow extends WorkflowDefinition {

    /**
     * Any failure, including a null property attribute or invalid JSON, yields an empty object, so
     * later lookups fall back to their defaults.
     */
    private JsonObjectWrapper parseProperties() {
        try {
            return new JsonObjectWrapper(propertyAttr.getRawString());
        } catch (Throwable e) {
            return new JsonObjectWrapper();
        }
    }

    private JsonObjectWrapper getPropertiesSection() {
        return parseProperties().getJsonObjectOrDefault("Properties", new JsonObjectWrapper());
    }

    @Override
    protected String getTypeName() {
        return "Custom2013";
    }

    @Override
    public String getId() {
        return TextUtil.extractGuid(parseProperties().getStringOrDefault("Id", ""));
    }

    @Override
    protected String getPath() {
        // Parent folder of Properties.ServerUrl, forced to start with a backslash; a missing key
        // or parse failure is rethrown as RuntimeException.
        try {
            String raw = parseProperties().getJsonObject("Properties").getString("ServerUrl");
            String ret = new File(raw).getParent();
            if (!ret.startsWith("\\")) {
                ret = "\\" + ret;
            }
            return ret;
        } catch (Throwable e) {
            throw new RuntimeException("Fail to get Path", e);
        }
    }

    @Override
    public String getDisplayName() {
       return parseProperties().getStringOrDefault("DisplayName", "");
    }

    @Override
    public String getType() {
        JsonObjectWrapper props = parseProperties();
        try {
            // Site maps to the site code. List maps to the reuse code when no task list id is set
            // and to the list code otherwise. Any other value or any failure gives the unknown
            // code.
            String value = props.getString("RestrictToType");
            if (value.equalsIgnoreCase("Site")) {
                return getSiteTypeCode();
            } else if (value.equalsIgnoreCase("List")) {
                if ((getTaskListId() == null) || ("".equals(getTaskListId()))) {
                    return getReuseTypeCode();
                } else {
                    return getListTypeCode();
                }
            }
        } catch (Throwable e) {
        }
        return getUnknownTypeCode();
    }

    @Override
    public boolean isLegacyFormat() {
        return false;
    }

    @Override
    public String getScopeId() {
        return TextUtil.extractGuid(parseProperties().getStringOrDefault("RestrictToScope", ""));
    }

    @Override
    public String getTaskListId() {
        return TextUtil.extractGuid(getPropertiesSection().getStringOrDefault("TaskListId", ""));
    }

    @Override
    public String getHistoryListId() {
        return TextUtil.extractGuid(getPropertiesSection().getStringOrDefault("HistoryListId", ""));
    }

    /**
     * True only for the same instance.
     */
    @Override
    public boolean equals(Object theObj) {
        return this == theObj;
    }
}
