package com.ixdaria.afc.db.bdb;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Contract for a block database that stores rows by key. Rows are changed by value, and iteration
 * covers all rows, one key, or a range of keys.
 */
public interface BlockDb2 extends BlockDbConstants
{
   /**
    * Database Name
    */
   public String getName();

   /**
    * Is the database open
    */
   public boolean isOpen();

   /**
    * Open the database
    */
   public void open();

   /**
    * Check if the database is empty or not
    */
   public boolean isEmpty();

   /**
    * Clear all rows in the database
    */
   public void clear();

   /**
    * Get iterator that iterates all rows in database
    */
   public Iterator iterateAll();

   /**
    * Get iterator that iterates through a range of keys
    */
   public Iterator iterateRange(IBptree$IKey minKey, IBptree$IKey maxKey, boolean exclusiveMax);

   /**
    * Get iterator that iterates all rows that has the given key
    */
   public Iterator iterateKey(IBptree$IKey key);

   /**
    * Get row using the specified key
    */
   public IBptree$IValue get(IBptree$IKey key);

   /**
    * Add row to database
    */
   public void put(IBptree$IKey key, IBptree$IValue value);

   /**
    * Replace the old row with the new row
    */
   public void replace(IBptree$IValue value, IBptree$IValue nuevo);

   /**
    * Remove the row from the database
    */
   public void remove(IBptree$IValue value);

   /**
    * Tell database to write all we have in memory to disk
    */
   public void flush();

   /**
    * Begin a database transaction
    */
   public void begin();

   /**
    * Commit the database transaction
    */
   public void commit();

   /**
    * Rollback database transaction
    */
   public void rollback();

   /**
    * Lock the database
    */
   public void lock();

   /**
    * Unlock the database
    */
   public void unlock();

   public InputStream openStream(boolean useCache);
}
