/*
 * Adds nothing to IRestoreConstants and exposes those members under a name in the cloud package.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.IRestoreConstants;

public interface CloudRestoreConstants extends IRestoreConstants
{
}
