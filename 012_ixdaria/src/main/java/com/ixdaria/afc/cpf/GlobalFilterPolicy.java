/*
 * Holds a policy's global filters as GlobalFilter sub-keys of a key identified by a policy ID.
 * Filters are looked up either by filter ID or by the combination of client type, backup-set type,
 * filter mode and OS, and the first match wins. merge adds another policy's filters for
 * combinations this policy lacks. migrate2SubKey moves filter IDs kept in older flat values, one
 * value per combination, into GlobalFilter sub-keys. equals, hashCode and compareTo depend only on
 * the policy ID. The static helpers work on plain lists of GlobalFilter objects keyed by filter
 * ID.
 */
package com.ixdaria.afc.cpf;

public class GlobalFilterPolicy extends Policy {
    /**
     * Returns the index of the first filter whose ID equals globalFilterID. It returns -1 for a
     * null or empty list, a null or empty ID, or no match. Every element must be a GlobalFilter,
     * or the cast fails.
     */
    public static int indexOfGlobalFilter(java.util.List globalFilterList, String globalFilterID) {
        if (globalFilterList == null
                || globalFilterList.isEmpty()
                || globalFilterID == null
                || "".equals(globalFilterID)) {
            return -1;
        }
        for (int i = 0; i < globalFilterList.size(); i++) {
            if (globalFilterID.equals(((GlobalFilter) globalFilterList.get(i)).getID())) {
                return i;
            }
        }
        return -1;
    }

    public static void addGlobalFilter(java.util.List globalFilterList, GlobalFilter globalFilter) {
        if (globalFilterList == null || globalFilter == null) {
            return;
        }
        // Replacing at the same index keeps the list's order. For [A, B, C] and a new filter B'
        // that shares B's ID, the result is [A, B', C]. A filter with a new ID is appended at the
        // end.
        int i = indexOfGlobalFilter(globalFilterList, globalFilter.getID());
        if (i != -1) {
            globalFilterList.remove(i); // remove old one;
            globalFilterList.add(i, globalFilter); // add new one restore its original index;
        } else {
            globalFilterList.add(globalFilter);
        }
    }

    public GlobalFilterPolicy() {
        this("");
    }

    public GlobalFilterPolicy(String ID) {
        this(ID, null);
    }

    public GlobalFilterPolicy(String ID, java.util.List globalFilterList) {
        super("com.ixdaria.afc.cpf.GlobalFilterPolicy");
        setID(ID);
        // A null list from the shorter constructors is passed straight to setSubKeys.
        setGlobalFilterList(globalFilterList);
    }

    public java.util.List getGlobalFilterList() {
        return getSubKeys(GlobalFilter.class);
    }

    public void setGlobalFilterList(java.util.List newVal) {
        setSubKeys(newVal, "com.ixdaria.afc.cpf.GlobalFilter");
    }

    public GlobalFilter getGlobalFilter(String globalFilterID) {
        if (globalFilterID == null || "".equals(globalFilterID)) {
            return null;
        }
        // A null or empty ID returns null without scanning; otherwise the first filter with that
        // ID is returned.
        for (java.util.Iterator i = getGlobalFilterList().iterator(); i.hasNext();) {
            GlobalFilter globalFilter = (GlobalFilter) i.next();
            if (globalFilterID.equals(globalFilter.getID())) {
                return globalFilter;
            }
        }
        return null;
    }

    public GlobalFilter getGlobalFilter(User.ClientType clientType, User.BackupSetType backupSetType, GlobalFilter.Mode filterMode,
            Policy.OS os) {
        // Returns null when any criterion is null. The four attributes are compared by reference
        // with !=, and the first filter matching all four is returned, so a later filter with a
        // duplicate combination is never found.
        if (clientType == null || backupSetType == null || filterMode == null || os == null) {
            return null;
        }
        for (java.util.Iterator i = getGlobalFilterList().iterator(); i.hasNext();) {
            GlobalFilter globalFilter = (GlobalFilter) i.next();
            if (clientType != globalFilter.getClientType()) {
                continue;
            }
            if (backupSetType != globalFilter.getBackupSetType()) {
                continue;
            }
            if (filterMode != globalFilter.getMode()) {
                continue;
            }
            if (os != globalFilter.getOS()) {
                continue;
            }
            return globalFilter;
        }
        return null;
    }

    public void addGlobalFilter(GlobalFilter globalFilter) {
        if (globalFilter == null) {
            return;
        }
        // Unlike the static helper, nothing here checks for a filter with the same ID or
        // combination before adding.
        addSubKey(globalFilter);
    }

