/*
 * Lets the user pick a temporary directory and choose whether temporary files are removed after
 * backup, with a line showing the free and total space of the drive or network share under that
 * path. updateFreeSpace reduces the path to a drive or share root on Windows, asks DriveUtil for
 * both sizes and formats them with formatSize; it runs after each browse in the path chooser and
 * must be called by owners after setPath. The checkbox counts as selected only while it is
 * visible.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DriveUtil; // WindowsBackupTargets free/total space = built DriveUtil
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetTempDirContentPanel extends JPanel implements RestorePanel
{
	protected MainController parentDialog;
	
	private JPanel jAlignTopContentPanel;
	private JIxdariaTextLabel freeSpaceLabel;
	private JIxdariaCheckBox removeTempCheckBox;
	private JIxdariaTextLabel descriptionLabel;
	private JFilePathItem pathItem;
	private JPanel jTempDirPathPanel;
	
	/**
	 * This constructor skips updateTexts and leaves parentDialog null, so the fixed English texts
	 * from initComponents stay.
	 */
	public JBSetTempDirContentPanel()
	{
		initComponents();
	}
	
	public JBSetTempDirContentPanel(MainController c)
	{
		parentDialog = c;
		init();
	}
	
	private void init()
	{
		try
		{
			initComponents();
			updateTexts();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void updateTexts()
	{
		descriptionLabel.setText(Messages.bundle.getMessage("TEMP_DIR_FOR_STORING_BACKUP_FILES"));
		removeTempCheckBox.setText(Messages.bundle.getMessage("REMOVE_TEMPORARY_FILES_AFTER_BACKUP"));
		pathItem.setButtonText(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", Messages.bundle.getMessage("TEMPORARY_DIRECTORY"))); // setDialogTitle = JFilePathItem.setButtonText (its buttonText is the chooser title)
		pathItem.setBrowseLabel(Messages.bundle.getMessage("CHANGE"));
	}
	
	public void updateFreeSpace()
	{
		String path = getPath();
		// A null or empty path hides the free-space line.
		if (path==null || "".equals(path))
		{
			freeSpaceLabel.setVisible(false);
			return;
		}
		
		long freeSize = 0;
		long totalSize = 0;
		
		String resourceName = path;
		try 
		{
			if (SystemInfo.IS_WINDOWS)
			{
				// A network path is cut to its share root, and a drive path such as C:\temp to C:,
				// because ":\" sits at index 1; any other form, such as a relative path, throws
				// and hides the line.
				if (FileUtil.isNetworkDrive(resourceName))
				{
					resourceName = getUncRoot(resourceName);
				}
				else if (resourceName.indexOf(":\\") == 1)
				{
					resourceName = resourceName.substring(0,2);
				}
				else
				{
					throw new Exception("Invalid path");
				}
			}
			
			freeSize = DriveUtil.getFreeSpace(resourceName);
			totalSize = DriveUtil.getTotalSpace(resourceName);
			
			// A result of -1 from either query hides the line.
			if(freeSize == -1 || totalSize == -1)
			{
				freeSpaceLabel.setVisible(false);
				return;
			}
			
			String freeSizeString = formatSize(freeSize);
			String totalSizeString = formatSize(totalSize);
			freeSpaceLabel.setText(Messages.bundle.getMessage("FREE_SPACE_INFO_MSG", freeSizeString, totalSizeString, resourceName));
			freeSpaceLabel.setVisible(true);
		}
		catch (Exception e)
		{
			freeSpaceLabel.setVisible(false);
		}
	}
	
	/**
	 * Returns the share root of a UNC path. For \\server\share\dir, tmp becomes server\share\dir,
	 * index1 is 6 and index2 is 12, and substring(0, 14) gives \\server\share, the +2 accounting
	 * for the two leading backslashes. Without a second separator the path is returned unchanged,
	 * and a \\?\ path or a non-Windows system gives an empty string.
	 */
	private String getUncRoot(String resourceName)
	{
		if (SystemInfo.IS_WINDOWS)
		{
			String uncRootSlash = "\\\\";
			String uncRootSlashLong = "\\\\?\\";
			// UNC path, but not a long path prefix
			if (resourceName.startsWith(uncRootSlash) && !resourceName.startsWith(uncRootSlashLong))
			{
				String tmp = StringUtil.rTrim(StringUtil.lTrim(resourceName, uncRootSlash), "\\");
				int index1 = tmp.indexOf("\\");
				if (index1 == -1)
				{
					return resourceName;
				}
				int index2 = tmp.indexOf("\\", index1+1);
				if (index2 == -1)
				{
					return resourceName;
				}
				return resourceName.substring(0, index2+2);
			}
		}
		return "";
	}

	
	/**
	 * Divides by 1024 until the next quotient would be 0, counting steps in unit, and keeps the
	 * value from one step earlier for the fraction. For 1536, one step gives unit 1 and lastSize
	 * 1536, so 1536/1024 is "1.5KB". For 3221225472, three steps give unit 3 and lastSize 3072, so
	 * the result is "3GB". Negative sizes print as "0B".
	 */
	private String formatSize(long size)
    {
		if(size < 0)
        {
            return "0B";
        }
		
		long newSize = size;
		long lastSize = newSize;
		int unit = 0;
		long quotient;
		while((quotient = (newSize/1024)) > 0) 
        {
			lastSize = newSize;
			newSize = quotient;
			unit++;
		}
		
		// sizes below 1KB are shown in bytes as they are
		double result = unit == 0 ? (double)lastSize : (double)lastSize/1024d;
		// Up to two decimals, with trailing zeros dropped.
		DecimalFormat df = new DecimalFormat("#.##");
		String newResultString = df.format(result);
		String oldResultString = Double.toString(result);
		
		switch(unit) 
        {
		case 0:
			return newResultString + "B";
		case 1:
			return newResultString + "KB";
		case 2:
			return newResultString + "MB";
		case 3:
			return newResultString + "GB";
		case 4:
			return newResultString + "TB";
		case 5:
			return newResultString + "PB";
		case 6:
			return newResultString + "EB";
		case 7:
			return newResultString + "ZB";
		case 8:
			return newResultString + "YB";
		default:
			return Long.toString(size)+"B";
		}
	}
	
	public String getPath()
	{
		return pathItem.getPath();
	}
	
	public boolean isRemoveTempFiles()
	{
		// A hidden checkbox reports false whatever its selection.
		return removeTempCheckBox.isVisible() && removeTempCheckBox.isSelected();
	}
	
	public void setPath(String path)
	{
		// Does not refresh the free-space line; callers call updateFreeSpace when they need it.
		pathItem.setPath(path);
	}
		
	public void setRemoveTempFiles(boolean b)
	{
		removeTempCheckBox.setSelected(b);
	}

	public void setRemoveTempVisible(boolean b)
	{
		removeTempCheckBox.setVisible(b);
	}
	
	@Override
	public void setEnabled(boolean b)
	{
		// A Swing container's enabled state does not pass to its children, so the path item and
		// checkbox are toggled explicitly.
		super.setEnabled(b);
		setControlsEnabled(b);
	}
	
	protected void setControlsEnabled(boolean b)
	{
		pathItem.setEnabled(b);
		removeTempCheckBox.setEnabled(b);
	}
	
	private void initComponents() {/*GEN-BEGIN:initComponents*/
        jAlignTopContentPanel = new JPanel();
        jTempDirPathPanel = new JPanel();
        descriptionLabel = new JIxdariaTextLabel();
        freeSpaceLabel = new JIxdariaTextLabel();
        // After each browse the free-space line is recomputed from the path now in the item.
        pathItem = new JFilePathItem()
		{
			@Override
			protected void browse(Component parent, String path, String title, int type) // selectPath = JFilePathItem's browse hook
			{
				super.browse(parent, path, title, type);
				JBSetTempDirContentPanel.this.updateFreeSpace();
			}
			
		};
        removeTempCheckBox = new JIxdariaCheckBox();

        setOpaque(false);
        setLayout(new BorderLayout());

        jAlignTopContentPanel.setOpaque(false);
        jAlignTopContentPanel.setLayout(new BorderLayout());

        jTempDirPathPanel.setOpaque(false);
        jTempDirPathPanel.setLayout(new BorderLayout());

        descriptionLabel.setText("Temporary directory for storing backup files");
        jTempDirPathPanel.add(descriptionLabel, BorderLayout.PAGE_START);

        freeSpaceLabel.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        // Sample text shown until updateFreeSpace sets or hides the line.
        freeSpaceLabel.setText("160GB free out of total 200GB space in C:");
        freeSpaceLabel.setTextColor(mainVersionBgColor);
        jTempDirPathPanel.add(freeSpaceLabel, BorderLayout.PAGE_END);

        pathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jTempDirPathPanel.add(pathItem, BorderLayout.CENTER);

        jAlignTopContentPanel.add(jTempDirPathPanel, BorderLayout.CENTER);

        removeTempCheckBox.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        // Removal of temporary files is selected by default.
        removeTempCheckBox.setSelected(true);
        removeTempCheckBox.setText("Remove temporary files after backup");
        jAlignTopContentPanel.add(removeTempCheckBox, BorderLayout.SOUTH);

        add(jAlignTopContentPanel, BorderLayout.PAGE_START);

    }/*GEN-END:initComponents*/
    
}
