/*
 * Empty marker interface; LvmTreeView labels sources that implement it as logical partitions.
 */
package com.ixdaria.sharepoint;

public interface LogicalPartition {

}
