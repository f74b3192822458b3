/*
 * Keeps one SQLite database per absolute file path, shared by reference count, and stores
 * annotated row objects as table rows by reflecting over their fields. getTable checks the
 * TableIndex annotation before building a TemporaryTable, and createTable and createIndex turn
 * that table's column fields and annotation into DDL. bindField and readField convert each field
 * type to and from SQL values, packing lists into one BLOB, and appendField renders the same
 * encodings as text. The row methods borrow prepared statements from pools the TemporaryTable
 * supplies and release them in finally blocks, and they take connections from the shared pool
 * through the table. Closing decrements the reference count, and only the last holder waits for
 * pending work to drain, closes the pool and may delete the file.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;

import lombok.SneakyThrows;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteException;

/**
 * An SQLite store.
 *
 */
public class SQLiteStore implements DatabaseAccess
{
	/**
	 * Set to true only once the connection pool has been closed by setAutoCommit. It is volatile
	 * so that describe and other threads see the change without taking this store's lock.
	 */
	public volatile boolean closed = false;
	
	/**
	 * Read once at class load. The value counts units of 1024, so "16" becomes a cache size of 16
	 * * 1024 = 16384.
	 */
	private final static String cacheSizeProperty = System.getProperty("afc.db.tmp.SQLiteStore.cacheSize");
	private final static int cacheSize;
	
	private final static String pageSizeProperty = System.getProperty("afc.db.tmp.SQLiteStore.pageSize");
	private final static int pageSize;
	
	/**
	 * Resolves both sizes once for every store in the process, then calls SQLiteDB.setLibraryPath
	 * before any constructor can build a config.
	 */
	static 
	{
		int cSize = 0;
		// A missing, non-numeric or non-positive property leaves cSize at 0, which the fallback
		// below turns into the default.
		if (cacheSizeProperty != null)
		{
			try
			{
				cSize = Integer.parseInt(cacheSizeProperty);
			}
			catch (NumberFormatException nfe)
			{
				// ignore
			}
		}
		
		int pSize = 0;
		if (pageSizeProperty != null)
		{
			try
			{
				pSize = Integer.parseInt(pageSizeProperty);
			}
			catch (NumberFormatException nfe)
			{
				// ignore
			}
		}
		
		// Example: with no properties set, both values are 8 * 1024 = 8192. With cacheSize "4" and
		// pageSize "-1", the cache size is 4096 and the page size falls back to 8192.
		cacheSize = cSize > 0 ? cSize * 1024: 8 * 1024;
		pageSize = pSize > 0 ? pSize * 1024 : 8 * 1024;
		SQLiteDB.setLibraryPath();
	}
	
	/**
	 * Maps each absolute path to its live store. The constructor adds an entry and the last
	 * setAutoCommit call removes it, so open reuses a store only while it is still open.
	 */
	private static final ConcurrentHashMap<String, SQLiteStore> instances = new ConcurrentHashMap();
	/**
	 * Shared by every store in the JVM. Table names from getTableName are therefore unique across
	 * stores, for example Foo1 and then Foo2 for the same row class.
	 */
	private static final AtomicInteger tempNameCounter = new AtomicInteger(1);
	
	/**
	 * setAutoCommit polls getCount on this scheduler and will not close the pool until the count
	 * reaches zero. Work counted here therefore holds the database open.
	 */
	private final com.ixdaria.afc.util.ReplicateScheduler pending = new com.ixdaria.afc.util.ReplicateScheduler(16);
	
	private final File file;
	private final SqliteConnectionPool connections;
	
	// Used to keep track of number of TemporaryTable objects calling open and close on this SQLiteStore.
	private int refCount = 1;
	
	/**
	 * Private, so stores are made only by open, which holds the class lock and checks the
	 * instances map first. The settings below set locking to EXCLUSIVE and turn off the journal
	 * and synchronous writes, so the file keeps no data for crash recovery.
	 */
	private SQLiteStore(File file, boolean create)
	{
		this.file = file;
		
		SQLiteConfig config = SQLiteDB.createConfig(file.getAbsolutePath(), create, false, false);
		
		// Both sizes are the static values, so every store in the process uses the same cache and
		// page size.
		config.setCacheSize(cacheSize);
		config.setPageSize(pageSize);
		config.setTempStore(SQLiteConfig.TempStore.FILE);
		config.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);
		config.setSynchronous(SQLiteConfig.SynchronousMode.OFF);
		config.setJournalMode(SQLiteConfig.JournalMode.OFF);
		
		String root = com.ixdaria.afc.util.FileUtil.getRootPath(file.getAbsolutePath());
		// The temp store directory is applied only when the file path has a non-empty root.
		// SQLiteDB keeps a process-wide mark, so only the first store to pass this check sets it.
		if (root != null && !"".equals(root))
		{
			String value = SQLiteDB.getTempStoreDirectory();
			if (value != null && !SQLiteDB.isTempStoreDirectorySet())
			{
				config.setTempStoreDirectory(value);
				SQLiteDB.markTempStoreDirectorySet();
			}
		}
		
