/*
 * Keeps a restore selection helper and a display label together under the name passed to
 * NamedItem, which also returns it as the lookup key. Either value can be replaced later through
 * its setter.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;

/**
 * Holds a restore selection and its label under a name.
 */
public class RestoreSelectionItem extends NamedItem {
    // Selection info
    private AbstractRestoreSelectionUtil<?, ? extends FileItemBase> selectionUtil;
    private String label;

    /**
     * Package-private, so only classes in this package create items; the name goes to NamedItem.
     */
    RestoreSelectionItem(String name, String label, AbstractRestoreSelectionUtil<?, ? extends FileItemBase> selectionUtil) {
        super(name);
        this.label = label;
        this.selectionUtil = selectionUtil;
    }

    public AbstractRestoreSelectionUtil<?, ? extends FileItemBase> getSelectionUtil() {
        return selectionUtil;
    }

    public void setSelectionUtil(AbstractRestoreSelectionUtil<?, ? extends FileItemBase> selectionUtil) {
        this.selectionUtil = selectionUtil;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
