/*
 * Volume-group view read by LvmTreeView: its name, its child entities, and whether it is the root
 * group.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public interface VolumeGroup {

    String getName();

    List getChildren();

    boolean isRoot();

}
