/*
 * Form for the temporary directory used when storing backup files: a path field with a browse
 * button, a label showing free and total space, and a "remove temporary files" checkbox.
 * initComponents builds the fixed layout, and setLabelTexts replaces the English defaults with
 * localized text. updateFreeSpace reduces the path to a drive or share root, queries DiskSpaceUtil
 * and formats the sizes with formatSize. Browsing refreshes the free-space label, but setPath does
 * not, so callers that set a path in code must call updateFreeSpace themselves.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DiskSpaceUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetTempDirContentPanel extends JPanel implements RestorePanel
{
	/**
	 * Keeps the English default texts and does not catch exceptions from initComponents.
	 */
	public JBSetTempDirContentPanel() {
		initComponents();
	}
    /**
     * Also localizes the labels; an exception here is only printed.
     */
    public JBSetTempDirContentPanel(UiContext context)
    {
        try
        {
        	initComponents();
        	setLabelTexts();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
	private JPanel jAlignTopContentPanel;
	private JIxdariaTextLabel freeSpaceLabel;
	private JIxdariaCheckBox removeTempCheckBox;
	private JIxdariaTextLabel tempDirLabel;
    private JFilePathItem pathItem;
    private JPanel jTempDirPathPanel;

	public final void setLabelTexts()
    {
        tempDirLabel.setText(
            Messages.bundle.getMessage("TEMP_DIR_FOR_STORING_BACKUP_FILES"));
        removeTempCheckBox.setText(
            Messages.bundle.getMessage("REMOVE_TEMPORARY_FILES_AFTER_BACKUP"));
        pathItem.setButtonText(
            Messages.bundle.getMessage(
            "FILE_CHOOSER_TITLE",
            new String[]
        {
            Messages.bundle.getMessage("TEMPORARY_DIRECTORY")
        }));
        pathItem.setBrowseText(Messages.bundle.getMessage("CHANGE"));
    }
	
    /**
     * Hides the label for an empty or null path. On Windows it reduces the path to its root first:
     * "D:\temp" becomes "D:", and a path that is neither a network path nor a drive path throws
     * "Invalid path", which the catch turns into a hidden label. On other systems the path is
     * passed unchanged.
     */
    public final void updateFreeSpace()
    {
    	String tempDir = pathItem.getPath();
    	
        if (tempDir == null || "".equals(tempDir))
        {
        	freeSpaceLabel.setVisible(false);
        }
        else
        {
        	try
        	{
        		String dir = tempDir;
        		
            	if (AppConfig.IS_WINDOWS)
            	{
                	if (FileUtil.isNetworkPath(dir))
                	{
      	          		// reduce a network path to its \\server\share root to get the free space;
            			// a path with the \\?\ prefix is not reduced
            			if (AppConfig.IS_WINDOWS && dir.startsWith("\\\\") && !dir.startsWith("\\\\?\\"))
            			{	   		   
            				// Trace for \\server\share\sub: tmp is server\share\sub, index1 is 6
            				// and index2 is 12. The substring keeps 14 characters of dir, which
            				// gives \\server\share, because dir has two more leading characters
            				// than tmp. With no second separator, dir stays whole.
            				String tmp = StringUtil.removeLeading(dir, "\\\\");

            				tmp = StringUtil.adjustTrailing(tmp, "\\");
            				int index1 = tmp.indexOf("\\");
            				if (index1 != -1)
            				{
            					int index2 = tmp.indexOf("\\", index1 + 1);
            					if (index2 != -1)
            					{
            						dir = dir.substring(0, index2 + 2);
            					}
            				}
            			}
            			else dir = "";
                	}
                	else
                	if (dir.indexOf(":\\") == 1)
	                {
	            		dir = dir.substring(0, 2);
	            	}
                	else
                	{
                		throw new Exception("Invalid path");
                	}
            	}
				
				long freeBytes = DiskSpaceUtil.getFreeSpace(dir);
				long totalBytes = DiskSpaceUtil.getTotalSpace(dir);
				
				// Both queries must succeed; a -1 from either one hides the label instead of
				// showing partial data.
				if (freeBytes != -1 && totalBytes != -1 )
				{
					String free = this.formatSize(freeBytes);
					String total = this.formatSize(totalBytes);
					freeSpaceLabel.setText(Messages.bundle.getMessage("FREE_SPACE_INFO_MSG", 
							free, total, dir));
                    freeSpaceLabel.setVisible(true);
				}
				else
				{
				    freeSpaceLabel.setVisible(false);
				}
			}
			catch (Exception e)
			{
			    freeSpaceLabel.setVisible(false);
			}
        }
    }
    
    /**
     * Divides by 1024 until the quotient reaches zero, counting levels and keeping the last value
     * above 1 in rem. The printed amount is rem / 1024, to at most two decimals. Example: 1536
     * gives level 1 with rem 1536, so the result is "1.5KB"; 1048576 ends at level 2 with rem
     * 1024, so the result is "1MB". Below 1024 the exact byte count is printed, and negative input
     * gives "0B".
     */
    private static String formatSize(long length)
    {
        // B, KB, MB, GB, TB, PB, EB, ZB, YB
    	
        if (length < 0)
        {
            return "0B";
        }
        
        long quot = length;
        long rem = length;

        int level = 0;
        long next;

        while ((next = quot / 1024) > 0)
        {
            rem = quot;
            quot = next;
            level++;
        }
        
        double amount = (double) rem / (double) 1024;
        DecimalFormat dfmt = new DecimalFormat("#.##");
        String sAmount = dfmt.format(amount);
        
        String swap = Double.toString(amount); 

        switch (level)
        {
            case 1:
            	return new StringBuffer().append(sAmount).append("KB").toString();
            case 2:
            	return new StringBuffer().append(sAmount).append("MB").toString();
            case 3:
            	return new StringBuffer().append(sAmount).append("GB").toString();
            case 4:
            	return new StringBuffer().append(sAmount).append("TB").toString();
            case 5:
            	return new StringBuffer().append(sAmount).append("PB").toString();
            case 6:
            	return new StringBuffer().append(sAmount).append("EB").toString();
            case 7:
            	return new StringBuffer().append(sAmount).append("ZB").toString();
            case 8:
            	return new StringBuffer().append(sAmount).append("YB").toString();
            case 0:
            	return new StringBuffer().append(Long.toString(length)).append("B").toString();
            default:
            	return new StringBuffer().append(Long.toString(length)).append("B").toString();
        }
    }
    
    public final String getPath()
    {
        return pathItem.getPath();
    }

    /**
     * Reports true only while the checkbox is both visible and selected; a hidden checkbox counts
     * as false whatever its selection.
     */
    public final boolean isRemoveTempFiles()
    {
        if (removeTempCheckBox.isVisible() && removeTempCheckBox.isSelected()) return true;
        else return false;
    }

    public final void setPath(String p)
    {
        pathItem.setPath(p);
    }

    public final void setRemoveTempFiles(boolean b)
    {
        removeTempCheckBox.setSelected(b);
    }

    public final void setRemoveTempFilesVisible(boolean b)
    {
        removeTempCheckBox.setVisible(b);
    }

    /**
     * A disabled JPanel does not disable its children in Swing, so the path field and the checkbox
     * are switched explicitly.
     */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        pathItem.setEnabled(b);
        removeTempCheckBox.setEnabled(b);
    }	
	
	private void initComponents() {
		jAlignTopContentPanel = new JPanel();
		jTempDirPathPanel = new JPanel();
		tempDirLabel = new JIxdariaTextLabel();
		freeSpaceLabel = new JIxdariaTextLabel();
		// Overrides browse so the free-space label follows the directory just chosen.
		pathItem = new JFilePathItem()
		{
            protected final void browse(
                Component parent,
                String title,
                String initialPath,
                int fileSelectionMode)
            {
                super.browse(
                    parent, title, initialPath, fileSelectionMode);
                updateFreeSpace();
            }
		};
		removeTempCheckBox = new JIxdariaCheckBox();

		setOpaque(false);
		setLayout(new BorderLayout());

		jAlignTopContentPanel.setOpaque(false);
		jAlignTopContentPanel.setLayout(new BorderLayout());

		jTempDirPathPanel.setOpaque(false);
		jTempDirPathPanel.setLayout(new BorderLayout());

		tempDirLabel.setText("Temporary directory for storing backup files");
		jTempDirPathPanel.add(tempDirLabel, BorderLayout.PAGE_START);

		freeSpaceLabel.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
		freeSpaceLabel.setText("160GB free out of total 200GB space in C:");
		freeSpaceLabel.setTextColor(mainVersionBgColor);
		jTempDirPathPanel.add(freeSpaceLabel, BorderLayout.PAGE_END);

		pathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jTempDirPathPanel.add(pathItem, BorderLayout.CENTER);

		jAlignTopContentPanel.add(jTempDirPathPanel, BorderLayout.CENTER);

		removeTempCheckBox.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		// Removing temporary files is selected by default.
		removeTempCheckBox.setSelected(true);
		removeTempCheckBox.setText("Remove temporary files after backup");
		jAlignTopContentPanel.add(removeTempCheckBox, BorderLayout.SOUTH);

		add(jAlignTopContentPanel, BorderLayout.PAGE_START);
	}
}
