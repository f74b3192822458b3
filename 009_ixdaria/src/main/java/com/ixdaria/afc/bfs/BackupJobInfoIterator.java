/*
 * Turns the rows of a query result into BackupJobInfo records one at a time and frees the
 * statement when the rows run out or reading fails. hasNext reads at most one row ahead into
 * currentInfo; takeNext and next hand that record out and clear it, so each row is returned once.
 * close first closes the result set, then returns the statement to the pool if one was supplied,
 * or closes it otherwise. BackupJobInfo holds the seventeen columns and sorts by iBlockSeq,
 * iBlockStart and lInJob, the same keys as its SortIndex.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.db.bdb.BdbRecord;
import com.ixdaria.afc.db.tmp.ResultIterator;
import com.ixdaria.afc.db.tmp.SortIndex;
import com.ixdaria.afc.db.tmp.TemporaryRecord;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupJobInfoIterator implements ResultIterator
{
    /**
     * Holds the current item for returning in next.
     */
    private BackupJobInfo currentInfo = null;

    /**
     * The result set and statement are released by close; with a null result set, hasNext returns
     * false.
     */
    private ResultSet resultSet = null;
    private PreparedStatement statement = null;
    /**
     * When this is non-null, the statement is handed back to the pool instead of being closed.
     */
    private PreparedStatementPool connectionPool = null;

    public BackupJobInfoIterator(ResultSet rs, PreparedStatement statement, PreparedStatementPool connectionPool)
    {
        this.resultSet = rs;
        this.statement = statement;
        this.connectionPool = connectionPool; 
    }

    /*
     * Iterator interface implementation start
     */
    @Override
    public boolean hasNext()
    {
        // Because a record is buffered, repeated hasNext calls do not advance the result set.
        if (this.currentInfo != null)
        {
            return true;
        }

        try
        {

            if (this.resultSet == null)
            {
                return false;
            }

            // Reaching the end closes the resources at once, so a caller that stops at false needs
            // no separate close. Later calls return false because resultSet is then null.
            if (!this.resultSet.next())
            {
                this.close();
                return false;
            }
            else
            {
                // Columns 1 to 17 are read in the order of the constructor parameters. Columns 5,
                // 12 and 14 are read as int and narrowed to byte, which keeps the low eight bits,
                // so 300 becomes 44.
                this.currentInfo = new BackupJobInfo(this.resultSet.getLong(1), this.resultSet.getString(2), this.resultSet.getLong(3), this.resultSet.getLong(4),
                                                     (byte)this.resultSet.getInt(5), this.resultSet.getInt(6), this.resultSet.getInt(7), this.resultSet.getInt(8),
                                                     this.resultSet.getBoolean(9), this.resultSet.getBoolean(10), this.resultSet.getBoolean(11),
                                                     (byte)this.resultSet.getInt(12), this.resultSet.getString(13), (byte)this.resultSet.getInt(14),
                                                     this.resultSet.getInt(15), this.resultSet.getLong(16), this.resultSet.getLong(17));
                return true;
            }

        }
        catch (Throwable t)
        {
            // Close the statement resource and pass the error on
            this.close();
            // The resources are closed first, then the failure is rethrown unchecked with the
            // original as its cause.
            throw new RuntimeException("[BackupJobInfoIterator.hasNext] Throwable = " + t.getMessage(), t);
        }
    }

    /**
     * Hands out the buffered record and clears the buffer. With nothing buffered it fetches the
     * next row through hasNext, and returns null at the end of the rows.
     */
    public BackupJobInfo takeNext()
    {
        if (this.hasNext())
        {
            BackupJobInfo nextCharInfo = this.currentInfo;

            this.currentInfo = null;

            return nextCharInfo;
        }

        return null;
    }

    /**
     * Removal is not supported and is silently ignored.
     */
    @Override
    public void remove()
    {}

    /*
     * Iterator interface implementation end
     */

    @Override
    public void close()
    {
        // The inner finally frees the statement even when closing the result set throws. After a
        // clean close both fields are null, so a second call does nothing.
        try
        {
            try
            {
                if (this.resultSet != null)
                {
                    this.resultSet.close();
                    this.resultSet = null;
                }
            }
            finally
            {
                // With a pool, the statement is released rather than closed, and the pool
                // reference is cleared so the release happens only once.
                if (this.connectionPool != null)
                {
                    this.connectionPool.release(this.statement);
                    this.connectionPool = null;
                }
                else if (this.statement != null)
                {
                    this.statement.close();
                }

                this.statement = null;
            }
        }
        catch (SQLException e)
        {
            // Catch any SQLException object to close the statement resource
            // and throw a RuntimeException
            String msg = "[BackupJobInfoIterator.close] Throwable = " + e.getMessage() + "Stacktrace = " + com.ixdaria.afc.util.ExceptionUtil.getStackTrace(e, true);

            // An SQLException from either step becomes a RuntimeException that carries the message
            // and the formatted stack trace.
            throw new RuntimeException(msg, e);
        }
    }

    /**
     * Delegates to takeNext, so it returns null instead of throwing NoSuchElementException once
     * the rows are used up.
     */
    @Override
    public Object next()
    {
        return this.takeNext();
    }

    /**
     * These sort keys are the ones compareTo, equals and hashCode use, so sorted order and
     * equality agree.
     */
    @SortIndex(
       columns = 
       {
          "iBlockSeq",
          "iBlockStart",
          "lInJob"
       },
       orders = 
       {
          TemporaryTable$SortOrder.ASCEND, // iBlockSeq
          TemporaryTable$SortOrder.ASCEND, // iBlockStart
          TemporaryTable$SortOrder.ASCEND  // lInJob
       }
    )
    public static class BackupJobInfo implements BdbRecord, TemporaryRecord
    {
       // Begin of member declaration
       @Column private long lInJob;
       @Column private String sName;
       @Column private long lFileSize;
       @Column private long lOriginalFileSize;
       @Column private byte byTypeCode;
       @Column private int iBlockSeq;
       @Column private int iBlockStart;
       @Column private int iBlockLength;
       @Column private boolean bCompleted;
       @Column private boolean bIsV6Migrated;
       @Column private boolean bIsV6DataInV7Format;
       @Column private byte byFileSystemObjectType;
       @Column private String sFileSystemObjectTargetPath;
       @Column private int iChunkSize;
       @Column private int iParentID;
       @Column private long lByJob;
       @Column private long lCrypto;
       // End of member declaration
       
       public BackupJobInfo()
       {
       }
       
       // Constructor for Member
       public BackupJobInfo(long lInJob, String sName, long lFileSize, long lOriginalFileSize, byte byTypeCode, int iBlockSeq, int iBlockStart, int iBlockLength, boolean bCompleted, boolean bIsV6Migrated, boolean bIsV6DataInV7Format, byte byFileSystemObjectType, String sFileSystemObjectTargetPath, int iChunkSize, int iParentID, long lByJob, long lCrypto)
       {
          // Each argument is stored as given, with no checks; null strings are kept.
          this.lInJob = lInJob;
          this.sName = sName;
          this.lFileSize = lFileSize;
          this.lOriginalFileSize = lOriginalFileSize;
          this.byTypeCode = byTypeCode;
          this.iBlockSeq = iBlockSeq;
          this.iBlockStart = iBlockStart;
          this.iBlockLength = iBlockLength;
          this.bCompleted = bCompleted;
          this.bIsV6Migrated = bIsV6Migrated;
          this.bIsV6DataInV7Format = bIsV6DataInV7Format;
          this.byFileSystemObjectType = byFileSystemObjectType;
          this.sFileSystemObjectTargetPath = sFileSystemObjectTargetPath;
          this.iChunkSize = iChunkSize;
          this.iParentID = iParentID;
          this.lByJob = lByJob;
          this.lCrypto = lCrypto;
       }
       // End of Constructor for Member
       
       private BackupJobInfo(BackupJobInfo other)
       {
          // Copies every field through the member constructor; the String fields are shared, since
          // strings are immutable.
          this(other.lInJob, other.sName, other.lFileSize, 
               other.lOriginalFileSize, other.byTypeCode, other.iBlockSeq, 
               other.iBlockStart, other.iBlockLength, other.bCompleted,
               other.bIsV6Migrated, other.bIsV6DataInV7Format, other.byFileSystemObjectType, other.sFileSystemObjectTargetPath,
               other.iChunkSize, other.iParentID, other.lByJob, other.lCrypto);
       }
       
       // Accessor (Getters) for Member
       public long getLInJob()
       {
          return lInJob;
       }
       
       public String getSName()
       {
          return sName;
       }
       
       public long getLFileSize()
       {
          return lFileSize;
       }
       
       public long getLOriginalFileSize()
       {
          return lOriginalFileSize;
       }
       
       public byte getByTypeCode()
       {
          return byTypeCode;
       }
       
       public int getIBlockSeq()
       {
          return iBlockSeq;
       }
       
       public int getIBlockStart()
       {
          return iBlockStart;
       }
       
       public int getIBlockLength()
       {
          return iBlockLength;
       }
       
       public boolean isBCompleted()
       {
          return bCompleted;
       }
       
       public boolean isBIsV6Migrated()
       {
          return bIsV6Migrated;
       }
       
       public boolean isBIsV6DataInV7Format()
       {
          return this.bIsV6DataInV7Format;
       }
       
       public int getIChunkSize()
       {
          return iChunkSize;
       }
       
       public int getIParentID()
       {
          return iParentID;
       }
       
       public long getLByJob()
       {
          return lByJob;
       }
       
       public long getLCrypto()
       {
          return lCrypto;
       }
       // End of Accessor (Getters) for Member
       
       // Start of user defined implementation
       @Override
       public int compareTo(Object other)
       {
          // Any other type, null included, throws a RuntimeException, so a list that holds other
          // types cannot be sorted with these records.
          if (this == other)
          {
             return 0;
          }
          else if (other instanceof BackupJobInfo == false)
          {
             throw new RuntimeException("[BackupJobInfo.compareTo] other is not of BackupJobInfo type!");
          }
          
          BackupJobInfo otherInfo = (BackupJobInfo)other;
          
          // Example: iBlockSeq 1 with iBlockStart 9 sorts before iBlockSeq 2 with iBlockStart 0;
          // when both values are equal, lInJob decides.
          if (this.getIBlockSeq() < otherInfo.getIBlockSeq())
          {
             return -1;
          }
          else if (this.getIBlockSeq() > otherInfo.getIBlockSeq())
          {
             return 1;
          }
          else if (this.getIBlockStart() < otherInfo.getIBlockStart())
          {
             return -1;
          }
          else if (this.getIBlockStart() > otherInfo.getIBlockStart())
          {
             return 1;
          }
          else
          {
             // Comparing the boxed values returns only a sign, with no subtraction that could
             // overflow for longs far apart.
             return Long.valueOf(this.getLInJob()).compareTo(Long.valueOf(otherInfo.getLInJob()));
          }
       }
       
       @Override
       public boolean equals(Object other)
       {
          // Equality is defined by the three sort keys alone. Anything that is not a
          // BackupJobInfo, null included, is not equal.
          return other instanceof BackupJobInfo && this.compareTo(other) == 0;
       }
       
       @Override
       public int hashCode()
       {
          // Uses only the three comparison keys, so equal records have equal hashes; the xor folds
          // the high and low halves of lInJob together. Example: iBlockSeq 2, iBlockStart 5 and
          // lInJob 7 give h = 67 and a hash of 2084.
          int h = 31 * iBlockSeq + iBlockStart;
          return 31 * h + (int)(lInJob ^ (lInJob >>> 32));
       }
       
       @Override
       public Object clone()
       {
          // Builds an independent record through the copy constructor instead of super.clone, so
          // CloneNotSupportedException cannot arise.
          return new BackupJobInfo(this);
       }
       
       @Override
       public String toString()
       {
          // Lists all seventeen fields in declaration order, each in brackets.
          return "[BackupJobInfo]" + 
                 "[lInJob=" + lInJob + "]" + 
                 "[sName=" + sName + "]" + 
                 "[lFileSize=" + lFileSize + "]" + 
                 "[lOriginalFileSize=" + lOriginalFileSize + "]" + 
                 "[byTypeCode=" + byTypeCode + "]" + 
                 "[iBlockSeq=" + iBlockSeq + "]" + 
                 "[iBlockStart=" + iBlockStart + "]" + 
                 "[iBlockLength=" + iBlockLength + "]" + 
                 "[bCompleted=" + bCompleted + "]" + 
                 "[bIsV6Migrated=" + bIsV6Migrated + "]" + 
                 "[bIsV6DataInV7Format=" + bIsV6DataInV7Format + "]" + 
                 "[byFileSystemObjectType=" + byFileSystemObjectType + "]" + 
                 "[sFileSystemObjectTargetPath=" + sFileSystemObjectTargetPath + "]" + 
                 "[iChunkSize=" + iChunkSize + "]" + 
                 "[iParentID=" + iParentID + "]" + 
                 "[lByJob=" + lByJob + "]" + 
                 "[lCrypto=" + lCrypto + "]";
       }
       // End of user defined implementation
    }
}
