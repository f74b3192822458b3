/*
 * Base for predicates on an LvmEntity; LvmEntity.matches and matchesInTree apply them.
 */
package com.ixdaria.sharepoint;

public abstract class PartitionFilter {

    protected PartitionFilter() {

    }

    protected abstract boolean matches(LvmEntity lvmEntity);

}
