/*
 * Post-restore action that first hands a VM config file and its settings to the subclass's
 * prepareConfig. It then copies the file into an output stream opened by the restore handler,
 * deletes the file, and finally runs the parent's apply-and-commit step. Any failure along the way
 * is reported through fireError and not rethrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;

abstract class VmConfigUpdateTask extends PostRestoreAction
{
    private File sourceFile;

    private VmConfig config;

    @Override
    public void run() {
        try {
            this.prepareConfig(this.sourceFile, this.config);

            byte[] buff = new byte[2048];
            RandomAccessFile def = new RandomAccessFile(this.sourceFile, "rw");

            int read;
            try {
                // The output is sized with the file length read after prepareConfig, so changes
                // prepareConfig makes to the file are counted.
                OutputStream out = this.restoreAction.openOutputStream(this.backupSet, this.sourceFile.length());
                try {
                    while ((read = def.read(buff)) != -1)
                        out.write(buff, 0, read);
                } finally {
                    // Close failures are reported and rethrown; the temp file is still deleted
                    // afterwards.
                    try {
                        out.close();
                    } catch (Throwable t) {
                        this.logger.fireProgressStart(
                            "Fail to close stream '" + this.getName() + "'. Reason="
                                + t.getMessage()
                        );
                        // Rethrowing here skips super.run(). The outer finally still closes and
                        // deletes the file before the outer catch reports the error.
                        throw t;
                    }
                }

            } finally {
                try {
                    def.close();
                } catch (Throwable t) {
                    this.logger.fireProgressStart(
                        "Fail to close temp vm config '" + this.getName() + "'. Reason="
                            + t.getMessage()
                    );
                }

                // The file is deleted whether or not the copy succeeded.
                FileUtil.deleteFile(this.sourceFile);
            }

            // Reached only after a full copy and close; it runs the parent's applyPostRestore and
            // commit.
            super.run();
        } catch (Throwable t) {
            this.logger.fireError(
                "Fail to update vm config '" + this.getName() + "'. Reason=" + t.getMessage()
            );
        }
    }

    protected abstract void prepareConfig(File configFile, VmConfig vmConfig);
}