		final String path = file.getAbsolutePath();
		// The pool is built from the finished config, so every config change must come before this
		// line.
		this.connections = new SqliteConnectionPool(path, create, config);
		// The store registers itself here, before open returns it. A later open of the same path
		// then finds it and bumps refCount instead of building a second pool.
		instances.put(path, this);
	}
	
	public static SQLiteStore open(File file)
	{
		return open(file, true);
	}
	
	/**
	 * Static synchronized, so it locks SQLiteStore.class, the same lock setAutoCommit uses around
	 * its refCount decrement. A lookup and its increment cannot interleave with a close. When the
	 * store already exists, the create flag is ignored.
	 */
	public static synchronized SQLiteStore open(File file, boolean create)
	{
		final String path = file.getAbsolutePath();
		SQLiteStore instance = instances.get(path);
		if (instance == null)
		{
			instance = new SQLiteStore(file, create);
			instance.closed = false;
		}
		else
		{
			// Each extra open must be matched by one setAutoCommit or commitAll call. Otherwise
			// refCount never reaches zero and the pool stays open.
			instance.refCount++;
		}
		
		return instance;
	}
	
	/**
	 * Returns the scheduler whose count setAutoCommit waits on before it closes the pool.
	 */
	@Override
	public com.ixdaria.afc.util.ReplicateScheduler getPlatformUtil()
	{
		return this.pending;
	}
	
	/**
	 * Returns the database file given to open itself, not a directory derived from it.
	 */
	@Override
	public File getTempDirectory()
	{
		return this.file;
	}
	
	/**
	 * The overloads all forward to the four-argument form, filling in the defaults keepFlushed =
	 * true, sizeForArray = 1024 and print = true.
	 */
	@Override
	public TemporaryTable getTable(Class classObj)
	{
		return getTable(classObj, true);
	}
	
	@Override
	public TemporaryTable getTable(Class classObj, int sizeForArray)
	{
		return getTable(classObj, true, sizeForArray);
	}
	
	@Override
	public TemporaryTable getTable(Class classObj, boolean keepFlushed)
	{
		return getTable(classObj, keepFlushed, 1024);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public TemporaryTable getTable(Class classObj, boolean keepFlushed, int sizeForArray)
	{
		return getTable(classObj, keepFlushed, sizeForArray, true);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public TemporaryTable getTable(Class classObj, boolean keepFlushed, int sizeForArray, boolean print)
	{
		// The checks below run before the TemporaryTable is built, so a badly annotated class
		// fails here and not during table creation. Example: columns {"id", "name"} with orders
		// {ASCEND} throws, because the counts differ.
		String className = classObj.getName();
		TableIndex ak = (TableIndex)classObj.getAnnotation(TableIndex.class);
		if (ak == null)
		{
			throw new RuntimeException("[TemporaryTable.init] Class " + className + " is not annotated by " + TableIndex.class.getCanonicalName());
		}
		
		if (ak.columns().length != ak.orders().length)
		{
			throw new RuntimeException("[TemporaryTable.init] Class " + className + " must have the same number of primary keys and sort orders");
		}
		
		for (String sName: ak.columns())
		{
			// Each key column must name a field that TemporaryTable.findField can locate. Whether
			// the field also has a supported type is checked later, in createTable and bindField.
			Field kField = TemporaryTable.findField(classObj, sName);
			if (kField == null)
			{
				throw new RuntimeException("[TemporaryTable.init] Primary Key '" + sName + "' must be defined as an attribute of class " + className);
			}
		}
		
		return new TemporaryTable(this, classObj, keepFlushed, sizeForArray, print);
	}
	
	@Override
	public String getTableName(TemporaryTable tempTable)
	{
		// getAndIncrement is atomic, so concurrent callers never receive the same number.
		int num = tempNameCounter.getAndIncrement();
		return tempTable.getRowClass().getSimpleName() + num;
	}
	
	/**
	 * Needs a no-argument constructor of any visibility, since setAccessible(true) opens private
	 * ones. readField uses this for concrete List classes and for ValueType values.
	 */
	@SuppressWarnings("unchecked")
	private static Object newInstance(Class classObj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		if (classObj == null)
		{
			throw new IllegalArgumentException("[SQLiteStore.newInstance] Class is null");
		}
		
		Constructor constructor = classObj.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	/**
	 * This helper and bindString are used by queryRows to bind open range bounds and the LIMIT and
	 * OFFSET values.
	 */
	private void bindLong (PreparedStatement statement, int index, long value)
		throws SQLException
	{
		statement.setLong(index, value);
	}
	
	private void bindString (PreparedStatement statement, int index, String value)
		throws SQLException
	{
		statement.setString(index, value);
	}
	
	/**
	 * Chooses an encoding from the field's declared type, not from the runtime value. The branch
	 * order matters: String, byte[], Enum and List types are also Serializable, so they must be
	 * tested before the Serializable branch. readField and appendField keep the same order, so a
	 * value written here is read back through the matching branch.
	 */
	private void bindField(PreparedStatement statement, int index, Field field, SortKey key)
		throws SQLException
	{
		Class classObj = field.getType();
		
		try
		{
			// Lets private fields of the row class be read.
			field.setAccessible(true);
			if (boolean.class.equals(classObj))
			{
				// Use integer instead of boolean
				statement.setInt(index, field.getBoolean(key) ? 1 :0);
			}
			else if (byte.class.equals(classObj))
			{
				// byte, short, int and long are bound directly, so they need no NULL handling.
				// createTable declares all of these as INTEGER columns.
				statement.setByte(index, field.getByte(key));
			}
			else if (short.class.equals(classObj))
			{
				statement.setShort(index, field.getShort(key));
			}
			else if (int.class.equals(classObj))
			{
				statement.setInt(index, field.getInt(key));
			}
			else if (long.class.equals(classObj))
			{
				statement.setLong(index, field.getLong(key));
			}
			else if (String.class.equals(classObj))
			{
				// A null String is bound as SQL NULL, which readField detects with wasNull and
				// turns back into null.
				String value = (String)field.get(key);
				if (value == null)
				{
					statement.setNull(index, Types.VARCHAR);
				}
				else
				{
					statement.setString(index, value);
				}
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(classObj))
			{
				byte[] value = (byte[])field.get(key);
				if (value == null)
				{
					statement.setNull(index, Types.BLOB);
				}
				else
				{
					statement.setBytes(index, value);
				}
			}
			else if (InputStream.class.equals(classObj) || com.ixdaria.afc.io.CachedInputStream.class.equals(classObj))
			{
				// Reads the whole stream into memory and closes it, so the field's stream is used
				// up after binding. The 8 KB buffer comes from the shared pool and is released in
				// finally, even when a read fails.
				InputStream input = (InputStream)field.get(key);
				if (input == null)
				{
					statement.setNull(index, Types.BLOB);
				}
				else
				{
					try
					{
						ByteArrayOutputStream output = new ByteArrayOutputStream();
						try
						{
							byte[] buffer = com.ixdaria.afc.io.BufferPool.SHARED.acquire(8 * 1024);
							try
							{
								int len = 0;
								while ((len = input.read(buffer)) != -1)
								{
									output.write(buffer, 0, len);
								}
								statement.setBytes(index, output.toByteArray());
							}
							finally
							{
								com.ixdaria.afc.io.BufferPool.SHARED.release(buffer);
							}
						}
						finally
						{
							output.close();
						}
					}
					finally
					{
						input.close();
					}
				}
			}
			else if (Enum.class.isAssignableFrom(classObj))
			{
				// Stores the ordinal, so reordering or inserting enum constants changes how
				// existing rows read back. readField maps the number back through values().
				Enum value = (Enum)field.get(key);
				if (value == null)
				{
					statement.setNull(index, Types.INTEGER);
				}
				else
				{
					statement.setInt(index, value.ordinal());
				}
			}
			else if (List.class.isAssignableFrom(classObj))
			{
				// All elements of the underlying array must belong to the same data type
				// and forms a byte array for sql statement
				ParameterizedType type = (ParameterizedType)field.getGenericType();
				
				// The element types of the list
				Type[] typeArg = type.getActualTypeArguments();
				// Only typeArg[0] decides the element encoding, so every element must be of that
				// type.
				if (typeArg == null)
				{
					throw new SQLException("[SQLiteStore.bindParameters] List field " + field.getName() + " does not supply child element type");
				}
				
				try
				{
					// List<Element> => Element[]
					Method toArray = classObj.getMethod("toArray");
					
					// A null list is bound as NULL. An empty list gives an empty array and is
					// stored as a zero-length BLOB, which readField reads back as an empty list,
					// not as null.
					List listObj = (List)field.get(key);
					Object[] array = null;
					if (listObj != null)
					{
						array = (Object[])toArray.invoke(listObj);
					}
					
					if (array != null)
					{
						int off = 0;
						int len = array.length;
						// The byte array is sized exactly from the element count, and each put
						// call returns the next offset, which the following element is written at.
						if (Boolean.class.equals(typeArg[0]))
						{
							// One byte per element
							byte[] bytes = new byte[len];
							for (int l = 0; l < array.length; l++)
							{
								off = LongByteConverter.putBoolean(((Boolean)array[l]).booleanValue(), bytes, off);
							}
							
							statement.setBytes(index, bytes);
						}
						else if (Byte.class.equals(typeArg[0]))
						{
							// One byte per element
							byte[] bytes = new byte[len];
							for (int l = 0; l < array.length; l++)
							{
								off = LongByteConverter.putByte(((Byte)array[l]).byteValue(), bytes, off);
							}
							
							statement.setBytes(index, bytes);
						}
						else if (Short.class.equals(typeArg[0]))
						{
							// Two bytes per element
							byte[] bytes = new byte[2 * len];
							for (int l = 0; l < array.length; l++)
							{
								off = LongByteConverter.putShort(((Short)array[l]).shortValue(), bytes, off);
							}
							
							statement.setBytes(index, bytes);
						}
						else if (Integer.class.equals(typeArg[0]))
						{
							// Four bytes per element
							byte[] bytes = new byte[4 * len];
							for (int l = 0; l < array.length; l++)
							{
								off = LongByteConverter.putInt(((Integer)array[l]).intValue(), bytes, off);
							}
							
							statement.setBytes(index, bytes);
						}
						else if (Long.class.equals(typeArg[0]))
						{
							// Eight bytes per element
							byte[] bytes = new byte[8 * len];
							for (int l = 0; l < array.length; l++)
							{
								off = LongByteConverter.putLong(((Long)array[l]).longValue(), bytes, off);
							}
							
							statement.setBytes(index, bytes);
						}
						else if (String.class.equals(typeArg[0]))
						{
							// 4 bytes [length of bytes] +  bytes
							ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
							try
							{
								for (int l = 0; l < array.length; l++)
								{
									// The length prefix counts bytes, not characters: "ab" becomes
									// 4 bytes in UTF-16BE, so the prefix holds 4.
									byte[] bytes = ((String)array[l]).getBytes("UTF-16BE");
									byte[] lenBytes = new byte[4];
									LongByteConverter.putInt(bytes.length, lenBytes, 0);
						
									output.write(lenBytes);
									output.write(bytes);
								}
							}
							finally
							{
								output.close();
							}
							
							statement.setBytes(index, output.toByteArray());
						}
						else if (Serializable.class.isAssignableFrom((Class)typeArg[0]))
						{
							// 4 bytes [length of bytes] +  bytes
							ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
							try
							{
								for (int l = 0; l < array.length; l++)
								{
									Serializable object = (Serializable)array[l];
									
									ByteArrayOutputStream bStream = new ByteArrayOutputStream(1024);
									
									ObjectOutputStream oStream = new ObjectOutputStream(bStream);
									try
									{
										oStream.writeObject(object);
									}
									finally
									{
										oStream.close();
									}
									
									byte[] bytes = bStream.toByteArray();
									byte[] lenBytes = new byte[4];
									LongByteConverter.putInt(bytes.length, lenBytes, 0);
						
									output.write(lenBytes);
									output.write(bytes);
								}
							}
							finally
							{
								output.close();
							}
							
							statement.setBytes(index, output.toByteArray());
						}
						else		
						{
							// Any other element type, for example Character or Double, is rejected
							// when the row is bound.
							throw new SQLException("[SQLiteStore.bindParameters] List field " + field.getName() + " contains not supported child type " + typeArg[0]);
						}
					}
					else
					{
						statement.setNull(index, Types.BLOB);
					}
				}
				catch (NoSuchMethodException cnfe)
				{
					throw new SQLException("[SQLiteStore.bindParameters] NoSuchMethodException for List field " + field.getName(), cnfe);
				}
				catch (InvocationTargetException cnfe)
				{
					throw new SQLException("[SQLiteStore.bindParameters] InvocationTargetException for List field " + field.getName(), cnfe);
				}
			}
			else if (Serializable.class.isAssignableFrom(classObj))
			{
				// Other Serializable values are written with Java serialization into one BLOB. The
				// early return keeps null from reaching ObjectOutputStream.
				Serializable value = (Serializable)field.get(key);
				if (value == null)
				{
					statement.setNull(index, Types.BLOB);
					return;
				}
				
				ByteArrayOutputStream bStream = new ByteArrayOutputStream(1024);
				ObjectOutputStream oStream = new ObjectOutputStream(bStream);
				try
				{
					oStream.writeObject(value);
				}
				finally
				{
					oStream.close();
				}
				
				statement.setBytes(index, bStream.toByteArray());
			}
			else if (ValueType.class.isAssignableFrom(classObj))
			{
				// Reached only by ValueType classes that are not Serializable. The bytes from
				// toBytes must match what read(DataInputStream) consumes in readField.
				ValueType value = (ValueType)field.get(key);
				if (value == null)
				{
					statement.setNull(index, Types.BLOB);
				}
				else
				{
					statement.setBytes(index, value.toBytes());
				}
			}
			else
			{
				// Any other declared type, such as float, double or char, makes the bind fail.
				throw new SQLException("[SQLiteStore.bindParameters] Class " + classObj.getCanonicalName() + " not supported");
			}
		}
		catch (IOException ioe)
		{
			throw new SQLException("[SQLiteStore.bindParameters] Unexpected IOException", ioe);
		}
		catch (IllegalAccessException iae)
		{
			throw new SQLException("[SQLiteStore.bindParameters] Unexpected IllegalAccessException", iae);
		}
	}

	/**
	 * Mirrors bindField branch for branch and writes the decoded value into the field of key
	 * through reflection. It must decode each type the same way bindField encoded it, or rows will
	 * not round-trip.
	 */
	@SuppressWarnings("unchecked")
	private void readField(ResultSet set, int index, Field field, SortKey key)
		throws SQLException
	{
		Class classObj = field.getType();
		
		try
		{
			field.setAccessible(true);
			if (boolean.class.equals(classObj))
			{
				// SQLite doesn't support boolean
				field.setBoolean(key, set.getInt(index) == 1);
			}
			else if (byte.class.equals(classObj))
			{
				// JDBC getters for primitives return 0 for SQL NULL, so a NULL in these columns
				// becomes zero, not an error.
				field.setByte(key, set.getByte(index));
			}
			else if (short.class.equals(classObj))
			{
				field.setShort(key, set.getShort(index));
			}
			else if (int.class.equals(classObj))
			{
				field.setInt(key, set.getInt(index));
			}
			else if (long.class.equals(classObj))
			{
				field.setLong(key, set.getLong(index));
			}
			else if (String.class.equals(classObj))
			{
				String value = set.getString(index);
				// wasNull must be checked right after the getter for the same column, because it
				// reports only the most recent read.
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					field.set(key, value);
				}
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					field.set(key, value);
				}
			}
			else if (InputStream.class.equals(classObj) || com.ixdaria.afc.io.CachedInputStream.class.equals(classObj))
			{
				// We convert BLOB to byte[]
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					com.ixdaria.afc.io.CachedInputStream cache = new com.ixdaria.afc.io.CachedInputStream(this);
					
					ByteArrayInputStream input = new ByteArrayInputStream(value);
					try
					{	
						cache.load(input);
					}
					finally
					{
						input.close();
					}
					
					field.set(key, cache);
				}
			}
			else if (Enum.class.isAssignableFrom(classObj))
			{
				// values() is invoked with a null receiver because it is static. A stored ordinal
				// beyond the current constants makes the array lookup throw.
				int value = set.getInt(index);
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					Method toValues = classObj.getMethod("values");
					
					Object[] enums = (Object[])toValues.invoke(null); // Invoke static method
					field.set(key, enums[value]);
				}
			}
			else if (List.class.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					// All elements of the underlying array must belong to the same data type
					// and forms a byte array for sql statement
					ParameterizedType type = (ParameterizedType)field.getGenericType();
					
					// The element types of the list
					Type[] typeArg = type.getActualTypeArguments();
					if (typeArg == null)
					{
						throw new SQLException("[SQLiteStore.setFieldParameter] List field " + field.getName() + " does not supply child element type");
					}
					
					// Create a new list object
					List listObj = null;
					// A field declared as the List interface gets a LinkedList. A concrete list
					// class is instantiated through its no-argument constructor.
					if (List.class.equals(classObj))
					{
						listObj = new LinkedList();
					}
					else
					{
						listObj = (List)newInstance(classObj);
					}

					int off = 0;
					// Each pass decodes one element and moves off by that element's width.
					// Example: a 12-byte BLOB for List<Integer> yields three elements read at
					// offsets 0, 4 and 8.
					while (off < value.length)
					{
						if (Boolean.class.equals(typeArg[0]))
						{
							// One byte per element
							listObj.add(Boolean.valueOf(value[off++] == 1));
						}
						else if (Byte.class.equals(typeArg[0]))
						{
							// One byte per element
							listObj.add(Byte.valueOf(value[off++]));
						}
						else if (Short.class.equals(typeArg[0]))
						{
							// Two bytes per element
							listObj.add(Short.valueOf(LongByteConverter.getShort(value, off)));
							
							off += 2;
						}
						else if (Integer.class.equals(typeArg[0]))
						{
							// Four bytes per element
							listObj.add(Integer.valueOf(LongByteConverter.getInt(value, off)));
							
							off += 4;
						}
						else if (Long.class.equals(typeArg[0]))
						{
							// Eight bytes per element
							listObj.add(Long.valueOf(LongByteConverter.getLong(value, off)));
							
							off += 8;
						}
						else if (String.class.equals(typeArg[0]))
						{
							// 4 bytes [length of bytes] +  bytes
							int bLen = LongByteConverter.getInt(value, off);
							off += 4;
							
							String element = new String(value, off, bLen, "UTF-16BE");
							off += bLen;
							listObj.add(element);
						}
						else if (Serializable.class.isAssignableFrom((Class)typeArg[0]))
						{
							// 4 bytes [length of bytes] +  bytes
							int bLen = LongByteConverter.getInt(value, off);
							off += 4;
							
							Serializable element = null;
							
							// The stream reads only the bLen-byte slice for this element, which
							// matches the separate ObjectOutputStream each element got in
							// bindField.
							ObjectInputStream oStream = new ObjectInputStream(new ByteArrayInputStream(value, off, bLen));
							try
							{
								element = (Serializable)oStream.readObject();
							}
							finally
							{
								oStream.close();
							}
							
							off += bLen;
							listObj.add(element);
						}
						else
						{
							throw new SQLException("[SQLiteStore.setFieldParameter] List field " + field.getName() + " contains not supported child type " + typeArg[0]);
						}							
					} // End While Loop
					
					// The field is set only after the whole BLOB has been decoded, so a decoding
					// failure leaves the field unchanged.
					field.set(key, listObj);
				}
			}
			else if (Serializable.class.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					// Deserializes the whole BLOB and sets the result on the field.
					ObjectInputStream oStream = new ObjectInputStream(new ByteArrayInputStream(value));
					try
					{
						field.set(key, (Serializable)oStream.readObject());
					}
					finally
					{
						oStream.close();
					}
				}
			}
			else if (ValueType.class.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					field.set(key, null);
				}
				else
				{
					// A fresh instance is made for each read and filled from the bytes by its own
					// read method.
					ValueType valueType = (ValueType)newInstance(classObj);
					DataInputStream oStream = new DataInputStream(new ByteArrayInputStream(value));
					try
					{
						valueType.read(oStream);
					}
					finally
					{
						oStream.close();
					}
					
					field.set(key, valueType);
				}
			}
			else
			{
				throw new SQLException("[SQLiteStore.setFieldParameter] Class " + classObj.getCanonicalName() + " not supported");
			}
		}
		catch (IOException ioe)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected IOException", ioe);
		}
		catch (ClassNotFoundException ioe)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected ClassNotFoundException", ioe);
		}
		catch (InvocationTargetException iae)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected InvocationTargetExceptionv", iae);
		}
		catch (NoSuchMethodException iae)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected NoSuchMethodException", iae);
		}
		catch (InstantiationException iae)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected InstantiationException", iae);
		}
		catch (IllegalArgumentException iae)
		{
			// IllegalArgumentException, for example from field.set with a value of the wrong type,
			// is also rethrown as SQLException.
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected IllegalArgumentException", iae);
		}
		catch (IllegalAccessException iae)
		{
			throw new SQLException("[SQLiteStore.setFieldParameter] Unexpected IllegalAccessException", iae);
		}
	}
	
	/**
	 * Renders a column as text for the duplicate report, using the same type branches and decoding
	 * as readField but without touching any row object. Booleans print as their stored integer.
	 */
	private void appendField(ResultSet set, int index, Field field, StringBuilder builder)
		throws SQLException
	{
		Class classObj = field.getType();
		try
		{
			if (boolean.class.equals(classObj))
			{
				// SQLite doesn't support boolean
				builder.append(set.getInt(index));
			}
			else if (byte.class.equals(classObj))
			{
				builder.append(set.getByte(index));
			}
			else if (short.class.equals(classObj))
			{
				builder.append(set.getShort(index));
			}
			else if (int.class.equals(classObj))
			{
				builder.append(set.getInt(index));
			}
			else if (long.class.equals(classObj))
			{
				builder.append(set.getLong(index));
			}
			else if (String.class.equals(classObj))
			{
				String value = set.getString(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					builder.append(value);
				}
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					// Bytes print as signed decimals with no separator, so {1, -2} prints as
					// "1-2".
					for (byte b: value)
					{
						builder.append(b);
					}
				}
			}
			else if (InputStream.class.equals(classObj) || com.ixdaria.afc.io.CachedInputStream.class.equals(classObj))
			{
				// We convert BLOB to byte[]
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					for (byte b: value)
					{
						builder.append(b);
					}
				}
			}
			else if (Enum.class.isAssignableFrom(classObj))
			{
				int value = set.getInt(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					Method toValues = classObj.getMethod("values");
					
					Object[] enums = (Object[])toValues.invoke(null); // Invoke static method
					builder.append(enums[value]);
				}
			}
			else if (List.class.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					// All elements of the underlying array must belong to the same data type
					// and forms a byte array for sql statement
					ParameterizedType type = (ParameterizedType)field.getGenericType();
					
					// The element types of the list
					Type[] typeArg = type.getActualTypeArguments();
					if (typeArg == null)
					{
						throw new SQLException("[SQLiteStore.appendResultSetColumn] List field " + field.getName() + " does not supply child element type");
					}
					
					// Elements are each followed by a comma, so a List<Integer> [1, 2] prints as
					// "[1,2,]".
					builder.append("[");
					int off = 0;
					while (off < value.length)
					{
						if (Boolean.class.equals(typeArg[0]))
						{
							// Byte array
							builder.append(Boolean.valueOf(value[off++] == 1));
						}
						else if (Byte.class.equals(typeArg[0]))
						{
							// Byte array
							builder.append(value[off++]);
						}
						else if (Short.class.equals(typeArg[0]))
						{
							// Two bytes per element
							builder.append(LongByteConverter.getShort(value, off));
							
							off += 2;
						}
						else if (Integer.class.equals(typeArg[0]))
						{
							// Four bytes per element
							builder.append(LongByteConverter.getInt(value, off));
							
							off += 4;
						}
						else if (Long.class.equals(typeArg[0]))
						{
							// Eight bytes per element
							builder.append(LongByteConverter.getLong(value, off));
							
							off += 8;
						}
						else if (String.class.equals(typeArg[0]))
						{
							// 4 bytes [length of bytes] +  bytes
							int bLen = LongByteConverter.getInt(value, off);
							off += 4;
							
							String element = new String(value, off, bLen, "UTF-16BE");
							off += bLen;
							builder.append(element);
						}
						else if (Serializable.class.isAssignableFrom((Class)typeArg[0]))
						{
							// 4 bytes [length of bytes] +  object bytes
							int bLen = LongByteConverter.getInt(value, off);
							off += 4;
							
							Serializable object = null;
							ObjectInputStream oStream = new ObjectInputStream(new ByteArrayInputStream(value, off, bLen));
							try
							{
								object = (Serializable)oStream.readObject();
							}
							finally
							{
								oStream.close();
							}
							
							off += bLen;
							builder.append(object);
						}
						else
						{
							throw new SQLException("[SQLiteStore.appendResultSetColumn] List field " + field.getName() + " contains not supported child type " + typeArg[0]);
						}
						
						builder.append(",");
					}
					
					builder.append("]");
				}
			}
			else if (Serializable.class.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					ObjectInputStream oStream = new ObjectInputStream(new ByteArrayInputStream(value));
					try
					{
						builder.append((Serializable)oStream.readObject());
					}
					finally
					{
						oStream.close();
					}
				}
			}
			else if (ValueType.class.isAssignableFrom(classObj))
			{
				byte[] value = set.getBytes(index);
				if (set.wasNull())
				{
					builder.append("null");
				}
				else
				{
					ValueType valueType = (ValueType)newInstance(classObj);
					DataInputStream oStream = new DataInputStream(new ByteArrayInputStream(value));
					try
					{
						valueType.read(oStream);
					}
					finally
					{
						oStream.close();
					}
					
					builder.append(valueType);
				}
			}
			else
			{
				throw new SQLException("[SQLiteStore.appendResultSetColumn] Class " + classObj.getCanonicalName() + " not supported");
			}
		}
		catch (IOException ioe)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected IOException", ioe);
		}
		catch (ClassNotFoundException ioe)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected ClassNotFoundException", ioe);
		}
		catch (InvocationTargetException iae)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected InvocationTargetExceptionv", iae);
		}
		catch (NoSuchMethodException iae)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected NoSuchMethodException", iae);
		}
		catch (InstantiationException iae)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected InstantiationException", iae);
		}
		catch (IllegalArgumentException iae)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected IllegalArgumentException", iae);
		}
		catch (IllegalAccessException iae)
		{
			throw new SQLException("[SQLiteStore.appendResultSetColumn] Unexpected IllegalAccessException", iae);
		}
	}
	
	/**
	 * Appends nothing if the first column name is empty
	 * 
	 * @param builder A string builder
	 * @param key  PRIMARY KEY or UNIQUE
	 * @param columns A column name or a list of column names.
	 */
	private void appendKeyClause(StringBuilder builder, String key, String[] columns)
	{
		// Example: columns {"id", "name"} with key K appends ", K (id, name) ".
		if ("".equals(columns[0]))
		{
			return;
		}
		
		builder.append(", ");
		builder.append(key);
		builder.append(" (");
		
		for (int j = 0; j < columns.length; j++)
		{
			String column = columns[j];
			if (j != 0)
			{
				builder.append(", ");
			}
				
			builder.append(column);
		}
		
		builder.append(") ");
	}
	
	/**
	 * Builds the index name from the table, the columns and a suffix. Example: table Foo1, columns
	 * {"a", "b"} and unique set gives "CREATE  UNIQUE  INDEX Foo1_a_b_UQE ON Foo1 ( a, b ); ", and
	 * a non-unique index ends in _IDX. An empty column list, or one whose first entry is empty,
	 * does nothing.
	 */
	private void createIndex(TemporaryTable tempTable, String[] columns, boolean unique) throws SQLException
	{
		if (columns.length == 0 || "".equals(columns[0]))
		{
			return;
		}
		
		StringBuilder builder = new StringBuilder(512);
		builder.append("CREATE ");
		
		if (unique)
		{
			builder.append(" UNIQUE ");
		}
		
		builder.append(" INDEX ");
		
		String tableName = tempTable.getTableName();
		builder.append(tableName);
		
		for (int j = 0; j < columns.length; j++)
		{
			String column = columns[j];
			builder.append("_");
			builder.append(column);
		}
		
		if (unique)
		{
			builder.append("_UQE");
		}
		else
		{
			builder.append("_IDX");
		}

		builder.append(" ON ");		
		builder.append(tableName);
		builder.append(" ( ");
		
		for (int j = 0; j < columns.length; j++)
		{
			String column = columns[j];
			if (j != 0)
			{
				builder.append(", ");
			}
			
			builder.append(column);
		}
		
		builder.append(" ); ");
		
		// Runs through executeUpdate, which commits through the table after the statement.
		executeUpdate(tempTable, builder.toString());
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void createTable(TemporaryTable tempTable, boolean withKeys) throws SQLException
	{
		// Builds a single CREATE statement from the table's column fields. Key columns get the
		// not-null flag. With withKeys, the statement also gets the key clause, and the named
		// secondary indexes are created after it.
		Class rowClass = tempTable.getRowClass();
		
		String rowClassName = rowClass.getSimpleName();
		TableIndex ak = (TableIndex)rowClass.getAnnotation(TableIndex.class);
		if (ak == null)
		{
			throw new SQLException("[SQLiteStore.createDiskTable] Class " + rowClassName + " is not annotated by " + TableIndex.class.getCanonicalName());
		}
		
		StringBuilder builder = new StringBuilder(512);
		// A table that reports isAvailable is created as TEMPORARY, which SQLite keeps only for
		// the connection that made it.
		if (tempTable.isAvailable())
		{
			builder.append("CREATE TEMPORARY TABLE ");
		}
		else
		{
			builder.append("CREATE TABLE ");
		}
			
		String tableName = tempTable.getTableName();
		builder.append(tableName);
		builder.append(" ( ");

		ArrayList<Field> columnFields = tempTable.getColumnFields();
		if (columnFields.size() == 0)
		{
			throw new SQLException("[SQLiteStore.createDiskTable] Class " + rowClassName + " doesn't contain any fields");
		}
		
		String[] pKeys = ak.columns();
		// types holds one slot per sort order, and each slot is filled when its key column is
		// found among the fields. A slot left null means the key names no column.
		Class[] types = new Class[ak.orders().length];
		
		int count = 0;
		// Build table columns
		for (int j = 0; j < columnFields.size(); j++)
		{
			boolean primaryKey = false;
 			
			Field field = columnFields.get(j);
			Class classObj = field.getType();
						
			if (count != 0)
			{
				builder.append(" , ");
			}
			
			String columnName = field.getName();
			
			for (int j2 = 0; j2 < pKeys.length; j2++)
			{
				if (pKeys[j2].equals(columnName))
				{
					types[j2] = classObj;
					primaryKey = true;
					break;
				}
			}

			builder.append(columnName);
			// The type tests follow the same order as bindField. A boxed type such as Integer
			// fails the primitive test and lands in the Serializable branch, so it becomes a BLOB,
			// which matches how bindField serializes it.
			if (String.class.equals(classObj))
			{
				builder.append(" TEXT ");
			}
			else if (InputStream.class.equals(classObj) || com.ixdaria.afc.io.CachedInputStream.class.equals(classObj))
			{
				builder.append(" BLOB ");
			}
			else if (Enum.class.isAssignableFrom(classObj))
			{
				builder.append(" INTEGER ");
			}
			else if (boolean.class.equals(classObj) || byte.class.equals(classObj) || short.class.equals(classObj) || int.class.equals(classObj) || long.class.equals(classObj))
			{
				builder.append(" INTEGER ");
			}
			else if (TemporaryTable.BYTE_ARRAY_CLASS.isAssignableFrom(classObj))
			{
				builder.append(" BLOB ");
			}
			else if (List.class.isAssignableFrom(classObj))
			{
				builder.append(" BLOB ");
			}
			else if (ValueType.class.isAssignableFrom(classObj))
			{
				builder.append(" BLOB ");
			}
			else if (Serializable.class.isAssignableFrom(classObj))
			{
				builder.append(" BLOB ");
			}
			else
			{
				throw new SQLException("[SQLiteStore.createDiskTable] Unsupported column class '" + classObj.getCanonicalName() + "'");
			}
						
			if (primaryKey)
			{
				builder.append(NotNullFlag.YES);
			}
			
			count++;
		}
		
		if (withKeys)
		{
			appendKeyClause(builder, PrimaryKeyFlag.YES.toString(), pKeys);
		}
		
		builder.append(" ); ");
		
		// This check runs after the statement text is complete but before it is executed, so a
		// missing key column creates no table.
		for (int t = 0; t < types.length; t++)
		{
			if (types[t] == null)
			{
				throw new SQLException("[SQLiteStore.createDiskTable] Primary key " + pKeys[t] + " not found among table columns'");
			}
		}
		
		// The statement is logged only when the table's SQL debug setting is on.
		SqlDebugSettings sqlLogger = tempTable.getLogger();
		if (sqlLogger.isSqlStatementDebugEnabled())
		{
			sqlLogger.logSqlStatement("[" + tableName + "." + "createDiskTable] " + builder.toString());
		}
		
		executeUpdate(tempTable, builder.toString());
		
		if (withKeys)
		{
			// Each entry of names() is one comma-separated column list that becomes its own
			// non-unique index.
			String[] cms = ak.names();
			for (int cm = 0; cm < cms.length; cm++)
			{
				createIndex(tempTable, StringUtil.split(cms[cm], ","), false);
			}
		}
	}
	
	@Override
	@SneakyThrows
	public void dropTable(TemporaryTable tempTable)
	{
		if (tempTable.isFlushed())
		{
			return; // nothing to do
		}
		
		TableIndex ak = tempTable.getTableInfo();
		String[] pKeys = ak.columns();
		
		try
		{
			// Building the unique index after the data is loaded is what detects duplicate keys.
			// The handler below relies on that.
			createIndex(tempTable, pKeys, true);
		}
		catch (SQLiteException th)
		{
			int code = th.getResultCode();
			// On a unique violation the duplicates are printed to stdout and deleted, and the
			// unique index is built again. The secondary indexes are then created as usual.
			if (SqliteErrorCodes.isUniqueViolation(code))
			{
				PrintStream ps = System.out;
				
				printDuplicates(tempTable, ps);
				deleteDuplicates(tempTable, ps);
				createIndex(tempTable, pKeys, true);
			}
			else
			{
				// Any other SQLite error propagates, and no secondary indexes are created.
				throw th;
			}
		}
			
		String[] cms = ak.names();
		for (int cm = 0; cm < cms.length; cm++)
		{
			createIndex(tempTable, StringUtil.split(cms[cm], ","), false);
		}
	}
	
	/**
	 * Binds key ranges to a pooled range query and returns a cursor over the results. Parameter
	 * positions for each key column come from the IndexScan arrays, and a null bound is replaced
	 * by an extreme value for the column's sort order. LIMIT and OFFSET always follow the highest
	 * bound position. On success the statement and its pool pass to the cursor; on failure the
	 * statement is released here.
	 */
	@Override
	public RowCursor queryRows(TemporaryTable tempTable, Class rowClass, SortKey sKey, SortKey eKey, Lock lock, String where, int lmit, int ofst, IndexScan query)
		throws SQLException
	{
		String[] pKeys = tempTable.getTableInfo().columns();
		
		boolean allowSKeyNull = sKey == null;
		boolean allowEKeyNull = eKey == null;
		String sPrimaryKey = null;
		
		IndexScan query2 = query;
		// sameKey compares references, so an equal but separate end key still takes the range
		// path.
		boolean sameKey = sKey != null && (sKey == eKey);
		boolean defaultQuery = allowSKeyNull && allowEKeyNull && sKey == null && eKey == null;
		
		Connection connection = tempTable.getConnection(connections);

		// A caller-supplied query is used as is. Otherwise an identical start and end key selects
		// the primary-key lookup, and any other case uses the table's range query, in its default
		// form when both keys are null.
		if (query2 == null)
		{
			if (sameKey)
			{
				query2 = tempTable.getPrimaryKeyQuery();
			}
			else
			{
				query2 = tempTable.getQuery(defaultQuery, where);
			}
		}
		
		// Tracks the highest parameter position bound so far, so that LIMIT and OFFSET can be
		// placed right after it.
		int value = 0;
		PreparedStatement query3 = query2.index.prepare(connection);
		ResultSet set;

		RowCursorImpl scan;
		try
		{
			SortOrder[] sorts = tempTable.getTableInfo().orders();
			
			for (int index2 = 0; index2 < pKeys.length; index2++)
			{
				String pKey = pKeys[index2];
				sPrimaryKey = pKey;
				
				Field pkField = tempTable.findColumnField(pKey);
				if (sameKey)
				{
					// The key lookup binds every position listed for this column from sKey and
					// binds no LIMIT or OFFSET.
					int[] result = query2.keys[index2];
					for (int index = 0; index < result.length; index++)
					{
						bindField(query3, result[index], pkField, sKey);
					}
				}
				else
				{
					// Start
					int[] result = query2.startKeys[index2];
					for (int index = 0; index < result.length; index++)
					{
						int qKey = result[index];
						
						if (!allowSKeyNull)
						{
							bindField(query3, qKey, pkField, sKey);
							
							// Keep track of the highest bound parameter index, used for LIMIT and OFFSET
							value = qKey > value ? qKey : value;
						}
						else
						{
							// A missing start bound becomes the lowest value in the column's
							// order. For ascending String keys that is the empty string; for
							// descending ones it is the high-valued string. Non-String keys use
							// Long.MIN_VALUE or Long.MAX_VALUE whatever their Java type.
							if (String.class.equals(pkField.getType()))
							{
								if (sorts[index2] == SortOrder.ASCEND)
								{
									bindString(query3, qKey, "");

									value = qKey > value ? qKey : value;
								}
								else
								{
									bindString(query3, qKey, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");										
									
									value = qKey > value ? qKey : value;
								}
							}
							else if (sorts[index2] == SortOrder.ASCEND)
							{
								bindLong(query3, qKey, Long.MIN_VALUE);
								
								value = qKey > value ? qKey : value;
							}
							else
							{
								bindLong(query3, qKey, Long.MAX_VALUE);
								
								value = qKey > value ? qKey : value;
							}
						}
					}

					// End
					result = query2.endKeys[index2];
					for (int j = 0; j < result.length; j++)
					{
						int endColumnIndex = result[j];
						
						if (!allowEKeyNull)
						{
							bindField(query3, endColumnIndex, pkField, eKey);
							
							value = endColumnIndex > value ? endColumnIndex : value;
						}
						else
						{
							// The end bound mirrors the start: an ascending String key is bounded
							// above by the high-valued string, and a descending one is bounded
							// below by the empty string.
							if (String.class.equals(pkField.getType()))
							{
								if (sorts[index2] == SortOrder.ASCEND)
								{
									bindString(query3, endColumnIndex, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
									
									value = endColumnIndex > value ? endColumnIndex : value;
								}
								else
								{
									bindString(query3, endColumnIndex, "");
									
									value = endColumnIndex > value ? endColumnIndex : value;
								}
							}
							else if (sorts[index2] == SortOrder.ASCEND)
							{
								bindLong(query3, endColumnIndex, Long.MAX_VALUE);
								
								value = endColumnIndex > value ? endColumnIndex : value;
							}
							else
							{
								bindLong(query3, endColumnIndex, Long.MIN_VALUE);
								
								value = endColumnIndex > value ? endColumnIndex : value;
							}
						}
					}
				}
			}
			
			// Example: two key columns with start positions {1, 2} and end positions {3, 4} leave
			// value at 4, so LIMIT binds at 5 and OFFSET at 6. A lmit of -1 binds -1, which SQLite
			// treats as no limit, and a non-positive ofst binds 0.
			if (!sameKey)
			{
				if (lmit > -1)
				{
					value++;
					bindLong(query3, value, lmit);
				}
				else
				{
					value++;
					bindLong(query3, value, -1);
				}
				
				if (ofst > 0)
				{
					value++;
					bindLong(query3, value, ofst);
				}
				else
				{
					value++;
					bindLong(query3, value, 0);
				}
			}
			
			set = query3.executeQuery();
			// The cursor receives the statement, its pool and the lock, so the statement is not
			// released here on success.
			scan = new RowCursorImpl(this, tempTable, query3, set, rowClass, eKey, sameKey, lock, query2.index);
		}
		catch (Exception ex)
		{
			// Every failure, checked or not, releases the statement back to its pool before it is
			// rethrown as SQLException.
			query2.index.release(query3);
			throw new SQLException("[SQLiteStore.list] Unexpected Exception for table=" + tempTable.getTableName() + " sPrimaryKey=" + sPrimaryKey, ex); 
		}

		return scan;
	}
	
	/**
	 * Issues DROP TABLE on the table's connection. The connection is released to the pool in
	 * finally with the true flag, even when the drop fails. The progress lines print only when
	 * debugEnabled is set.
	 */
	@Override
	public void removeTable(TemporaryTable tempTable) throws SQLException
	{
		String tableName = tempTable.getTableName();
		String sql = "DROP TABLE " + tableName + " ;";
		
		Connection connection = tempTable.getConnection(connections);
		try
		{
			if (debugEnabled)
			{
				System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[SQLiteStore.dropTable][" + tableName + "] Start dropping table");
			}
			
			executeStatement(connection, tempTable, sql);
			
			if (debugEnabled)
			{
				System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[SQLiteStore.dropTable][" + tableName + "] End dropping table");
			}
		}
		finally
		{
			if (debugEnabled)
			{
				System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[SQLiteStore.dropTable][" + tableName + "] Start returnConnection");
			}
			
			connections.release(connection, true);
		}
		
		if (debugEnabled)
		{
			System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[SQLiteStore.dropTable]" + tableName + "] End returnConnection");
		}
	}
	
	/**
	 * Deletes every row of the table and returns the number deleted. It also clears the table's
	 * sqlite_sequence entry; that table exists only when some table uses AUTOINCREMENT, so a
	 * SQLiteException there is ignored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public long getRowCount(TemporaryTable tempTable)
		throws SQLException
	{
		String tableName = tempTable.getTableName();
		
		long rows = execute(tempTable, "DELETE FROM " + tableName + " ;");
		
		try
		{
			execute(tempTable, "DELETE FROM sqlite_sequence WHERE name = ? ;", tableName);
		}
		catch (SQLiteException ex)
		{
			// ignore
		}
		
		tempTable.commit();
		
		return rows;
	}

	/**
	 * Binds the key columns of sKey to parameters 1 to n of the given statement and returns the
	 * first matching row, or null. The cursor is always closed in finally. On the null path the
	 * return happens before commit, so commit runs only when a row was found.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public SortKey findRow(TemporaryTable tempTable, PreparedStatementPool query, Class rowClass, SortKey sKey)
		throws SQLException
	{
		if (query == null)
		{
			// The statement is supplied by the caller, and a null one fails at once, before any
			// connection is used.
			throw new RuntimeException("[SQLiteStore.deleteWithReturn] PreparedStatementPool is NULL");
		}
		
		String[] pKeys = tempTable.getTableInfo().columns();

		Connection connection = tempTable.getConnection(connections);
		PreparedStatement pStmt = query.prepare(connection);
		
		RowCursorImpl scan;
		try
		{
			int value = 1;
			
			Field pkField;
			for (int index2 = 0; index2 < pKeys.length; index2++)
			{
				pkField = tempTable.findColumnField(pKeys[index2]);
				bindField(pStmt, value++, pkField, sKey);
			}
			
			ResultSet set = pStmt.executeQuery();
			scan = new RowCursorImpl(this, tempTable, pStmt, set, rowClass, null, true, null, query);
		}
		catch (Throwable ex)
		{
			// When the query fails, the statement is released here. On success the cursor owns it
			// until close.
			query.release(pStmt);
			throw new SQLException("[SQLiteStore.deleteWithReturn] Unexpected Exception for table=" + tempTable.getTableName(), ex); 
		}

		SortKey result;
		try
		{
			if (!scan.hasNext())
			{
				return null;
			}
			
			result = scan.next();
		}
		finally
		{
			scan.close();
		}
		
		// Must commit manually
		tempTable.commit();
		return result;
	}

	/**
	 * Delegates to insertRow, which runs the table's delete statement keyed on this row. The long
	 * count is narrowed to int.
	 */
	public int deleteRow(TemporaryTable tempTable, SortKey key)
		throws SQLException
	{
		return (int)insertRow(tempTable, key);
	}
	
	/**
	 * Inserts key through the table's insert statement and returns 1. On a unique violation it
	 * prints the row, deletes the stored row with the same key and inserts again, returning 0 to
	 * mark a replacement.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@SneakyThrows
	public int updateRow(TemporaryTable tempTable, SortKey key)
	{
		try
		{
			// When the table has key field paths, the row is recorded with setFirstInsertedRow
			// before the insert runs.
			if (!tempTable.getKeyFieldPaths().isEmpty())
			{
				tempTable.setFirstInsertedRow(key);
			}
			
			Connection connection = tempTable.getConnection(connections);
			PreparedStatementPool query = tempTable.getInsertStatement();
			PreparedStatement pStmt = query.prepare(connection);
			
			try
			{
				int index3 = 1;
				
				// A ValueList statement supplies its own field order. Otherwise every column field
				// is bound at positions 1 to n in getColumnFields order, which the insert SQL must
				// match.
				if (query instanceof ValueList)
				{
					ValueList pKeyQuery = (ValueList)query;
					List<Field> fields = (List<Field>)pKeyQuery.getValues();
					for (Field field : fields)
					{
						bindField(pStmt, index3++, field, key);
					}					
				}
				else
				{
					ArrayList<Field> fields = tempTable.getColumnFields();
					for (Field field : fields)
					{
						bindField(pStmt, index3++, field, key);
					}
				}
				
				pStmt.executeUpdate();
				tempTable.commit();
				return 1;
			}
			finally
			{
				// The inner finally releases the statement before the outer catch runs, so the
				// retry below borrows a fresh statement.
				query.release(pStmt);
			}	
		}
		catch (SQLiteException ex)
		{
			int code = ex.getResultCode();
			// Example: inserting a row whose key already exists fails with a unique violation.
			// deleteRow then removes the old row by key and the recursive call stores the new
			// values.
			if (SqliteErrorCodes.isUniqueViolation(code))
			{
				System.out.println("[" + Thread.currentThread().getName() + "][" + tempTable.getTableName() + "] Unique constraint failed during inserting this row. " + key.toString());
				
				deleteRow(tempTable, key);
				updateRow(tempTable, key);
				return 0;
			}
			else
			{
				throw ex;
			}
		}
	}
	
	/**
	 * Parameters are laid out as the new column values from newKey, followed by the key columns of
	 * key. Example: three columns and one key bind positions 1 to 3 from newKey and position 4
	 * from key. A null query falls back to the table's update statement.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public long replaceRow(TemporaryTable tempTable, SortKey key, SortKey newKey, PreparedStatementPool query) throws SQLException
	{
		int index = 1;
		Connection connection = tempTable.getConnection(connections);
		if (query == null)
		{
			query = tempTable.getUpdateStatement();
		}
		
		PreparedStatement pStmt = query.prepare(connection);
		try
		{
			// New column values
			if (query instanceof ValueList)
			{
				List<Field> fields = (List<Field>)((ValueList)query).getValues();
				for (Field field : fields)
				{
					bindField(pStmt, index++, field, newKey);
				}
			}
			else
			{
				ArrayList<Field> fields = tempTable.getColumnFields();
				for (Field field : fields)
				{
					bindField(pStmt, index++, field, newKey);
				}
			}
			
			// Primary key values of the row to update
			String[] pKeys = tempTable.getTableInfo().columns();
			for (int j = 0; j < pKeys.length; j++)
			{
				Field pkField = tempTable.findColumnField(pKeys[j]);
				bindField(pStmt, index++, pkField, key);
			}
			
			// Returns the number of rows updated; with key columns that identify one row, the
			// result is 0 or 1.
			long updated = pStmt.executeLargeUpdate();
			tempTable.commit();
			
			return updated;
		}
		finally
		{
			query.release(pStmt);
		}
	}
	
	/**
	 * Binds the key columns of key, in annotation order, to the table's delete statement and
	 * returns how many rows it removed. The statement is released in finally whether or not the
	 * delete succeeds.
	 */
	@Override
	public long insertRow(TemporaryTable tempTable, SortKey key) throws SQLException
	{
		String[] pKeys = tempTable.getTableInfo().columns();
		Field pkField;
		PreparedStatementPool query = null;
		
		int index = 1;
		Connection connection = tempTable.getConnection(connections);
		query = tempTable.getDeleteStatement();
		PreparedStatement pStmt = query.prepare(connection);
		try
		{
			for (int j = 0; j < pKeys.length; j++)
			{
				pkField = tempTable.findColumnField(pKeys[j]);
				
				bindField(pStmt, index++, pkField, key);
			}

			long updated = pStmt.executeLargeUpdate();
			tempTable.commit();
			
			return updated;
		}
		finally
		{
			query.release(pStmt);
		}
	}
	
	/**
	 * Binds each FieldPath id as a string at positions 1 to n of the statement the table builds
	 * for these ids and lmit, then returns the number of rows affected.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int updateColumn(TemporaryTable tempTable, List listFieldPaths, String sRemoteId, int lmit) throws SQLException
	{
		Connection connection = tempTable.getConnection(connections);
		PreparedStatementPool query2 = tempTable.getDeleteByIdsStatement(listFieldPaths, sRemoteId, lmit);
		PreparedStatement query = query2.prepare(connection);
		try
		{
			int value = 1;
			for (FieldPath entry : (List<FieldPath>)listFieldPaths)
			{
				bindString(query, value++, entry.getId());
			}				
				
			int updated = query.executeUpdate();
			tempTable.commit();
			
			return updated;
		}
		finally
		{
			query2.release(query);
			// When lmit differs from the number of ids, the statement pool is closed after use
			// instead of being kept.
			if (lmit != listFieldPaths.size())
			{
				query2.close();
			}
		}
	}
	
	/**
	 * Narrows the long count from execute to int.
	 */
	private int executeUpdate(TemporaryTable tempTable, String sql, String... keys) throws SQLException
	{
		return (int)execute(tempTable, sql, keys);
	}
	
	private long execute(TemporaryTable tempTable, String sql, String... keys) throws SQLException
	{
		Connection connection = tempTable.getConnection(connections);
		return executeStatement(connection, tempTable, sql, keys);
	}
	
	/**
	 * Prepares a new, unpooled statement for each call and closes it in finally. Keys bind as
	 * strings at positions 1 to n, and a null or empty keys array binds nothing. The table is
	 * committed after every statement.
	 */
	private long executeStatement(Connection connection, TemporaryTable tempTable, String sql, String... keys) throws SQLException
	{
		PreparedStatement query = connection.prepareStatement(sql);
		try
		{
			int index = 0;
			while (keys != null && index < keys.length)
			{
				query.setString(index + 1, keys[index]);
				index++;
			}				
			
			long updated = query.executeLargeUpdate();
			tempTable.commit();
			
			return updated;
		}
		finally
		{
			query.close();
		} 
	}
	
	/**
	 * Prints each row from the duplicated-rows statement as a numbered, comma-separated line.
	 * Column i is read from result position i + 1, so that statement must select the column fields
	 * in getColumnFields order.
	 */
	@SneakyThrows
	private void printDuplicates(TemporaryTable tempTable, PrintStream output)
	{
		Connection connection = tempTable.getConnection(connections);
		PreparedStatementPool query = tempTable.getDuplicatedRowsStatement();
		PreparedStatement pStmt = query.prepare(connection);
		try
		{
			ResultSet rs = pStmt.executeQuery();
			try
			{
				String logTag = "[" + Thread.currentThread().getName() + "] ";
				output.println(logTag + "************ [Start] Found Duplicated Rows ************");
				
				ArrayList<Field> fields = tempTable.getColumnFields();
				StringBuilder builder = new StringBuilder(2048);
				
				int count = 1;
				while (rs.next())
				{
					builder.setLength(0);
					// Example: the first duplicate on thread main with columns 5 and "abc" prints
					// "[main] 1:5,abc".
					builder.append(logTag + count++ + ":");
					
					for (int index = 0; index < fields.size(); index++)
					{
						if (index != 0)
						{
							builder.append(",");
						}
						
						Field field = fields.get(index);
						appendField(rs, index + 1, field, builder);
					}
					
					output.println(builder.toString());
				}
				
				output.println(logTag + "************ [End] Found Duplicated Rows ************");
			}
			finally
			{
				rs.close();
			}

			output.println();
		}
		finally
		{
			query.release(pStmt);
		}
	}
	
	/**
	 * Runs the table's duplicate-delete statement, reports the count to output when it is
	 * non-null, and subtracts the deleted rows from the table's row count.
	 */
	@SneakyThrows
	private long deleteDuplicates(TemporaryTable tempTable, PrintStream output)
	{
		Connection connection = tempTable.getConnection(connections);
		PreparedStatementPool query = tempTable.getDeleteDuplicatedStatement();
		PreparedStatement pStmt = query.prepare(connection);
		try
		{
			long deleted = pStmt.executeLargeUpdate();
			if (output != null)
			{
				output.println("[" + Thread.currentThread().getName() + "] Delete " + deleted + " duplicated row(s)");
				output.println();
			}
			
			tempTable.addRowCount(-deleted);
			
			return deleted;
		}
		finally
		{
			query.release(pStmt);
		}
	}
	
	/**
	 * Required by DatabaseAccess interface
	 */
	@Override
	public synchronized void commitAll()
	{
		// Calls setAutoCommit with true, so when this is the last holder the database file is
		// deleted as well as closed.
		setAutoCommit(true);
	}
	
	/**
	 * Required by DatabaseAccess interface
	 */
	@Override
	@SneakyThrows
	public synchronized void setAutoCommit(boolean deleteFile)
	{
		synchronized (SQLiteStore.class)
		{
			--refCount;

			// don't close while other TemporaryTable objects still reference this SQLiteStore
			if (refCount != 0)
			{
				return;
			}
			
			instances.remove(connections.getPath());
		}
		
		try
		{	
			while (pending.getCount() != 0)
			{
				// wait needs this store's monitor, which the synchronized method holds. Waiting
				// releases it, so other synchronized calls can proceed while the count drains. The
				// loop rechecks the count after each 500 ms timeout or notify.
				wait(500); // Wait for 0.5 seconds
			}
		}
		catch (InterruptedException ex)
		{
			// An interrupt while waiting leaves the store out of the instances map, so its pool
			// is closed before the exception is thrown.
			connections.close();
			closed = true;
			throw new SQLException("[SQLiteStore.close][Unexpected InterruptedException] " + ex.getMessage(), ex);
		}
		
		// The pool is closed before the file is deleted, so no connection still has the file open
		// when deletion starts.
		connections.close();
		closed = true;
		
		if (deleteFile)
		{
			com.ixdaria.afc.util.FileUtil.deleteFile(file);
		}
	}
	
	/**
	 * Returns the product of cacheSize and pageSize.
	 * 
	 * @return The product of cacheSize and pageSize
	 */
	public static long getCacheBytes()
	{
		// With the defaults this is 8192 * 8192 = 67,108,864. The product is computed in long.
		return (long)cacheSize * pageSize;
	}
	
	/**
	 * Builds a one-line status showing the path, whether the file exists and the closed flag.
	 */
	public String describe()
	{
		return "[" + file.getAbsolutePath() + "]" + "[exist=" + com.ixdaria.afc.util.FileUtil.exists2(file) + "]" + "[close=" + closed + "]";
	}
	
	/**
	 * Hands out a connection straight from the shared pool; returnConnection gives it back.
	 */
	public Connection getConnection()
	{
		return connections.getConnection();
	}
	
	/**
	 * Releases with the same true flag that removeTable uses.
	 */
	public void returnConnection(Connection connection) throws SQLException
	{
		connections.release(connection, true);
	}
}
