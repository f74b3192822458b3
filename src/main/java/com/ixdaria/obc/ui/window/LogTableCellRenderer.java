package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.ui.table.JLabelTableCellRenderer;
import com.ixdaria.obc.LogEntry;
import com.ixdaria.obc.ui.Messages;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * To render log entry with different icon by log type,
 * to put log entry into 3 different columns.
 */

public class LogTableCellRenderer extends JLabelTableCellRenderer
{

    /**
     * Loaded once per class from classpath resources; getResource returns null if an image path
     * does not match the packaged file.
     */
    protected final static Icon infoLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype16_info.png"));
    protected final static Icon warnLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype16_warn.png"));
    protected final static Icon errorLogIcon = new ImageIcon(LogTableCellRenderer.class.getResource("/images/msgtype16_erro.png"));

    /**
     * Read once per renderer instance and used only as tooltips in the level column.
     */
    protected String infoLabel = Messages.messages.getMessage("INFORMATION");
    protected String warnLabel = Messages.messages.getMessage("WARNING");
    protected String errorLabel = Messages.messages.getMessage("ERROR");

    public LogTableCellRenderer()
    {
    }

    /**
     * Render the cell to display a log entry with corresponding log icon.
     *
     * @param table The table to which this cell belongs to.
     * @param value The value to render in this cell.
     * @param isSelected true if this cell is selected and false otherwise.
     * @param hasFocus true if this cell is focused and false otherwise.
     * @param row The row to which this cell table belongs.
     * @param column The column to which this cell table belongs.
     *
     * @return The component that renders this cell.
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        Component component = super.getTableCellRendererComponent( table,
                                                                   value,
                                                                   isSelected,
                                                                   hasFocus,
                                                                   row,
                                                                   column);
        // Only components of this type are customised; anything else comes back as the superclass
        // rendered it. The casts below assume such a component is also a JLabelTableCellRenderer.
        if (!(component instanceof IxdariaTableCellRenderer)) {
          return component;
        }

        //  Check the value.
        if (!(value instanceof LogEntry)) {
          // Values other than log entries are left as the superclass rendered them.
          return component;
        }

        // Columns are fixed by index: 0 level, 1 text, 2 detail. Any other column has its icon,
        // text and tooltip cleared.
        if (column == 0) {
          renderLevelColumn((JLabelTableCellRenderer)component, (LogEntry)value);
        }
        else if (column == 1) {
          renderTextColumn((JLabelTableCellRenderer)component, (LogEntry)value);
        }
        else if (column == 2) {
          renderDetailColumn((JLabelTableCellRenderer)component, (LogEntry)value);
        }
        else {
          ((JLabelTableCellRenderer)component).setIcon(null);
          ((JLabelTableCellRenderer)component).setText(null);
          ((JLabelTableCellRenderer)component).setToolTipText(null);
          return component;
        }

        return component;
  }

  public void renderLevelColumn(JLabelTableCellRenderer component,
                                LogEntry entry)
  {
    // Null arguments leave the component as it was.
    if (component == null || entry == null) {
      return;
    }

    // Renderer components are reused from cell to cell, so each render method sets alignment,
    // icon, text and tooltip to keep no state from a previous cell.
    component.setHorizontalAlignment(SwingConstants.CENTER);
    component.setText(null);
    String level = entry.type;
    // Type codes are matched exactly and case-sensitively; any other value, including null, is
    // shown as information.
    if ("erro".equals(level)) {
      component.setIcon(errorLogIcon);
      component.setToolTipText(errorLabel);
    }
    else if ("warn".equals(level)) {
      component.setIcon(warnLogIcon);
      component.setToolTipText(warnLabel);
    }
    else {
      component.setIcon(infoLogIcon);
      component.setToolTipText(infoLabel);
    }
  }

  public void renderTextColumn(JLabelTableCellRenderer component,
                               LogEntry entry)
  {
    if (component == null || entry == null) {
      return;
    }

    component.setHorizontalAlignment(SwingConstants.LEADING);
    component.setIcon(null);
    component.setText(entry.text);
    component.setToolTipText(entry.text);
  }

  public void renderDetailColumn(JLabelTableCellRenderer component,
                                 LogEntry entry)
  {
    if (component == null || entry == null) {
      return;
    }

    component.setHorizontalAlignment(SwingConstants.CENTER);
    component.setIcon(null);
    component.setText(entry.detail);
    component.setToolTipText(entry.detail);
  }

}