    public void removeGlobalFilter(GlobalFilter globalFilter) {
        if (globalFilter == null) {
            return;
        }
        removeSubKeys(globalFilter);
    }

    public void removeGlobalFilter(String globalFilterID) {
        // An unknown, null or empty ID leaves the policy unchanged.
        GlobalFilter globalFilter = getGlobalFilter(globalFilterID);
        if (globalFilter == null) {
            return;
        }
        removeGlobalFilter(globalFilter);
    }

    public void removeAllGlobalFilters() {
        removeSubKeys(GlobalFilter.class);
    }

    public boolean hasGlobalFilter() {
        return getGlobalFilterList().size() > 0;
    }

    public boolean hasGlobalFilter(User.ClientType clientType, User.BackupSetType backupSetType, GlobalFilter.Mode filterMode, Policy.OS os) {
        return getGlobalFilter(clientType, backupSetType, filterMode, os) != null;
    }

    public String getGlobalFilterId(User.ClientType clientType, User.BackupSetType backupSetType, GlobalFilter.Mode filterMode, Policy.OS os) {
        GlobalFilter globalFilter = getGlobalFilter(clientType, backupSetType, filterMode, os);
        // Returns an empty string when no filter matches the four criteria.
        return (globalFilter == null) ? "" : globalFilter.getID();
    }

    public void validate() throws com.ixdaria.afc.cxp.SettingException {
        // Only a null ID is rejected; an empty ID passes.
        if (getID() == null) {
            throw new com.ixdaria.afc.cxp.SettingException("sID cannot be null");
        }
    }

    public boolean equals(Object obj) {
        // Equality follows compareTo, so two policies with the same ID are equal whatever their
        // filters. hashCode uses the same ID to stay consistent with this.
        return compareTo(obj) == 0;
    }

    public int hashCode() {
        return (getID() == null) ? -1 : getID().hashCode();
    }

    public int compareTo(Object obj) {
        // A null argument gives 1. An argument that is not a GlobalFilterPolicy gives -1 through
        // the caught ClassCastException. A null ID sorts before any non-null ID, and two null IDs
        // compare equal; otherwise the IDs compare as strings.
        if (obj == null) {
            return 1;
        }
        try {
            GlobalFilterPolicy policy = (GlobalFilterPolicy) obj;
            if (getID() == null && policy.getID() == null) {
                return 0;
            } else if (getID() == null) {
                return -1;
            } else if (policy.getID() == null) {
                return 1;
            }
            return getID().compareTo(policy.getID());
        } catch (ClassCastException e) {
            return -1;
        }
    }

    public static boolean isGlobal(String globalFilterPolicyID) {
        // Returns true only when the ID starts with '-'. The first character is read directly, so
        // the caller must pass a non-null, non-empty string.
        if (globalFilterPolicyID.charAt(0) != '-') {
            return false;
        }
        return true;
    }

    public String toString() {
        return "Global Filter Policy : ID = " + getID() + ", Global Filter List = [" + com.ixdaria.afc.util.ListUtil.toString(getGlobalFilterList()) + "]";
    }

    public GlobalFilterPolicy merge(Policy objPolicy)
    {
        // A policy of another class or key name leaves this one unchanged. In every case this same
        // object is returned, changed in place.
        if (!(objPolicy instanceof GlobalFilterPolicy) || (!(getKeyName().equals(objPolicy.getKeyName()))))
            return this;

        GlobalFilterPolicy policy = (GlobalFilterPolicy) objPolicy;

        if (!policy.hasGlobalFilter())
            return this;

        for (java.util.Iterator i = policy.getGlobalFilterList().iterator(); i.hasNext();) {
            GlobalFilter globalFilter = (GlobalFilter) i.next();
            boolean hasSubmittedGlobalFilter = false;
            // The list is read again for each incoming filter, so filters already added from the
            // other policy count too. If the other policy holds two filters with the same mode,
            // backup-set type, client type and OS, only the first is added. A filter already here
            // always wins over an incoming one with the same combination.
            for (java.util.Iterator tempIterator = getGlobalFilterList().iterator(); tempIterator.hasNext();) {
                GlobalFilter tempGF = (GlobalFilter) tempIterator.next();
                if (globalFilter.getMode() == tempGF.getMode()
                        && globalFilter.getBackupSetType() == tempGF.getBackupSetType()
                        && globalFilter.getClientType() == tempGF.getClientType()
                        && globalFilter.getOS() == tempGF.getOS()) {
                    hasSubmittedGlobalFilter = true;
                    break;
                }
            }
            if (!hasSubmittedGlobalFilter) {
                addGlobalFilter(globalFilter);
            }
        }

        return this;
    }

