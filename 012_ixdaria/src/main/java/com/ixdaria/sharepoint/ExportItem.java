/*
 * Holds one exported item's payload and outcome. Data arrives either through appendData into an
 * in-memory buffer or through a single pipe made by createPipeOutputStream and fed by writeChar.
 * getInputStream reads from the buffer if one exists, otherwise from the pipe, optionally encrypts
 * the data, and wraps the result with the progress logger and the byte length. The add* methods
 * record a status, a message and whether work may continue, and the is* methods test that status.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.EncryptionInputStream;
import com.ixdaria.afc.io.EncryptionSetting;
import com.ixdaria.afc.io.PipeBuffer;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExportItem implements GraphApi {
	private DataWriter buffer = null;
	protected PipeBuffer pipe = null;
	private ExportMetadata extra;
	protected ExportStatus status;
	protected String message = "";
  private boolean continuable = true;
  private String label;
  private int retryCount = 0;
  private boolean closed = false;
  /**
   * Set by getInputStream before wrapping, from either the buffer's length or the pipe reader's
   * buffered length; it stays the unencrypted length even when encryption is applied.
   */
  private long dataLength = 0;

  public ExportItem() {
  }
  
	public ExportItem(ExportStatus status) {
		this.status = status;
	}

	public ExportStatus getStatus() {
		return status;
	}

	public void setStatus(ExportStatus status, String message) {
		this.status = status;
		this.message = message;
	}

  public InputStream getInputStream(EncryptionSetting encryption, ProgressListener2 logger) {
  	return getInputStream(encryption, logger, null);
  }
  
	@SneakyThrows
	public InputStream getInputStream(EncryptionSetting encryption, ProgressListener2 logger, BackupFile file) {
		InputStream is = null;
		// The buffer wins when both holders exist; with neither, a BackupException2 is thrown.
		if (buffer != null) {
			is = new ByteArrayInputStream(buffer.getBytes(), 0, buffer.getLength());
			dataLength = buffer.getLength();
		} else if (pipe != null) {
			InputStream pis = pipe.getInputStream();
			try {
				is = new ExchangeItemInputStream(pis, file);
				dataLength = ((ExchangeItemInputStream)is).getBufferedLength();
			} catch (Throwable e) {
				// Closes the pipe's reading end so a failed setup does not leave it open, then
				// rethrows, wrapping anything that is not already a BackupException2.
				try { pis.close(); } catch(Throwable t) { }
				throw e instanceof BackupException2 ? (BackupException2)e : new BackupException2(e);
			}
		} else {
			throw new BackupException2("[ExportItem][getInputStream] Failed to get InputStream");
		}
    
		if (encryption != null) {
      EncryptionInputStream eis = new EncryptionInputStream(is, encryption);
      is = new BufferedInputStream(eis, 262144);
		}
    
		// Wrap with the activity logger and the data length.
    is = new ChunkedOutputStream2(is, logger, dataLength);
    return is;
	}

	public void writeChar(char c) throws IOException {
		// createPipeOutputStream must have been called first.
		if (pipe == null) {
			throw new BackupException2("[ExportItem][setData] FastPipedOutputStream not created");
		}
		pipe.write(c);
	}

	public void appendData(byte[] data) {
		if (buffer == null) {
			buffer = new DataWriter();
		}
		buffer.append(data);
	}

	public void setExtra(ExportMetadata extra) {
		this.extra = extra;
	}

	public ExportMetadata getExtra() {
		return extra;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@SneakyThrows
	public PipeBuffer createPipeOutputStream() {
		// Only one pipe may exist at a time; a second call throws IOException, undeclared through
		// @SneakyThrows. closePipe clears the field, after which a new pipe can be made.
		if (pipe != null) {
			throw new IOException("[ExportItem][createFastPipeOutputStream] FastPipeOutputStream already created");
		}
		pipe = new PipeBuffer();
		return pipe;
	}

	public String getMessage() {
		return message;
	}

	public void addWarning(String message) {
		setState(ExportStatus.WARNING, message, true);
	}

	public void addWarning(String message, boolean continuable) {
	  setState(ExportStatus.WARNING, message, continuable);
	}

  public void addError(String message) {
    addError(message, true);
  }

	public void addError(String message, boolean continuable) {
		setState(ExportStatus.ERROR, message, continuable);
	}

	public void addRetry(String message, boolean continuable) {
		setState(ExportStatus.RETRY, message, continuable);
	}

  public void addSkip(String message, boolean continuable) {
    setState(ExportStatus.SKIP, message, continuable);
  }

	private void setState(ExportStatus status, String message, boolean continuable) {
		this.status = status;
		this.message = message;
		this.continuable = continuable;
	}

	public boolean isError() {
		return this.status == ExportStatus.ERROR;
	}

  public boolean isRetry() {
    return this.status == ExportStatus.RETRY;
  }

  public boolean isSkip() {
    return this.status == ExportStatus.SKIP;
  }
  
	public boolean isContinuable() {
		return this.continuable;
	}
	
	/**
	 * Only the status changes; the message and continuable flag keep their last values.
	 */
	public void resetStatus() {
		this.status = ExportStatus.NONE;
	}
  
	public void releaseBuffer() {
    if (buffer != null) {
      buffer.release();
      buffer = null;
    }
	}
  
  public void closePipe() {
    if (pipe != null) {
      pipe.close();
      pipe = null;
    }
    // Marked closed even when no pipe existed.
    this.closed = true;
  }
  
  public void incrementRetryCount() {
    retryCount++;
  }

  public boolean isClosed() {
    return this.closed;
  }
  
  public void propagateError(IOException e) {
    // Without a pipe the error is dropped.
    if( pipe != null ) {
      pipe.setError(e);
    }
  }
}
