/*
 * Shows a message summary first and, on request, its full log in a detail panel that can export
 * that log to a text file. showDetailMessage builds one MessageLog and shows its summary in a
 * confirm panel whose buttons read OK and SHOW_DETAILS. Pressing the second button creates a
 * JDetailMessagePanel over the same log. That panel joins the log's lines for display and relabels
 * its buttons PREVIOUS and EXPORT_NOW. Its submit asks for a directory, writes every line to
 * "<title>-<timestamp>.log" there, and reports success (type 1) or the error text (type 0) through
 * the parent JMessagePanel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.DateUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;

public class JDetailMessagePanel extends JBasicConfirmPanel 
{
	/**
	 * One log is shared with the summary dialog that created this panel, so the detail view and
	 * the export show the same lines.
	 */
	private MessageLog messageLog;
	private JMessagePanel parentPanel; 
	/**
	 * Read once when the panel is built; the directory chooser opens here each time.
	 */
	private String exportDirectory;
	
	/**
	 * Package-private: panels are created only from the summary dialog's submit below.
	 */
	JDetailMessagePanel(final JMessagePanel parentPanel, final MessageLog messageLog) 
	{
		super(parentPanel.getMainController());
		
		this.messageLog = messageLog;
		this.parentPanel = parentPanel;
		this.exportDirectory = ThemeColors.getExportDirectory();
		
		jCancelButton.setButtonText(Messages.messages.getMessage("PREVIOUS"));
		jOKButton.setButtonText(Messages.messages.getMessage("EXPORT_NOW"));
	}
	
	final void showMessageLines(final int messageType) 
	{
		try 
		{
			// Lines are joined with "\n" only once the text is non-empty. For lines ["", "a", "b"]
			// this gives "a\nb", so leading empty lines vanish from the display but are still
			// exported.
			String message = "";
			
			for(String line : messageLog.getLines()) 
			{
				if(!"".equals(message))
					message += "\n";
				
				message += line;
			}
			
			showMessage(messageType, message, false);
		}catch(Throwable error) {
			parentPanel.showMessage(0, error.getMessage(), false);
		}
	}
	
	@Override
	protected void submit() 
	{
		try 
		{
			// A null name means no file was written because the chooser was cancelled or failed,
			// so nothing is reported.
			String filename = exportLog();
			
			// Check if the log file is exported
			if(filename != null) 
				parentPanel.showMessage(1, Messages.messages.getMessage("IS_SUCCESSFULLY_CREATED", filename), false);
		}catch(Throwable error) {
			parentPanel.showMessage(0, error.getMessage(), false);
		}
	}
	
	/**
	 * Writes the log through a PrintWriter. Because PrintWriter records write errors instead of
	 * throwing them, the error flag is checked after close. With title "Backup", the file is named
	 * "Backup-" plus DateUtil's timestamp plus ".log".
	 */
	private String exportLog() throws IOException
	{
		File logFile = chooseExportFile(messageLog.getTitle() + "-" + DateUtil.getTimestamp() + ".log");
		
		if(logFile == null)
			return null;
		
		// FileWriter replaces any existing file of that name and uses the platform default
		// encoding.
		PrintWriter pw = new PrintWriter(new FileWriter(logFile));
		
		try 
		{
			for(String line : messageLog.getLines()) 
			{
				pw.println(line);
			}
		}finally{
			pw.close();
		}
		
		// close() runs first in the finally block, so this check also catches errors from the
		// final flush.
		if(pw.checkError())
			throw new IOException("Error writing " + logFile.getAbsolutePath());
		
		return logFile.getAbsolutePath();
	}
	
	private File chooseExportFile(final String filename) 
	{
		JFileChooser jFilePathItem = JFilePathItem.getFileChooser();
		
		// Only directories can be picked; the log's file name is fixed by the caller, and the
		// chooser starts in exportDirectory.
		File file = chooseFile(jFilePathItem, Messages.messages.getMessage("SELECT_EXPORT_LOCATION"), exportDirectory,
				                                                                                      JFileChooser.DIRECTORIES_ONLY);
		
		if(file == null)
			return null;
		
		String directoryPath = file.getAbsolutePath();
		WinFileUtil driveInfo = ThemeColors.getDriveInfo();
		
		// When drive info is available, the chosen path is passed through driveInfo.getUNC before
		// the file name is appended.
		if(driveInfo != null)
			directoryPath = driveInfo.getUNC(directoryPath);
		
		return new File(directoryPath, filename);
	}
	
	private File chooseFile(JFileChooser jFileChooser, String dialogTitle, String selectedFile,
			                                                    int fileSelectionMode) {
		
		try{
			// Any exception from the chooser is handled like a cancel and returns null.
			return JFilePathItem.showFileChooser(this, jFileChooser, dialogTitle, selectedFile, fileSelectionMode);
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Entry point: showDetail is passed as the showOK flag of the summary dialog.
	 */
	public static void showDetailMessage(final JMessagePanel panel, final int messageType, final String summary, final boolean showDetail) 
	{
		MessageLog messageLog = new MessageLog(summary);
		
		// Show message dialog
		JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(panel.getMainController()) {
			@Override
			public void showMessage(int messageType, String message, boolean showOK) 
			{
				// The labels are set on every showMessage call, before super renders, so the
				// defaults of JBasicConfirmPanel never show.
				jCancelButton.setButtonText(Messages.messages.getMessage("OK"));
				jOKButton.setButtonText(Messages.messages.getMessage("SHOW_DETAILS"));

				super.showMessage(messageType, message, showOK);
			}
			
			@Override
			protected void submit() {
				// Each SHOW_DETAILS click builds a fresh detail panel with the same section color
				// and message type.
				JDetailMessagePanel detailPanel = new JDetailMessagePanel(panel, messageLog);
				detailPanel.setSectionColor(panel.getSectionColor());
				detailPanel.showMessageLines(messageType);
			}
		};

		confirmPanel.setSectionColor(panel.getSectionColor());
		confirmPanel.showMessage(messageType, messageLog.getSummary(), showDetail);
	}
}
