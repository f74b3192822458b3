/*
 * Source for a block known to be all zeros. No stream is ever opened, and extractChunkData marks
 * the buffer as zero and returns its length.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class ZeroSource extends DataSource
{
    private BlockKey restoreFile;

    public ZeroSource(RestoreLogger logger, CloudBasic session, BlockKey file){
        super(logger, session);
        this.restoreFile= file;
    }

    @Override
    protected String getTypeName(){
        return "ZeroSource";
    }
    
    @Override
    public String getPath() {
        return restoreFile.getPath();
    }
    
    @Override
    protected PositionalStream openStream(BackupFileQuery source, String folder) {
                // Any attempt to open data for a zero block throws, since there is nothing to
                // read.
                throw new RuntimeException("[" + getTypeName() +
                    ".openInputStream] No source to read for a zero block data. Something must do wrong");
    }

    @Override
    protected InputStream wrapStream(InputStream source,
            BackupFileQuery file, String folder) {
                throw new RuntimeException("[" + getTypeName() +
                    ".getChunkInputStream] No source to read for a zero block data. Something must do wrong");
    }

    @Override
    public int extractChunkData(BackupFileQuery source, DataChunk chunk, RestoreSettings result, DataBuffer buffer) {
        // No bytes are copied; the count returned is the buffer's full length.
        buffer.markZero();
        return buffer.getLength();
    }

    @Override
    public boolean checkBuffer(DataBuffer file, BlockKey source) {
        // Every buffer is accepted, since a zero block has no stored data to check against.
        return true;
    }

}
