/*
 * Embeds a JavaFX WebView in a Swing panel to preview a Google Workspace chat from a restore set.
 * The constructor queues creation of the web view on the JavaFX thread. loadURL loads a page, and
 * when that load succeeds the state listener gives the page's script a JavaConnector as
 * window.javaConnector and keeps the object returned by getJsConnector(). reload needs that
 * handshake to be done first: it resolves the chat directory in the restore set, creates a
 * string-backed HTML writer and asks the page to showChat. listFiles and findFile serve lookups
 * against the restore set. Failures go to a message dialog, which shows full stack traces when the
 * debug property is set.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.explorer.JRestoreGwsTreeItemPanel;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ListItem;
import com.ixdaria.obx.core.profile.GwsFilterSet;
import com.ixdaria.obx.core.restore.googleworkspace.chat.StringChatHtmlWriter;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

public class JGwsChatHtmlPanel extends JFXPanel implements IEntity, ChatAttributeSource, WorkspaceResourceTypes
{
	private static final String DEBUG_PROP = "com.ixdaria.ui.ChatHtml.debug";
	private static final String DEBUG_VALUE = System.getProperty( DEBUG_PROP );
	/**
	 * Read once when the class loads; true only when the system property equals "true", ignoring
	 * case.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase( DEBUG_VALUE );

	/**
	 * Pixel width used both as the web view's maximum width and as this panel's preferred width.
	 */
	public static final int width = 500;

	final JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel;

	private WebView webView = null;
	private WebEngine webEngine = null;
	RestoreOption restoreOption = null;
	private MainController mainController = null;

	/**
	 * Set on the JavaFX thread by loadURL and cleared by the load listener, so only a load started
	 * through loadURL performs the connector handshake; later navigations inside the page do not.
	 */
	private boolean bLoadingHome = false;

	private String sMeUserId = null;
	private String sChatDisplayName = null;

	RestoreFile rfChat = null;

	GwsFilterSet gwsFilterSet;

	private WaitPanel jRunningPanel;

	StringBuilder sbHtml;
	StringChatHtmlWriter htmlWriter;

	static
	{
		// Keep the JavaFX runtime alive when the last JavaFX window is closed
		Platform.setImplicitExit( false );
	}

	/**
	 * Stays null until a loadURL page finishes loading; reload refuses to run while it is null.
	 */
	JSObject javascriptConnector;
	private final JavaConnector javaConnector = new JavaConnector( this );

	public JGwsChatHtmlPanel( RestoreOption option, MainController controller, JRestoreGwsTreeItemPanel restoreGwsTreeItemPanel )
	{
		this.jRestoreGwsTreeItemPanel = restoreGwsTreeItemPanel;
		this.restoreOption = option;
		this.mainController = controller;
		initRunningPanel( mainController );
	}

	private void initRunningPanel( MainController mainController )
	{
		// Platform.runLater runs tasks in the order they were posted, so a load queued later by
		// loadURL always runs after the web view exists.
		Platform.runLater( this::initWebView );
		jRunningPanel = new WaitPanel( mainController );
	}

	private void initWebView()
	{
		webView = new WebView();
		webEngine = webView.getEngine();

		webView.setMaxWidth( width );

		webEngine.setUserStyleSheetLocation( getClass().getResource( "/resources/gws/chat/lib/css/chat.css" ).toString() );

		webEngine.getLoadWorker().stateProperty().addListener( (ObservableValue<? extends Worker.State> currentState, Worker.State oldState, Worker.State newState) -> {

			try
			{

				if(Worker.State.SUCCEEDED == newState && bLoadingHome)
				{
					bLoadingHome = false;

					// The Java connector is placed on window before getJsConnector() is called, so
					// the page script can reach Java while it builds its connector.
					JSObject window = (JSObject) webEngine.executeScript( "window" );
					window.setMember( "javaConnector", javaConnector );

					javascriptConnector = (JSObject) webEngine.executeScript( "getJsConnector()" );
				}

			}
			catch(Throwable t)
			{
				showError( t );
			}

		} );

		Scene scene = new Scene( webView );
		setScene( scene );

		webView.setContextMenuEnabled( false );
	}

	private void showError( Throwable t )
	{
		String message;
		if(DEBUG)
		{
			t.printStackTrace();
			message = DebugLog.formatThrowable( t, true );
		}
		else
		{
			message = t.getMessage();
		}
		MessageDialog.showMessage( mainController, 0, message );
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		// Only the width is forced; the height still comes from the superclass calculation.
		dim.width = width;
		return dim;
	}

	@Override
	public void setPreferredSize( Dimension prefSize )
	{
		super.setPreferredSize( prefSize );

		// revalidate makes the enclosing layout pick up the new size straight away.
		revalidate();
		repaint();
	}

	public void loadURL( String url )
	{
		// A null or empty URL is only logged; nothing is loaded and the handshake state is left
		// unchanged.
		if(url == null || url.isEmpty())
		{
			System.out.println( "Invalid Chat Preview URL" );
			return;
		}

		setPreferredSize( new Dimension( width, 0 ) );

		Platform.runLater( () -> {
			bLoadingHome = true;
			webEngine.load( url );
		} );
	}

	public void reload( RestoreFile rfChat, GwsFilterSet gwsFilterSet )
	{
		try
		{

			this.gwsFilterSet = gwsFilterSet;

			if(javascriptConnector == null)
				throw new Exception( "Unable to reload chat. Reason = Javascript connection is not available!" );

			String sExtType = rfChat.getExtType();

			// Only direct-message and space link entries are accepted; any other extension type is
			// reported as an error.
			if(!( "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals( sExtType ) || "CHAT_USER_CHAT_SPACE_LINK".equals( sExtType ) ))
				throw new Exception( "Invalid chat link type = " + sExtType );

			ListItem defaultItem = restoreOption.getSelection();
			// instanceof is false for null, so a missing selection is rejected here too.
			if(!( (defaultItem instanceof ListItem) ))
				throw new Exception( "Invalid default list item = " + defaultItem );

			// The selected item's description is the user id the HTML writer receives as the
			// current user.
			sMeUserId = ((ListItem) defaultItem).getDescription();

			String sChatName = rfChat.getName();
			sChatDisplayName = rfChat.getDisplayName();
			// For example, a chat named "abc" resolves to "Google Workspace/Chats/abc", which is
			// looked up as a "DIR" entry in the same backup jobs as the link.
			String path = String.join( "/", "Google Workspace", "Chats", sChatName );

			RestoreFile rfChat2 = restoreOption.getRestoreSet().getFile( path, "", rfChat.getBackupJob(), rfChat.getInBackupJob(), "DIR" );
			if(rfChat2 == null)
				throw new Exception( "Unable to find target chat = " + path );

			this.rfChat = rfChat2;

			// A fresh buffer and writer on each reload keep HTML from the previously shown chat
			// out of the new one.
			sbHtml = new StringBuilder();

			htmlWriter = new StringChatHtmlWriter( sMeUserId, TempDatabase.getDefault(), sbHtml );

			showChat();

		}
		catch(Throwable t)
		{
			showError( t );
		}
	}

	private void showChat()
	{
		if(DEBUG)
			System.out.println( "showChat: " + sChatDisplayName );

		// The name is copied into a local before posting, so the JavaFX task shows the chat that
		// was current when it was queued, even if another reload changes the field first.
		final String sName = sChatDisplayName;
		Platform.runLater( () -> {
			try
			{
				javascriptConnector.call( "showChat", sName );
			}
			catch(Throwable t)
			{
				showError( t );
			}
		} );
	}

	/**
	 * Fills a new list from the restore set under fullPath. It uses the Google Workspace filter
	 * from the last reload when one was given, otherwise a default BackupFileFilter.
	 */
	final List<RestoreFile> listFiles( String fullPath, int backupJob, int inBackupJob, String type )
	{
		List<RestoreFile> rv = new ArrayList<RestoreFile>();

		RestoreFile temp = new RestoreFile();
		temp.setFullPath( fullPath );

		BackupFileFilter filter;

		if(gwsFilterSet == null)
			filter = new BackupFileFilter();
		else
			filter = gwsFilterSet.getFilter( true, Locale.US, "Google Workspace", "", null, null );

		restoreOption.getRestoreSet().listFiles( rv, temp, backupJob, inBackupJob, type, "", "", filter );

		return rv;
	}

	final RestoreFile findFile( String fullPath )
	{
		RestoreFile rfChat2 = restoreOption.getRestoreSet().getFileByPath( fullPath );

		return rfChat2;
	}
}
