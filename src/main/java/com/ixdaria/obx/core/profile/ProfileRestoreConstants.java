/*
 * Exposes the IRestoreConstants restore constants to profile code under this package.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.IRestoreConstants;

public interface ProfileRestoreConstants extends IRestoreConstants
{
}
