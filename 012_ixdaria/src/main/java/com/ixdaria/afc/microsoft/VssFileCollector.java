/*
 * Abstract FileCollector whose instances MSVMManager passes to native shadow-copy calls and whose
 * addComponentFile it calls while collecting files.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.FileCollector;

public abstract class VssFileCollector extends FileCollector
{
    public abstract void addFile(String sZoneName, String sFileName, String sScope, String sAttribute);

    public abstract void addComponentFile(String sVmName, String sFileName, long lFileSize, String sFileType, String sZoneName, String sWriterName);
}
