/*
 * Edits the MySQL connection settings of a BackupSet in a Swing panel: user name, password, host,
 * port and the path to the mysqldump program. setConfig copies the values from a BackupSet into
 * the boxes, and save copies them back, so save does nothing until setConfig has been given a
 * non-null set. The real password is kept in the password field of the class while the password
 * box shows a mask. The focus handlers swap the real value in and out, and the updating flag stops
 * these swaps made by the code from overwriting the stored value.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.MonthlyDayBorder;
import com.ixdaria.obc.ui.Globals;
import com.ixdaria.obc.ui.component.JFilePathItem;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.filechooser.FileFilter;

public class JMySQLPanel extends JDefaultTitledLineBorderPanel
{
	
	protected BackupSet config = null;
	/**
	 * Holds the real password. The box shows it only while focused and shows the mask otherwise,
	 * so save reads this field rather than the box.
	 */
	protected String password = "";
	private static final Icon titleIcon = new ImageIcon(JMySQLPanel.class.getResource("/images/subtitle_app_mysql.gif"));
	
	/**
	 * False only while the code itself writes the password box; onPasswordChanged records edits
	 * only when it is true.
	 */
	protected boolean updating = true;
	BorderLayout thisBorderLayout = new BorderLayout();
	JPanel jMySQLCtPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jUserPanel = new JPanel();
	JPanel jMysqldumpPanel = new JPanel();
	JPanel jAddressPanel = new JPanel();
	BorderLayout userBorderLayout = new BorderLayout( 8, 0 );
	JPanel jWUserPanel = new JPanel();
	JPanel jCUserPanel = new JPanel();
	GridLayout wUserGridLayout = new GridLayout( 0, 1, 0, 2 );
	GridLayout cUserGridLayout = new GridLayout( 0, 1, 0, 2 );
	JIxdariaLabel jUserNameLabel = new JIxdariaLabel( Globals.messages.getMessage("MYSQL_USERNAME")+" :" );
	JIxdariaLabel jUserPasswordLabel = new JIxdariaLabel( Globals.messages.getMessage("MYSQL_PASSWORD")+" :" );
	JIxdariaTextField jUserNameTextField = new JIxdariaTextField();
	JIxdariaPasswordField jUsePasswordField = new JIxdariaPasswordField();
	BorderLayout addressBorderLayout = new BorderLayout( 8, 0 );
	JPanel jCAddressPanel = new JPanel();
	GridLayout cAddressGridLayout = new GridLayout( 0, 1, 0, 2 );
	JIxdariaLabel jHostLabel = new JIxdariaLabel( Globals.messages.getMessage("HOST")+" :" );
	JIxdariaLabel jPortLabel = new JIxdariaLabel( Globals.messages.getMessage("PORT")+" :" );
	JIxdariaTextField jHostTextField = new JIxdariaTextField();
	JIxdariaTextField jPortTextField = new JIxdariaTextField();
	JPanel jAddressPortPanel = new JPanel();
	BorderLayout ddressPortBorderLayout = new BorderLayout( 8, 0 );
	MonthlyDayBorder addressPanelBorder = new MonthlyDayBorder();
	BorderLayout mysqldumpborderLayout = new BorderLayout(0, 2);

	JIxdariaLabel jMysqldumpLabel = new JIxdariaLabel( Globals.messages.getMessage( "PATH_TO_FILE", "mysqldump" ) + " :" );
	JFilePathItem mysqldumpItem = new JFilePathItem( Globals.messages.getMessage( "FILE_CHOOSER_TITLE", "mysqldump" ) )
	{
		@Override
		public JFileChooser createChooser()
		{
			JFileChooser chooser = JFilePathItem.newFileChooser();
			FileFilter[] filterArray = chooser.getChoosableFileFilters();
			// Removes every default filter, including the accept-all one, so the mysqldump filter
			// set below is the only choice. Removing filters from the chooser does not shrink the
			// array taken above, so the loop visits each original filter.
			for( int i = 0; i < filterArray.length; i++ )
			{
				chooser.removeChoosableFileFilter( filterArray[ i ] );
			}

			chooser.setFileFilter( new MysqldumpFileFilter(this) );
			return chooser;
		}
	};		
	
	MonthlyDayBorder mysqldumpPanelBorder = new MonthlyDayBorder();

	public JMySQLPanel()
	{
		super( null, titleIcon );
		// Any exception while building is printed and swallowed, which leaves a partly built panel
		// instead of failing construction. addListeners runs after buildLayout, once the password
		// box is in place.
		try
		{
			buildLayout();
			initMysqldumpItem();
			addListeners();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Credentials go at the top, host and port in the middle, and the mysqldump path at the
	 * bottom. Each label column is a one-column GridLayout paired row by row with a GridLayout of
	 * boxes, so each label lines up with its box.
	 */
	private void buildLayout()
	{
		this.setLayout( thisBorderLayout );
		jMySQLCtPanel.setBorder( BorderFactory.createEmptyBorder( 2, 20, 10, 20 ) );
		jMySQLCtPanel.setOpaque( false );
		jMySQLCtPanel.setLayout( borderLayout2 );					
		jUserPanel.setLayout( userBorderLayout );
		jWUserPanel.setLayout( wUserGridLayout );
		jCUserPanel.setLayout( cUserGridLayout );			
		jAddressPanel.setLayout( addressBorderLayout );
		jCAddressPanel.setLayout( cAddressGridLayout );
		jHostLabel.setVerticalAlignment( SwingConstants.TOP );
		jAddressPortPanel.setLayout( ddressPortBorderLayout );
		jAddressPanel.setBorder( addressPanelBorder );
		jAddressPanel.setOpaque( false );
		jCAddressPanel.setOpaque( false );
		jAddressPortPanel.setOpaque( false );
		jUserPanel.setOpaque( false );
		jWUserPanel.setOpaque( false );
		jCUserPanel.setOpaque( false );
		
		jMysqldumpPanel.setLayout( mysqldumpborderLayout );
		jMysqldumpPanel.setBorder( mysqldumpPanelBorder );
		jMysqldumpPanel.setOpaque( false );			
			
		this.add( jMySQLCtPanel, BorderLayout.NORTH );						
		jMySQLCtPanel.add( jMysqldumpPanel, BorderLayout.SOUTH );
		jMySQLCtPanel.add( jAddressPanel, BorderLayout.CENTER );
		jMySQLCtPanel.add( jUserPanel, BorderLayout.NORTH );
		jUserPanel.add( jWUserPanel, BorderLayout.WEST );
		jWUserPanel.add( jUserNameLabel );
		jWUserPanel.add( jUserPasswordLabel );
		jUserPanel.add( jCUserPanel, BorderLayout.CENTER );
		jCUserPanel.add( jUserNameTextField );
		jCUserPanel.add( jUsePasswordField );							
		jAddressPanel.add( jCAddressPanel, BorderLayout.CENTER );			
		jCAddressPanel.add( jHostTextField );
		jCAddressPanel.add( jAddressPortPanel );
		jAddressPortPanel.add( jPortLabel, BorderLayout.WEST );			
		jAddressPortPanel.add( jPortTextField, BorderLayout.CENTER );
		jAddressPanel.add( jHostLabel, BorderLayout.WEST );
		jMysqldumpPanel.add( mysqldumpItem, BorderLayout.CENTER );
		jMysqldumpPanel.add( jMysqldumpLabel, BorderLayout.NORTH );	
	
	}
	
	private void initMysqldumpItem()
	{
		mysqldumpItem.setFileSelectionMode( JFileChooser.FILES_ONLY );
	}

	
	private void addListeners()
	{
		jUsePasswordField.addFocusListener( new PasswordFocusListener( this ) );
		jUsePasswordField.getDocument().addDocumentListener( new PasswordDocumentListener( this ) );		
	}
	
	protected void onPasswordChanged(DocumentEvent e)
		{

			// Before any setConfig call, or after setConfig(null), typing in the box is not
			// recorded.
			if (this.config == null) {
				return;
			}
			
		// Skips the text the document listener sees while focus handlers or setConfig fill the
		// field, so the mask never replaces the stored password; updating is false meanwhile.
		if (!updating) {
			return;
		}
		// Reads the whole box each time, so after typing "ab" the stored value is "ab" rather than
		// only the last character.
		this.password = new String(jUsePasswordField.getPassword());
	}
		
	protected synchronized void onPasswordFocusGained(FocusEvent e)
	{
		updating = false;			
		// Puts the stored password back in the field so the user edits the real value; the
		// document listener skips this setText, as updating is false.
		jUsePasswordField.setText(this.password);
		updating = true;
	}
	
	protected synchronized void onPasswordFocusLost(FocusEvent e)
	{
		updating = false;
		// The mask is always seven characters, so the box never shows the real length.
		jUsePasswordField.setText("*******");
		updating = true;
	}
	
	public void save()
	{			
			// With no BackupSet attached, save does nothing and reports no error.
			if( this.config == null ){
				return;
			}
			
			String dumpPath = mysqldumpItem.getPath();
			if( dumpPath == null || dumpPath.equals( "" ) )
			{
				// An empty or missing path stops save before any field is written, so config is
				// left unchanged. Because the type is inferred as RuntimeException, save needs no
				// throws clause even though a checked Exception is thrown, so callers must catch
				// Exception to handle it.
				throw JMySQLPanel.<RuntimeException>sneakyThrow( new Exception( Globals.messages.getMessage( "MYSQLDUMP_PATH_EMPTY" ) ) );
			}
			  
			// Write all fields to config
			config.setUsername(jUserNameTextField.getText());
			// Writes the stored password, not the box text, which usually holds the mask.
			config.setPassword(password);			
			config.setHost(jHostTextField.getText());
			config.setPort(jPortTextField.getText());						
			config.setMysqldumpPath(dumpPath);			
			
	}

	public void setConfig( BackupSet config )
	{

			String username = "";
			String host = "";
			String port = "";
			String mysqlDumpPath = "";		
	
		// updating stays false across all the setText calls below, so showing the mask does not
		// replace the password just read.
		updating = false;
		this.config = config;
		this.password = "";
			// For a null config every box is cleared and the stored password is empty, yet the
			// password box still shows the mask.
			if ( config != null )
			{
			username = config.getUsername();
			this.password = config.getPassword();
			host = config.getHost();
			port = config.getPort();
			mysqlDumpPath = config.getMysqldumpPath();
			}
			
			jUserNameTextField.setText(username);			
			jUsePasswordField.setText("*******");		
			jHostTextField.setText(host);
			jPortTextField.setText(port);		
			mysqldumpItem.setPath(mysqlDumpPath);			
	
		updating = true;			
		}		

	// Throws the given checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		// The cast to T is unchecked and erased at run time, so the given throwable is thrown
		// unchanged.
		throw (T) thrown;
	}
		
}
