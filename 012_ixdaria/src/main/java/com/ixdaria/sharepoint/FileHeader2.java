/*
 * Reads and writes a fixed-size parameter header at the start of a file, with an overflow path
 * into a separate extra file. writeHeader serialises the inherited parameter list. If the list
 * fits after the six-byte marker, it is written inline; otherwise the main file gets an alternate
 * marker and only 0xFF padding, while the parameters go to the extra file under a third marker.
 * readHeader reverses this by inspecting the marker and either parsing the inline bytes or
 * following into the extra file. File access goes through the FileStore when one is set, and
 * through java.io directly otherwise.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedRandomFile;
import com.ixdaria.afc.io.SizedBufferedOutputStream;
import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class FileHeader2 extends FieldParamList {

	public final static byte[] DEFAULT_HEADER = new byte[]{(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06};
	public final static byte[] HEADER_ID_5A = new byte[]{(byte) 0x05, (byte) 0x0a, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
  public final static byte[] HEADER_ID_5B = new byte[]{(byte) 0x05, (byte) 0x0b, (byte) 0, (byte) 0, (byte) 0, (byte) 0}; // Block with ParamList
	
  /**
   * All three markers have this same length, so header.length equals HEADER_LENGTH whichever
   * marker is current.
   */
  private final static int HEADER_LENGTH = DEFAULT_HEADER.length;
  
	private File file; // main file
	private File extFile; // extra header file
	/**
	 * The current marker. The write methods replace it with a fresh clone of one of the constants,
	 * so writing into it does not alter the constants.
	 */
	private byte[] header = new byte[]{(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06};
  /**
   * Total bytes reserved for marker plus parameters; the inline header and a short extra file are
   * both padded with 0xFF up to this size.
   */
  private int headerSize;
	private FileStore fileStore;
	
	public FileHeader2(File f, File ext, int headerSize, FileStore fileStore) {
    this.file = f;
    this.extFile = ext;
    this.headerSize = headerSize;
    this.fileStore = fileStore;
	}
	
	private byte[] createPadding() {
		// Covers everything after the marker, so the main file of an overflowed header still
		// occupies exactly headerSize bytes; headerSize must be at least the marker length.
		byte[] padding = new byte[this.headerSize - header.length];
		for (int i=0; i < padding.length; ++i) {
			padding[i] = (byte)0xFF;
		}
		
		return padding;
	}
	
	@Override
	public void parseFrom(byte[] ba) throws BackupBlockException {
		parseAt(ba, 0);
	}
  
  /**
   * Parses the parameters in ba starting at offset, up to the first padding byte.
   * 
   * @param ba byte[] to get data from.
   * @param offset the start of the data to be parsed.
   * @throws BackupBlockException
   */
  @Override
  public void parseAt(byte[] ba, int offset) throws BackupBlockException {
    this.clear();
    FileRecord fr;
    // A byte of -1 is 0xFF as a signed Java byte, the padding value. Parsing therefore stops at
    // the first padding byte or at the end of the array, and each record's length advances the
    // offset to the next record.
    while (ba.length > offset && ba[offset] != -1) {
      fr = ParameterList.parse(ba, offset);
      this.addParam(fr);
      offset += fr.getLength();
    }
  }
  
  
	public void writeHeader(boolean bEdit, DataOutput headerStream) throws IOException {
		byte[] paramBytes = super.toByteArray();
		// Example with headerSize 512: 100 parameter bytes fit in the 506 bytes after the marker
		// and are written inline. 600 bytes do not fit, so TYPE=ATT is added and the list is
		// serialised again, which is why toByteArray is called a second time instead of reusing
		// paramBytes.
		if (paramBytes.length > headerSize - header.length) {
		  this.setString("TYPE", "ATT");
		  this.writeHeaderWithExt(super.toByteArray(), bEdit, headerStream);
		} else {
      this.writeInlineHeader(paramBytes, bEdit, headerStream);
		}
	}
	
  private void writeHeaderWithExt(byte[] paramBytes, boolean bEdit, DataOutput headerStream) throws IOException {
    this.header = FileHeader2.HEADER_ID_5A.clone();
    // The main file receives the 5A marker followed only by padding, which tells readHeader to
    // look in the extra file.
    this.writeHeaderFile(createPadding(), file, bEdit, headerStream);
    // The marker is switched before writeExt because that method writes whatever header holds.
    this.header = FileHeader2.HEADER_ID_5B.clone();
    this.writeExt(paramBytes, extFile, bEdit);
  }
	
  /**
   * Writes the parameters directly into the header of the main file.
   * 
   * @param paramBytes new header content.
   * @param bEdit indicates if this is an existing file.
   * @throws IOException
   */
  private void writeInlineHeader(byte[] paramBytes, boolean bEdit, DataOutput headerStream) throws IOException {
    this.header = FileHeader2.DEFAULT_HEADER.clone();
    this.writeHeaderFile(paramBytes, file, bEdit, headerStream);
  }
  
  /**
   * Update the content of the main file for the new or amended header.
   * 
   * @param paramBytes the new header content.
   * @param fChksum the file to be updated.
   * @throws IOException
   */
  private void writeHeaderFile(byte[] paramBytes, File fChksum, boolean bEdit, DataOutput headerStream) throws IOException {
    File parent = fChksum.getParentFile();
    if (parent != null && !FileUtil.exists(parent)) {
      FileUtil.makeDirs(parent);
    }
    
    boolean bExists = FileUtil.exists(fChksum);
    if (bExists && FileUtil.isReadOnly(fChksum)) {
      FileUtil.setWritable(fChksum);
    }
    
    // A supplied stream is used only for a fresh header: not editing, a missing file, or an empty
    // one. Otherwise the existing file is overwritten in place at offset 0, through
    // RandomAccessFile when there is no FileStore or through the store's random file when there is
    // one. In every branch, paramBytes must fit in headerSize minus the marker, or
    // System.arraycopy throws.
    if (headerStream != null && (!bEdit || !bExists || fChksum.length() == 0)) {
      byte[] newHeader = new byte[headerSize];
      System.arraycopy(header, 0, newHeader, 0, header.length);
      System.arraycopy(paramBytes, 0, newHeader, header.length, paramBytes.length);
      // Example: with headerSize 512, 6 marker bytes and 100 parameter bytes, bytes 106 to 511 are
      // set to 0xFF.
      for (int j = header.length + paramBytes.length; j < newHeader.length; ++j) {
        newHeader[j] = (byte)0xFF;
      }
      headerStream.write(newHeader);
      
    } else if (fileStore == null) {
      RandomAccessFile raf = new RandomAccessFile(fChksum, "rw");
      try {
        raf.seek(0);
        byte[] newHeader = new byte[headerSize];
        System.arraycopy(header, 0, newHeader, 0, header.length);
        System.arraycopy(paramBytes, 0, newHeader, header.length, paramBytes.length);
        for (int j = header.length + paramBytes.length; j < newHeader.length; ++j) {
          newHeader[j] = (byte)0xFF;
        }
        raf.write(newHeader);
      } finally {
        raf.close();
      }
      
    } else {
      BufferedRandomFile braf = fileStore.openRandomFile(fChksum.getPath(), "rw", bEdit, false);
      try {
        braf.seekTo(0);
        byte[] newHeader = new byte[headerSize];
        System.arraycopy(header, 0, newHeader, 0, header.length);
        System.arraycopy(paramBytes, 0, newHeader, header.length, paramBytes.length);
        for (int j = header.length + paramBytes.length; j < newHeader.length; ++j) {
          newHeader[j] = (byte)0xFF;
        }
        braf.write(newHeader);
      } finally {
        braf.release();
      }
    }
  }
  
  /**
   * Writes the parameters to the extra header file.
   * 
   * @param paramBytes the new header content.
   * @param fDat the file to be updated.
   * @throws IOException
   */
  private void writeExt(byte[] paramBytes, File fDat, boolean bEdit) throws IOException {
    if (fileStore == null) {
      File parent = fDat.getParentFile();
      if (parent != null && !FileUtil.exists(parent)) {
        FileUtil.makeDirs(parent);
      }
      
      if (FileUtil.exists(fDat) && FileUtil.isReadOnly(fDat)) {
        FileUtil.setWritable(fDat);
      }
      
      if (!fDat.exists()) {
        FileUtil.createFile(fDat);
      }
      
      // The extra file is rewritten from the start: marker, then parameters, then 0xFF padding
      // only when the total is below headerSize. An overflowing list is written whole, so this
      // file may be longer than headerSize.
      OutputStream outputStream = new SizedBufferedOutputStream(new FileOutputStream(fDat), 2048);
      try {
        outputStream.write(header);
        outputStream.write(paramBytes);
        
        if (paramBytes.length + header.length < headerSize) {
          byte[] newExt = new byte[headerSize - header.length - paramBytes.length];
          for (int j = 0; j < newExt.length; ++j) {
            newExt[j] = (byte)0xFF;
          }
          outputStream.write(newExt);
        }
      } finally {
        outputStream.close();
      }
    } else {
      String extPath = fDat.getPath();
      File parent = fDat.getParentFile();
      // The store branch mirrors the direct one, with the directory and writable checks going
      // through the store.
      if (parent != null && !fileStore.exists(parent.getPath())) {
        fileStore.makeDirs(parent.getPath());
      }
      
      if (fileStore.isReadOnly(extPath)) {
        fileStore.setWritable(extPath);
      }
      
      OutputStream outputStream = fileStore.openOutputStream(extPath, false, bEdit, "FileHeader.writeExt");
      try {
        outputStream.write(header);
        outputStream.write(paramBytes);
        
        if (paramBytes.length + header.length < headerSize) {
          byte[] newExt = new byte[headerSize - header.length - paramBytes.length];
          for (int j = 0; j < newExt.length; ++j) {
            newExt[j] = (byte)0xFF;
          }
          outputStream.write(newExt);
        }
        
      } finally {
        outputStream.close();
      }
    }
  }
  
  /**
   * Reads header from a file
   * @throws IOException 
   */
  public void readHeader() throws IOException {
    InputStream is = null;
    if (fileStore != null) {
      is = fileStore.openInputStream(file.getPath(), 11);
    } else {
      is = new BufferedInputStream(new FileInputStream(file), 2048);;
    }
    
    try {
      // The marker is read into the header field itself, so after a successful read header holds
      // the file's marker.
      FileHeader2.readFully(is, header);
      if (Arrays.equals(DEFAULT_HEADER, header)) {
        // New header
        // The content bytes will immediately follow the header bytes
        byte[] contentBytes = new byte[headerSize - header.length];
        FileHeader2.readFully(is, contentBytes);
        this.parseFrom(contentBytes);
        
      } else if ((HEADER_ID_5A[0] == header[0] && HEADER_ID_5A[1] == header[1])) {
        // Check extra file
        this.readHeaderExt();
        
      } else if ((HEADER_ID_5B[0] == header[0] && HEADER_ID_5B[1] == header[1])) {
        // Received HEADER_ID_5B
        String errMsg = "Found HEADER_ID_5B for file '" + file.toString() + "'";
        throw new UnsupportedHeaderException(errMsg);
        
      } else {
        // Incorrect header
        String msg = "Incorrect file header '" + file.toString() + "'";
        throw new IncorrectHeaderException(msg);
      }

    } finally {
      is.close();
    }
  }
  
  /**
   * Reads header parameters from extra file
   * 
   * @exception IOException
   */
  private void readHeaderExt() throws IOException {
    byte[] headerBytes = new byte[HEADER_LENGTH];
    InputStream is;
    if (fileStore != null) {
      is = fileStore.openInputStream(extFile.getPath(), 13);
    } else {
      is = new BufferedInputStream(new FileInputStream(extFile), 8192);;
    }
    
    try {
      FileHeader2.readFully(is, headerBytes);
      // The extra file must begin with the 5B marker; the rest of the stream is then handed to the
      // inherited readFrom.
      if (!(HEADER_ID_5B[0] == headerBytes[0] && HEADER_ID_5B[1] == headerBytes[1])) {
        String msg = "[FileHander.readHeaderExt] Cannot find HEADER_ID_5B for '" + extFile.toString() + "'";
        throw new IncorrectHeaderException(msg);
      }
  
      this.readFrom(is);
      
    } finally {
      is.close();
    }
  }
  
  @Override
  public byte[] toByteArray() {
    return this.buildHeaderBytes();
  }
  
  /**
   * Always uses the default inline layout; the parameters must fit in headerSize minus the six
   * marker bytes, or System.arraycopy throws.
   */
  public byte[] buildHeaderBytes() {
    byte[] paramsBytes = super.toByteArray();
    byte[] headerBytes = new byte[this.headerSize];
    System.arraycopy(FileHeader2.DEFAULT_HEADER, 0, headerBytes, 0, FileHeader2.DEFAULT_HEADER.length);
    System.arraycopy(paramsBytes, 0, headerBytes, FileHeader2.DEFAULT_HEADER.length, paramsBytes.length);
    
    for (int j = FileHeader2.DEFAULT_HEADER.length + paramsBytes.length; j < headerBytes.length; ++j) {
      headerBytes[j] = (byte)0xFF;
    }
    
    return headerBytes;
  }
  
  /**
   * Loops because InputStream.read may return fewer bytes than requested; reaching the end of the
   * stream before the buffer is full raises BackupBlockException.
   */
  public static void readFully(InputStream is, byte[] headerBuffer) throws IOException {
    int nStart = 0;
    int nIncrement = 0;
    do {
      nIncrement = is.read(headerBuffer, nStart, headerBuffer.length - nStart);
      if (nIncrement == -1) {
        throw new BackupBlockException("Block Corruption");
      }
      nStart += nIncrement;
    } while(nStart != headerBuffer.length);
  }
}
