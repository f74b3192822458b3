/*
 * Turns Google contacts entries into local backup records and builds the per-user managers and
 * nodes that list them. createManager reads the user from the root path and opens a
 * ContactsManager with that user's credentials, and createInstance wraps it in a
 * ContactsBackupNode. convertToBackupFile maps each entry type to record fields: group or person
 * JSON, group names, one chosen email address, a link to the person under People, or photo URL and
 * source type. Each record is appended to backupFileList. Display paths swap raw IDs for names and
 * keep the ID in brackets.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.io.StreamFactory;
import com.ixdaria.sharepoint.Settings;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupContext;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.FieldMetadata;
import com.google.api.services.people.v1.model.Membership;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;
import com.google.api.services.people.v1.model.Source;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import com.ixdaria.backup.cmd.CloudException2;

public class ContactsBackupMgr extends AbstractGwsAppBackupMgr {

	protected ContactsBackupMgr(BackupSet bSet, BackupContext bc, GwsBackupMgr owner) throws IOException {
		super(bSet, bc, owner);
	}

	@Override
	protected String rootPathFor(String path) {
		return com.ixdaria.afc.cloud.google.workspace.PathUtil.getRoot(path);
	}

	protected ContactsManager createFile2(String rootPath, File tmpDir, Settings set, ProgressListener2 progressListener, StreamFactory cFactory,
			boolean bLimitNumFiles, CloudSettings account) throws CloudException2 {
		String user = com.ixdaria.afc.cloud.google.workspace.PathUtil.getUser(rootPath);
		// Credentials are fetched per user from the session, so each root path gets a manager
		// acting as its own user.
		GoogleCredentials credential = ((CloudSession2) this.appContext.getSession()).getCredentials(user);
		ContactsManager mgr = new ContactsManager(account, credential, tmpDir, set, progressListener, cFactory, bLimitNumFiles);
		return mgr;
	}
	
	protected ContactsBackupNode createNode(String rootPath, ContactsManager mgr) {
		return new ContactsBackupNode(this, rootPath, mgr);
	}

	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject cFile, String rootPath, String path, BackupTimestamp rtnMtle) {
		ContactEntry contactEntry =  (ContactEntry) cFile.getFileObject();
		
		long lastModifiedTime = contactEntry.getModifiedTime();
		
		String displayName = contactEntry.getDisplayName();
		
		long size = contactEntry.getSize();
		
		String sType = contactEntry.getTypeName();
		
		boolean isFolder = cFile.isDir();
		
		// Attribute 0 marks a folder and 2 a file. Person links switch to 7 further down, and the
		// value is applied only after all branches.
		int iCAttributes = isFolder ? 0 : 2;
		
        String sIsFolder = isFolder ? "T" : "F";
        
		// The entry size fills both size slots and is also stored as text. Slots left empty here
		// are filled by the setters below, depending on the type.
		BackupFileLocal local = new BackupFileLocal(sIsFolder, "", path, Long.toString(lastModifiedTime), -1L, "", false, "", size, size, 
				"", -1, -1, "", "", "", "", "", "", "", "", "", "", "",
				 sType, String.valueOf(size), "", displayName, rootPath, "");
		
		// Both group types store the group JSON in the Bcc field, the same field a person uses for
		// its person JSON.
		if("CONTACTS_SYSTEM_CONTACT_GROUP".equals(sType) || "CONTACTS_USER_CONTACT_GROUP".equals(sType)) {
			local.setBcc(contactEntry.getGroupJson());
		} else if("CONTACTS_PERSON".equals(sType)) {
			local.setBcc(contactEntry.getPersonJson());
			List<Membership> membList = ContactGroupUtil.getMemberships(contactEntry.getPerson()); 
			// Memberships become a comma-joined list of group names. For example, groups A and B
			// give "A,B", and no memberships give "".
			String groups = membList.stream().map(ContactGroupUtil::getGroupName).collect(Collectors.joining(","));
			local.setCategories(groups);
			setEmailAddress(contactEntry, local);
		} else if("CONTACTS_PERSON_LINK".equals(sType)) {
			iCAttributes = 7;
			
			// The link targets the person record under the same root. For example, root R and
			// linked ID 42 give "R/People/42".
			String person = String.join("/", com.ixdaria.afc.cloud.google.workspace.PathUtil.getRoot(path), "People", contactEntry.getLinkedPersonId());
			
			local.setLinkTarget(person);
			local.setLinkTargetPath(person);
			local.setLinkType((byte) 0);
			setEmailAddress(contactEntry, local);
		} else if("CONTACTS_PERSON_PHOTO".equals(sType)) {
			Photo photo = contactEntry.getPhoto();
			
            // Without a photo, the record gets no photo URL and no source type.
            if(photo != null) {
                local.setFrom(photo.getUrl());
                
                FieldMetadata fm = photo.getMetadata();
                Source s = fm != null ? fm.getSource() : null;

                // Missing metadata or a missing source gives an empty mime type rather than null.
                local.setMimeType(s != null ? s.getType() : "");
            }
        }
         
		local.setItemPath(contactEntry.getPath());
		local.setDisplayName(displayName);		
		local.setCAttributes((byte) iCAttributes);
		
		if(DebugLog.debugEnabled) {
			DebugLog.debug("convertFileAttributeToBackupFile ", local.toString());
		}
		
		this.backupFileList.add(local);
		
		return local;
	}
	
	/**
	 * Stores one address in From, or "" when there are none. The first work address wins and ends
	 * the scan; otherwise the last home address is used; otherwise the first address of another
	 * type. An entry with no type does not block later ones. For example, types [other, home,
	 * work] give the work address, [other, home] the home one, and [other, custom] the other one.
	 */
	private void setEmailAddress(ContactEntry contactEntry, BackupFileLocal local) {
		Person person = contactEntry.getPerson();
		String emailAddr = "";
		
 		List<EmailAddress> ea = person.getEmailAddresses();
		
		// prefer the work email
		if(ea != null) {
			String first = null;
			for (EmailAddress e : ea) {
				String sType = e.getType();
				boolean bIsWork = "work".equals(sType);
				
				// take work or home entries; otherwise only until a typed entry was taken
				if(bIsWork || "home".equals(sType) || first == null) {
					emailAddr = e.getValue();
					
					if(bIsWork) {
						// a work address ends the search
						break;
					} else {
						first = sType;
					}
				}
			}
		}
		
		local.setFrom(emailAddr);
	}

	/**
	 * Splits the path on "/" and rewrites segments in place before joining them again. Segment 2
	 * is always encoded, seven-segment paths get a group name at segment 5, and paths longer than
	 * five segments get the supplied display name as their last segment.
	 */
	protected String getDisplayPath(ContactsManager mgr, String path, String displayPath) {
		try {
			String[] tokens = StringUtil.split(path, "/");
			int length = tokens.length;
			
			tokens[2] = encodeName(tokens[2]);
			
			if(length == 7) {
				// The end index 6 is exclusive, so this joins segments 4 and 5. For example, X and
				// Y give the group key "X/Y".
				String groupId = StringUtils.join(tokens, "/", 4, 6);
				
				ContactEntry g = (ContactEntry) mgr.getNodeInfo(groupId);
				
				// For example, group name Friends and ID abc give "Friends (ID=abc)".
				tokens[5] = g.getDisplayName() + " (ID=" + tokens[5] + ")";
			}
			
			if(length > 5) {
				String id = tokens[length - 1];
				tokens[length - 1] = displayPath;
				
				// A photo segment is replaced by the display name with no ID suffix, since "photo"
				// is not an ID.
				if(!"photo".equals(id)) {
					tokens[length - 1] += " (ID=" + id + ")";
				}
			}
			
			return joinPath(tokens);
		} catch(Throwable t) {
			// The cause is not attached, so only its message survives.
			throw new RuntimeException("[ContactsBackupMgr.getDisplayPath]" + t.getMessage());
		}
	}

	@Override
	protected String buildDisplayPath(ServiceCloud mgr, String path, String diaplyPath) {
		return getDisplayPath((ContactsManager) mgr, path, diaplyPath);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance(String rootPath, ServiceCloud mgr) {
		return createNode(rootPath, (ContactsManager) mgr);
	}

	@Override
	protected ServiceCloud createManager(String rootPath, File tmpDir, Settings set, ProgressListener2 progressListener,
			StreamFactory cFactory, boolean bLimitNumFiles, CloudSettings account) throws CloudException2 {
		return createFile2(rootPath, tmpDir, set, progressListener, cFactory, bLimitNumFiles, account);
	}
}
