/*
 * Checks that each Hyper-V virtual machine path in a backup set holds both components.xml and
 * writers.xml. hasNext looks at the newest completed file while either file is still missing and
 * sets a flag when a name matches exactly. checkErrors, on a VM path, queues a message for each
 * missing file and then clears both flags, so the flags carry over between paths until checkErrors
 * runs. reportErrors fires every queued message to the reporter.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.ValidationMessage;
import com.ixdaria.cbs.ValidationReporter;

import java.util.ArrayList;
import java.util.Iterator;

public class MSVmBSetValidator extends AbstractBSetValidator{

    /** Found at least one VM component xml file */
    public boolean foundComponentsXml = false;
    /**
     * Set when a file named exactly writers.xml is seen in a VM path, and cleared only by
     * checkErrors.
     */
    public boolean foundWritersXml = false;

    public MSVmBSetValidator(FileBSetValidator source) {
        super(source);
    }

    public MSVmBSetValidator(String jobId, String jobName, String sourceJob, boolean reportOnly, ValidationReporter eventHandler,
            BackupSetSystem backupSetSystem, Iterator iterator, String lastBackupJob, boolean returnAll) {
        this(new FileBSetValidator(jobId, jobName, sourceJob, reportOnly, eventHandler, backupSetSystem, iterator, lastBackupJob, returnAll));
    }

    @Override
    public boolean hasNext() {
        boolean hasNext = super.hasNext();
        String thisPath = getCurrentPath();

        // check vm path only while components.xml or writers.xml is still missing
        if (isVmPath(thisPath) && !(foundComponentsXml&&foundWritersXml)) {
            ArrayList currentList = getCurrentFiles();
            if (currentList != null && !currentList.isEmpty()) {

                // Get the last object of the list, which contain one file or directory name
                BackupFile bfile = (BackupFile) currentList.get(currentList.size() - 1);

                if (bfile.isDir() || !bfile.isCompleted()) {
                    return hasNext;
                }

                String fileName = PlatformFileUtil.getBaseName(bfile.getFullPath());

                //check if has vm component xml
                if (debugEnabled) System.out.println("[MSVmBSetValidator] [hasNext] Validate path=\"" +thisPath + "\" Check FileName =" + fileName);
                // The match is exact and case-sensitive, so a name such as "Components.xml" does
                // not count.
                if ("components.xml".equals(fileName)) {
                    if (debugEnabled) System.out.println("[MSVmBSetValidator] [hasNext] Validate path=\"" +thisPath + "\" COMPONENTS_XML found");
                    foundComponentsXml = true;
                } else if ("writers.xml".equals(fileName)) {
                    if (debugEnabled) System.out.println("[MSVmBSetValidator] [hasNext] Validate path=\"" +thisPath + "\" WRITERS_XML found");
                    foundWritersXml = true;
                }
            }
        }
        return hasNext;
    }

    @Override
    public void reportErrors() {
        for (Iterator iter = getMessages().iterator(); iter.hasNext(); ) {
            ValidationMessage msg = (ValidationMessage)iter.next();
            // Unlike the Exchange validator, no source job or path is added, whatever kind of
            // reporter is used.
            getReporter().fireError(msg);
        }
    }

    @Override
    protected void checkErrors() {
        if (!isCheckEnabled()) {
            return;
        }

        String path = getCurrentPath();
        if (isVmPath(path)) {
            if (debugEnabled) System.out.println("[MSVmBSetValidator][checkError] Validate Path=\"" + path + "\"" + " FoundComponents Xml=" + foundComponentsXml + " FoundWriters Xml=" + foundWritersXml);
            // check if has components.xml
            if (!foundComponentsXml) {
                setErrorFound(true);
                Object args[] = {path};
                ValidationMessage msg = new ValidationMessage("NO_COMPONENTS_XML_TPLATE", args);
                // A message equal to one already queued is skipped, so checking one path twice
                // does not repeat it.
                if (!getMessages().contains(msg)) {
                    addMessage(msg);
                }

                if (debugEnabled) System.out.println("[MSVmBSetValidator] [checkError] validate Path=\"" +path + "\" no Component xml found");
            }

            // check if has writers.xml
            if (!foundWritersXml) {
                setErrorFound(true);
                Object args[] = {path};
                ValidationMessage msg = new ValidationMessage("NO_WRITERS_XML_TPLATE", args);
                if (!getMessages().contains(msg)) {
                    addMessage(msg);
                }

                if (debugEnabled) System.out.println("[MSVmBSetValidator] [checkError] validate Path=\"" +path + "\" no writer xml found");
            }

            // reset
            foundComponentsXml = false;
            foundWritersXml = false;
        }
    }

    /**
     * HyperVServerTypes alone decides which paths count as virtual machines, for both hasNext and
     * checkErrors.
     */
    private boolean isVmPath(String path) {
        return HyperVServerTypes.isVirtualMachine(path);
    }

}
