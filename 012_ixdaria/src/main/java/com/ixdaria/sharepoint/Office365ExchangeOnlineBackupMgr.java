/*
 * Backs up Office 365 Exchange Online and related Teams and group content through an
 * Office365Connection held as the inherited storage. It looks up and lists mailbox entries, builds
 * a selection tree of groups and their members, and turns each listed entry into a BackupFileLocal
 * record that is also pushed to the inherited fileSink. It breaks down user-selected sources into
 * a map keyed by mailbox, store, public-folder or group paths. Most methods cast storage to
 * Office365Connection, so the manager only works when it was built over that connection type. The
 * override names, pending items and selected keys are plain mutable fields that callers replace or
 * fill through setters.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupMgr;
import com.ixdaria.obx.core.backup.file.BreakDownableBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.CloudStorage;

public class Office365ExchangeOnlineBackupMgr extends BreakDownableBackupMgr implements CloudFileMarker, ExchangeConstants2
{
  /**
   * File name override map.
   * Key is the file name, value is the display name.
   */
  protected HashMap overrideNames = new HashMap();

  /**
   * Replaced wholesale by setPendingItems, which stores the caller's list by reference rather than
   * copying it.
   */
  protected ArrayList pendingItems = new ArrayList();

  /**
   * Replaced wholesale by setSelectedKeys, which stores the caller's set by reference.
   */
  protected Set selectedKeys = new HashSet();

  /**
   * Builds the manager over an already open connection, which becomes the inherited storage.
   */
  protected Office365ExchangeOnlineBackupMgr(BackupSet backupSet, Office365Connection connection)
  {
    super(backupSet, connection);
  }

  public Office365ExchangeOnlineBackupMgr(BackupSet backupSet, String password) throws IOException
  {
    // Same as the three-argument constructor with init set to true.
    this(backupSet, password, true);
  }

  public Office365ExchangeOnlineBackupMgr(BackupSet backupSet, String password, boolean init) throws IOException
  {
    // The init flag is passed straight to the superclass, which decides what initialisation it
    // controls.
    super(backupSet, password, init);
  }

  public Office365ExchangeOnlineDestination getOffice365Destination(BackupSet backupSet)
  {
    return backupSet.getOffice365ExchangeOnlineDestination();
  }

  @Override
  public FileEntry4 lookupFile(String path) throws BackupException
  {
    // Returns null when storage has no attributes for the path, so callers must handle a missing
    // entry.
    FileAttribute attr = storage.getAttributes(path);
    if (attr == null) { return null; }

    // The instanceof checks run in this order, so an attribute that is an ExchangeAttribute goes
    // to createEntry before the FolderAttribute check is reached.
    if (attr instanceof ExchangeAttribute)
    {
      return createEntry(path, (ExchangeAttribute) attr);
    }
    if (attr instanceof FolderAttribute)
    {
      return new NamedFile(path, (FolderAttribute) attr);
    }
    return FileEntry4.create(path, attr);
  }

  private MailItemFile createEntry(String path, ExchangeAttribute attr)
  {
    // Four site-like entry types get their attribute wrapped in a CopyableFile.
    // convertToBackupFile applies overrideNames only when the entry's attribute is a CopyableFile.
    IdentifiedType type = attr.getEntryType();
    if (Office365FolderType.ONEDRIVE == type || Office365FolderType.PERSONAL_SITE == type || Office365FolderType.GROUP_SITE == type || Office365FolderType.PRIVATE_CHANNEL_SITE == type)
    {
      CopyableFile file = new CopyableFile(attr);
      return new MailItemFile(path, file);
    }
    else
    {
      return new MailItemFile(path, attr);
    }
  }

  @Override
  public synchronized Iterator listFiles(String path, String originalId, String folderName)
  {
    // Lists recursively with the parent and hidden entries included and no sorting; a null item id
    // is passed whatever originalId holds.
    return listFilesFiltered(path, null, true, true, true, false, folderName);
  }

  @Override
  public synchronized Iterator listFilesWithFlag(String path, String originalId, String folderName, boolean autoSort)
  {
    return listFilesFiltered(path, null, true, true, true, autoSort, folderName);
  }

  public synchronized Iterator listFilesFiltered(String remotePath, String itemId, boolean isRecursive, boolean includeParent, boolean includeHiddenEntry, boolean autoSort, String folderName)
  {
    // Lists the entries under remotePath. When storage is an Office365Connection, listMailbox
    // receives all the filter flags. Other storage falls back to listEntries, which gets only the
    // path, so the recursion, parent, hidden, item id and folder filters are dropped. With
    // autoSort false the lazy EntryIterator is returned and the caller must close it. With
    // autoSort true, only archive, mailbox-or-archive and mailbox display paths are read fully
    // into memory and sorted here.
    if (BackupMgr.debugEnabled) { System.out.println("[Office365ExchangeOnlineBackupMgr.list] " + remotePath); }

    RowCursor iter = null;
    if (storage instanceof Office365Connection)
    {
      iter = ((Office365Connection) storage).listMailbox(remotePath, false, false, isRecursive, includeParent, includeHiddenEntry, itemId, autoSort, folderName, null);
    }
    else
    {
      iter = storage.listEntries(remotePath);
    }

    EntryIterator entryIter = new EntryIterator(this, remotePath, iter);

    if (!autoSort)
    {
      return entryIter;
    }

    // Only these three path kinds are sorted in memory. For other paths the lazy iterator is
    // returned even when autoSort is true.
    if (storage instanceof Office365Connection && (((Office365Connection) storage).isArchivePath(new ObsPath(remotePath)) || ((Office365Connection) storage).isMailboxOrArchivePath(new ObsPath(remotePath)) || ((Office365Connection) storage).isMailboxDisplayPath(new ObsPath(remotePath))))
    {
      ArrayList fileList = new ArrayList();
      try
      {
        // Add files fetched from iterator to file list.
        while (entryIter.hasNext())
        {
          // Drains the whole listing, so memory use grows with the number of entries under the
          // path.
          fileList.add(entryIter.nextFile());
        }

        // Sort file list.
        Collections.sort(fileList, MailItemFile.COMPARATOR);

        // The returned list iterator is not a CloseableIterator, so callers' close checks do
        // nothing for it; the underlying cursor is already closed below.
        return fileList.iterator();
      }
      finally
      {
        // Closes the cursor even if reading or sorting throws.
        entryIter.close();
      }
    }

    return entryIter;
  }

  /**
   * Builds the group and member tree shown for source selection. For an account that is not
   * unrestricted, teams are gathered first. That step fills groups with the teams it defers, and
   * collectMembers then lists members for exactly those teams, so the order of the two calls
   * matters. Both steps add member names to members. In group mode, collectGroups uses that name
   * list to find users who belong to no group. For an unrestricted account members stays empty, so
   * every user lands in the ungrouped group.
   */
  public synchronized SourceTree buildSelectionTree(boolean isGroupMode) throws BackupException
  {
    SourceTree tree = new SourceTree();
    // Fill up the selection tree structure with
    // user objects and other necessary relationship
    ArrayList members = new ArrayList();
    ArrayList groups = new ArrayList();

    if (!getFileSystem().getAccountInfo().isUnrestricted())
    {
      collectTeamsAndChannels(members, tree, groups);

      collectMembers(groups, members, tree);
    }

    if (isGroupMode == true)
    {
      collectGroups(members, tree);
    }
    return tree;
  }

  private void collectTeamsAndChannels(List members, SourceTree tree, List groups) throws AccessException
  {
    AccountInfo info = getFileSystem().getAccountInfo();
    // A restricted user applies only under the DENY login policy; null means members are not
    // filtered by user.
    String restrictedUser = info.getLoginPolicy() == LoginPolicy.DENY ? info.getRestrictedUser() : null;
    Iterator iterator = listAllTeams();
    try
    {
      GroupSettings team = null;
      while (iterator.hasNext())
      {
        team = (GroupSettings) iterator.next();
        NamedFile group = Office365Util.createGroupEntry(team);
        // Teams with fewer than 20 guest roles, on a global account, are resolved here from the
        // roles already loaded. For example, a team with 3 roles goes into the tree now, while one
        // with 25 is deferred to collectMembers, which lists its children from storage.
        if (team.getGuestRoles().size() < 20 && Office365Manager.isGlobal(info))
        {
          LinkedList groupMembers = new LinkedList();
          List<AzureUser> membersIter = (List<AzureUser>) team.getGuestRoles();
          MemberEntry userEntry = null;
          for (AzureUser user : membersIter)
          {
            userEntry = Office365Util.createMemberEntry(user);
            // Matches the restricted user against the preferred email, ignoring case.
            if (restrictedUser == null || restrictedUser.equalsIgnoreCase(user.getPreferredEmail()))
            {
              members.add(userEntry.getName());
              groupMembers.add(userEntry);
            }
          }
          if (restrictedUser != null && groupMembers.size() == 0)
          {
            // When a restricted user is set and matched nobody, the team is skipped entirely and
            // is also not deferred to groups.
            continue; // restricted user is not in this group
          }
          tree.addGroup(group, groupMembers);
        }
        else
        {
          groups.add(group);
        }
      }
    }
    finally
    {
      // Closes the team listing even when building entries throws.
      if (iterator instanceof CloseableIterator)
      {
        ((CloseableIterator) iterator).close();
      }
    }
  }

  private void collectMembers(List groups, List members, SourceTree tree) throws AccessException
  {
    AccountInfo info = getFileSystem().getAccountInfo();
    String restrictedUser = info.getLoginPolicy() == LoginPolicy.DENY ? info.getRestrictedUser() : null;
    // find members for each groups
    for (NamedFile group : (List<NamedFile>) groups)
    {
      // Lists the team's members by its entry name through listChildren; each element is cast to
      // AzureUser.
      Iterator members_iterator = listChildren(group.getName());
      LinkedList<MemberEntry> groupMembers = new LinkedList<MemberEntry>();
      try
      {
        AzureUser userObject = null;
        while (members_iterator.hasNext())
        {
          userObject = (AzureUser) members_iterator.next();
          if (restrictedUser == null || restrictedUser.equalsIgnoreCase(userObject.getPreferredEmail()))
          {
            MemberEntry memberEntry = Office365Util.createMemberEntry(userObject);
            members.add(memberEntry.getName());
            groupMembers.add(memberEntry);
          }
        }
        // Without a restricted user every deferred team is added, even with no members. With one,
        // only teams containing that user are added.
        if (restrictedUser == null || groupMembers.size() > 0)
          tree.addGroup(group, groupMembers);
      }
      finally
      {
        if (members_iterator instanceof CloseableIterator)
        {
          ((CloseableIterator) members_iterator).close();
        }
      }
    }
  }

  private void collectGroups(List members, SourceTree tree) throws BackupException
  {
    // Iterates the users returned by listAllGroups and sorts them into three lists. all_members
    // receives every user. ungrouped_members receives users whose name is not already in members.
    // quota_members receives users without an assigned licence. For example, with members
    // ["a","b"] and users a, b and an unlicensed c, the result is ungrouped [c], unlicensed [c]
    // and all [a,b,c]. members.contains scans the list, so the cost grows with users times grouped
    // members.
    LinkedList all_members = new LinkedList();
    LinkedList quota_members = new LinkedList();
    Iterator iter = listAllGroups();

    try
    {
      LinkedList ungrouped_members = new LinkedList();
      AzureUser userObject = null;
      while (iter.hasNext())
      {
        userObject = (AzureUser) iter.next();
        MemberEntry memberEntry = Office365Util.createMemberEntry(userObject);
        if (!members.contains(memberEntry.getName()))
        {
          ungrouped_members.add(memberEntry);
        }
        if (!userObject.hasAssignedLicenses())
        {
          quota_members.add(memberEntry);
        }
        all_members.add(memberEntry);
      }
      if (!ungrouped_members.isEmpty())
      {
        // The ungrouped group is added only when at least one such user exists.
        tree.addGroup(Office365Util.getUngroupedGroup(), ungrouped_members);
      }
    }
    finally
    {
      if (iter instanceof CloseableIterator)
      {
        ((CloseableIterator) iter).close();
      }
    }
    // The all-members and unlicensed lists are set only after the listing closes without an
    // exception.
    tree.setAllMembers(all_members);
    tree.setUnlicensedMembers(quota_members);
  }

  public synchronized Iterator listChildren(String groupGuid) throws AccessException
  {
    // Casts storage directly, so this throws ClassCastException if storage is not an
    // Office365Connection.
    return ((Office365Connection) storage).listMailboxItems(groupGuid);
  }

  public synchronized Iterator listAllGroups() throws BackupException
  {
    // Delegates to listUsers on the connection; the elements are read as AzureUser by
    // collectGroups.
    return ((Office365Connection) storage).listUsers();
  }

  public synchronized Iterator listAllTeams() throws AccessException
  {
    // Delegates to listAllUsers on the connection; the elements are read as GroupSettings by
    // collectTeamsAndChannels.
    return ((Office365Connection) storage).listAllUsers();
  }

  /**
   * Get the mailboxes under the users folder of the domain.
   */
  public ArrayList getMailboxes()
  {
    // The path is the domain name joined with the users folder name. The listing is unsorted and
    // recursive, and only entries of type MAILBOX are kept.
    String folderName = getFileSystem().getDomainName() + "/" + getFileSystem().getUsersFolderName();
    Iterator iter = listFiles(folderName, null, "");

    return filterMailboxes(iter);
  }

  public ArrayList filterMailboxes(Iterator iter)
  {
    // Consumes the iterator fully and keeps entries whose type string equals the MAILBOX enum
    // name. A CloseableIterator is closed even if a cast fails.
    ArrayList list = new ArrayList();

    try
    {
      while (iter.hasNext())
      {
        MailItemFile file = (MailItemFile) iter.next();
        if (Office365FolderType.MAILBOX.name().equals(file.getType()))
        {
          list.add(file);
        }
      }
    }
    finally
    {
      if (iter instanceof CloseableIterator)
      {
        ((CloseableIterator) iter).close();
      }
    }

    return list;
  }

  /**
   * get Group Mailboxes under the domain.
   */
  public List getGroups()
  {
    // Lists the fixed Groups folder under the domain and keeps only entries of type GROUP.
    String folderName = getFileSystem().getDomainName() + "/" + "Groups";
    Iterator iter = listFiles(folderName, null, "");

    return filterGroups(iter);
  }

  public List filterGroups(Iterator iter)
  {
    // Works like filterMailboxes but matches the GROUP enum name and collects into a LinkedList.
    List list = new LinkedList();

    try
    {
      while (iter.hasNext())
      {
        MailItemFile file = (MailItemFile) iter.next();
        if (Office365FolderType.GROUP.name().equals(file.getType()))
        {
          list.add(file);
        }
      }
    }
    finally
    {
      if (iter instanceof CloseableIterator)
      {
        ((CloseableIterator) iter).close();
      }
    }

    return list;
  }

  /**
   * Returns selected Mailboxes only.
   * @param backupSet The backup set.
   * @return Selected Mailboxes if any, otherwise an empty list.
   */
  public List getSelectedMailboxes(BackupSet backupSet)
  {
    // Lists every mailbox first, then keeps those the backup set reports as related.
    ArrayList mailboxList = getMailboxes();
    List selectList = filterRelatedMailboxes(backupSet, mailboxList);
    return selectList;
  }

  /**
   * Filters mailboxes that are related to selected account or selected sources.
   * @param backupSet The backup set.
   * @param mailboxList The mailboxes.
   * @return Selected mailboxes if any, otherwise an empty list.
   */
  public List filterRelatedMailboxes(BackupSet backupSet, ArrayList mailboxList)
  {
    // Rejects a null backup set up front; a null mailboxList would fail on iterator().
    if (backupSet == null)
    { throw new IllegalArgumentException("[Office365ExchangeOnlineBackupMgr.getSelectedUserMailBox] Backup set cannot be NULL."); }

    ArrayList selectList = new ArrayList();
    Iterator iter = mailboxList.iterator();
    while (iter.hasNext())
    {
      MailItemFile mailbox = (MailItemFile) iter.next();
      // isRelated is called with false for every mailbox, and the input order is kept.
      if (backupSet.isRelated(mailbox, false))
      {
        selectList.add(mailbox);
      }
    }

    return selectList;
  }

  /**
   * Returns the paths of related mailboxes based on selected source of backup set.
   * @param backupSet The backup set.
   * @param mailboxList The mailboxes to be filtered.
   * @return The paths of related mailboxes.
   */
  public ArrayList getRelatedMailboxPaths(BackupSet backupSet, ArrayList mailboxList)
  {
    // Returns path strings rather than entries. backupSet is not checked here, so a null set fails
    // only once the list is non-empty.
    ArrayList selectList = new ArrayList();
    Iterator iter = mailboxList.iterator();
    while (iter.hasNext())
    {
      MailItemFile mailbox = (MailItemFile) iter.next();
      String mailboxPath = mailbox.getPath();

      if (backupSet.isRelated(mailbox, false))
      {
        selectList.add(mailboxPath);
      }
    }

    return selectList;
  }

  /**
   * Only return users, mailbox store and public folder store entries.
   */
  protected ArrayList listUserStores()
  {
    // Lists the domain root and keeps entries whose type is USERS, MAILBOX_STORE or
    // PUBLIC_FOLDER_STORE. The local named path holds the entry type, not a path.
    ArrayList list = new ArrayList();

    String folderName = getFileSystem().getDomainName();
    Iterator iter = listFiles(folderName, null, "");

    try
    {
      while (iter.hasNext())
      {
        MailItemFile file = (MailItemFile) iter.next();
        String path = file.getType();
        if (Office365FolderType.USERS.name().equals(path) || Office365FolderType.MAILBOX_STORE.name().equals(path) || Office365FolderType.PUBLIC_FOLDER_STORE.name().equals(path))
        {
          list.add(file);
        }
      }
    }
    finally
    {
      if (iter instanceof CloseableIterator)
      {
        ((CloseableIterator) iter).close();
      }
    }

    return list;
  }

  /**
   * Only return related store paths.
   */
  protected ArrayList getRelatedUserStorePaths(BackupSet backupSet)
  {
    // Lists the user stores afresh on each call and keeps the paths of those the backup set
    // relates to.
    ArrayList selectList = new ArrayList();
    ArrayList userStores = listUserStores();

    Iterator iter = userStores.iterator();
    while (iter.hasNext())
    {
      MailItemFile mailbox = (MailItemFile) iter.next();
      String storePath = mailbox.getPath();

      if (backupSet.isRelated(mailbox, false))
      {
        selectList.add(storePath);
      }
    }

    return selectList;
  }

  public static boolean isSpecialType(String folderName)
  {
    // UNKNOWN maps to null in getItemType, and null is never an instanceof, so an unknown folder
    // name gives false.
    return (getItemType(folderName) instanceof StandardFolder);
  }

  public static IdentifiedType getItemType(String folderName)
  {
    IdentifiedType type = ExchangeFolders.getFolderByName(folderName);
    // Normalises the UNKNOWN sentinel to null so callers can test for a missing match with a null
    // check.
    return type == StandardFolder.UNKNOWN ? null : type;
  }

  @Override
  public InputStream readFile(String path) throws BackupException
  {
    // The caller owns the returned stream and must close it.
    return getFileSystem().openStream(path);
  } // public InputStream readFile(String path)

  public BatchResponse uploadMailboxItems(List requests) throws BackupException
  {
    // Sends the whole request list to the connection in one batch call and returns its response.
    return getFileSystem().uploadMailboxItems(requests);
  }

  @Override
  public BackupFileLocal convertToBackupFile(FileEntry4 fileEntry, String path, String name, BackupTimestamp backupSetting)
  {
    // Entries that are not NamedFile use the superclass conversion unchanged. The rest are
    // converted here into one BackupFileLocal record. Its generic slots (userObjectId, fullName,
    // notes, creator, alias, comments, to, cc, type) carry different data per entry type: for a
    // group, cc holds the site URL and notes the owner JSON; for a mail item, notes holds the
    // subject and the two times are received and sent.
    if (!(fileEntry instanceof NamedFile))
    {
      return super.convertToBackupFile(fileEntry, path, name, backupSetting);
    }

    boolean isDir = fileEntry.isDir();
    String sType = isDir ? "T" : "F";

    if (ExceptionUtil.debug) ExceptionUtil.debugLog("convertFileAttributeToBackupFile sType ", sType);

    String fileName = fileEntry.getDisplayName();
    String path0 = fileEntry.getType();

    FileAttribute attr = fileEntry.getAttributes();
    long size = attr.getSize();
    // Directories always record a modified time of 0.
    long modifiedTime = isDir ? 0 : attr.getModifiedTime();

    // Every slot starts empty or zero, so entry types with no branch below still produce a record
    // with default values.
    String userObjectId = "";
    String from = "";
    String fullName = "";
    String notes = "";
    String creator = "";
    String alias = "";
    long readyTime = 0;
    String comments = "";
    long joinTime = 0;
    String to = "";
    String cc = "";
    String type = "";
    String archiveSource = "";
    int calendarType = isDir ? 0 : 2; // 0 is directory, 2 is file
    String displayPath = "";
    String indexPath = "";
    // Status defaults to 1 and is set to 0 only for chat rooms and for entries with an overridden
    // display name.
    int fileStatus = 1;
    String changeToken = "";
    String changeType = "";
    StringBuilder categories = new StringBuilder();
    try
    {
      // Only MailItemFile entries get the type-specific fields; other NamedFile entries keep the
      // defaults.
      if (fileEntry instanceof MailItemFile)
      {
        MailItemFile mailboxFile = (MailItemFile) fileEntry;
        ExchangeAttribute exchangeAttribute = mailboxFile.getFileInfo();
        userObjectId = exchangeAttribute.getResolvedId();
        type = exchangeAttribute.getItemClass();
        ExchangeItem item = exchangeAttribute.getItem();
        creator = item != null ? item.getDisplayLabel() : "";
        // Change tokens are recorded only for directories, while the change type is recorded for
        // all.
        if (exchangeAttribute.getFileType() == FileType2.DIRECTORY)
        {
          changeToken = exchangeAttribute.getChangeToken();
        }
        changeType = exchangeAttribute.getChangeType();

        Folder2 folder = exchangeAttribute.getFolder();
        // The entry-type chain is an else-if on the folder test, so an attribute with a folder
        // records only its archive source and skips every type branch, including the item fields.
        if (folder != null)
        {
          FolderInfo info = folder.getFolderInfo();
          if (info != null)
          {
            archiveSource = info.getFullPath(true);
          }
        }
        else if (Office365FolderType.TEAMS_CHAT == exchangeAttribute.getEntryType())
        {
          String userName = FileUtil.getParent(path);
          String userId = FileUtil.getName(userName);
          AzureUser user = getFileSystem().getUserByName(userId);
          // The user is looked up by the name taken from the parent of path. A missing user throws
          // here, and the catch below rethrows it as a RuntimeException.
          if (user == null) { throw new Exception("Failed to convert TEAMS_CHAT attribute as user cannot be found: " + userId); }
          userObjectId = user.getMail();
          fullName = user.getUserPrincipalName();
          creator = user.getPreferredEmail();
          fileName = user.getDisplayName();
          path0 = Office365FolderType.TEAMS_CHAT.name();
        }
        else if (Office365FolderType.TEAMS_CHAT_ROOM == exchangeAttribute.getEntryType())
        {
          path0 = Office365FolderType.TEAMS_CHAT_ROOM.name();
          String chatId = attr.getPath();
          String chatPath = "Office 365/Chats/" + chatId;
          Chat chat = getFileSystem().getTeamsMgr().getChat(chatId);
          // If the chat cannot be found, the member JSON and display name stay at their defaults,
          // but the display and index paths are still set to chatPath.
          if (chat != null)
          {
            userObjectId = chatId;
            notes = chat.getMembersJson();
            type = chat.getChatType();
            fileName = FileNode.formatParticipants(type, notes, chat.getTopic(), fileEntry.getParentFile().getParentFile().getName());
          }
          displayPath = chatPath;
          indexPath = chatPath;
          fileStatus = 0;
        }
        else if (Office365FolderType.CHATS == exchangeAttribute.getEntryType())
        {
          path0 = Office365FolderType.CHATS.name();
          fileName = "Teams Chat";
        }
        else if (Office365FolderType.CHANNELS == exchangeAttribute.getEntryType())
        {
          path0 = Office365FolderType.CHANNELS.name();
          fileName = "Channels";
        }
        else if (Office365FolderType.GROUP_MAIL == exchangeAttribute.getEntryType())
        {
          fileName = "Group Mail";
        }
        else if (Office365FolderType.USERS == exchangeAttribute.getEntryType())
        {
          // For a USERS entry, notes receives the members JSON. That call builds the full
          // group-mode selection tree on every conversion of such an entry.
          userObjectId = "{}";
          notes = getMembersJson(path);
        }
        else if (Office365FolderType.GROUP == exchangeAttribute.getEntryType())
        {
          Office365Connection fileSystem = getFileSystem();
          // The group is looked up by the last segment of name; when none is found, every slot
          // keeps its default.
          GroupSettings group = fileSystem.getGroupByName(FileUtil.getName(name));
          if (group != null)
          {
            EntryStore host = getFileSystem().getGraphService();
            userObjectId = group.getSecurityIdentifier();
            // Called before the owner and member role JSON is read from group; their return values
            // are not kept.
            fileSystem.getGroupOwners(group);
            fileSystem.getGroupMembers(group);
            fullName = group.getGroupType();
            notes = group.getOwnerRolesJson();
            creator = group.getName();
            alias = Office365Util.normalizeName(group.getMailNickname());
            comments = Office365Util.normalizeName(group.getDescription());
            to = group.getMemberRolesJson();
            try
            {
              cc = fileSystem.getGroupSiteUrl(group.getId());
            }
            catch (BackupException e)
            {
            }
            // The graph service site lookup runs only when the connection gave no URL; a
            // ServiceException there leaves cc empty.
            if (cc == null || cc.isEmpty())
            {
              try
              {
                cc = host.getGroupSite(group.getId()).getSiteUrl();
              }
              catch (ServiceException e)
              {
                cc = "";
              }
            }
            type = group.getDisplayName();
          }
        }
        else
        {
          if (item instanceof AppointmentItem2)
          {
            AppointmentItem2 apItem = (AppointmentItem2) item;
            Date start = apItem.getStartTime();
            readyTime = start != null ? start.getTime() : 0;
            Date end = apItem.getEndTime();
            joinTime = end != null ? end.getTime() : 0;

          }
          else if (item instanceof ContactItem2)
          {
            ContactItem2 cItem = (ContactItem2) item;
            fullName = cItem.getFileAs();
          }
          else if (item instanceof MailItem)
          {
            MailItem nmItem = (MailItem) item;
            Participant person = nmItem.getSender();
            if (person != null)
            {
              String senderName = person.getName();
              String senderEMail = person.getAddress();

              if (senderName == null || "".equals(senderName))
              {
                // A sender without a name falls back to the address. For example, name "" and
                // address "a@x" give from "a@x" and fullName "a@x".
                senderName = senderEMail;
              }

              from = senderName;
              fullName = senderEMail;
            }

            notes = nmItem.getSubject();
            Date received = nmItem.getReceivedDate();
            readyTime = received != null ? received.getTime() : 0;
            Date sent = nmItem.getSentDate();
            joinTime = sent != null ? sent.getTime() : 0;
            List<Participant> toEMailList = nmItem.getToRecipients();
            if (toEMailList != null && !toEMailList.isEmpty())
            {
              for (Participant toEMail : toEMailList)
              {
                // Each address is followed by the ASCII record separator 0x1E, including the last,
                // so two recipients give "a" 0x1E "b" 0x1E.
                to += toEMail.getAddress() + (char) 0x1E;
              }
            }
            List<Participant> ccEMailList = nmItem.getCcRecipients();
            if (ccEMailList != null && !ccEMailList.isEmpty())
            {
              for (Participant ccEMail : ccEMailList)
              {
                cc += ccEMail.getAddress() + (char) 0x1E;
              }
            }

            for (Category category : (List<Category>) nmItem.getCategories())
            {
              // Category names are joined with commas and no comma leads the list; for example,
              // Red then Blue gives "Red,Blue".
              categories.append("".equals(categories.toString()) ? category.getName() : "," + category.getName());
            }
          }
          else if (item instanceof NoteItem2)
          {
            NoteItem2 nItem = (NoteItem2) item;
            Date lastModified = nItem.getLastModified();
            readyTime = lastModified != null ? lastModified.getTime() : 0;
          }
          else if (item instanceof PostItem)
          {
            PostItem pItem = (PostItem) item;
            Participant person = pItem.getSender();
            if (person != null)
            {
              String senderName = person.getName();
              String senderEMail = person.getAddress();

              if (senderName == null || "".equals(senderName))
              {
                senderName = senderEMail;
              }

              from = senderName;
              fullName = senderEMail;
            }

            Date sent = pItem.getSentDate();
            readyTime = sent != null ? sent.getTime() : 0;
          }
          else if (item instanceof TaskItem2)
          {
            TaskItem2 tItem = (TaskItem2) item;
            Date startDate = tItem.getStartDate();
            readyTime = startDate != null ? startDate.getTime() : 0;
            Date dueDate = tItem.getDueDate();
            joinTime = dueDate != null ? dueDate.getTime() : 0;

          }
        }

        if (exchangeAttribute instanceof CopyableFile)
        {
          // Overrides are keyed by the name argument. An empty or missing override leaves the
          // display path, index path and status unchanged.
          String displayName = (String) overrideNames.get(name);
          if (displayName != null && !"".equals(displayName))
          {
            displayPath = displayName;
            indexPath = displayName;
            fileStatus = 0;
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure while reading attributes or services aborts the conversion as an unchecked
      // exception carrying the original cause.
      throw new RuntimeException("[Office365ExchangeOnlineBackupMgr.convertFileAttributeToBackupFile] " + e.getMessage(), e);
    }

    // The alias and comments slots fall back to the decimal strings of readyTime and joinTime when
    // empty. For example, a mail with no alias and a received time of 0 stores "0". modifiedTime
    // fills both timestamp arguments and a string slot.
    BackupFileLocal backupFile = new BackupFileLocal(sType, "", name, Long.toString(size), -1L, "", false, "", modifiedTime, modifiedTime, "", -1, -1, "", userObjectId, fullName, notes, creator, alias != null && !alias.isEmpty() ? alias : Long.toString(readyTime), comments != null && !comments.isEmpty() ? comments : Long.toString(joinTime), to, cc, type, archiveSource, path0, Long.toString(modifiedTime), "", fileName, path, "");
    backupFile.setEntryType((byte) calendarType);
    backupFile.setDisplayPath(displayPath);
    backupFile.setIndexPath(indexPath);
    backupFile.setStatus((byte) fileStatus);
    backupFile.setChangeToken(changeToken);
    backupFile.setLabel(changeType);
    backupFile.setCategories(categories.toString());

    // Set root path for multiple host backup set
    if (backupSet.isMultipleHostBackupSet())
    {
      // For multiple-host backup sets, a selected-source path that is not a OneDrive or personal
      // site becomes its own root. Otherwise "ROOT" is used when a source map covers the path, and
      // otherwise no root is set.
      if (hasSelectedSource(path) && !getFileSystem().isOneDriveOrPersonal(new ObsPath(path)))
      {
        backupFile.setRootPath(path);
      }
      else if (hasSourceMap(path))
      {
        backupFile.setRootPath("ROOT");
      }
    }

    // The sender name, or address, is stored as the link target; it stays empty for non-mail
    // entries.
    backupFile.setLinkTarget(from);

    if (ExceptionUtil.debug) ExceptionUtil.debugLog("convertFileAttributeToBackupFile ", backupFile.toString());

    // Each converted record is pushed to the shared fileSink as well as returned, so callers must
    // not add it a second time.
    fileSink.add(backupFile);

    return backupFile;
  }

  public Office365Connection getFileSystem()
  {
    // Unchecked cast; every caller of this requires storage to be an Office365Connection.
    return (Office365Connection) storage;
  }

  public boolean checkAccess(String path, boolean isHiddenEntryIncluded)
  {
    // Wraps the path in an ObsPath and reports whether it is a mailbox path, honouring the
    // hidden-entry flag.
    return getFileSystem().isMailboxPath(new ObsPath(path), isHiddenEntryIncluded);
  }

  public boolean checkRead(String path, boolean isHiddenEntryIncluded)
  {
    // Reports whether the path is at user level.
    return getFileSystem().isUserLevelPath(new ObsPath(path), isHiddenEntryIncluded);
  }

  public boolean checkWrite(String path, boolean isHiddenEntryIncluded)
  {
    // Reports whether the path is the public folder root.
    return getFileSystem().isPublicFolderRoot(new ObsPath(path), isHiddenEntryIncluded);
  }

  /**
   * Takes the user selected sources and returns a LinkedHashMap of the broken down source paths and their selected sources.
   */
  @Override
  public LinkedHashMap breakDownSource(BackupSet backupSet, List selectedSources)
  {
    // Lists all mailboxes on every call. The recursive calls from buildSourceMap also come back
    // here and list them again.
    return buildSourceMap(backupSet, selectedSources, getMailboxes());
  }

  /**
   * Maps selected user sources to its respective mailbox directory path
   * @param backupSet: backupset to the selected Mailbox
   * @param selectedSources: User selected sources
   * @param mailboxes: User related mailboxes
   * @return: LinkedHashMap of selected Mailbox, key to mailbox location and value to selected source
   */
  public LinkedHashMap buildSourceMap(BackupSet backupSet, List selectedSources, ArrayList mailboxes)
  {
    // Classifies each selected source by its path and maps it to one or more breakdown keys. An
    // archive source expands to the related user store paths. A user-level source expands to the
    // related mailbox paths. Both expansions are broken down recursively and merged in. A null
    // from either recursion makes the whole result null. An archive expansion with no related
    // stores also returns null. A user-level expansion with no mailboxes instead recurses on an
    // empty list, gets an empty map and merges nothing. Sources matching no branch are dropped.
    // The LinkedHashMap keeps keys in first-insertion order.
    Office365Connection fileSystem = getFileSystem();
    String mailboxPath;
    LinkedHashMap sourceMap = new LinkedHashMap();
    LinkedHashMap sMap;
    for (SelectedSource selectedSource : (List<SelectedSource>) selectedSources)
    {
      ObsPath obsPath = new ObsPath(selectedSource.getPath());
      if (fileSystem.isArchivePath(obsPath))
      {
        List archiveSources = new ArrayList();
        ArrayList<String> archiveMailboxPaths = getRelatedUserStorePaths(backupSet);
        for (String mailboxPath_ : archiveMailboxPaths)
        {
          archiveSources.add(new SelectedSource(mailboxPath_));
        }
        if (archiveSources.size() == 0)
          return null;
        if ((sMap = breakDownSource(backupSet, archiveSources)) != null)
        {
          mergeSourceMap(sourceMap, sMap);
        }
        else
        {
          return null;
        }
      }
      else if (fileSystem.isUserLevelPath(obsPath, false))
      {
        List mailboxesSources = new ArrayList();
        ArrayList<String> mailboxPaths = getRelatedMailboxPaths(backupSet, mailboxes);
        for (String mailboxPath_ : mailboxPaths)
        {
          mailboxesSources.add(new SelectedSource(mailboxPath_));
        }
        if ((sMap = breakDownSource(backupSet, mailboxesSources)) != null)
        {
          mergeSourceMap(sourceMap, sMap);
        }
        else
        {
          return null;
        }
      }
      else if (fileSystem.isUserPath(obsPath, false))
      {
        // Unrestricted accounts with at least four path parts use StringUtil.join over the parts
        // with a limit of 4 as the key. Other user paths are resolved to a mailbox path under the
        // users folder.
        if (fileSystem.getAccountInfo().isUnrestricted() && obsPath.parts.length >= 4)
        {
          addSelectedSource(sourceMap, StringUtil.join(obsPath.parts, "/", 4), selectedSource);
        }
        else
        {
          try
          {
            mailboxPath = fileSystem.getDomainName() + "/" + fileSystem.getUsersFolderName() + "/" + fileSystem.isMailboxPathForDisplay(obsPath, false);
          }
          catch (Throwable t)
          {
            // Any failure resolving the mailbox path stops the whole breakdown as a
            // RuntimeException.
            throw new RuntimeException("[Office365ExchangeOnlineBackupMgr.buildSourceMap] " + t.getMessage(), t);
          }

          addSelectedSource(sourceMap, mailboxPath, selectedSource);
        }
      }
      else if (fileSystem.isPublicFolderRoot(obsPath, false) || fileSystem.isPublicFolderAny(obsPath, false))
      {
        // All public folder sources share the single domain Public Folders key.
        addSelectedSource(sourceMap, fileSystem.getDomainName() + "/" + "Public Folders", selectedSource);
      }
      else
      {
        // Group sources recognised by Office365Util get an Outlook key under their group. Other
        // group paths are keyed by the group folder itself.
        if (Office365Util.isGroupSource(selectedSource.getPath()))
        {
          addSelectedSource(sourceMap, fileSystem.getDomainName() + "/" + "Groups" + "/" + fileSystem.getGroupName(obsPath, false) + "/" + "Outlook", selectedSource);
        }
        else if (fileSystem.isGroupPath(obsPath, false))
        {
          addSelectedSource(sourceMap, fileSystem.getDomainName() + "/" + "Groups" + "/" + fileSystem.getGroupName(obsPath, false), selectedSource);
        }
      }
    }
    return sourceMap;
  }

  public void setOverrideNames(HashMap overrideNames)
  {
    // Replaces the map by reference; later putOverrideName calls change the caller's map.
    this.overrideNames = overrideNames;
  }

  public void putOverrideName(String key, String value)
  {
    // The key must match the name passed to convertToBackupFile for the override to apply.
    overrideNames.put(key, value);
  }

  public String getOverrideName(String key)
  {
    return (String) overrideNames.get(key);
  }

  public void setPendingItems(ArrayList pendingItems)
  {
    this.pendingItems = pendingItems;
  }

  public void setSelectedKeys(Set selectedKeys)
  {
    this.selectedKeys = selectedKeys;
  }

  private String getMembersJson(String path)
  {
    // Builds the group-mode tree and renders the selected groups. Any Throwable, including one
    // from listing, yields an empty JSON array "[]".
    try
    {
      SourceTree tree = buildSelectionTree(true);
      return buildMembersJson(tree.getGroupMap().entrySet().iterator(), path);
    }
    catch (Throwable e)
    {
    }
    return "[]";
  }

  private String buildMembersJson(Iterator iterGroups, String path)
  {
    StringBuilder buf = new StringBuilder();
    buf.append("[");
    appendGroups(iterGroups, path, buf);
    buf.append("]");
    return buf.toString();
  }

  private void appendGroups(Iterator iterGroups, String path, StringBuilder buf)
  {
    Map.Entry<NamedFile, List<MemberEntry>> group = null;
    // A group is written when the group itself or at least one of its members is selected in the
    // backup set.
    while (iterGroups.hasNext())
    {
      group = (Map.Entry<NamedFile, List<MemberEntry>>) iterGroups.next();
      NamedFile groupEntry = group.getKey();
      List<MemberEntry> groupMembers = group.getValue();
      // skip the group if none of its members is selected and the group itself is not selected
      if (!hasSelectedMember(path, groupMembers.iterator()) && !backupSet.isSelected(groupEntry, false))
      {
        continue;
      }
      appendSeparator(buf);
      appendGroupJson(groupEntry, groupMembers, buf);
    }
  }

  private boolean hasSelectedMember(String path, Iterator iterGroupMembers)
  {
    NamedFile groupMemberFile = null;
    String groupMemberName = null;
    String groupMemberPath = null;
    // Stops at the first member the backup set reports as selected; an empty member list gives
    // false.
    while (iterGroupMembers.hasNext())
    {
      groupMemberFile = (NamedFile) iterGroupMembers.next();
      groupMemberName = groupMemberFile.getName();
      groupMemberPath = path + "/" + groupMemberName;
      if (backupSet.isSelected(groupMemberFile, false))
      {
        return true;
      }
    }
    return false;
  }

  private void appendSeparator(StringBuilder buf)
  {
    // The buffer starts with "[", so a length above 1 means a group is already written. The first
    // group therefore gets no leading comma.
    if (buf.length() > 1)
    {
      buf.append(",");
    }
  }

  private void appendGroupJson(NamedFile group, List groupMembers, StringBuilder buf)
  {
    buf.append(toGroupJson(group, groupMembers));
  }

  private String toGroupJson(NamedFile group, List groupMembers)
  {
    String groupId = group.getName();
    String groupName = group.getDisplayName();
    return buildGroupObject(groupId, groupName, groupMembers).toJSONString();
  }

  private JSONObject buildGroupObject(String groupId, String groupName, List groupMembers)
  {
    // json-simple's JSONObject is a HashMap, so key order in the output is not fixed. The members
    // value is a StringBuilder, which json-simple writes using its toString, so the prebuilt
    // "[...]" text appears unquoted as an array.
    JSONObject json = new JSONObject();
    json.put("groupId", groupId);
    json.put("groupName", groupName);
    json.put("members", buildMembersArray(groupMembers));
    return json;
  }

  private StringBuilder buildMembersArray(List groupMembers)
  {
    StringBuilder buf = new StringBuilder();
    buf.append("[");
    appendMembers(groupMembers, buf);
    buf.append("]");
    return buf;
  }

  private void appendMembers(List groupMembers, StringBuilder buf)
  {
    NamedFile member = null;
    Iterator iterMembers = groupMembers.iterator();
    // Writes each member object followed by a comma only when another remains, giving
    // "[{...},{...}]" without a trailing comma.
    while (iterMembers.hasNext())
    {
      member = (NamedFile) iterMembers.next();
      appendMember(member, buf);
      appendCommaIfMore(iterMembers, buf);
    }
  }

  private void appendMember(NamedFile member, StringBuilder buf)
  {
    buf.append(buildMemberObject(member).toJSONString());
  }

  private JSONObject buildMemberObject(NamedFile member)
  {
    // The member's entry name is written as userPrincipalName, alongside its display name.
    JSONObject json = new JSONObject();
    String userPrincipalName = member.getName();
    String displayName = member.getDisplayName();
    json.put("userPrincipalName", userPrincipalName);
    json.put("displayName", displayName);
    return json;
  }

  private void appendCommaIfMore(Iterator iterMembers, StringBuilder buf)
  {
    if (iterMembers.hasNext())
    {
      buf.append(",");
    }
  }

  public static boolean isRootPath(String path)
  {
    // True only for a non-empty path that StringUtil.split on "/" breaks into exactly one part;
    // for example "a" gives true, "a/b" false, and null or "" false.
    return ((path != null) && !"".equals(path) && (StringUtil.split(path, "/").length == 1));
  }

  @Override
  public AbstractDestination getDestination(BackupSet backupSet)
  {
    // Returns the Exchange Online destination of the given backup set.
    return getOffice365Destination(backupSet);
  }

  @Override
  public CloudStorage getFileSystemHost()
  {
    // Exposes the same Office365Connection that getFileSystem casts from storage.
    return getFileSystem();
  }
}
