package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.CbsComparators;

public class ShowBackupFileForm$BackupSetBean
{
    private String id;
    private String name;
    private boolean selected = false;

    public ShowBackupFileForm$BackupSetBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is decided by the shared name comparator rather than by id, so two beans count
        // as equal whenever that comparator returns 0 for them. hashCode is overridden below to
        // match.
        return CbsComparators.backupSetBeanNameComparator.compare(this, o) == 0;
    }

    @Override
    public int hashCode() {
        // The comparator's rules for equal names are defined elsewhere, so a constant hash is
        // used; it agrees with equals whatever those rules are.
        return 0;
    }
}
