/*
 * Rolls back a failed database restore in four stages. It stops the target instance if its SID is
 * listed, removes the database if the prepare step installed one, deletes files registered as
 * created, then renames recorded backup copies over the originals. Tool commands go through
 * runTask, so in debug mode each one waits for confirmation. Errors while deleting or recovering
 * files are swallowed, so one bad file does not stop the rest.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCommandResult;

import java.io.File;
import java.util.Map;

class CleanUpInstanceStep extends RestoreStep {

    private TiberoCmdLineTool.TbrManager manager;
    private boolean dbInstalled;

    protected CleanUpInstanceStep(RestoreTiberoCmd owner, TiberoCmdLineTool.TbrManager cmd, TiberoFileManager tbrInfo, boolean dbInstalled) {
        super(owner, tbrInfo);

        this.manager = cmd;
        this.dbInstalled = dbInstalled;
    }



    //region cleanup database

    @Override
    protected String describe() {
        return "CleanUp Instance";
    }

    @Override
    protected boolean execute() throws Exception {
        boolean shutdown = false;
        TiberoCommandResult r;
        String group = "cleanup";

        // shutdown database if it is running
        TiberoCmdLineTool.TbrManager cmd = this.manager;
        // The tool command for this stage comes from createDatabase under the label "Shutdown
        // database".
        if (cmd.isSidListed(tbrInfo.getSid())) {
            shutdown = true;

            r = cmd.createDatabase(tbrInfo, "Shutdown database", group);
            this.runTask(new ToolCommandTask(owner, r));
            // Gives the instance time to stop before the SID list is checked again; a SID that is
            // still listed fails the cleanup.
            this.pause();

            // shutdown complete
            if (cmd.isSidListed(tbrInfo.getSid())) {
                throw new Exception("Fail to shutdown database");
            }
        }

        // remove database
        if (this.dbInstalled) {
            // Removal runs only if this step stopped the instance or the SID still exists; a null
            // command from startDatabase means there is nothing to run.
            if (shutdown || cmd.hasSid(tbrInfo.getSid())) {
                r = cmd.startDatabase(tbrInfo, "Remove database", group);
                if (r != null) {
                    this.runTask(new ToolCommandTask(owner, r));

                    if (cmd.hasSid(tbrInfo.getSid())) {
                        throw new Exception("Fail to uninstall");
                    }
                }
            }
        }

        // remove created file
        for (File bf : owner.tbrInfo.getNamedFiles()) {
            // Deletes every file the manager registered as created, including a tbdsn file that
            // was copied rather than moved.
            try {
                owner.logHidden("Remove created file '" + bf.getPath() + "'");
                FileUtil.delete(bf);
            } catch (Throwable e) {
                // do nothing
            }
        }

        // recover original file
        for (Map.Entry entry : owner.tbrInfo.getCopies(false).entrySet()) {
            // Runs after the named files are deleted, because a file such as tbdsn can be both
            // created and backed up; in the reverse order the recovered original would be deleted.
            try {
                File originalFile = (File) entry.getKey();
                File backupFile = (File) entry.getValue();

                owner.logHidden("Recover backup file '" + originalFile.getPath() + "'");
                // An existing original is deleted first so that the rename can take its name.
                if (FileUtil.exists(originalFile)) {
                    FileUtil.delete(originalFile);
                }
                FileUtil.renameTo(backupFile, originalFile);
            } catch (Throwable e) {
                // do nothing
            }
        }

        // clean up completed
        return true;
    }

    //endregion cleanup database


}
