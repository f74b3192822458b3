/*
 * Reads raw log records for a list table. transform turns each record's string values into a
 * ListTableRow of visible columns. matches then tests the row against the from, to and row
 * criteria. At construction, setStartEnd walks those criteria once and narrows startTime and
 * endTime from any bounds set on the timestamp column. Callers can read that window, along with
 * startIdx and length, through the getters.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.cbs.RecordMatcher;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class IDataManager$RowMatcher
    implements RecordMatcher<ListTableRow>
{
    /**
     * The lower bound of the time window starts at the epoch. setStartEnd only ever raises it.
     */
    protected long startTime = 0;
    /**
     * 36500 days is 3,153,600,000,000 ms, about a hundred years past construction time.
     * setStartEnd only ever lowers this bound.
     */
    protected long endTime = System.currentTimeMillis() + 3153600000000L; // add 36500 days
    protected IConstant$ColumnSpec[] columnSpecs;
    protected ArrayList<IConstant$Column> columns;
    protected int startIdx, length;
    protected IConstant$Criteria rowCriteria, fromCriteria, toCriteria;
    protected ArrayList<Locale> columnLocales;
    protected ArrayList<ArrayList<SelectOption>> columnSelectOptions;
    private IDataManager$RowMatcher$RowTransformer transformer;
    
    public IDataManager$RowMatcher(
        IConstant$ColumnSpec[] columnSpecs, ArrayList<IConstant$Column> columns, 
        int startIdx, int length, 
        IConstant$Criteria rowCriteria, IConstant$Criteria fromCriteria, IConstant$Criteria toCriteria,
        ArrayList<Locale> columnLocales,
        ArrayList<ArrayList<SelectOption>> columnSelectOptions,
        IDataManager$RowMatcher$RowTransformer transformer)
        throws AtlException
    {
        this.columnSpecs = columnSpecs;
        this.columns = columns;
        this.startIdx = startIdx;
        this.length = length;
        this.rowCriteria = rowCriteria;
        this.fromCriteria = fromCriteria;
        this.toCriteria = toCriteria;
        this.columnLocales = columnLocales;
        this.columnSelectOptions = columnSelectOptions;
        this.transformer = transformer;
        // Each call can only raise startTime or lower endTime. The resulting window is therefore
        // the intersection of all three criteria, whatever order they are applied in.
        setStartEnd(rowCriteria);
        setStartEnd(fromCriteria);
        setStartEnd(toCriteria);
    }
    
    @Override
    public int getStartIdx()
    {
        return startIdx;
    }
    
    @Override
    public int getLength()
    {
        return length;
    }
    
    @Override
    public long getStartTime()
    {
        return startTime;
    }

    @Override
    public long getEndTime()
    {
        return endTime;
    }
    
    @Override
    public boolean matches(ListTableRow rec)
        throws IOException
    {
        try
        {
            // A row must pass all three criteria, and a null criterion passes. An AtlException
            // raised while testing is rethrown as an IOException with the original as its cause.
            if (!matchesCriteria(fromCriteria, rec) || 
                !matchesCriteria(toCriteria, rec))
            {
                return false;
            }
            return matchesCriteria(rowCriteria, rec);
        }
        catch (AtlException ex)
        {
            throw new IOException("[IDataManager$RowMatcher.matches] " + 
                "Unexpected AtlException", ex);
        }
    }
    
    /**
     * Recurses through group criteria. A leaf criterion is tested against the first column of the
     * row whose spec ID equals the criterion's spec ID.
     */
    protected boolean matchesCriteria(IConstant$Criteria crit, ListTableRow rec)
        throws AtlException
    {
        if (crit == null)
        {
            return true;
        }
        else if (crit instanceof IConstant$GroupCriteria)
        {
            IConstant$LogicalOperator o = ((IConstant$GroupCriteria)crit).getLogicalOperator();
            // AND starts at true and OR starts at false. Java short-circuiting then skips the
            // remaining children once the result is settled. For example, AND over true, false,
            // true evaluates only the first two, and OR over false, true stops after the second.
            // An empty AND group matches and an empty OR group does not. Any other operator yields
            // false.
            boolean b = o == IConstant$LogicalOperator.AND;
            for (IConstant$Criteria c : ((IConstant$GroupCriteria)crit).getCriteria())
            {
                if (o == IConstant$LogicalOperator.AND)
                    b = b && matchesCriteria(c, rec);
                if (o == IConstant$LogicalOperator.OR)
                    b = b || matchesCriteria(c, rec);
            }
            return b;
        }
        
        for (ListTableColumn listTableCol : rec.getCols())
        {
            IConstant$ColumnSpec colSpec = listTableCol.getColumn().getColumnSpec();
            if (crit.getColumnSpec().getID() == colSpec.getID())
            {
                Object o = listTableCol.getData();
                IConstant$DataType d = colSpec.getColType();
                // The column's data is cast to the type its spec declares. The data must already
                // be the matching Java type, which transform produces.
                if (d == IConstant$DataType.STRING)
                {
                    // String criteria also receive every column of the row, not just the value
                    // being tested.
                    return crit.isMatch(rec.getCols(), (String)o);
                }
                else if (d == IConstant$DataType.LONG)
                {
                    return crit.isMatch(((Long)o).longValue());
                }
                else if (d == IConstant$DataType.DATE)
                {
                    return crit.isMatch((Date)o);
                }
                else if (d == IConstant$DataType.TIMESTAMP)
                {
                    return crit.isMatch((Timestamp)o);
                }
                else
                {
                    throw new AtlException("[IDataManager$RowMatcher.matches] " + 
                        "Unsupported DataType=" + d.toString());
                }
            }
        }
    
        // No column of the row has the criteria's ColumnSpec
        return true;
    }
    
    /**
     * Builds one ListTableColumn per visible column. It looks up the column's spec position in
     * columnSpecs to select the raw value, converts that value by data type, and attaches the
     * locale and select options found at the column's index.
     */
    @Override
    public ListTableRow transform(String[] colVals)
        throws IOException
    {
        ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>(columns.size());
        long rowId = 0; 
        
        for (int i = 0; i < columns.size(); i++)
        {
            IConstant$Column col = columns.get(i);
            
            // Ignore the column if it's not visible
            if (!col.isVisible())
                continue;
            
            IConstant$ColumnSpec colSpec = col.getColumnSpec();
            IConstant$DataType colType = colSpec.getColType();

            // Find out the index of the ColumnSpec in columnSpecs
            int csIdx = -1;
            // The lookup is a linear search by spec ID. The first match wins.
            for (int j = 0; j < columnSpecs.length; j++)
            {
                if (colSpec.getID() == columnSpecs[j].getID())
                {
                    csIdx = j;
                    break;
                }
            }
            
            // If ColumnSpec does not exist in columnSpecs, 
            // and ColumnSpec should exist in columnSpecs, throw exception
            if (csIdx == -1 && colSpec.getExistsInLogFile())
            {
                String msg = "[IDataManager$RowMatcher.transform] " + 
                    "ColumnSpec ID=" + colSpec.getID() + " not found";
                throw new IOException(msg);
            }
            
            // Guard against rows with fewer values than column specs
            String colVal = "";
            // The default is also used when the record is shorter than csIdx. For example, a spec
            // at index 5 in a record of 4 values gets "" for STRING and "0" otherwise.
            if (csIdx != -1 && csIdx < colVals.length)
            {
                colVal = colVals[csIdx];
            }
            else
            {
                // Default value for a column missing from the row
                if (colType == IConstant$DataType.STRING)
                    colVal = "";
                else
                    colVal = "0";
            }
            
            // the string value may have to be transformed before conversion
            Object objVal = null;
            // A transformer sees the whole record, the spec ID, the chosen value and csIdx. csIdx
            // may be -1 for a defaulted column. Without a transformer, numeric types go through
            // Long.parseLong, whose NumberFormatException is not caught here.
            if (colType == IConstant$DataType.STRING)
            {
                objVal = (transformer != null) ? 
                    transformer.transformStr(colVals, colSpec.getID(), colVal, csIdx) : 
                    colVal;
            }
            else if (colType == IConstant$DataType.LONG)
            {
                objVal = (transformer != null) ? 
                    transformer.transformLong(colVals, colSpec.getID(), colVal, csIdx) : 
                    Long.parseLong(colVal);
            }
            else if (colType == IConstant$DataType.DATE)
            {
                objVal = (transformer != null) ? 
                    transformer.transformDate(colVals, colSpec.getID(), colVal, csIdx) : 
                    new Date(Long.parseLong(colVal));
            }
            else if (colType == IConstant$DataType.TIMESTAMP)
            {
                objVal = (transformer != null) ? 
                    transformer.transformTimestamp(colVals, colSpec.getID(), colVal, csIdx) : 
                    new Timestamp(Long.parseLong(colVal));
            }
            else
            {
                String msg = "[IDataManager$RowMatcher.transform] " + 
                    "Unsupported DataType=" + colType.toString();
                throw new IOException(msg);
            }
            
            if (col.isId())
            {
                // The ID column must have produced a Long, or this cast throws. If several columns
                // are flagged as ID, the last one wins. If none is flagged, rowId stays 0.
                rowId = (Long)objVal;
            }
            
            // Determine the column's Locale
            Locale locale = null;
            // A null or too-short list leaves the column without a locale, and the same holds for
            // select options below.
            if (columnLocales != null && i < columnLocales.size())
                locale = columnLocales.get(i);
            
            ArrayList<SelectOption> selectOptions = null; 
            if (columnSelectOptions != null && i < columnSelectOptions.size())
            {
                selectOptions = columnSelectOptions.get(i);
            }
            
            cols.add(new ListTableColumn(col, objVal, locale, selectOptions));
            
        } // for (int i = 0; i < columns.size(); i++)

        return new ListTableRow(cols, rowId, false, false, transformer.getRowExtras());
    }
    
    /**
     * Narrows the time window from one criterion. Groups are handled by recursion over their
     * children, and leaves that are not on the timestamp column are ignored.
     */
    protected void setStartEnd(IConstant$Criteria crit)
        throws AtlException
    {
        if (crit == null) return;
        
        if (crit instanceof IConstant$GroupCriteria)
        {
            IConstant$GroupCriteria crit2 = (IConstant$GroupCriteria)crit;
            IConstant$LogicalOperator o = crit2.getLogicalOperator();
            // A single start and end pair can only express the intersection of bounds. An OR group
            // is therefore rejected as soon as it is reached.
            if (o == IConstant$LogicalOperator.OR)
                throw new AtlException("[IDataManager$RowMatcher.setStartEnd] " + 
                    "Unsupported LogicalOperator.OR");
                
            for (IConstant$Criteria c : crit2.getCriteria())
            {
                setStartEnd(c);
            }
            return;
        }
        
        IConstant$ColumnSpec cs = crit.getColumnSpec();
        if (IConstant.TIMESTAMP_COL_SPEC_ID != cs.getID())
        {
            return;
        }
        
        IConstant$LogicalComparator c = crit.getLogicalComparator();
        // Strict and inclusive comparisons both set the bound to the parameter's time exactly.
        // Only a later bound replaces startTime: with bounds of >= 1000 and then >= 500, startTime
        // stays 1000.
        if (c == IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS ||
            c == IConstant$LogicalComparator.GREATER_THAN)
        {
            long t = ((Timestamp)crit.getParam1().getValue()).getTime();
            if (startTime < t)
            {
                // If input Timestamp in millisec is later than startTime, 
                // adjust startTime to this Timestamp in millisec
                startTime = t;
            }
        }
        else if (c == IConstant$LogicalComparator.LESS_THAN_OR_EQUALS ||
            c == IConstant$LogicalComparator.LESS_THAN)
        {
            long t = ((Timestamp)crit.getParam1().getValue()).getTime();
            if (endTime > t)
            {
                // If input Timestamp in millisec is older than endTime, 
                // adjust endTime to input Timestamp in millisec
                endTime = t;
            }
        }
        else if (c == IConstant$LogicalComparator.BETWEEN)
        {
            long t = ((Timestamp)crit.getParam1().getValue()).getTime();
            if (startTime < t)
            {
                // If input Timestamp in millisec is later than startTime, 
                // adjust startTime to this Timestamp in millisec
                startTime = t;
            }
            
            t = ((Timestamp)crit.getParam2().getValue()).getTime();
            if (endTime > t)
            {
                // If input Timestamp in millisec is older than endTime, 
                // adjust endTime to input Timestamp in millisec
                endTime = t;
            }
        }
    }
}
