/*
 * Keeps the server's user records as root keys of a Setting, loaded from a given file and written
 * back to users.xml in the conf directory. Each save goes through a temporary file and also writes
 * a dated backup copy into conf/Backup unless one already exists for that day; saveIfDue skips the
 * save when the last one was under two minutes ago. The lookup and edit methods work on the list
 * from getUsers, which holds only the keys that are User objects, and match users by ID or by
 * name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

public class UserSettings2
    extends Setting
{
    /**
     * Target of writeUsersFile and the base of its .tmp file name.
     */
    public static final File USERS_FILE = new File(ServerConfig.confDir, "users.xml");

    /** The conf backup folder (the v7 ServerInitializer.backupDir: conf/Backup). */
    private static final File BACKUP_DIR = new File(ServerConfig.confDir, "Backup");
    
    /**
     * Zero until the first save, so the first saveIfDue call writes.
     */
    private long lastSaveTime = 0;

    public UserSettings2()
    {
        
    }
    
    /**
     * The stream is closed even when read throws; an IOException from opening or reading reaches
     * the caller.
     */
    public UserSettings2(File file)
        throws IOException
    {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
        	read(in);
        } finally {
        	in.close();
        }
    }
    
    public synchronized void saveIfDue()
    {
        long current = System.currentTimeMillis();
        // Example: after a save at 1,000,000 ms, a call at 1,100,000 ms returns without writing,
        // since 1,120,000 is still ahead of it; changes made meanwhile wait for a later save.
        boolean sooner = lastSaveTime + 120000 > current;
        
        if (sooner)
        {
            return;
        }

        save();
    }
    
    public synchronized void save()
    {
        // Both methods are synchronized on this object, so the time check in saveIfDue and a
        // running save cannot interleave between threads.
        lastSaveTime = System.currentTimeMillis();
        writeUsersFile();
        writeBackup();
    }

    private void writeUsersFile()
    {
        // Write the file first to a temp location, then delete and rename it.
        File tmpFile = new File(USERS_FILE + ".tmp");
        // The new content is complete on disk before the old file is deleted; between the delete
        // and the rename no users.xml exists.
        write(tmpFile);
        PlatformFileUtil.delete(USERS_FILE);
        PlatformFileUtil.renameFile(tmpFile, USERS_FILE);
    }

    private void writeBackup()
    {
        if (!PlatformFileUtil.exists3(BACKUP_DIR))
        {
            PlatformFileUtil.mkdirs(BACKUP_DIR);
        }
        // The name carries only the day, so the first save of each day writes the backup and later
        // saves that day leave it as it is.
        File backupFile = new File(BACKUP_DIR, "users.xml." + DateUtil.format(new Date(), "yyyy-MM-dd") + "." + "gz");
        if (PlatformFileUtil.exists3(backupFile))
        {
            return;
        }
        write(backupFile, true);
    }

    public ArrayList<User> getUsers()
    {
        // A new list on each call, so callers may change it without touching the stored keys; it
        // is empty when there are no keys.
        ArrayList<User> list = new ArrayList<User>();
        if (getKeys() == null)
        {
            return list;
        }

        for (com.ixdaria.afc.cxp.IKey key : getKeys()) // Setting.getKeys holds IKey
        {
            if (!(key instanceof User))
            {
                continue;
            }
            list.add((User) key);
        }
        return list;
    }

    /**
     * Add a user to the profile.
     * 
     * @param user the new user
     * @return false if user exists, true if add is successful
     */
    public boolean addUser(User user)
    {
        if (user == null)
        {
            return false;
        }

        ArrayList<User> users = this.getUsers();
        if (users == null || users.isEmpty())
        {
            addRootKey(user);
            return true;
        }

        for (User currUser : users)
        {
            // Users match by getID; a stored user whose ID is null makes this throw
            // NullPointerException.
            if (currUser.getID().equals(user.getID()))
            {
                // User exists, no add
                return false;
            }
        }

        // If user not found, add
        addRootKey(user);

        return true;
    }

    /**
     * Removes the given user from the current list of users.
     */
    public void removeUser(String userId)
    {
        if (userId == null || "".equals(userId))
        {
            return;
        }

        ArrayList<User> users = this.getUsers();
        if (users == null || users.isEmpty())
        {
            return;
        }

        // Only the first user with the ID is removed; the loop walks the list built by getUsers,
        // so removing the key does not change the list being walked.
        for (User user : users)
        {
            if (userId.equals(user.getID()))
            {
                removeRootKey(user);
                break;
            }
        }
    }
    
    public User getUser(String userId)
    {
        if ((userId == null) || ("".equals(userId)))
        {
            return null;
        }

        ArrayList<User> users = this.getUsers();
        if ((users == null) || (users.isEmpty()))
        {
            return null;
        }

        for (User su : users)
        {
            if (userId.equals(su.getID()))
            {
                return su;
            }
        }

        return null;
    }

    public User getUserByName(String userName, String clientId)
    {
        if ((userName == null) || (clientId == null))
        {
            return null;
        }

        ArrayList<User> users = this.getUsers(); 
        
        if ((users == null) || (users.isEmpty()))
        {
            return null;
        }

        // Strip everything from the first '#' on
        int clientIdSuffix = userName.indexOf("#");

        // Only a '#' after the first character counts: alice#7 becomes alice, while #7 is kept
        // whole and compared as it is; clientId is only checked for null.
        if (clientIdSuffix > 0)
        {
        	userName = userName.substring(0, clientIdSuffix);
        }
        
        for (User su : users)
        {
            // Exact, case-sensitive match on getName; the first hit is returned.
            if ((userName).equals(su.getName()))
            {
                return su;
            }
        }

        return null;
    }

    /**
     * Drops every user for whom no user-home root holds a subdirectory named exactly as
     * getLongLoginName, then calls saveIfDue, so within two minutes of the last save the removal
     * stays in memory only.
     */
    public void removeOrphanUsers()
    {
        boolean hasRemoved = false;
        File dataFolder[] = ServerConfig.getUserHomeFileArray();
        for (User buddy : getUsers())
        {
            boolean foundUserSettings = false;
            for (File folderName : dataFolder)
            {
                File userFolders[] = folderName.listFiles();
                // listFiles gives null for a root that cannot be listed; such roots are skipped,
                // so a user whose folder lies only there counts as an orphan.
                if (userFolders == null)
                    continue;
                for (File userFolder : userFolders)
                {
                    if (!userFolder.isDirectory() || !buddy.getLongLoginName().equals(PlatformFileUtil.getLastPathComponent(userFolder.getAbsolutePath())))
                    {
                        continue;
                    }

                    foundUserSettings = true;
                    break;
                }
                if (foundUserSettings)
                {
                    break;
                }
            }
            if (!foundUserSettings)
            {
                removeRootKey(buddy);
                hasRemoved = true;
            }
        }
        if (hasRemoved)
            saveIfDue();
    }
}
