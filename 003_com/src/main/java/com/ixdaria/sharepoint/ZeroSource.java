/*
 * Serves a chunk made only of zero bytes by filling the caller's buffer directly, with no stream
 * to read. Both stream-opening methods throw, to signal that nothing should read from this source.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class ZeroSource extends ChunkDataExtractor {
    private FileChunk zeroBlock;

    public ZeroSource(RestoreLogger2 logger, CloudBasic cloud, FileChunk zeroBlock) {
        super(logger, cloud);
        this.zeroBlock = zeroBlock;
    }

    @Override
    protected String getName() {
        return "ZeroSource";
    }

    @Override
    public String getPath() {
        return zeroBlock.getLocation();
    }

    @Override
    public boolean matchesChunk(DataBuffer buffer, FileChunk _chunk) {
        // Accepts any buffer without inspecting it.
        return true;
    }

    @Override
    protected PositionedStream openChunkStream(Chunk chunk, String cryptoId) {
        throw new RuntimeException("[" + getName() + ".openInputStream] No source to read for a zero block data. Something must do wrong");
    }

    @Override
    protected InputStream wrapInputStream(InputStream stream, Chunk chunk, String cryptoId) {
        throw new RuntimeException("[" + getName() + ".getChunkInputStream] No source to read for a zero block data. Something must do wrong");
    }

    @Override
    public int extractChunkData(Chunk chunk, EncryptionKeyHandler encryptionKeyHandler, ZeroFillPolicy policy, DataBuffer dataBuffer) {
        // Zeroes the whole buffer and reports its full length; the chunk, the key handler and the
        // policy are not consulted.
        dataBuffer.setZero();
        return dataBuffer.getLength();
    }
}
