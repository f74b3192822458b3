/*
 * Extends the local backup record with a Gmail message held in two forms, the parsed Message
 * object and its JSON text, plus a loosely typed map of extras. The private copy constructor and
 * copyFrom carry the message, its JSON and the extras across by reference, so a copy and its
 * source share one message object and one map. The duplicate, copy and copyRow methods all return
 * the result of copy12.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.util.HashMap;

public class BackupFileLocalGmail extends BackupFileLocal {
	/**
	 * JSON form of the message, kept in step by setMessage so getMessage can rebuild the object
	 * when only the text is present.
	 */
	private String messageJson;
	private Message message;
	
	private HashMap extras;

    public BackupFileLocalGmail(String sIsFolder, String partLists, String path, String timeStamp, long lSize, String getSIS, boolean backupexcept, String checkiffile, long bfnDirSize, long bfnFile, String sBackupRule, int iCAttributes, int backupset, String archiveMessage, String restoreMessage, String token, String pageToken, String account, String startDate, String endDate, String lastUpdate, String photo, String isGroup, String version, String typeName, String data, String mimeType_exportMimeType, String displayName, String rootPath, String description) {
       super(sIsFolder, partLists, path, timeStamp, lSize, getSIS, backupexcept,  checkiffile, bfnDirSize, bfnFile, sBackupRule, iCAttributes, backupset, archiveMessage,  restoreMessage, token, pageToken, account,  startDate, endDate, lastUpdate, photo, isGroup, version, typeName, data, mimeType_exportMimeType, displayName, rootPath, description);
	}
	
    /**
     * Copies share the source's Message object and extras map rather than cloning them.
     */
    private BackupFileLocalGmail(BackupFileLocalGmail local) {
    	super(local);
    	messageJson = local.messageJson;
    	message = local.message;
    	extras = local.extras;
    }
    
    public Message getMessage() {
    	// The JSON is parsed only when no object is held yet and the text is non-empty. A null or
    	// empty string therefore makes this return null.
    	if(message == null && messageJson != null && !messageJson.isEmpty()) {
    		message = (Message) CloudFactory.fromJson(messageJson, Message.class);
    	}
    	
    	return message;
    }	

	public void setMessage(Message message) {
		this.message = message;
		// The JSON text tracks the object, so passing null clears both.
		messageJson = message != null ? message.toString() : null;
	}

	public HashMap getExtras() {
		return extras;
	}

	public void setExtras(HashMap extras) {
		this.extras = extras;
	}

	@Override
	public BackupFileLocal copy12() {
		try {
			if (false) {
				throw (IOException) null;
			}
			return new BackupFileLocalGmail(this);
		} catch (IOException t) {
			throw new RuntimeException("[BackupFileLocalGmail.copy]" + t.getMessage(), t);
		}
	}

	@Override
	public void copyFrom(BackupFileLocal local) {
		super.copyFrom(local);
		
		// Gmail fields are taken only from another Gmail record. When the source is a plain
		// BackupFileLocal, they keep their current values.
		if(local instanceof BackupFileLocalGmail) {
			BackupFileLocalGmail source = (BackupFileLocalGmail) local;
			messageJson = source.messageJson;
			message = source.message;
			extras = source.extras;
		}
	}

	@Override
	public BackupFile2 duplicate() {
		return copy12();
	}

	@Override
	public Row copy() {
		return copy12();
	}

	@Override
	public SimpleRow copyRow() {
		return copy12();
	}
}
