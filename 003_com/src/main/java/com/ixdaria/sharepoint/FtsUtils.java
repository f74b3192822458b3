/*
 * Supplies the fixed settings the FTS readers use: the GMT time zone, the UTF-16LE charset, and a
 * word size of 1200 that FtsPropertyReader.parseProperty checks. It also builds the DataVar reader
 * for each PropValue kind, over a byte array or a live reader, and wraps scratch arrays for
 * little-endian decoding.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FtsUtils extends DataReader {

	@Override
	public boolean isUnicode() {
        return false;
    }


	@Override
	public String getTimeZoneId() {
        return "GMT";
    }


	@Override
	public String getCharsetName() {
        return "UTF-16LE";
    }

	@Override
	public int getWordSize() {
        return 1200;
    }


	@Override
	public String getLocaleName() {
        return "UTF-8";
    }
	
	@Override
	public DataVar createVar(final PropValue pval) {
		// Only fixed-size values get a reader here; any other kind throws.
		if (pval instanceof PropFixedValue) {
            return new SourceBackedReader(this);
        } else {
		    throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval instance");
        }
	}

	@Override
	public DataVar createVarFromBytes(final byte[] bytes, final PropValue pval) {
		// The types are checked in this order and the first match wins; fixed multi-valued types
		// also pass their element size.
		if (pval instanceof PvalVarSingle) {
            return new ByteBlockReader(this, bytes);
        } else if (pval instanceof PvalVarMultiple) {
            return new VarMultiByteBlockReader(this, bytes);
        } else if (pval instanceof PropMultiValue) {
            return new FixedMultiByteBlockReader(this, bytes, ((PropMultiValue) pval).getElementSize());
        } else {
		    throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval byte block instance");
        }
	}

	@Override
	public DataVar createVarFromReader(final DataReaderBase reader, final PropValue pval) throws IOException {
		if (pval instanceof PvalVarSingle) {
            return new ItemStreamReader(this, reader);
        } else if (pval instanceof PvalVarMultiple) {
            return new VarMultiStreamReader(this, reader);
        } else if (pval instanceof PropMultiValue) {
            return new FixedMultiStreamReader(this, reader, ((PropMultiValue) pval).getElementSize());
        } else {
		    throw new RuntimeException("[FTSUtils.createDataBuffer] Un-expected pval stream instance");
        }
	}
	
	protected ByteBuffer wrapLittleEndian(final byte[] cache){
		// Wraps without copying, positioned at 0, so reads decode the array's first bytes.
		return ByteBuffer.wrap(cache).order(ByteOrder.LITTLE_ENDIAN);
	}
}
