/*
 * Serializes a ShrinkFileInfoList as JSON into a response body, using the shared
 * FileService.jsonMapper. When the service supplies a download throttle setting, the JSON passes
 * through a ThrottledOutputStream on its way out.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.cloud.obs.rws.StandardImpl$Operation;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;

class FileService$5 implements StreamingOutput {
    final ShrinkFileInfoList fileList;

    final FileService service;

    FileService$5(FileService fileService, ShrinkFileInfoList list) {
        service = fileService;
        fileList = list;
    }

    public void write(OutputStream os) throws IOException {
        ThrottleSetting ioContext = service.getFileIoContext(StandardImpl$Operation.DOWNLOAD);
        // A null throttle setting means the list is written straight to the container's stream.
        if (ioContext != null) {
            if (DebugFlags.throttledBandwidthDebug) {
                ServerConfig.getSystemLogger().logInfo("[Debug:ThrottledBandwidth] " + (ioContext.isEnabled((byte) 1) ? "Enabled" : "Disabled") + " download throttling", service.username, service.sessionKey, SystemLog.Type.FileServiceInfo);
            }
            os = new ThrottledOutputStream(os, ioContext);
        }
        fileList.writeJSON(FileService.jsonMapper, os);
        // Flushing pushes data held in the throttle wrapper through to the response; the stream
        // itself is left open for the container.
        os.flush();
    }
}
