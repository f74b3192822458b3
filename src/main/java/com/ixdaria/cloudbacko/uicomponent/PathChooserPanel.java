/*
 * Path field with a Browse button beside it; the field is not editable by default, so paths arrive
 * through setPath or the chooser. Browsing opens a native FileDialog on macOS when choosing
 * directories, and a JFileChooser shared by all instances otherwise. The chosen absolute path
 * becomes a UNC path when a WinFileUtil is available, then is written to the field. A cancelled
 * dialog leaves the field unchanged.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.InputField;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class PathChooserPanel extends JPanel
{
	/**
	 * Read once at class load; showNativeDialog writes this value back after forcing directory
	 * mode for one dialog.
	 */
	public static final String fileDialogProperty = System.getProperty( "apple.awt.fileDialogForDirectories" ); // this is the current default value of the property, which is overridden here
	public static final boolean forDirectories = "true".equalsIgnoreCase( fileDialogProperty );

	private InputField pathField;
	protected ButtonBase browseButton;
	
	/**
	 * Created lazily by getChooser and reused by every panel, so runChooser resets title, start
	 * directory and selection mode on each call.
	 */
	protected static JFileChooser sharedChooser = null;
	protected int selectionMode = JFileChooser.DIRECTORIES_ONLY;

	protected String changePathLabel = "Change Path";
	
	public PathChooserPanel()
	{
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			buildLayout();
			setDefaultLabels();
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
	}

	public PathChooserPanel( String changePathMessage )
	{
		// this() first applies the bundle's CHANGE_PATH label, which the given message then
		// replaces.
		this();
		setChangePathLabel( changePathMessage );
	}

	public void setDefaultLabels()
	{
		setChangePathLabel( Messages.bundle.getMessage( "CHANGE_PATH" ) );
		setBrowseText( Messages.bundle.getMessage( "BROWSE" ) );

	}
	
	public void addDocumentListener( DocumentListener listener )
	{
		pathField.addDocumentListener( listener );
	}
	
	public static JFileChooser createChooser()
	{
 		return new JFileChooser()
		{
			@Override
			public void approveSelection()
			{
				// Approve is ignored for an entry that does not exist, so the dialog stays open
				// until an existing one is picked or the dialog is cancelled.
				if( getSelectedFile().exists() )
				{
					super.approveSelection();
				}
			}
		};
	}
	
	private void browsePath()
	{
		chooseAndSetPath( this, changePathLabel, getPath(), selectionMode );
	}

	protected void chooseAndSetPath( Component parent, String title, String path, int fileSelectionMode )
	{
		try
		{
			File selectedFile;
			
			if( SystemInfo.IS_MAC && fileSelectionMode == JFileChooser.DIRECTORIES_ONLY )
			{
				selectedFile = showNativeDialog( title, path, fileSelectionMode );
			}
			else
			{
				selectedFile = showChooser( parent, title, path, fileSelectionMode );
			}
			
			// Null comes from a dismissed native dialog; a cancelled JFileChooser throws instead
			// and lands in the catch below.
			if( selectedFile == null )
			{
				return;
			}
			
			String selectedPath = selectedFile.getAbsolutePath();
			
			WinFileUtil winFileUt = BackupSetFactory.getWinFileUtil();
			if( winFileUt != null )
			{
				selectedPath = winFileUt.getUNC( selectedPath );
			}
			
			setPath( selectedPath );
		}
		catch( Exception e )
		{
			// user cancelled the root selection, don't change anything
		}
	}
	
	/**
	 * synchronized so that concurrent first calls create only one chooser.
	 */
	public static synchronized JFileChooser getChooser()
	{
		if( sharedChooser == null )
		{
			sharedChooser = PathChooserPanel.createChooser();
		}
		
		return sharedChooser;
	}

	public String getPath()
	{
		return pathField.getValue();
	}
	
	public void setPath( String path )
	{
		pathField.setValue( path );
		pathField.setScrollPosition( 0 );
		// The tooltip carries the full path, which a narrow field may not show.
		pathField.setToolTipText( path );
	}

	protected JFileChooser getSharedChooser()
	{
		return PathChooserPanel.getChooser();
	}
	
	public File showChooser( Component parent, String title, String path, int fileSelectionMode ) throws Exception
	{
		return PathChooserPanel.runChooser( parent, getSharedChooser(), title, path, fileSelectionMode );
	}
	
	public static File runChooser( Component parent, JFileChooser chooser, String title, String path, int fileSelectionMode ) throws Exception
	{
		chooser.setDialogTitle( title );
		
		File currentDir = null;
		// An empty or nonexistent path leaves currentDir null, which points JFileChooser at the
		// user's default directory.
		if ( path != null && !"".equals( path ) )
		{
			currentDir = new File( path );
			if ( !currentDir.exists() )
			{
				currentDir = null;
			}
		}
		
		chooser.setCurrentDirectory( currentDir );
		chooser.setFileSelectionMode( fileSelectionMode);
		
		if ( chooser.showDialog( parent, Messages.bundle.getMessage( "OK" ) ) == JFileChooser.APPROVE_OPTION )
		{
			return chooser.getSelectedFile();
		}
		else
		{
			// Any result other than approve, including cancel, is reported as this exception.
			throw new Exception( Messages.bundle.getMessage( "SELECTED_DIRECTORY_IS_NOT_APPROVED" ) );
		}
	}
	
	public File showNativeDialog( String title, String path, int fileSelectionMode )
	{
		boolean isForDirectories = ( fileSelectionMode == JFileChooser.DIRECTORIES_ONLY );
		if( isForDirectories )
		{
			// The macOS FileDialog reads this property to pick folders instead of files; the
			// finally block writes the startup value back, or an empty string when there was none.
			System.setProperty( "apple.awt.fileDialogForDirectories", "true" );
		}
		try
		{
			Container parent = getTopLevelAncestor();
			FileDialog dialog = new FileDialog( parent instanceof JFrame ? (JFrame)parent : null, title, isForDirectories ? FileDialog.LOAD : FileDialog.LOAD );
			
			String currentDir = null;
			if ( path != null && !"".equals( path ) )
			{
				File currentPath = new File( path );
				if( FileUtil.exists( currentPath ) )
				{
					// For an existing file the dialog opens in its parent folder; for a directory,
					// in that directory.
					currentDir = FileUtil.isDirectory( currentPath ) ? path : FileUtil.getParent( path );
				}
			}

			dialog.setDirectory( currentDir );
			
			dialog.setVisible( true );

			String dir = dialog.getDirectory();

			// A null directory is treated as a dismissed dialog, so nothing is selected.
			if ( dir == null )
			{
				return null;
			}
			else
			{
				dir = StringUtil.rTrim( dir, FileUtil.getFileSeparator( dir ) );
			}

			return new File( dir, dialog.getFile() );
		}
		finally
		{
			if( isForDirectories )
			{
				// restore to original default value in case you are running in a runtime where the property was set as default on start-up
				System.setProperty( "apple.awt.fileDialogForDirectories", fileDialogProperty != null ? fileDialogProperty : "" );
			}
		}
	}

	@Override
	public void setEnabled( boolean enable )
	{
		super.setEnabled( enable );
		pathField.setEnabled( enable );
		browseButton.setEnabled( enable );
	}
	
	public boolean hasPath()
	{
		return pathField.hasValue();
	}

	public void setEditable( boolean enable )
	{
		pathField.setInputEditable( enable );
	}
	
	public void setChangePathLabel( String changePathLabel )
	{
		this.changePathLabel = changePathLabel;
	}
	
	public void setSelectionMode( int selectionMode )
	{
		// Values other than the three JFileChooser modes are ignored and the previous mode stays.
		if ( selectionMode != JFileChooser.DIRECTORIES_ONLY && selectionMode != JFileChooser.FILES_ONLY && selectionMode != JFileChooser.FILES_AND_DIRECTORIES )
		{
			return;
		}
		
		this.selectionMode = selectionMode;
	}
	
	public void setBrowseText( String browseText )
	{
		browseButton.setButtonText( browseText );
	}

	public void setColumns( int columns )
	{
		pathField.setColumnCount( columns );
	}
	
	public void setPathText( String text )
	{
		pathField.setDisplayText( text );
	}
 	
	private void buildLayout()
	{
		pathField = new InputField( true );
		browseButton = new AfClosure2( this );
		
		setOpaque( false );
		
		setLayout( new BorderLayout( 5, 0 ) );
		
		pathField.setInputEditable( false );
		add( pathField, BorderLayout.CENTER );

		// This text is replaced by the bundle's BROWSE message when setDefaultLabels runs right
		// after buildLayout.
		browseButton.setButtonText( "Browse" );
		add( browseButton, BorderLayout.EAST );
	}
}
