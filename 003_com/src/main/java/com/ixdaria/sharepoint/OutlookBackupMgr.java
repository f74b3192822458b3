/*
 * Adapts an Outlook cloud manager to the backup engine the way the OneDrive adapter does: full
 * paths under a root are made relative before every manager or base-class call, and listing yields
 * OutlookIterator entries. Its main work is convertToBackupFile, which flattens a mail, calendar,
 * contact or task entry into a backup record. It picks an item class, collects sender, recipients,
 * times, attendees and preview text, and fills both constructor arguments and setters. The
 * listener is told of each converted record, and splitting the source is not supported.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.core.backup.file.AbstractCloudItemBackupMgr;
import com.ixdaria.obx.core.backup.file.CreateCloudManagerParam;
import com.ixdaria.obx.core.backup.file.CreateOAuthCloudManagerParam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class OutlookBackupMgr extends AbstractCloudItemBackupMgr implements BackupMarker {
  /**
   * Prefix stripped by toRelativePath. The OAuth constructor stores baseDir here, not the rootPath
   * it gives to the manager.
   */
  private final String rootPath;

  public OutlookBackupMgr(BackupSet backupSet, OutlookManager outlookManager, String rootPath) {
    super(backupSet, outlookManager);
    this.rootPath = rootPath;
  }

  public OutlookBackupMgr(BackupSet backupSet, CloudConnection authSettings, ConnectInfo connectInfo, String rootPath,
                          boolean fNongui, String baseDir)
          throws IOException {
    super(backupSet, new CreateOAuthCloudManagerParam(authSettings, connectInfo, rootPath, fNongui));
    this.rootPath = baseDir;
  }

  /**
   * With rootPath "R", "R/Inbox" gives "Inbox" and "R" gives "". Anything else, including null,
   * throws IllegalArgumentException.
   */
  public String toRelativePath(String parent) {
    if (parent != null && parent.startsWith(rootPath + "/")) {
      return StringUtil.stripPrefix(parent, rootPath + "/");
    }

    if (rootPath.equals(parent)) {
      return "";
    }

    throw new IllegalArgumentException("Invalid Outlook path: " + parent);
  }

  /**
   * Accepts only OAuth parameters and builds the manager from their credentials, connection info,
   * working directory and nonGui flag, with converted bandwidth settings. Any other parameter type
   * throws IllegalArgumentException.
   */
  protected OutlookManager createCloudManager(CreateCloudManagerParam param, BandwidthControlSettings bcs,
                                   boolean isThrowExceptionOnConnectError, boolean isSourceMgr) throws CloudException2 {
    if (param instanceof CreateOAuthCloudManagerParam) {
      CreateOAuthCloudManagerParam createOAuthCloudManagerParam = (CreateOAuthCloudManagerParam) param;
      return new OutlookManager(
              (CloudConnection) createOAuthCloudManagerParam.authSettings, createOAuthCloudManagerParam.connectInfo,
              new File(createOAuthCloudManagerParam.workingDir),
              CloudManager.newBufferPool(),
              new ProgressListener2(),
              BandwidthControlConverter.toBandwidthControl(bcs),
              createOAuthCloudManagerParam.nonGui
      );
    }

    throw new IllegalArgumentException("[Office365OutlookBackupMgr.getCloudManagerInstance] param is not instance of CreateOAuthCloudManagerParam");
  }

  public OutlookManager getCloudManager() {
    return (OutlookManager) this.cloudMgr;
  }

  @Override
  public AbstractDestination getDestination(BackupSet backupSet) {
    return backupSet.getOffice365ExchangeOnlineDestination();
  }

  /**
   * Returns null when the manager has no attribute for the relative path; otherwise the object
   * keeps the full path.
   */
  @Override
  public CloudFileObject getCloudFileObject(String path) {
    String relativePath = toRelativePath(path);
    FileAttribute fileAttribute = this.getCloudManager().getFileAttribute(relativePath);
    return fileAttribute != null ? CloudFileObject.create(path, fileAttribute) : null;
  }

  @Override
  public Iterator listChildren(String path, String entryId, String abstractCloudBackupMgr_MsgType) {
    return this.listChildren(path, entryId, abstractCloudBackupMgr_MsgType, false);
  }

  /**
   * Queries by the relative path but iterates with the full path, so child names and paths come
   * out full.
   */
  @Override
  public Iterator listChildren(String path, String entryId, String abstractCloudBackupMgr_MsgType, boolean skipSpecialFile) {
    String relativePath = toRelativePath(path);
    RowCursor rowCursor = this.getCloudManager().listItems(relativePath, false, false, skipSpecialFile, abstractCloudBackupMgr_MsgType, null);
    return new OutlookIterator(this, path, rowCursor);
  }

  //super override
  @Override
  public boolean fileExists(String cloudPathPath) throws CloudException2 {
    return super.fileExists(toRelativePath(cloudPathPath));
  }

  @Override
  public boolean moveFile(String oldRemotePath, String newRemotePath) throws CloudException2 {
    // The target is resolved from full paths and must then lie under the root. The base class
    // receives the relative source and target paths.
    newRemotePath = toRelativePath(this.getCloudManager().resolveTargetPath(oldRemotePath, newRemotePath));
    return super.moveFile(toRelativePath(oldRemotePath), newRemotePath);
  }

  @Override
  public InputStream openRange(String cloudPath, long offset) throws CloudException2 {
    cloudPath = toRelativePath(cloudPath);
    return super.openRange(cloudPath, offset);
  }

  @Override
  public InputStream openFile(String fullPath) throws CloudException2 {
    fullPath = toRelativePath(fullPath);
    return super.openFile(fullPath);
  }

  /**
   * Uses super.getFileInfo because getFileInfo here delegates back to getItem. The base result
   * must be an OutlookEntry.
   */
  public OutlookEntry getItem(String fullPath) throws CloudException2 {
    fullPath = toRelativePath(fullPath);
    return (OutlookEntry) super.getFileInfo(fullPath);
  }

  /**
   * Objects that are not a CloudFileEntry, or whose attributes are not an OutlookEntry, are left
   * to the base conversion.
   */
  @Override
  public BackupFileLocal convertToBackupFile(CloudFileObject abstractCloudFileObject, String fsoTargetPath, String edn, BackupTimestamp bckTimestamp) {
    if (abstractCloudFileObject instanceof CloudFileEntry == false) {
      return super.convertToBackupFile(abstractCloudFileObject, fsoTargetPath, edn, bckTimestamp);
    }

    FileAttribute fileAttributes = abstractCloudFileObject.getFileObject();

    if (!(fileAttributes instanceof OutlookEntry)) {
      return super.convertToBackupFile(abstractCloudFileObject, fsoTargetPath, edn, bckTimestamp);
    }

    OutlookEntry outlookEntry = (OutlookEntry) fileAttributes;

    // Directories are marked "T" and get size 0 and object type 0. Items are marked "F" and keep
    // their size, with object type 2.
    boolean isDir = abstractCloudFileObject.isDir();
    String sDir = isDir ? "T" : "F";

    if (DebugLog.debugEnabled) {
      DebugLog.debug("convertFileAttributeToBackupFile sType ", sDir);
    }

    String displayName = abstractCloudFileObject.getDisplayName();
    String fileType = abstractCloudFileObject.getFileType();

    long lastModifyTime = outlookEntry.getModifiedTime();
    long nFileSize = isDir ? 0 : outlookEntry.getSize();

    // Every field starts empty or zero, so anything an entry type does not fill is stored as "" or
    // 0.
    String sFolderId = "";
    String from = "";
    String sender = "";
    String to = "";
    String cc = "";
    String receivedDate = "";
    long receivedTime = 0;
    String msgSentDate = "";
    long sentTime = 0;
    String ccAddr = "";
    String bccAddr = "";
    String itemClass = "";
    int fileSystemObjectType = isDir ? 0 : 2;
    String fileSystemObjectTargetPath = "";
    String canonicalPath = "";
    int fileSystemObjectResolvedType = 1;
    String flag = "";
    String folderId = "";
    String status = "";
    String attendees = "";
    String previewText = "";
    String sName = "";
    try {
      // The folder id defaults to the entry's own display name and the item name to the object's
      // display name. Messages replace the item name with their subject.
      sFolderId = outlookEntry.getDisplayName();
      sName = displayName;
      status = outlookEntry.getStatus().name();
      List attend = null;
      if (outlookEntry instanceof MailEntry) {
        MailEntry mailEntry = (MailEntry) outlookEntry;

        // Mail folders become IPF.Note and messages IPM.Note; an entry with neither keeps an empty
        // class.
        if (mailEntry.getFolder() != null) {
          itemClass = "IPF.Note";
        } else if (mailEntry.getMessage() != null) {
          itemClass = "IPM.Note";
          MailMessage message = mailEntry.getMessage();
          sName = message.getSubject();
          Recipient mailFrom = message.getFrom();
          // from holds the sender's address, later stored as the digest, and sender holds the
          // display name. Both stay "" when the message has no from recipient.
          EmailAddress emailAddr = mailFrom != null ? mailFrom.getEmailAddress() : null;
          from = emailAddr != null ? emailAddr.getAddress() : "";
          sender = emailAddr != null ? emailAddr.getName() : "";
          List mailTo = message.getToRecipients();
          if (mailTo != null) {
            for (Recipient recipient : (List<Recipient>) mailTo) {
              // To addresses are joined with "; ", so "a@x" and "b@y" give "a@x; b@y", with no
              // leading separator.
              if (!to.isEmpty()) {
                to += "; ";
              }
              to += recipient.getEmailAddress().getAddress();
            }
          }
          // Times are epoch milliseconds, or 0 when the date is absent.
          Date s = message.getReceivedDate();
          receivedTime = s != null ? s.getTime() : 0;

          s = message.getSentDate();
          sentTime = s != null ? s.getTime() : 0;

          // recipients are separated by the record separator character
          List mailCc = message.getCcRecipients();
          // Unlike the to list, each address here is followed by the separator, so two cc
          // addresses end with a trailing record separator.
          if (mailCc != null) {
            for (Recipient recipient : (List<Recipient>) mailCc) {
              ccAddr += recipient.getEmailAddress().getAddress() + "\u001e";
            }
          }

          List mailBcc = message.getBccRecipients();
          if (mailBcc != null) {
            for (Recipient recipient : (List<Recipient>) mailBcc) {
              bccAddr += recipient.getEmailAddress().getAddress() + "\u001e";
            }
          }

          attend = message.getAttendees();
          previewText = message.getBodyPreview();
        }
      } else if (outlookEntry instanceof CalendarFileAttributes) {
        CalendarFileAttributes calendarEntry = (CalendarFileAttributes) outlookEntry;

        // Calendar folders become IPF.Appointment and events IPM.Appointment. For events, the
        // start fills the received time and the end fills the sent time.
        if (calendarEntry.getFolder() != null) {
          itemClass = "IPF.Appointment";
          calendarEntry.getFolder();
        } else if (calendarEntry.getEvent() != null) {
          itemClass = "IPM.Appointment";

          CalendarEvent event = calendarEntry.getEvent();
          EventDateTime start = event.getStart();
          receivedTime = start != null ? start.toDate().getTime() : 0;

          EventDateTime end = event.getEnd();
          sentTime = end != null ? end.toDate().getTime() : 0;

          attend = event.getAttendees();
          previewText = event.getBodyPreview();
        }
      } else if (outlookEntry instanceof ContactFileAttributes) {
        ContactFileAttributes contactEntry = (ContactFileAttributes) outlookEntry;

        // For contacts, only the first email address is kept, in the sender field; no times or
        // attendees are read.
        if (contactEntry.getFolder() != null) {
          itemClass = "IPF.Contact";
          contactEntry.getFolder();
        } else if (contactEntry.getContact() != null) {
          itemClass = "IPM.Contact";

          Contact contact = contactEntry.getContact();
          List emails = contact.getEmailAddresses();

          if (emails != null && emails.isEmpty() == false) {
            sender = ((EmailAddress) emails.get(0)).getAddress(); //the first mail address available
          }
        }
      } else if (outlookEntry instanceof TaskEntry) {
        TaskEntry taskEntry = (TaskEntry) outlookEntry;

        // For tasks, the start fills the received time and the due date fills the sent time, as
        // for events.
        if (taskEntry.getTaskList() != null) {
          itemClass = "IPF.Task";
          taskEntry.getTaskList();
        } else if (taskEntry.getTask() != null) {
          itemClass = "IPM.Task";

          Task2 task = taskEntry.getTask();

          EventDateTime start = task.getStart();
          receivedTime = start != null ? start.toDate().getTime() : 0;

          EventDateTime end = task.getDue();
          sentTime = end != null ? end.toDate().getTime() : 0;
          attend = task.getAttendees();
        }
      }

      /*set the info for container*/
      Office365Folder ct = outlookEntry.getContainerType();
      // For calendar, contacts and tasks containers, a fixed root folder id is used and the folder
      // class replaces whatever item class was chosen above.
      if (ct == WellKnownFolder.CALENDAR) {
        sFolderId = "~CalendarRoot~";
        itemClass = "IPF.Appointment";
      } else if (ct == WellKnownFolder.CONTACTS) {
        sFolderId = "~ContactsRoot~";
        itemClass = "IPF.Contact";
      } else if (ct == WellKnownFolder.TASKS) {
        sFolderId = "~TasksRoot~";
        itemClass = "IPF.Task";
      }

      // Only Attendee instances with a non-empty name are kept, serialized as a JSON array such as
      // ["Ann","Bob"]. If none qualify, the field stays "".
      if (attend != null) {
        JSONArray attendeesArray = new JSONArray();
        for (AttendeeBase rAtd : (List<AttendeeBase>) attend) {
          if (!(rAtd instanceof Attendee)) {
            continue;
          }
          String attendee = rAtd.getName();
          if (attendee == null || attendee.isEmpty()) {
            continue;
          }
          attendeesArray.put(attendee);
        }
        if (!attendeesArray.isEmpty()) {
          attendees = attendeesArray.toString();
        }
      }

      // An entry without its own file type takes the item class, e.g. "IPM.Note".
      if (fileType == null || fileType.isEmpty()) {
        fileType = itemClass;
      }
    } catch (Exception e) {
      // Any failure while reading the entry is rethrown unchecked with its message and cause, so
      // no partly filled record is returned.
      throw new RuntimeException("[Office365OutlookBackupMgr.convertFileAttributeToBackupFile] " + e.getMessage(), e);
    }

    // receivedDate and msgSentDate are never set above, so the two date columns always get the
    // times as decimal strings, e.g. "0" when absent.
    BackupFileLocal file = new BackupFileLocal(
            sDir, "", edn, Long.toString(lastModifyTime), -1, "", false, "",
            nFileSize, nFileSize,
            "", -1, -1, "", sFolderId,
            sender,
            to, sName,
            receivedDate != null && !receivedDate.isEmpty() ? receivedDate : Long.toString(receivedTime),
            msgSentDate != null && !msgSentDate.isEmpty() ? msgSentDate : Long.toString(sentTime),
            ccAddr,
            bccAddr, itemClass,
            "", fileType,
            Long.toString(nFileSize),
            "", displayName,
            fsoTargetPath,
            ""
    );

    // The setters fill what the constructor does not: the object type, empty target and canonical
    // paths, resolved type 1, an empty flag, the status as label, the attendees, the sender
    // address as digest, and the preview text.
    file.setFileSystemObjectType((byte) fileSystemObjectType);
    file.setFsoTargetPath(fileSystemObjectTargetPath);
    file.setFsoCanonicalPath(canonicalPath);
    file.setFsoTargetType((byte) fileSystemObjectResolvedType);
    file.setAttributeFour(flag);
    file.setLabel(status);
    file.setAttendees(attendees);
    file.setDigest(from);
    file.setPreviewText(previewText);

    if (DebugLog.debugEnabled) {
      DebugLog.debug("convertFileAttributeToBackupFile ", file.toString());
    }

    // The listener sees each converted record before it is returned.
    fileListener.onConvert(file);
    return file;
  }

  /**
   * Source breakdown is not supported; every call throws UnsupportedOperationException.
   */
  @Override
  public LinkedHashMap breakDownSource(BackupSet backupSet, List list) {
    throw new UnsupportedOperationException("[Office365OutlookBackupMgr] breakDownSelectedSource is not supported");
  }

  /**
   * Routes through getItem so that the path is made relative exactly once.
   */
  @Override
  public FileAttribute getFileInfo(String fullPath) throws CloudException2 {
    return this.getItem(fullPath);
  }

  @Override
  public CloudManager getCloudMgr() {
    return this.getCloudManager();
  }

  /**
   * Factory hook for the base class; it forwards to createCloudManager.
   */
  @Override
  protected CloudManager createManager(CreateCloudManagerParam param,
                                       BandwidthControlSettings bandwidthControlSettings,
                                       boolean recreate,
                                       boolean isSourceMgr) throws CloudException2 {
    return createCloudManager(param, bandwidthControlSettings, recreate, isSourceMgr);
  }
}
