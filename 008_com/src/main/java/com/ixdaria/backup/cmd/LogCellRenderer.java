/*
 * Renders the cells of a log table from a LogRecord's string fields. getTableCellRendererComponent
 * lets the superclass build the cell, then picks a render method by column: column 0 shows a level
 * icon (field 2), column 1 the message (field 3), and column 2 the formatted time (field 1). Any
 * other column is cleared. The date and time formats come from the shared static settings, which
 * are loaded once when the class is initialised and replaced only when loadSettings is called
 * again.
 */
package com.ixdaria.backup.cmd;

import java.awt.Component;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.cloudbacko.ui.Messages;

public class LogCellRenderer extends TableCellLabel
{
    protected static final Icon infoIcon = new ImageIcon(LogCellRenderer.class.getResource("/images/msgtype_info_16.png"));
    protected static final Icon warnIcon = new ImageIcon(LogCellRenderer.class.getResource("/images/msgtype_warn_16.png"));
    protected static final Icon errorIcon = new ImageIcon(LogCellRenderer.class.getResource("/images/msgtype_erro_16.png"));

    /**
     * Shared by every renderer instance and read on each paint of a time cell, so a replacement
     * through loadSettings shows up at the next repaint.
     */
    public static DateSettings settings;
    static { loadSettings(); }

    /**
     * Call after the user changes the date or time format; it swaps the whole settings object
     * rather than changing it in place.
     */
    public static void loadSettings()
    {
        settings = AppConfig.loadDateSettings(true);
    }
        
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // The cell is customised only when the superclass returned a TableCellIconLabel and the
        // value is a LogRecord; in any other case the component is returned as the superclass
        // built it.
        if(c instanceof TableCellIconLabel && value instanceof LogRecord)
        {
            LogRecord rec = (LogRecord)value;
            
            // Column order is fixed: 0 level, 1 message, 2 time. Every other column is emptied so
            // it keeps no icon, text or tooltip from a row painted earlier.
            if(column == 0) 
                renderLevel((TableCellLabel)c, rec);
            else if(column == 1) 
                renderMessage((TableCellLabel)c, rec);
            else if(column == 2)
                renderTime((TableCellLabel)c, rec);
            else
            {
                ((TableCellLabel)c).setCellIcon((Icon)null);
                ((TableCellLabel)c).setCellText((String)null);
                ((TableCellLabel)c).setToolTipText(null);
            }
        }
        
        return c;
    }
    
    public void renderLevel(TableCellLabel label, LogRecord record)
    {
        if(label == null || record == null) return;
        
        // The level cell shows only an icon, so the text is cleared and the gap set to 0.
        label.setGap(0);
        label.setCellText((String)null);
        
        String level = record.getFields()[2];
        
        // Only the exact strings "ERROR" and "WARN" are matched, so "error", an empty string or a
        // null level all get the information icon.
        if("ERROR".equals(level))            
        {
            label.setCellIcon(LogCellRenderer.errorIcon);
            label.setToolTipText(Messages.bundle.getMessage("ERROR"));
        }
        else if("WARN".equals(level))            
        {
            label.setCellIcon(LogCellRenderer.warnIcon);
            label.setToolTipText(Messages.bundle.getMessage("WARNING"));
        }
        else
        {
            label.setCellIcon(LogCellRenderer.infoIcon);
            label.setToolTipText(Messages.bundle.getMessage("INFORMATION"));
        }
    }
    
    public void renderMessage(TableCellLabel label, LogRecord record)
    {
        if(label == null || record == null) return;
        
        // The message cell shows text only, so the icon left from a previous render is cleared.
        label.setGap(10);
        label.setCellIcon((Icon)null);
        label.setCellText(record.getFields()[3]);
        // The full message is also set as the tooltip, so text that is cut off in a narrow column
        // can still be read.
        label.setToolTipText(record.getFields()[3]);
    }
    
    public void renderTime(TableCellLabel label, LogRecord record)
    {
        if(label == null || record == null) return;
        
        label.setGap(0);
        label.setCellIcon((Icon)null);
        
        // Field 1 holds the time as raw text, for example a string that DateParser can turn into a
        // Date.
        String time2 = record.getFields()[1];
        Date date = DateParser.parseDate(time2);
        // fall back to the raw text when it cannot be parsed as a date
        String dateStr = date != null ? DateUtil.format(date, settings.getDateFormat(), settings.getTimeFormat()) : time2;
        
        label.setCellText(dateStr);
        label.setToolTipText(dateStr);
    }
}
