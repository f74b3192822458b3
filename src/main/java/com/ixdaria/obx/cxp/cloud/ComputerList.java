/*
 * Holds Computer entries as sub-keys of a Key, each pairing a computer name with a credential ID.
 * Methods that walk the sub-keys directly take the inherited read lock to read and the write lock
 * to change, and they look only at Computer instances. addComputer keeps names unique by updating
 * an existing entry. getCredentialsIdList gathers the distinct credential IDs, and
 * removeUnreferencedItems prunes computers whose names are not in a given list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ComputerList extends Key
{
    public ComputerList()
    {
        super("com.ixdaria.obx.cxp.cloud.ComputerList");
    }

    public Computer addComputer(String sComputerName, String sCredentialID)
    {
        // Both null and empty names are rejected before any lock is taken.
        if((sComputerName == null) || ("".equals(sComputerName)))
        {
            throw new IllegalArgumentException("[ComputerList.addComputer] sComputerName cannot be null.");
        }

        getWriteLock().lock();
        try
        {
            // getComputer takes the read lock while this thread holds the write lock, so the lock
            // pair must let a writer also acquire the read lock. Finding an existing name updates
            // only its credential ID, which keeps one entry per name.
            Computer computer = getComputer(sComputerName);
            if(computer != null)
            {
                computer.setCredentialsId(sCredentialID);
            }
            else
            {
                computer = new Computer(sComputerName, sCredentialID);
                subKeys.add(computer);
            }
            return computer;
        }
        finally
        {
            getWriteLock().unlock();
        }
    }

    public Computer getComputer(String sComputerName)
    {
        // A null or empty name returns null without locking; otherwise the first Computer whose
        // name matches is returned.
        if((sComputerName == null) || ("".equals(sComputerName)))
        {
            return null;
        }

        getReadLock().lock();
        try
        {
            for(IKey item : subKeys)
            {
                if(Computer.class.isInstance(item))
                {
                    Computer computer = (Computer)item;
                    if(StringUtil.isEqual(computer.getName(), sComputerName))
                    {
                        return (Computer)item;
                    }
                }
            }

            return null;
        }
        finally
        {
            getReadLock().unlock();
        }
    }

    public List<Computer> getList()
    {
        return getSubKeys(Computer.class);
    }

    public List<String> getCredentialsIdList()
    {
        List<String> list = new LinkedList<String>();

        getReadLock().lock();
        try
        {
            for(IKey item : subKeys)
            {
                if(Computer.class.isInstance(item))
                {
                    Computer computer = (Computer)item;
                    String sCredentialsId = computer.getCredentialsId();
                    // Keeps first-seen order and skips repeats with a linear contains, so n
                    // computers cost up to about n²/2 comparisons. Several computers sharing one
                    // credential ID yield it once.
                    if(!list.contains(sCredentialsId))
                    {
                        list.add(sCredentialsId);
                    }
                }
            }
        }
        finally
        {
            getReadLock().unlock();
        }

        return list;
    }

    public void removeUnreferencedItems(List<String> listComputerNames)
    {
        // A null or empty list removes nothing, rather than everything.
        if((listComputerNames == null) || (listComputerNames.isEmpty()))
        {
            return;
        }

        getWriteLock().lock();
        try
        {
            Iterator<IKey> it = subKeys.iterator();
            while(it.hasNext())
            {
                IKey item = it.next();
                if(Computer.class.isInstance(item))
                {
                    Computer computer = (Computer)item;
                    // Example: names [A] with computers A and B removes B, while non-Computer
                    // sub-keys survive. Removal goes through the iterator so the loop can keep
                    // walking the list.
                    if(!listComputerNames.contains(computer.getName()))
                    {
                        it.remove();
                    }
                }
            }
        }
        finally
        {
            getWriteLock().unlock();
        }
    }

    @Override
    public ComputerList clone()
    {
        return clone(new ComputerList());
    }

    /**
     * A null target falls back to a new instance; otherwise the base clone runs into the given
     * target, which is returned.
     */
    public ComputerList clone(ComputerList clone)
    {
        if(clone == null)
        {
            return clone();
        }

        super.clone(clone);
        return clone;
    }

    @Override
    public ComputerList copy(IKey source)
    {
        if(source == null)
        {
            return clone();
        }
        else if(!(source instanceof ComputerList))
        {
            throw new IllegalArgumentException("[ComputerList.copy] Incompatible type, ComputerList object is required.");
        }
        return copy((ComputerList)source);
    }

    /**
     * Returns the argument after the base copy has run with it; null falls back to a clone.
     */
    public ComputerList copy(ComputerList source)
    {
        if(source == null)
        {
            return clone();
        }

        super.copy(source);
        return source;
    }

    public void printItems()
    {
        getReadLock().lock();
        try
        {
            for(IKey item : subKeys)
            {
                // Prints every sub-key, of any type, to standard output.
                System.out.println(item.toString());
            }
        }
        finally
        {
            getReadLock().unlock();
        }
    }
}
