/*
 * Lists and resolves shared drives as directory entries. It uses the api inherited from
 * DriveManager, plus a GwsManager directory that turns drive permissions into an owner user id.
 * listSharedDrives pages drives through SharedDriveIterator and fetches their permissions in
 * batches of 100 via SharedDriveBatchCallback. resolve looks up one drive and its permissions
 * directly. Both paths build entries with toSharedDriveEntry and pick the owner with findOwnerId,
 * while deleting, streaming and directory creation throw UnsupportedOperationException.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.io.OsSpecificFactory;
import com.ixdaria.afc.util.ManagerPool;
import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.User;
import com.google.api.services.drive.model.Drive;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.auth.oauth2.GoogleCredentials;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GwsManager2 extends DriveManager
{
  /**
   * Directory lookups for users and groups; its org-scope flag also decides how findOwnerId treats
   * groups and how SharedDriveIterator lists drives.
   */
  final GwsManager directory;

  public GwsManager2(AccountInfo account, File cacheFile, ManagerPool delegateManagerPool, FileSystemSettings fileSystemSettings, OsSpecificFactory osSpecificFactory, boolean debugEnabled, GoogleCredentials credential, GwsManager directory) throws CloudException
  {
    super(account, cacheFile, delegateManagerPool, fileSystemSettings, osSpecificFactory, debugEnabled, null, credential);
    this.directory = directory;
  }
  
  /**
   * Builds a directory entry whose id is the drive id, with -1 for both numeric fields and
   * "SHARED_DRIVE" as a type tag; the owner id is carried in the shortcut target slot, so readers
   * get it back through the shortcut target getter.
   */
  protected DriveNode toSharedDriveEntry(Drive drive, String ownerId)
  {
    DriveNode driveNode = new DriveNode(drive.getId(), EntryKind.DIRECTORY, -1L, -1L, drive.getName(), "SHARED_DRIVE", drive.getId(), null, drive.toString(), null, null);
    driveNode.setShortcutTargetId(ownerId);
    return driveNode;
  }

  @SneakyThrows
  public void listSharedDrives(DirectoryListing listener, CacheConfig callback)
  {
    // Shared by the iterator, which adds every drive of a fetched page, and the batch callback,
    // which removes each drive once its permissions arrive, so it holds drives whose permission
    // requests have not yet answered.
    HashMap drivesById = new HashMap();
    SharedDriveIterator requestIterator = new SharedDriveIterator(this, drivesById);
    // Every element the iterator yields is a permissions request; the executor sends them 100 per
    // batch, with NO_OP passed as the rate-limit handler.
    BatchRequestExecutor executor = new SharedDriveBatchCallback(this, requestIterator, 100, api.getExecutor(), NoOpCallBase.NO_OP, drivesById, listener, callback);
    try
    {
      executor.execute();
    }
    catch (RuntimeException e)
    {
      // rethrow the original failure wrapped by the batch callbacks
      Throwable cause = e.getCause();
      // With @SneakyThrows the unwrapped cause, such as the SQLException or CloudException wrapped
      // in SharedDriveBatchCallback, is thrown unchanged even though it is a checked exception.
      throw cause != null? cause: e;
    }
  }

  /**
   * Ignores parent and create: the name is mapped to a drive id, a null drive gives null, and
   * otherwise a single permissions call supplies the owner id.
   */
  @Override
  protected DriveNode resolve(Object parent, String name, boolean create)
  {
    String driveId = toFileId(name);
    Drive drive = api.getSharedDrive(driveId);
    if (drive == null)
      return null;
    else
    {
      PermissionList permissions = api.listPermissions(driveId);
      String ownerId = findOwnerId(permissions.getPermissions());
      return toSharedDriveEntry(drive, ownerId);
    }
  }

  /**
   * Walks permissions in order and returns on the first usable match; only user or group grants
   * with an owner, organizer or fileOrganizer role count. A user the directory cannot find, or an
   * org-scope group none of whose members resolve, falls through to the next permission. Example:
   * a reader user followed by an organizer group outside org scope skips the reader and returns
   * the login user id. A null list or no match gives null.
   */
  protected String findOwnerId(List permissions)
  {
    if (permissions == null)
      return null;

    for (Iterator<Permission> iterator = permissions.iterator(); iterator.hasNext();)
    {
      Permission permission = iterator.next();
      String type = permission.getType();
      if ("user".equals(type) || "group".equals(type))
      {
        String role = permission.getRole();
        if ("owner".equals(role) || "organizer".equals(role) || "fileOrganizer".equals(role))
        {
          String email = permission.getEmailAddress();
          if ("user".equals(type))
          {
            User user = directory.getUserByEmail(email);
            if (user != null)
              return user.getId();
          }
          else if (directory.isOrgScope())
          {
            // Members are looked up by id, not email, and the first one the directory resolves to
            // a user wins.
            List<Member> members = directory.fetchGroupMembers(email);
            for (Iterator<Member> i = members.iterator(); i.hasNext();)
            {
              User user = directory.getUser(i.next().getId());
              if (user != null)
                return user.getId();
            }
          }
          else
            return directory.getLoginUserId();
        }
      }
    }

    return null;
  }
  
  /**
   * This and the next four overrides throw unconditionally, so deletes, streams and mkdirs cannot
   * go through this manager.
   */
  @Override
  public boolean delete(FileSystemPath baseDir, String srcDir, String srcFileName, EntryKind entryKind)
  {
    throw new UnsupportedOperationException("[GwsManager.delete] Not supported");
  }

  @Override
  protected boolean deleteNode(Object parent, String name, boolean failOnError)
  {
    throw new UnsupportedOperationException("[GwsManager._deleteDirectFromCloud] Not supported");
  }

  @Override
  public InputStream getInputStream(String schDirPath, String schFilePath)
  {
    throw new UnsupportedOperationException("[GwsManager.getInputStream] Not supported");
  }

  @Override
  public OutputStream getOutputStream(String schDirPath, String schFilePath)
  {
    throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
  }

  @Override
  public boolean mkdirs(String schDirPath)
  {
    throw new UnsupportedOperationException("[GwsManager.mkdirs] Not supported");
  }

  /**
   * Delegates to resolve, passing failOnError into its create parameter, which resolve does not
   * read; a missing drive yields null rather than an error.
   */
  @Override
  protected FileAttributes getNode(Object parent, String name, boolean failOnError)
  {
    return resolve(parent, name, failOnError);
  }
}
