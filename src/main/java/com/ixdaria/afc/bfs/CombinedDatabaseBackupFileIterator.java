/*
 * Chains several DatabaseBackupFileIterator children into one sequence, draining them one after
 * another in list order. current names the child being drained, and hasNext moves it forward past
 * null and exhausted children. takeNextFile asks only current for its next file, so hasNext must
 * be called before each take for that move to happen. close closes every non-null child.
 */
package com.ixdaria.afc.bfs;

import java.util.ArrayList;

public class CombinedDatabaseBackupFileIterator extends DatabaseBackupFileIterator
{
    protected ArrayList<DatabaseBackupFileIterator> children;
    protected DatabaseBackupFileIterator current;

    public CombinedDatabaseBackupFileIterator(ArrayList<DatabaseBackupFileIterator> children)
    {
        // children must be non-empty with a non-null first element, whose jobKey becomes the
        // parent path; an empty list throws IndexOutOfBoundsException.
        this(children, children.get(0).jobKey);
    }

    public CombinedDatabaseBackupFileIterator(ArrayList<DatabaseBackupFileIterator> children, String parentPath)
    {
        super(parentPath, null, null, false, null, null);
        this.children = children;

        // set current to the first non-null child
        for (DatabaseBackupFileIterator i : children)
        {
            if (i == null)
            {
                continue;
            }

            current = i;
            break;
        }
    }

    public boolean hasNext()
    {
        if (this.current == null)
        {
            return false;
        }

        try
        {
            if (this.current.hasNext())
            {
                return true;
            }

            // current has reached end, move to next item in children
            int i = children.indexOf(current);
            for (i++; i < children.size(); i++)
            {
                DatabaseBackupFileIterator dbBfi = children.get(i);

                if (dbBfi == null)
                {
                    continue;
                }

                this.current = dbBfi;

                return hasNext();
            }

            return false;
        }
        catch (Throwable t)
        {
            throw new RuntimeException("[DatabaseBackupFileIterator.Combined.hasNext] Throwable=" + t.getMessage() + ". " +
                                       toString(), t);
        }
    }

    public BackupFile takeNextFile()
    {
        if (current == null)
        {
            return null;
        }

        return current.nextFile();
    }

    public void remove()
    {
        throw new RuntimeException("[DatabaseBackupFileIterator.Combined.remove] This method should never be called");
    }

    public void close()
    {
        for (DatabaseBackupFileIterator dbBfi : children)
        {
            if (dbBfi == null)
            {
                continue;
            }

            dbBfi.close();
        }
    }

    public String toString()
    {
        return "[DatabaseBackupFileIterator.Combined.toString] bfCurrentItr=" + current;
    }

    @Override
    public Object next()
    {
        return this.takeNextFile();
    }
}
