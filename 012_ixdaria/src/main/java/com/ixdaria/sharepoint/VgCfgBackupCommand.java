package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Present the vgcfgbackup operation to the volume group.
 * 
 */
public class VgCfgBackupCommand extends DiskInfoCommand
{

    /**
     * the volume group that the operation performing on
     */
    private final DeviceGroup volumeGroup;

    /**
     * the backup file to store the output
     */
    private final File backupFile;

    /**
     * Constructor.
     * 
     * @param l a logger to record log
     * @param localRoot a local root on the machine to write temporary file
     * @param vg the volume group that the operation performing on
     */
    public VgCfgBackupCommand(LvmLogger l, File localRoot, DeviceGroup vg)
    {
        super(l, localRoot);
        this.volumeGroup = vg;
        // The output file is fixed per instance, so repeated runs reuse the same path.
        this.backupFile = getOutputFile(localRoot);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName()
    {
        // Including the group name keeps command names distinct per volume group.
        return "vgcfgbackup_" + this.volumeGroup.getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getCommandArgs()
    {
        String cmd = Version.getCommandPath("vgcfgbackup");
        return new String[] { cmd, this.volumeGroup.getName(), "-f", this.backupFile.getAbsolutePath() };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ProcessResult executeProcess(String[] cmds, List outList, File dir, boolean useIn)
            throws IOException, InterruptedException
    {
        // Locking the file object serialises runs on this instance so one run cannot delete or
        // read another's output.
        synchronized (this.backupFile)
        {
            // A stale file from an earlier run is removed so a failed run cannot return old
            // content.
            if (com.ixdaria.afc.util.FileUtil.exists(this.backupFile))
                com.ixdaria.afc.util.FileUtil.delete(this.backupFile);
            ProcessResult pr = super.executeProcess(cmds, outList, dir, useIn);
            // On failure the process result is returned as is and the file is not read.
            if (pr.getExitCode() != 0)
                return pr;
            // The command writes to the file given with "-f", so the result comes from the file
            // rather than process output.
            return readLines(this.backupFile);
        }
    }
}
