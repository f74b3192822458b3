/*
 * Reads and writes the fixed 256-byte header at the start of each journal file: magic bytes, a
 * type byte, the minimum and maximum sequence it holds, and reserved padding. JournalFile writes
 * it through the Writable interface and reads it back with readHeader, using minSeq and maxSeq to
 * decide which file holds a sequence.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.util.LongByteConverter;

public class JournalHeader implements BlockDBConstants, Writable {
	
	public JournalHeader(JournalFile jFile, byte type, long lStartSeq, long lEndSeq){
		this.journal = jFile;
		this.type = type;
		this.minSeq = lStartSeq;
		this.maxSeq = lEndSeq;
	}
	
	/**
	 * A header with no entries yet: type 1, with min and max both -1.
	 */
	public JournalHeader(JournalFile jFile) {
		this.journal = jFile;
		this.type = 1;
		this.minSeq=-1;
		this.maxSeq=-1;
	}
	
	/**
	 * JournalFile.saveBlock reads 0 as the tag for a header, which it always rewrites at offset 0.
	 */
	@Override
	public int getSize() {
		// Block type of a journal header
		return 0;
	}
	
	@Override
	public int write(DataWriter dw) {
		return this.writeHeader(dw, 0);
	}
	
	/**
	 * Field order must match readHeader; the result is the writer's total size.
	 */
	public int writeHeader( DataWriter dw, int maxRows ) {
		dw.writeBytes(MAGIC_STRING);
		dw.writeByte( this.type );
		dw.writeLong(this.minSeq);
		dw.writeLong(this.maxSeq);	
		dw.writeBytes(this.reserved);
		return dw.size();
	}
	
	/**
	 * Fails with BpTreeException when the leading bytes differ from MAGIC_STRING. Returns the
	 * header length, e.g. 8 + 1 + 8 + 8 + 231 = 256.
	 */
	public int readHeader() throws BpTreeException {
		//Magic string + TypeId + StartSeq + EndSeq
		byte[] header = new byte[HEADER_SIZE];
		RandomAccessIO raf = this.journal.getFile();
		raf.seek(0);
		// Read the header bytes into a buffer, then split the bytes individually
		raf.read(header, 0, HEADER_SIZE);
		
		int offset=0;
		// Check the magic string first
		for(int i = 0; i < MAGIC_STRING.length; i ++){
			if(header[i] == MAGIC_STRING[i]) {
				offset = i;
			} else {
				throw new BpTreeException("[JournalFile.parseHeader] MAGIC_STRING is incorrect");
			}
			
		}
		// Read the metadata of the header
		offset++;
		this.type = header[offset];
		offset++;
		this.minSeq = LongByteConverter.getLong(header, offset, true);
		offset += 8;
		this.maxSeq = LongByteConverter.getLong(header, offset, true);
		offset += 8;
		
		offset += reserved.length;
		return offset;
	}
	
	public long getMinSeq(){
		return this.minSeq;
	}
	
	public void setMinSeq( long lStartSeq ){
		this.minSeq = lStartSeq;
	}
	
	public long getMaxSeq(){
		return this.maxSeq;
	}
	
	public void setMaxSeq( long lEndSeq ){
		this.maxSeq = lEndSeq;
	}
	

	public static final byte[] MAGIC_STRING = "VendrJRN".getBytes();
	
	private static final byte[] reserved = new byte[231];
	
	/**
	 * 8 magic bytes + 1 type + 8 + 8 sequence bytes + 231 reserved = 256.
	 */
	public static final int HEADER_SIZE = MAGIC_STRING.length + 1 + 8 + 8 + reserved.length;
	
	private JournalFile journal;
	private byte type = 1;
	private long minSeq;
	private long maxSeq;
}
