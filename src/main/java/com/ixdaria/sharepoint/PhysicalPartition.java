/*
 * Empty marker interface; LvmTreeView labels sources that implement it as physical partitions.
 */
package com.ixdaria.sharepoint;

public interface PhysicalPartition {

}
