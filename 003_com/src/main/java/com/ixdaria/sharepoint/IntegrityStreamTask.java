/*
 * Restorer for integrity checks that sends restored file data to a stream discarding every byte,
 * so the data is read but not stored.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.OutputStream;

class IntegrityStreamTask extends Restorer {
    IntegrityStreamTask(IntegrityDestination integrityDestination, RestoreTask context, ParticipantNode pn, RestoreFileSet outputSet, File targetDir, File cacheDir, String srcPath, boolean insideArchive) {
        super(context, pn, outputSet, targetDir, cacheDir, srcPath, insideArchive);
    }

    @Override
    protected OutputStream openTargetStream() {
        return new NullOutputStream2();
    }
}
