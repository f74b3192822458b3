/*
 * Single callback that receives a restore location type, two flags and a destination path, and may
 * throw IOException.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.IOException;

public interface RestoreLocationHandler
{
    public void setLocation(RestoreLocation.TYPE type, boolean selectFromDropDown, boolean overwriteBackupLoc, String destination) throws IOException;

}
