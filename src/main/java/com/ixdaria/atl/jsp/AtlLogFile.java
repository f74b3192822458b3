/*
 * Serves dated log files as a read-only table. Each request builds a row matcher from the column
 * specs the subclass supplies, with a new transformer when a transformer class was given, and the
 * inherited read fills the caller's row list through that matcher. The short getRows, insert,
 * update and delete overloads fill in FULL_VIEW_ACCESS_RESTRICTION or null and hand on to the
 * longest overload; insert, update and delete end in an AtlException there. Log files are named by
 * day as year-month-day with a .log ending; list turns the stored names back into bare names, and
 * getLogFile builds a name from a Date.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.BufferedLogWriter;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.RecordMatcher;
import lombok.SneakyThrows;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class AtlLogFile<T extends IDataManager$RowMatcher$RowTransformer, L extends LogEntry> extends BufferedLogWriter<L> implements IDataManager
{
    /**
     * Matches day log names, either plain or with more text after .log, such as a .zip ending;
     * getLogFile produces names of the plain form.
     */
    public final static String LOG_FILE_PATTERN = "\\d{4}-\\d{2}-\\d{2}\\.log.*";

    /**
     * The constructor sets logDir and directory to the same File; list and getLogFile both read
     * logDir.
     */
    protected File logDir;
    protected File directory;
    /**
     * Kept here as well as passed to the superclass; list queries it, so list needs it to be
     * non-null.
     */
    protected FileStorage fileManager = null;
    /**
     * When this is null, rows are matched without a transformer; otherwise getRowMatcher builds a
     * new instance of this class on each call.
     */
    private Class<T> transformerClass;

    public abstract IConstant$ColumnSpec[] getAllColumnSpecs();

    /**
     * The access check with the entry typed as L: the logs that extend AtlLogFile without type
     * arguments (SystemLog, AdminLog, BackupErrorLog) override these with a LogEntry parameter.
     */
    @Override
    public boolean checkAccess(String loginName, String accountType, L entry)
    {
        return super.checkAccess(loginName, accountType, entry);
    }

    /**
     * Like checkAccess, this only hands on to the superclass with the entry typed as L.
     */
    @Override
    public boolean isAccessible(String loginName, String accountType, L entry)
    {
        return super.isAccessible(loginName, accountType, entry);
    }
    
    /**
     * Uses a wait time of 30000, a buffer size of 1024, UTF8 encoding and no transformer class.
     */
    public AtlLogFile(File logDir, FileStorage fileMan)
    {
        this(logDir, fileMan, 30000L, 1024, "UTF8", null);
    }

    public AtlLogFile(File logDir, FileStorage fileMan, Class<T> c)
    {
        this(logDir, fileMan, 30000L, 1024, "UTF8", c);
    }

    public AtlLogFile(File logDir, FileStorage fileMan, long waitTime, int maxBufferSize, String fileEncoding)
    {
        this(logDir, fileMan, waitTime, maxBufferSize, fileEncoding, null);
    }

    /**
     * Every other constructor ends here; c may be null, which leaves matching without a
     * transformer.
     */
    public AtlLogFile(File logDir, FileStorage fileMan, long waitTime, int maxBufferSize, String fileEncoding, Class<T> c)
    {
        super(waitTime, maxBufferSize, fileEncoding, fileMan);
        
        this.logDir = logDir;
        this.directory = logDir;
        this.fileManager = fileMan;
        this.transformerClass = c;
    }
    
    /**
     * SneakyThrows lets the AtlException below escape, although the method declares no checked
     * exception. The transformer class needs a no-argument constructor, and any reflective failure
     * to create it becomes that AtlException.
     */
    @SneakyThrows
    public RecordMatcher<ListTableRow> getRowMatcher(IConstant$ColumnSpec[] allSpecs, ArrayList<IConstant$Column> cols, int startIdx, int length,
        IConstant$Criteria svCriteria, IConstant$Criteria avCriteria, IConstant$Criteria roAccessRestriction, ArrayList<Locale> datePickerLocales,
        ArrayList<ArrayList<SelectOption>> columnONS, Locale locale)
    {
        IDataManager$RowMatcher$RowTransformer transformer = null;

        if (transformerClass != null)
        {
            try
            {
                @SuppressWarnings("unchecked")
                T t = transformerClass.getDeclaredConstructor().newInstance();
                transformer = t;
            }
            catch (Exception e)
            {
                String sMsg = "[AtlLogFile.getRowMatcher] Failed to create a new instance of class '" + transformerClass.getName() +
                              ". The default constructor for this class is probably missing.";
                
                throw new AtlException(sMsg);
            }
        }
        
        // The locale is set on the transformer before the matcher receives it, so rows are
        // transformed in the caller's locale.
        if (transformer != null)
        {
            transformer.setLocale(locale);
        }
        
        RecordMatcher< ListTableRow > rm = new IDataManager$RowMatcher(allSpecs, cols, startIdx, length, svCriteria, avCriteria, roAccessRestriction, datePickerLocales, columnONS, transformer);
        return( rm);
    }

    @Override
    public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
                       int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria criteria)
    {
        return getRows(rows, con, cols, bSearchExactMatch, startIdx, length, bIncludeTotalRows, criteria, null);
    }
    
    /**
     * Widens both access restrictions to FULL_VIEW_ACCESS_RESTRICTION and passes null for the
     * locales, the options and the locale.
     */
    @Override
    public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
                       int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria svCriteria, IConstant$Criteria psCriteria)
    {
        return getRows(rows, con, cols, bSearchExactMatch, startIdx, length, bIncludeTotalRows, FULL_VIEW_ACCESS_RESTRICTION, svCriteria, FULL_VIEW_ACCESS_RESTRICTION, null, null, psCriteria, null);
    }

    @Override
    public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
        int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction, IConstant$Criteria svCriteria,
        IConstant$Criteria rwAccessRestriction, ArrayList<Locale> datePickerLocales, ArrayList<ArrayList<SelectOption>> columnONS,
        IConstant$Criteria psCriteria, Locale locale)
    {
        // Criteria are handed on by position, so the matcher's svCriteria, avCriteria and
        // roAccessRestriction parameters receive roAccessRestriction, svCriteria and
        // rwAccessRestriction.
        RecordMatcher< ListTableRow > rm = getRowMatcher(getAllColumnSpecs(), cols, startIdx, length,
                                                         roAccessRestriction, svCriteria, rwAccessRestriction, datePickerLocales, columnONS, locale);
        // The inherited read fills rows through the matcher, and its result is returned unchanged.
        int iRet = read(rows, rm);
        return iRet;
    }
    
    /**
     * Hands on to the three-argument insert, which throws, so no insert succeeds in this class.
     */
    @Override
    public int insert(Connection con, IConstant$Criteria criteria) throws AtlException
    {
        return( insert(con, criteria, FULL_VIEW_ACCESS_RESTRICTION));
    }

    @Override
    public int insert(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria criteria) throws AtlException
    {
        throw( new AtlException( "[AtlLogFile.insert] Insertion not supported"));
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
        throw( new AtlException( "[AtlLogFile.update] Changes not supported"));
    }
    
    @Override
    public void delete(Connection con, IConstant$Criteria criteria) throws AtlException
    {
        delete(con, criteria, FULL_VIEW_ACCESS_RESTRICTION);
    }

    /**
     * Passes a null restriction on; the id then becomes an ID_COL_SPEC criteria wrapped in a group
     * criteria before it reaches the throwing delete overload.
     */
    @Override
    public void delete(Connection con, long id) throws AtlException
    {
        delete(con, id, null);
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
        throw( new AtlException( "[AtlLogFile.delete] Deletion not supported"));
    }

    /**
     * Returns one bare name for each entry the storage lists under logDir, in the storage's order,
     * and an empty array when it lists nothing. Names ending in .zip have rTrim applied with
     * .log.zip, and all other names with .log.
     */
    public String[] list()
    {

        String sDir = logDir.getAbsolutePath();
        List<FileInfo2> fileEntries = fileManager.listFiles(sDir);
        if (fileEntries.isEmpty())
        {
            return( new String[0]);
        }

        String[] sList = new String[fileEntries.size()];
        int i = 0;
        for(FileInfo2 fileEntry : fileEntries)
        {
            sList[i] = fileEntry.getName();
            if (sList[i].endsWith(".zip"))
            {
                sList[i] = StringUtil.rTrim(sList[i], ".log.zip");
            }
            else
            {
                sList[i] = StringUtil.rTrim(sList[i], ".log");
            }
            i++;
        }
        return( sList);
    }

    /**
     * Builds logDir/year-month-day.log from the date in the default Calendar's time zone, padding
     * month and day to two digits; for example, Calendar month 2 (0-based) becomes 3 and then 03,
     * and day 7 becomes 07.
     */
    protected File getLogFile(Date logDate)
    {
        Calendar calLog = Calendar.getInstance();
        calLog.setTime(logDate);
        int iYear = calLog.get(Calendar.YEAR);
        int iMonth = calLog.get(Calendar.MONTH) + 1;
        int iDate = calLog.get(Calendar.DATE);

        String sFileName = iYear + "-" + (iMonth < 10 ? "0" : "") + iMonth + "-" +
            (iDate < 10 ? "0" : "") + iDate + ".log";
        return new File(logDir, sFileName);
    }
}
