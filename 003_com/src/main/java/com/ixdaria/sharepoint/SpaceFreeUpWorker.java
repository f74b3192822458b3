/*
 * Returns the SpaceFreeUp folder under the system folder resolved from the root; no file is opened
 * or created.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class SpaceFreeUpWorker extends AbstractRecordLogger
{
    public static File openOutputStream(File rootFile)
    {
        return new File(RequestSecurityUtil.resolveFile(rootFile, "system"), "SpaceFreeUp");
    }
}
