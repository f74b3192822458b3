/*
 * Pairs a cloud storage instance with a name that NamedItem also returns as its lookup key.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;

/** Holds a cloud manager under a name. */
class FileAttributeItem extends NamedItem {

    /**
     * The wildcards let storage of any file attribute type be held here.
     */
    CloudStorage<? extends FileAttribute, ?> attributeStore;

    FileAttributeItem(String name, CloudStorage<? extends FileAttribute, ?> attributeStore) {
        super(name);
        this.attributeStore = attributeStore;
    }

    public CloudStorage<? extends FileAttribute, ?> getAttributeStore() {
        return attributeStore;
    }

}
