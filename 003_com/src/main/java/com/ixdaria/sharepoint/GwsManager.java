package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;

import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.User;
import com.google.api.services.drive.model.Drive;
import com.google.api.services.drive.model.Permission;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Drive manager that lists the shared drives of a Google Workspace domain.
 */
public class GwsManager extends DriveManager {
  /**
   * Directory session used for picking the login user, resolving owners and expanding groups.
   */
  final CloudSession2 directory;

  private GwsManager(CloudSettings account, File cacheFolder, com.ixdaria.afc.util.Logger logger, ProgressListener2 listener, com.ixdaria.afc.io.BandwidthThrottle throttle, boolean enableCache, GoogleCredentials credential, CredentialProvider credentialProvider, CloudSession2 directory) throws CloudException2 {
    super(account, cacheFolder, logger, listener, throttle, enableCache, null, credential, credentialProvider);
    this.directory = directory;
  }

  /**
   * Logs in as the first usable user in directory order and stops at the first success. Login
   * errors whose cause matches SKIPPABLE_LOGIN_ERROR move on to the next user; other errors are
   * rethrown. If no user works, NoUserException is thrown.
   */
  public static GwsManager create(CloudSettings account, File cacheFolder, com.ixdaria.afc.util.Logger logger, ProgressListener2 listener, com.ixdaria.afc.io.BandwidthThrottle throttle, boolean enableCache, CredentialProvider credentialProvider, CloudSession2 directory) {
    try {
      GwsManager manager = null;

      // Logs in using one of the active users. You are not allowed to log in using a suspended user.
      for (User user : (Collection<User>) directory.getUsers()) {
        Boolean suspended = user.getSuspended();
        if (suspended != null && suspended) {
          // skip suspended user
          continue;
        }

        // When the directory session is a super admin, only admin users are tried.
        if (directory.isSuperAdmin()) {
          Boolean isAdmin = user.getIsAdmin();
          if (isAdmin == null || !isAdmin) {
            // skip non admin user
            continue;
          }
        }

        try {
          GoogleCredentials credential = directory.getCredentials(user.getId());

          manager = new GwsManager(account, cacheFolder, logger, listener, throttle, enableCache, credential, credentialProvider, directory);

          break;
        }
        catch (CloudException2 e1) {
          if (ExceptionUtil.findCause(e1, SKIPPABLE_LOGIN_ERROR) == null) {
            throw e1;
          }
          // otherwise try the next user
        }
      }

      if (manager == null) {
        throw new NoUserException();
      }

      return manager;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  protected DriveAttribute toSharedDriveItem(Drive drive, List ownerUserIds) {
    // Shared drives have no size or modification time, so both are -1.
    DriveAttribute attribute = new DriveAttribute(drive.getId(), FileType2.DIRECTORY, -1L, -1L, drive.getName(), "SHARED_DRIVE", drive.getId(), null, drive.toString(), null, null);

    // attach the owner user ids
    attribute.setOwnerIds(ownerUserIds);
    return attribute;
  }

  public void listSharedDrives(DriveFolderIterator parentFile, TemporaryTable fileList) {
    try {
      // Keeps shared drives in the order the listing returned them.
      Map sharedDrives = new LinkedHashMap(); // sharedDriveId -> Drive
      Map sharedDriveOwnerIds = new HashMap(); // sharedDriveId -> owner user id
      SharedDriveCollector callback = new SharedDriveCollector(this, sharedDrives);

      CloudTask listingTask = new SharedDriveListTask(this, driveClient, callback, sharedDriveOwnerIds);

      try {
        listingTask.run();
      }
      catch (RuntimeException e) {
        // Unwraps the cause so the caller sees the error raised inside the task, not its runtime
        // wrapper.
        Throwable t = e.getCause();
        throw t != null ? t : e;
      }

      for (Map.Entry e : (Set<Map.Entry>) sharedDrives.entrySet()) {
        String sharedDriveId = (String) e.getKey();
        Drive sharedDrive = (Drive) e.getValue();

        List ownerIds = (List) sharedDriveOwnerIds.get(sharedDriveId);
        // A drive with no resolvable owner cannot be read, so it is logged and left out of both
        // the parent and fileList.
        if (ownerIds == null || ownerIds.isEmpty()) {
          // skip the shared drive which has no permission
          String sMessage = "Skip shared drive '" + sharedDrive.getName() + " (" + sharedDrive.getId() + ")', insufficient permission";
          getLogger().info(sMessage);
          continue;
        }

        DriveAttribute attribute = toSharedDriveItem(sharedDrive, ownerIds);

        // add to shared drive to parent files
        parentFile.addChild(attribute);
        fileList.insert(attribute);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected DriveAttribute getFileAttributeDirectFromCloud(Object src, String cmd, boolean isDir) {
    // The last path segment is the shared drive id.
    final String sharedDriveId = lastSegment(cmd);
    Drive sharedDrive = driveClient.getSharedDrive(sharedDriveId);
    if (sharedDrive == null) { // does not exists
      return null;
    }

    List<Permission> permissions = getPermissions(sharedDriveId);
    List<String> ownerIds = resolveOwnerIds(sharedDriveId, permissions);
    return toSharedDriveItem(sharedDrive, ownerIds);
  }

  /**
   * Returns null when permissions are null, otherwise a possibly empty list. Only user and group
   * grantees with the owner or organizer role count. The LinkedHashSet drops duplicate users and
   * keeps first-seen order.
   */
  protected List resolveOwnerIds(String sharedDriveId, List<Permission> permissions) {
    if (permissions == null) return null;
    LinkedHashSet<String> userIds = new LinkedHashSet<String>();
    boolean groupFound = false;
    for (Permission perm : permissions) {
      // The type of the grantee.
      String permType = perm.getType();
      if (!"user".equals(permType) && !"group".equals(permType)) {
        continue;
      }

      // The primary role for this user.
      String role = perm.getRole();
      if (!"owner".equals(role) && !"organizer".equals(role)) {
        // Skip non-owner and non-organizer
        continue;
      }

      String useEmail = perm.getEmailAddress();

      if ("user".equals(permType)) {
        // useEmail is email address for individual user
        User user = directory.getUserByEmail(useEmail);
        if (user != null) {
          userIds.add(user.getId());
        }
      }
      else { // it is group type
        groupFound = true;

        // if it is non-super-admin or failed to get group, then skip this group
        if (directory.isSuperAdmin() && directory.getGroup(useEmail) != null) {
          // useEmail is the group email address
          for (Member member : (List<Member>) directory.getGroupMembers(useEmail)) {
            User user = directory.getUserById(member.getId());
            if (user != null) {
              userIds.add(user.getId());
            }
          }
        }
      }
    }

    // when a group is found but its members cannot be queried, fall back to the login user
    // if it may delete children in the shared drive
    if (groupFound && userIds.isEmpty() && !directory.isSuperAdmin()) {
      com.google.api.services.drive.model.File file = driveClient.getFile(sharedDriveId);
      com.google.api.services.drive.model.File.Capabilities capabilities = file != null ? file.getCapabilities() : null;
      // Whether the user has permission to delete specified child files or folders in the given shared drive.
      Boolean canDeleteChildren = capabilities != null ? capabilities.getCanDeleteChildren() : null;
      return canDeleteChildren != null && canDeleteChildren ? Collections.singletonList(directory.getCurrentUserId()) : Collections.emptyList();
    }

    return new ArrayList(userIds);
  }

  @Override
  public String resolveFileId(String sDir, String sName) {
    return "";
  }

  @Override
  public boolean delete(DeleteOptions deleteOptions, String sDir, String sName, FileType2 fileType) {
    throw new UnsupportedOperationException("[GwsManager.delete] Not supported");
  }

  @Override
  protected boolean deleteDirect(Object oParentId, String sDir, boolean bOnlyFile) {
    throw new UnsupportedOperationException("[GwsManager._deleteDirectFromCloud] Not supported");
  }

  @Override
  public InputStream openInputStream(String sDirParam, String sName) {
    throw new UnsupportedOperationException("[GwsManager.getInputStream] Not supported");
  }

  @Override
  public OutputStream openOutputStream(String sDir, String sName) {
    throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
  }

  @Override
  public boolean makeDirs(String sDir) {
    throw new UnsupportedOperationException("[GwsManager.mkdirs] Not supported");
  }

  @Override
  protected FileAttribute getFileAttributeFromCloud(Object oParentId, String sDir, boolean bOnlyFile) {
    return getFileAttributeDirectFromCloud(oParentId, sDir, bOnlyFile);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
