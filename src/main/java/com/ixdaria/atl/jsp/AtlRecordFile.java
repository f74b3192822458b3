/*
 * Serves record files as a read-only table that is filtered by time and paged for display. getRows
 * builds a row matcher from the subclass's column specs, with a new transformer when a class was
 * given. It then uses the inherited queryInto or, when an end time is given, its own readRecords.
 * readRecords walks the files that listFiles picks for the time window, parses each record, drops
 * those the matcher rejects or whose time falls outside the matcher's window, and keeps one page
 * of the rest. Every insert, update and delete overload ends in an AtlException.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.io.IoConstants;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.AbstractRecordFile;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.CsvReader;
import com.ixdaria.cbs.RecordEntry;
import com.ixdaria.cbs.RecordMatcher;
import com.ixdaria.cbs.RecordParseException;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobView;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class AtlRecordFile<T extends IDataManager$RowMatcher$RowTransformer> extends AbstractRecordFile implements IDataManager
{
    protected File recordDir;
    /**
     * When this is null, readRecords checks files with File.exists; otherwise it asks the storage.
     */
    protected FileStorage fileManager = null;

    /**
     * May be null; getRowMatcher then builds the matcher with no transformer.
     */
    private Class<T> transformerClass;

    public abstract IConstant$ColumnSpec[] getAllColumnSpecs();


    /**
     * Defaults are a wait time of 30000, a buffer size of 1024, UTF8 encoding and no transformer
     * class.
     */
    public AtlRecordFile(File recordDir, FileStorage fileManager)
    {
        this(recordDir, fileManager, 30000L, 1024, "UTF8", null);
    }
    public AtlRecordFile(File recordDir, FileStorage fileManager, Class<T> t)
    {
        this(recordDir, fileManager, 30000L, 1024, "UTF8", t);
    }
    public AtlRecordFile(File recordDir, FileStorage fileManager, long waitTime, int maxBufferSize, String fileEncoding)
    {
        this(recordDir, fileManager, waitTime, maxBufferSize, fileEncoding, null);
    }


    public AtlRecordFile(File recordDir, FileStorage fileManager, long waitTime, int maxBufferSize, String fileEncoding, Class<T> t)
    {
        super(waitTime, maxBufferSize, fileEncoding, fileManager);
        this.recordDir = recordDir;
        this.fileManager = fileManager;
        this.transformerClass = t;
    }

    /**
     * Makes a new transformer on each call through its no-argument constructor and reports any
     * reflective failure as AtlException. The locale is set on the transformer before the matcher
     * takes it.
     */
    public RecordMatcher<ListTableRow> getRowMatcher(ArrayList<IConstant$Column> columns, int startIdx, int length, IConstant$Criteria svCriteria,
        IConstant$Criteria avCriteria, IConstant$Criteria roAccessRestriction, ArrayList<Locale> datePickerLocales,
        ArrayList<ArrayList<SelectOption>> columnONS, Locale locale) throws AtlException
    {
        IConstant$ColumnSpec[] allSpecs = getAllColumnSpecs();

        IDataManager$RowMatcher$RowTransformer transformer = null;
        if( transformerClass != null)
        {
            try
            {
                @SuppressWarnings("unchecked")
                T t = transformerClass.getDeclaredConstructor().newInstance();
                transformer = t;
            }
            catch( Exception e)
            {
                String sMsg = "[AtlRecordFile.getRowMatcher] Failed to create a new instance of class '" + transformerClass.getName() +
                              ". The default constructor for this class is probably missing.";
                throw( new AtlException( sMsg));
            }
        }

        if (transformer != null)
        {
            transformer.setLocale(locale);
        }

        RecordMatcher< ListTableRow > rm = new IDataManager$RowMatcher( allSpecs, columns, startIdx, length,
                                                           svCriteria, avCriteria, roAccessRestriction, datePickerLocales, columnONS, transformer);

        return( rm);
    }

    /**
     * Hands its roAccessRestriction on as the second criteria of the nine-argument form, with null
     * for the last criteria.
     */
    @Override
    public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> columns,
        boolean bSearchExactMatch, int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction)
    {
        return getRows(rows, con, columns, bSearchExactMatch, startIdx, length, bIncludeTotalRows, roAccessRestriction, null);
    }
    
    /**
     * Sets both restrictions to FULL_VIEW_ACCESS_RESTRICTION; the parameter named
     * roAccessRestriction lands in svCriteria of the full form, and rwAccessRestriction lands in
     * psCriteria.
     */
    @Override
    public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> columns,
                       boolean bSearchExactMatch, int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction, IConstant$Criteria rwAccessRestriction)
    {
        return getRows(rows, con, columns, bSearchExactMatch, startIdx, length, bIncludeTotalRows, FULL_VIEW_ACCESS_RESTRICTION, roAccessRestriction, FULL_VIEW_ACCESS_RESTRICTION, null, null, rwAccessRestriction, null);
    }

    @Override
    public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> columns,
        boolean bSearchExactMatch, int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction,
        IConstant$Criteria svCriteria, IConstant$Criteria rwAccessRestriction, ArrayList<Locale> datePickerLocales,
        ArrayList<ArrayList<SelectOption>> columnONS, IConstant$Criteria psCriteria, Locale locale)
    {
        // An end time of -1 makes getRowsWithEndTime use queryInto rather than readRecords.
        return getRowsWithEndTime( rows, con, columns, bSearchExactMatch, startIdx, length, bIncludeTotalRows,
                                   roAccessRestriction, svCriteria, rwAccessRestriction, datePickerLocales, columnONS,
                                   psCriteria, locale, -1L);
    }
    
    /**
     * Only a positive endTime takes the readRecords path, where it becomes the upper bound of the
     * file window while the lower bound stays the matcher's start time; zero or a negative value
     * goes to queryInto. Criteria pass to getRowMatcher by position, so its svCriteria, avCriteria
     * and roAccessRestriction receive roAccessRestriction, svCriteria and rwAccessRestriction.
     * SneakyThrows lets the AtlException escape without being declared.
     */
    @SneakyThrows
    public int getRowsWithEndTime(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> columns,
                                  boolean bSearchExactMatch, int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction,
                                  IConstant$Criteria svCriteria, IConstant$Criteria rwAccessRestriction, ArrayList<Locale> datePickerLocales,
                                  ArrayList<ArrayList<SelectOption>> columnONS, IConstant$Criteria psCriteria, Locale locale, long endTime)
    {
        int iRet = 0;
        try
        {
            RecordMatcher< ListTableRow > rm = getRowMatcher( columns, startIdx, length,
                                                              roAccessRestriction, svCriteria, rwAccessRestriction, datePickerLocales, columnONS, locale);
            iRet = endTime > 0 ? readRecords( rows, rm, -1, endTime, locale) : queryInto( rows, rm);
        }
        catch(IOException e)
        {
            String sMsg = "[AtlRecordFile.getRows] Unexpected IOException";
            throw( new AtlException(sMsg, e));
        }
        return( iRet);
    }
    
    /**
     * Always reads with readRecords, taking both bounds from the matcher; unlike
     * getRowsWithEndTime, it never uses queryInto, and it declares its AtlException.
     */
    public int getRowsWithFilter(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> columns,
                                 boolean bSearchExactMatch, int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction,
                                 IConstant$Criteria svCriteria, IConstant$Criteria rwAccessRestriction, ArrayList<Locale> datePickerLocales,
                                 ArrayList<ArrayList<SelectOption>> columnONS, IConstant$Criteria psCriteria, Locale locale) throws AtlException
    {

        int iRet = 0;
        RecordMatcher< ListTableRow > rm = getRowMatcher( columns, startIdx, length,
                                                          roAccessRestriction, svCriteria, rwAccessRestriction, datePickerLocales, columnONS, locale);
        try
        {
            iRet = readRecords( rows, rm, -1, -1, locale);
        }
        catch(IOException e)
        {
            String sMsg = "[AtlRecordFile.getRows] Unexpected IOException";
            throw( new AtlException(sMsg, e));
        }
        return( iRet);
    }

    /**
     * Returns the count of all records that pass the matcher and the time check, not only the kept
     * page, while records receives at most one page. A positive since or until replaces the
     * matcher's bound only when choosing files; the per-row check in isOutsideRange still uses the
     * matcher's own start and end.
     */
    protected <T> int readRecords(ArrayList<T> records, RecordMatcher<T> rm, long since, long until, Locale locale) throws RecordParseException, IOException
    {
        int iLine = 1;
        int total = 0;
        int count = 0;

        long recordStartTime = rm.getStartTime();
        long recordEndTime = rm.getEndTime();

        long startTime = (since > 0) ? since : rm.getStartTime();
        long endTime = (until > 0) ? until : rm.getEndTime();

        // Files are read in the order listFiles returns them, and the paging below counts matches
        // across all of them.
        File[] files = listFiles(startTime, endTime);

        final int iStartIdx = rm.getStartIdx();
        final int iLength = rm.getLength();

        for(File f : files)
        {
            String sFile = f.getPath();
            if( DEBUG)
            {
                String sMsg = DateUtil.getLogTime() + Thread.currentThread().getName() +
                              " [AtlRecordFile.read] Reading sPath=" + sFile;
                System.out.println( sMsg);
            }

            // A file that no longer exists ends the whole read; the matches counted so far are
            // returned, and any later files are skipped.
            if( fileManager == null && !f.exists())
            {
                return( total);
            }
            if (fileManager != null && !fileManager.exists(sFile))
            {
                return (total);
            }

            InputStream in = null;
            InputStreamReader isr = null;
            CsvReader lr = null;
            try
            {
                in = new BufferedInputStream( openInputStream( f), IoConstants.BUFFER_SIZE);
                // Records are decoded as UTF-8 here, whatever encoding was given to the
                // constructor.
                isr = new InputStreamReader( in, "UTF8");
                lr = new CsvReader( isr);

                // Any failure while parsing, transforming or matching becomes a
                // RecordParseException that carries the file path and the current value of iLine.
                try
                {
                    lr.setQuote( "#;!");
                    lr.setSeparators( "nrtf", "\n\r\t\f");

                    String[] asParts;
                    while((asParts = lr.nextRecord()) != null)
                    {
                        iLine++;

                        // The matcher first turns the raw fields into a row and then decides on
                        // it; a rejected row is not counted at all.
                        T record = rm.transform(asParts);
                        if (!rm.matches(record))
                        {
                            continue;
                        }

                        // Only ListTableRow results get the time check; other record types are
                        // counted as soon as the matcher accepts them.
                        if (record instanceof ListTableRow)
                        {
                            if (isOutsideRange((ListTableRow) record, recordStartTime, recordEndTime, locale, f))
                            {
                                continue;
                            }
                        }

                        total++;

                        // Without a start index only the last page of matches is kept
                        if (iStartIdx == -1)
                        {
                            // A full page is thrown away each time a new match arrives after it.
                            // With a page length of 10 and 25 matches, the list ends up holding
                            // matches 21 to 25, and total is 25.
                            if (count >= iLength)
                            {
                                records.clear();
                                count = 0;
                            }
                            count++;
                            records.add(record);
                        }
                        else if (total > iStartIdx && count < iLength)
                        {
                            // With a start index, matches after the first iStartIdx are kept until
                            // the page is full. For example, a start index of 20 and a length of
                            // 10 keep matches 21 to 30, while reading goes on to count the rest.
                            count++;
                            records.add(record);
                        }
                    }
                }
                catch(Exception e)
                {
                    String sDesc = "[AtlRecordFile.read] Line " + iLine + " of '" + f.getPath() +
                                   "' is corrupted. Error=" + e.getMessage();
                    throw( new RecordParseException( sDesc, e));
                }
                finally
                {
                    // Closing the reader ends work on this file even when parsing failed; the
                    // outer finally then closes the stream through closeStream.
                    lr.close();
                }
            }
            catch( RecordParseException recordReadEx)
            {
                // Parse errors pass through unchanged, so the caller sees the line detail.
                // Everything else, such as a failure to open the file, is wrapped below into an
                // IOException that names the file.
                if( DEBUG)
                {
                    System.out.println( recordReadEx.getMessage());
                    recordReadEx.printStackTrace();
                }
                throw recordReadEx;
            }
            catch (Throwable throwable)
            {
                String sDesc = DateUtil.getLogTime() + Thread.currentThread().getName() +
                               " [AtlRecordFile.read] File '" + f.getPath() + "' is corrupted. Error=" + throwable.getMessage();
                if( DEBUG)
                {
                    System.out.println( sDesc);
                    throwable.printStackTrace();
                }
                throw( new IOException(sDesc, throwable));
            }
            finally
            {
                if (in != null) closeStream( in, f);
            }
        }
        return total;
    }

    /**
     * Tells whether a matched row lies outside the half-open window from recordStartTime up to but
     * not including recordEndTime. A null row or a null file counts as inside, so the row is kept.
     */
    private boolean isOutsideRange(ListTableRow row, long recordStartTime, long recordEndTime, Locale locale, File f)
    {
        if ((row == null) || (f == null))
        {
            return (false);
        }

        // A missed backup is judged by its start time column, and every other row by the day of
        // its file's folder.
        String sStatus = ShowBackupJobView.getStatus( row); // ShowBackupJob.getStatus -> the picked 007 view's own status-column reader
        if( "jsp.system.log.backupJob.jsp.Status.MissedBackup".equals( sStatus))
        {
            for( ListTableColumn rowCol : row.getCols())
            {
                if( rowCol.getColumn().getColumnSpec().getID() != ShowBackupJobView.startTime.getID()) // TIME_COL_SPEC -> startTime: a missed backup shows its scheduled time there (009 ShowBackupJob.updateStartTime)
                {
                    continue;
                }

                // The column value is parsed as text with SystemLog.parseTime in the request's
                // locale. The row is dropped only if that time is before the start or at or after
                // the end, and a row with no start time column is kept.
                Object oData = rowCol.getData();
                Date missedTimeDate = SystemLog.parseTime(oData.toString(), locale);
                long missedFileTime = missedTimeDate.getTime();
                if ((missedFileTime < recordStartTime) || (missedFileTime >= recordEndTime))
                {
                    return (true);
                }
            }
        }
        else
        {
            // The date is taken from the name of the folder holding the record file
            long logTime = ReportPropertiesUtil.truncateToDay(DateUtil.parseDate(FileUtil.getName(FileUtil.getParent(f.getAbsolutePath())), "yyyy-MM-dd")).getTime(); // toDate -> truncateToDay (ReportUtil: the folder date as its day)
            // The folder name is read as yyyy-MM-dd and cut to the start of its day, so a folder
            // whose day begins exactly at recordEndTime is outside, while one that begins at
            // recordStartTime is inside.
            return ((logTime < recordStartTime) || (logTime >= recordEndTime));
        }

        return (false);
    }

    /**
     * As with the other write operations, this overload only hands on to the three-argument
     * insert, which throws.
     */
    @Override
    public int insert(Connection con, IConstant$Criteria criteria) throws AtlException
    {
        return( insert( con, criteria, FULL_VIEW_ACCESS_RESTRICTION));
    }

    @Override
    public int insert(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria criteria) throws AtlException
    {
        throw( new AtlException( "[AtlRecordFile.insert] Insertion not supported"));
    }

    /**
     * Ends in the five-argument update with both restrictions set to full view, and that overload
     * throws.
     */
    @Override
    public void update(Connection con, IConstant$Criteria svCriteria, IConstant$Criteria avCriteria) throws AtlException
    {
        update(con, svCriteria, avCriteria, FULL_VIEW_ACCESS_RESTRICTION, FULL_VIEW_ACCESS_RESTRICTION);
    }

    @Override
    public void update(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria rwAccessRestriction, IConstant$Criteria svCriteria, IConstant$Criteria avCriteria) throws AtlException
    {
        throw( new AtlException( "[AtlRecordFile.update] Changes not supported"));
    }

    @Override
    public void delete(Connection con, IConstant$Criteria criteria) throws AtlException
    {
        delete( con, criteria, FULL_VIEW_ACCESS_RESTRICTION);
    }

    /**
     * Delete by id builds an ID_COL_SPEC criteria, wraps it in a group criteria and passes it to
     * the three-argument delete, which throws; a null restriction is used when none is given.
     */
    @Override
    public void delete(Connection con, long id) throws AtlException
    {
        delete( con, id, null);
    }

    @Override
    public void delete(Connection con, long id, IConstant$Criteria rwAccessRestriction) throws AtlException
    {
        IConstant$Criteria criteria = new IConstant$Criteria(ID_COL_SPEC, id);
        delete(con, new IConstant$GroupCriteria(criteria), rwAccessRestriction);
    }

    @Override
    public void delete(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria rwAccessRestriction) throws AtlException
    {
        throw( new AtlException( "[AtlRecordFile.delete] Deletion not supported"));
    }

    /**
     * Base for records read from record files; it adds accessors for the id, login name, backup
     * set, backup set name, destination and run version on top of RecordEntry.
     */
    public static abstract class AbstractRecord implements RecordEntry
    {

        public abstract String getId();
        
        /**
         * Returns the login name.
         * @return the login name.
         */
        public abstract String getLoginName();
        
        /**
         * Returns the backup set.
         * @return the backup set.
         */
        public abstract String getBackupSet();
        
        /**
         * Returns the backup set name.
         * @return the backup set name.
         */
        public abstract String getBackupSetName();
        
        /**
         * Returns the destination.
         * @return the destination.
         */
        public abstract String getDestination();
        
        /**
         * Returns the run version.
         * @return the run version.
         */
        public abstract String getRunVersion();

    }
}
