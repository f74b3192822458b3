/*
 * Shows a log first as a short summary and then, on request, as full text, and writes it to a file
 * the user picks. showLogDialog opens a summary panel over one shared LogContent. That panel's
 * onEnter builds an ExportLogDialog on the same content and calls showLines to display every line.
 * The ExportLogDialog's own onEnter runs init, which asks for a directory and writes one line per
 * log line. It then reports the written path, or any error, through the parent dialog.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.util.DateParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;

public class ExportLogDialog extends ConfirmDialogPanel {
	private LogContent logContent;
	private ParentDialog parentDialog;
	private String exportDirectory;

	ExportLogDialog(ParentDialog parentDialog, LogContent logContent) {
		super(parentDialog.getMainController());
		this.logContent = logContent;
		this.parentDialog = parentDialog;
		this.exportDirectory = BackupSetFactory.getDefaultDirectory();
		this.jCancelButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("PREVIOUS"));
		this.jOKButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("EXPORT_NOW"));
	}

	final void showLines(int messageType) {
		try {
			String message = "";
			// Lines a and b give a, a newline, then b. A line added while message is still empty
			// gets no separator before it, so leading empty lines are dropped.
			for (String line : logContent.getLines()) {
				if (!"".equals(message)) {
					message += "\n";
				}
				message += line;
			}
			this.showMessage(messageType, message, false);
		}
		catch (Throwable t) {
			this.parentDialog.showMessage(0, t.getMessage(), false);
		}
	}

	@Override
	public void onEnter() {
		try {
			String exportFilePath = this.init();
			// init returns null when no directory was chosen, and the action then ends without any
			// message.
			if (exportFilePath != null) {
				this.parentDialog.showMessage(1, com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("IS_SUCCESSFULLY_CREATED", exportFilePath), false);
			}
		}
		catch (Throwable t) {
			this.parentDialog.showMessage(0, t.getMessage(), false);
		}
	}

	private String init() throws IOException {
		// The file name is the log name, a dash, the current timestamp and .log, placed in the
		// chosen directory.
		File exportFile = this.chooseExportFile(this.logContent.getName() + "-" + DateParser.getTimestamp() + ".log");
		if (exportFile == null) {
			return null;
		}
		PrintWriter pw = new PrintWriter(new FileWriter(exportFile));
		try {
			for (String line : logContent.getLines()) {
				pw.println(line);
			}
		}
		finally {
			// Closing in finally releases the file on every path out of the loop.
			pw.close();
		}
		return exportFile.getAbsolutePath();
	}

	private File chooseExportFile(String targetFilename) {
		File targetDir = chooseFile(com.ixdaria.cloudbacko.uicomponent.PathChooserPanel.getChooser(), com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("SELECT_EXPORT_LOCATION"), this.exportDirectory, JFileChooser.DIRECTORIES_ONLY);
		if (targetDir == null) {
			return null;
		}
		String targetDirPath = targetDir.getAbsolutePath();
		com.ixdaria.afc.util.WinFileUtil wfu = BackupSetFactory.getWinFileUtil();
		// When a WinFileUtil is available, getUNC rewrites the directory path before the file is
		// created under it.
		if (wfu != null) {
			targetDirPath = wfu.getUNC(targetDirPath);
		}
		return new File(targetDirPath, targetFilename);
	}

	private File chooseFile(JFileChooser chooser, String title, String dir, int selectionMode) {
		try {
			return com.ixdaria.cloudbacko.uicomponent.PathChooserPanel.runChooser(this, chooser, title, dir, selectionMode);
		}
		catch (Exception e) {
			return null;
		}
	}

	public static void showLogDialog(final ParentDialog parentDialog, final int messageType, String log, boolean boldOnly) {
		final LogContent logContent = new LogContent(log);
		// The summary panel relabels its buttons each time a message is shown. Its onEnter opens
		// the detail view in the parent's section color.
		ConfirmDialogPanel confirmDialogPanel = new ConfirmDialogPanel(parentDialog.getMainController()) {

			@Override
			public void showMessage(int messageType, String message, boolean boldOnly) {
				jCancelButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("OK"));
				jOKButton.setButtonText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("SHOW_DETAILS"));
				super.showMessage(messageType, message, boldOnly);
			}

			@Override
			public void onEnter() {
				ExportLogDialog exportLogDialog = new ExportLogDialog(parentDialog, logContent);
				exportLogDialog.setSectionColor(parentDialog.sectionColor);
				exportLogDialog.showLines(messageType);
			}
		};
		confirmDialogPanel.setSectionColor(parentDialog.sectionColor);
		confirmDialogPanel.showMessage(messageType, logContent.getSummary(), boldOnly);
	}
}
