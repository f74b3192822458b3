package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudManager;

/** Holds a cloud manager under a name. */
class FileAttributeItem extends NamedItem {

    /**
     * The store is kept as passed, with no null check, and the getter returns that same reference.
     */
    CloudManager<? extends FileAttribute, ?> attributeStore;

    FileAttributeItem(String name, CloudManager<? extends FileAttribute, ?> attributeStore) {
        super(name);
        this.attributeStore = attributeStore;
    }

    public CloudManager<? extends FileAttribute, ?> getAttributeStore() {
        return attributeStore;
    }

}
