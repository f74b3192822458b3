/*
 * Accepts only entities that carry the exact "/" flag, that is, those marked as the root mount.
 */
package com.ixdaria.sharepoint;

public class RootPathFilter extends PartitionFilter {

    protected RootPathFilter() {

    }

    @Override
    protected boolean matches(LvmEntity lvmEntity) {
        return lvmEntity.hasFlag("/");
    }
}
