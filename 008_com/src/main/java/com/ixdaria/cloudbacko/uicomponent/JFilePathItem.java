/*
 * Provides a row panel with a read-only path text field and a Browse button that opens a file or
 * directory picker and writes the chosen absolute path back into the field. Clicking the button
 * calls browse, which passes the field's current text, the dialog title and the selection mode to
 * selectPath. On macOS in directory mode selectPath uses the native AWT FileDialog; otherwise it
 * uses a Swing JFileChooser obtained through getChooser. The chooser is one static instance shared
 * by every panel, and its title, start directory and mode are set again on each use. A cancelled
 * or failed pick leaves the field unchanged.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class JFilePathItem extends JPanel {
	// For Mac GUI, directory dialog is different to file dialog if
	// "apple.awt.fileDialogForDirectories" system property is not set.
	// The original value is kept so that it can be restored after the dialog is closed.
	public static final String appleDirectoryDialogProperty = System.getProperty( "apple.awt.fileDialogForDirectories" );
	public static final boolean useDirectoryDialog = "true".equalsIgnoreCase( appleDirectoryDialogProperty );
	
	/**
	 * Shared by all instances and created lazily in getFileChooser; because it is shared, title,
	 * current directory and mode are set again before every showing rather than kept per panel.
	 */
	protected static JFileChooser fileChooser	= null;

	/**
	 * Holds one of the three JFileChooser selection constants; setSelectionMode refuses any other
	 * value.
	 */
	protected int selectionMode		= JFileChooser.DIRECTORIES_ONLY;
	/**
	 * This literal is replaced by the localized CHANGE_PATH text, because the instance initializer
	 * below runs after the field initializers and calls setDefaultLabels.
	 */
	protected String dialogTitle	= "Change Path";
	protected JIxdariaButton browseButton;
	protected JIxdariaTextField pathField;
	
	{
		// Runs before either constructor body, so the field and button exist by the time
		// JFilePathItem(String) calls setDialogTitle.
		initialize();
	}
	

	/*******************************************************************************************
		Construct a <CODE>JFilePathItem</CODE>.
	*******************************************************************************************/
	public JFilePathItem() {
	}
	

	/**
	 * buildLayout must come before setDefaultLabels, which calls setBrowseLabel on the button that
	 * buildLayout creates; any failure is printed and swallowed so construction still completes.
	 */
	private void initialize() {
		try {
			buildLayout();
			setDefaultLabels();

		} catch ( Throwable throwable ) {
			throwable.printStackTrace();
		}
	}

	
	/*******************************************************************************************
		Construct a <CODE>JFilePathItem</CODE> with the given dialog title.
	
		@param title	The dialog title.
	*******************************************************************************************/
	public JFilePathItem( String title ) {
		// Runs the default setup first so the given title replaces the localized default rather
		// than being overwritten by it.
		this();
		
		setDialogTitle( title );
	}
	
	
	/*******************************************************************************************
		Set labels to default values.
	*******************************************************************************************/	
	public void setDefaultLabels() {
		setDialogTitle( Messages.bundle.getMessage( "CHANGE_PATH" ) );
		setBrowseLabel( Messages.bundle.getMessage( "BROWSE" ) );
	}

	
	
	/*******************************************************************************************
		Attach a document listener to the path field.
	*******************************************************************************************/
	public void addPathListener( DocumentListener l ) {
		pathField.attachDocumentListener( l );
	}
	

	
	/*******************************************************************************************
		Create a file chooser that only approves existing files.
	*******************************************************************************************/
	public static JFileChooser createFileChooser() {
		// approveSelection only passes on when the selected file exists, so typing a nonexistent
		// name and pressing the approve button keeps the dialog open.
		JFileChooser fileChooser = new JFileChooser() {
			public void approveSelection() { 
				if ( getSelectedFile().exists() ) {
					super.approveSelection();				
				}
			}
		};
		
		return fileChooser;
	}
	
	
	/*******************************************************************************************
		The Browse event handler.
	*******************************************************************************************/	
	private void browse() {
		// Starts the dialog at whatever path the field currently shows.
		this.selectPath( this, dialogTitle, getPath(), selectionMode );
	}
	

    protected void selectPath( Component parent, String dialogTitle, String currentPath, int mode ) {
		try {
			File selectedFile;
			// Only directory picking on macOS uses the native dialog; file picking there, and
			// every mode on other systems, go through the Swing chooser.
			if ( SystemInfo.isMac && mode == JFileChooser.DIRECTORIES_ONLY ) {
				selectedFile   			= showFileDialog( dialogTitle, currentPath, mode );
			} else {
				selectedFile   			= chooseFile( parent, dialogTitle, currentPath, mode );
			}
			// Null comes from the native dialog when the user cancels; the Swing path signals a
			// cancel with an exception instead, caught below.
			if ( selectedFile == null )
			{	return;
			}

			String pathS	= selectedFile.getAbsolutePath();
			// When drive info is available the absolute path is passed through its getUNC before
			// display; when it is null the absolute path is stored as is.
			WinFileUtil remoteDrvInfo	= ThemeColors.getDriveInfo();

			if ( remoteDrvInfo != null )
			{	pathS	= remoteDrvInfo.getUNC( pathS );
			}
			setPath( pathS );
		} catch ( Exception exception ) {
            // A chooser cancel and any other failure end the pick silently, leaving the field as
            // it was.
            return;		
		}
	}


	
	/*******************************************************************************************
		Get the file chooser GUI.
	*******************************************************************************************/
	public synchronized static JFileChooser getFileChooser() {
		if ( fileChooser == null ) {
			fileChooser = createFileChooser();
		}
		
		return fileChooser;
	}
	
	
	/*******************************************************************************************
		Get the path.
	*******************************************************************************************/
	public String getPath() {
		return pathField.getText3();
	}
	
	
	/*******************************************************************************************
		Set the path.
	
		@param filePath			The file path.
	*******************************************************************************************/
	public void setPath( String filePath ) {
		pathField.setText3( filePath );
		
		// Move the view of the path field back to the leftmost position
		pathField.setCaretIndex( 0 );
		// The tooltip carries the full path, which stays readable when the field is narrower than
		// the text.
		pathField.setToolTipText( filePath );
	}


	/*******************************************************************************************
		Get the file chooser.
	*******************************************************************************************/	
	protected JFileChooser getChooser() {
		// Hook for subclasses: overriding it lets chooseFile use a different chooser while keeping
		// the shared showFileChooser logic.
		return getFileChooser();
	}

	
	/*******************************************************************************************
		Choose a file or a directory.
	
		@exception Exception Some exception occurred.
	*******************************************************************************************/
	public File chooseFile( Component parent, String dialogTitle, String currentPath, int mode ) throws Exception {
			return showFileChooser( parent, getChooser(), dialogTitle, currentPath, mode );
	}

	/**
	 * Static so callers outside this panel can drive any chooser the same way.
	 */
	public static File showFileChooser( Component parent, JFileChooser fileChooser, String dialogTitle, String currentPath, int mode ) throws Exception {
		fileChooser.setDialogTitle( dialogTitle );		
		
		File currentFile			= null;
		// Null, empty or nonexistent paths leave currentFile null, and
		// JFileChooser.setCurrentDirectory(null) opens the user's default directory; a field
		// showing a deleted folder therefore starts the chooser there.
		if( currentPath != null && !"".equals( currentPath ) ) {
			currentFile				= new File( currentPath );
			
			if ( !currentFile.exists() )
				currentFile			= null;
		}
		
		fileChooser.setCurrentDirectory( currentFile );
		fileChooser.setFileSelectionMode( mode );
		
		// The approve button is labeled with the localized OK text instead of the chooser's usual
		// Open or Save.
		int status	= fileChooser.showDialog( parent,  Messages.bundle.getMessage( "OK" ) );
		// Cancel or error becomes an exception, which selectPath catches to abandon the pick.
		if ( status != fileChooser.APPROVE_OPTION )
			throw new Exception( Messages.bundle.getMessage( "SELECTED_DIRECTORY_IS_NOT_APPROVED" ) );		
			
		return fileChooser.getSelectedFile();		
	}

	/**
	 * Native AWT dialog path used for directory picking on macOS; returns null when the user
	 * cancels.
	 */
	public File showFileDialog( String dialogTitle, String currentPath, int mode ) {
		boolean systemPropertySet = false;
		try {
			// In directory mode the JVM-wide apple.awt.fileDialogForDirectories property is set to
			// true so the native dialog picks folders; the finally block restores it even if the
			// dialog throws.
			if ( mode == JFileChooser.DIRECTORIES_ONLY ) {
				System.setProperty( "apple.awt.fileDialogForDirectories", "true" );
				systemPropertySet = true;
			}
			Container c = getTopLevelAncestor();
			// The dialog is parented to the enclosing JFrame when there is one; inside a JDialog
			// or with no window the parent is null.
			FileDialog fd = new FileDialog( ( c instanceof JFrame ) ? ( JFrame )c : null, dialogTitle, FileDialog.LOAD );
			String dir = null;
			// Start folder: the path itself if it is an existing directory, its parent if it is an
			// existing file, otherwise null so the dialog uses its own default; for example
			// /data/report.txt starts the dialog in /data.
			if( currentPath != null && !"".equals( currentPath ) ) {
				File f = new File( currentPath );
				if ( FileUtil.exists( f ) )
					dir = FileUtil.isDirectory( f ) ? currentPath : FileUtil.getParent( currentPath );
			}
			fd.setDirectory( dir );
			fd.setVisible( true );
			// getDirectory returns null when the user cancels, which makes this method return
			// null.
			dir = fd.getDirectory();
			
			if( dir == null )
				return null;
			// The dialog reports a folder and a name separately, so they are joined; rTrim with
			// the separator from getFileSeparator strips the trailing separator first, so
			// directory /Users/a/ and file Docs give /Users/a/Docs.
			dir = StringUtil.rTrim( dir, FileUtil.getFileSeparator( dir ) );
			return new File( dir, fd.getFile() );		
		}
		finally {
			if ( systemPropertySet ) {
				// Restores the value captured at class load, or an empty string when there was
				// none, since System.setProperty rejects a null value.
				System.setProperty( "apple.awt.fileDialogForDirectories", appleDirectoryDialogProperty != null ? appleDirectoryDialogProperty : "" );
			}
		}
	}
	
	/*******************************************************************************************
		Set whether the Browse button is visible.
	*******************************************************************************************/	
	public void setButtonVisible( boolean flag ) {
		browseButton.setVisible( flag );
	}
	
	
	/*******************************************************************************************
		Enable or disable the path field and the Browse button.
	*******************************************************************************************/	
	public void setEnabled( boolean flag ) {
		// JPanel.setEnabled does not pass the state on to its children, so the field and button
		// are switched explicitly.
		super.setEnabled( flag );

		pathField.setEnabled( flag );
		browseButton.setEnabled( flag );
	}
	
	
	/*******************************************************************************************
		Set whether the path is editable.
	
		@param editable			True to set editable.
	*******************************************************************************************/	
	public void setPathEditable( boolean editable ) {
		pathField.setEditable2( editable );
	}
	
	
	/*******************************************************************************************
		Set the dialog title.
	
		@param title			The dialog title.
	*******************************************************************************************/	
	public void setDialogTitle( String title ) {
		dialogTitle			= title;
	}

	
	/*******************************************************************************************
		Set the file selection mode
	*******************************************************************************************/
	public void setSelectionMode( int mode ) {
		// Values other than FILES_ONLY, DIRECTORIES_ONLY and FILES_AND_DIRECTORIES are ignored and
		// the previous mode stays.
		if ( mode != JFileChooser.FILES_AND_DIRECTORIES && mode != JFileChooser.FILES_ONLY && mode != JFileChooser.DIRECTORIES_ONLY )
			return;
		selectionMode		= mode;
	}	
	
	/*******************************************************************************************
		Set the Browse button label.
	*******************************************************************************************/
	public void setBrowseLabel( String label ) {
		browseButton.setButtonText( label );
	}

	
	/*******************************************************************************************
		Set the number of columns the path box has.
	
		@param cols				The number of columns.
	*******************************************************************************************/
	public void setPathColumns( int cols ) {
		pathField.setPreferredWidth( cols );
	}
	
	
	/*******************************************************************************************
		Build the GUI.
	*******************************************************************************************/
	private void buildLayout() {
		pathField					= new JIxdariaTextField( true );
		browseButton				= new JIxdariaButton() {
			protected void onClick( MouseEvent mouseevent ) {
				browse();
			}
		};
		
		
		setOpaque( false );
		// A 5-pixel horizontal gap separates the two parts; the field in the center takes all the
		// width left after the button on the east.
		setLayout( new BorderLayout( 5, 0 ) );
		
		// Read-only by default, so the path normally changes only through the picker or setPath;
		// setPathEditable can lift this.
		pathField.setEditable2( false );
		add( pathField, BorderLayout.CENTER );
		
		// This literal is shown only until setDefaultLabels, called next in initialize, sets the
		// localized BROWSE text.
		browseButton.setButtonText( "Browse" );
		add( browseButton, BorderLayout.EAST );
	}	
}
