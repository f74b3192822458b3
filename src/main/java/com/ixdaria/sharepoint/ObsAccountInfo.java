/*
 * Serializable, read-only record of an account: names, state flags, creation time, owner, storage,
 * policy, parent, path, members and two references. Only getters are declared, and no constructor
 * or setter in the class assigns a field.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ObsAccountInfo implements Serializable {
    private ContentBody accountRef;

    private String name;

    private TimeValueRef settings;

    private boolean enabled;

    private String displayName;

    private String description;

    private boolean locked;

    private boolean deleted;

    private boolean archived;

    private boolean readOnly;

    /**
     * Date is mutable and getCreatedTime returns this same object, so a caller can change the
     * stored time.
     */
    private Date createdTime;

    private OwnerRef owner;

    private RecurrenceRuleHolder storage;

    private RecurrenceRule policy;

    private String remark;

    private String alias;

    private TimeValueRef parent;

    private String path;

    /**
     * Raw List with no declared element type; getMembers returns the list itself, so a caller's
     * changes affect this object.
     */
    private List members;

    private ResourceIdentity resourceRef;

    public ContentBody getAccountRef() {
        return accountRef;
    }

    public String getName() {
        return name;
    }

    public TimeValueRef getSettings() {
        return settings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public OwnerRef getOwner() {
        return owner;
    }

    public RecurrenceRuleHolder getStorage() {
        return storage;
    }

    public RecurrenceRule getPolicy() {
        return policy;
    }

    public String getRemark() {
        return remark;
    }

    public String getAlias() {
        return alias;
    }

    public TimeValueRef getParent() {
        return parent;
    }

    public String getPath() {
        return path;
    }

    public List getMembers() {
        return members;
    }

    public ResourceIdentity getResourceRef() {
        return resourceRef;
    }
}
