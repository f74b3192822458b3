package com.ixdaria.afc.db.bdb;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Contract of the 007 block table BlockDB2 (rows of IBptree values by key, kept in memory or in a
 * B+tree file). Written for this build, in no file: the members are the ones BlockDB2 overrides.
 * The log flags are those of the same "com.ixdaria.afc.db.bdb.BlockDB.*" properties in
 * BlockDBConstants: traceLog prints the data changes (insert/update/delete), timingLog the times.
 */
public interface BlockTable
{
    public static final boolean debugLog = BlockDBConstants.debug;
    public static final boolean infoLog = BlockDBConstants.info;
    public static final boolean traceLog = BlockDBConstants.change;
    public static final boolean timingLog = BlockDBConstants.performance;

    public Iterator<IBptree$IValue> iterateAll();

    public Iterator<IBptree$IValue> list(IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey);

    public IBptree$IValue get(IBptree$IKey key);

    public void insert(IBptree$IKey key, IBptree$IValue value);

    public void update(IBptree$IValue oldValue, IBptree$IValue newValue);

    public void deleteRow(IBptree$IValue value);

    public void commit();

    public void forceCommit();

    public void deleteTable();

    public void close();

    public InputStream readStream(boolean forceCommit);

    public void beginBatch();

    public void endBatch();

    public boolean isEmpty();

    public void keepAlive();

    public String getFilePath();

    public boolean isActive();

    public void touch();
}
