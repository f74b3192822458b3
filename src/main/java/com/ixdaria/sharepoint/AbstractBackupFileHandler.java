/*
 * Abstract base implementing DatabaseLister that adds no members of its own.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.DatabaseLister;

public abstract class AbstractBackupFileHandler implements DatabaseLister
{

}