    public GlobalFilterPolicy clone() {
        return (GlobalFilterPolicy) clone(new GlobalFilterPolicy());
    }

    public GlobalFilterPolicy copy(com.ixdaria.afc.cxp.IKey source) {
        if (source == null) {
            return clone();
        }
        if (!(source instanceof GlobalFilterPolicy)) {
            throw new IllegalArgumentException(
                    "[GlobalFilterPolicy.copy] Incompatible type, GlobalFilterPolicy object is required.");
        }
        return (GlobalFilterPolicy) super.copy(source);
    }

    public boolean migrate2SubKey() {
        // migrate policy settings to new format
        // move
        // opt-acb-file-windows-normal-filter-id
        // opt-acb-file-mac-normal-filter-id
        // opt-obm-file-windows-normal-filter-id
        // opt-obm-file-mac-normal-filter-id
        // opt-obm-file-linux-normal-filter-id
        // opt-obm-file-netware-normal-filter-id
        // opt-obm-domino-windows-normal-filter-id
        // opt-obm-domino-linux-normal-filter-id
        // opt-obm-notes-windows-normal-filter-id
        // opt-obm-file-windows-cdp-filter-id
        // opt-obm-file-mac-cdp-filter-id
        // opt-obm-file-linux-cdp-filter-id
        // opt-obm-file-netware-cdp-filter-id
        // to subkey as a group of value
        // if not exists then leave it
        // if exists then use the value

        if (hasMigrated())
            return true; // already migrated so skip the process

        // Each call below handles one legacy value, and a value that is missing, empty or
        // unreadable adds nothing.
        String filterId = "";
        migrate2SubKey("opt-acb-file-windows-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.FILE_TYPE, User.ClientType.ACB, Policy.OS.WINDOWS, filterId);
        migrate2SubKey("opt-acb-file-mac-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.FILE_TYPE, User.ClientType.ACB, Policy.OS.MAC, filterId);
        migrate2SubKey("opt-obm-file-windows-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.WINDOWS, filterId);
        migrate2SubKey("opt-obm-file-mac-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.MAC, filterId);
        migrate2SubKey("opt-obm-file-linux-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.LINUX, filterId);
        migrate2SubKey("opt-obm-file-netware-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.NETWARE, filterId);
        migrate2SubKey("opt-obm-domino-windows-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.LOTUS_DOMINO_TYPE, User.ClientType.OBM, Policy.OS.WINDOWS, filterId);
        migrate2SubKey("opt-obm-domino-linux-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.LOTUS_DOMINO_TYPE, User.ClientType.OBM, Policy.OS.LINUX, filterId);
        migrate2SubKey("opt-obm-notes-windows-normal-filter-id", GlobalFilter.Mode.NORMAL, User.BackupSetType.LOTUS_NOTES_TYPE, User.ClientType.OBM, Policy.OS.WINDOWS, filterId);
        migrate2SubKey("opt-obm-file-windows-cdp-filter-id", GlobalFilter.Mode.CDP, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.WINDOWS, filterId);
        migrate2SubKey("opt-obm-file-mac-cdp-filter-id", GlobalFilter.Mode.CDP, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.MAC, filterId);
        migrate2SubKey("opt-obm-file-linux-cdp-filter-id", GlobalFilter.Mode.CDP, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.LINUX, filterId);
        migrate2SubKey("opt-obm-file-netware-cdp-filter-id", GlobalFilter.Mode.CDP, User.BackupSetType.FILE_TYPE, User.ClientType.OBM, Policy.OS.NETWARE, filterId);

        // Returns false after running the migration and true only when hasMigrated reported it was
        // already done.
        return false;
    }

    /**
     * Only the first legacy value is probed. If it cannot be read as a string, the policy counts
     * as migrated; a successful read, even of an empty string, lets the migration run.
     */
    private boolean hasMigrated() {
        // check opt-acb-file-windows-normal-filter-id is already removed
        try {
            getStringValue("opt-acb-file-windows-normal-filter-id");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return true;
        }
        return false;
    }

    private void migrate2SubKey(String keyName, GlobalFilter.Mode filterMode, User.BackupSetType backupSetType, User.ClientType clientType,
            Policy.OS os, String note) {
        String filterId = "";
        try {
            filterId = getStringValue(keyName);
            if (filterId == null || "".equals(filterId)) {
                return;
            }
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return;
        }
        // The legacy value becomes the new filter's ID, tagged with the combination that the
        // value's name stood for.
        GlobalFilter filter = new GlobalFilter(filterId, filterMode, backupSetType, clientType, os, note);
        addGlobalFilter(filter);

        // The value is removed only after its filter is added, so a later run does not read it
        // again.
        removeValue(keyName);
    }
}
