/*
 * Loads the Exchange tree icons once, when the class initialises, and maps a node type string to
 * one of them. getNodeIcon returns null for a null, empty or unrecognised type.
 * ExchangeStoreIcons.getItemIcon takes that null as its cue to fall back on message-class icons.
 * Only ROOT_TYPE consults the version, through getVersionIcon.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.ImageLoader;

import javax.swing.Icon;

public class ExchangeIcons {
	public static final Icon subtitleIcon2007 = ImageLoader.loadIcon( "/images/system/subtitle_app_msex07.gif" );
	public static final Icon subtitleIcon = ImageLoader.loadIcon( "/images/system/subtitle_app_msex.gif" );
	
	/**
	 * Protected so that ExchangeStoreIcons can reuse them; for example, its getClassIcon returns
	 * serverIcon for the folder class SERVER_TYPE.
	 */
	protected static final Icon dagIcon = ImageLoader.loadIcon( "/images/system/node_ex_dag.gif" );
	protected static final Icon storageGroupIcon = ImageLoader.loadIcon( "/images/system/node_ex_storageGroup.gif" );
	protected static final Icon serverIcon = ImageLoader.loadIcon( "/images/system/node_ex_svr.gif" );
	protected static final Icon mailboxDirIcon = ImageLoader.loadIcon( "/images/system/node_ex_mailboxDir.gif" );
	protected static final Icon mailboxDbIcon = ImageLoader.loadIcon( "/images/system/node_ex_mailboxDb.gif" );
	protected static final Icon publicFolderDirIcon = ImageLoader.loadIcon( "/images/system/node_ex_PublicFolderDir.gif" );
	protected static final Icon publicFolderDbIcon = ImageLoader.loadIcon( "/images/system/node_ex_PublicFolderDb.gif" );
	protected static final Icon unknownDbIcon = ImageLoader.loadIcon( "/images/system/node_ex_db-unknown.gif" );
	protected static final Icon dbIcon = ImageLoader.loadIcon( "/images/system/node_ex_db.gif" );
	
	public static Icon getVersionIcon( String sVer ) {
		// Only "6.0", "6.5" and "8" select the 2007 subtitle icon. Any other value, null included,
		// selects subtitleIcon, since equals is called on the literals.
		return "6.0".equals( sVer ) || "6.5".equals( sVer ) || "8".equals( sVer ) ? subtitleIcon2007 : subtitleIcon;
	}
	
	public static Icon getNodeIcon( String sVer, String sType ) {
		Icon nodeIcon = null;
		
		if ( sType != null ) {
			if ( "".equals( sType ) ) {
				nodeIcon = null;
			} else if ( "ROOT_TYPE".equals( sType ) ) {
				nodeIcon = getVersionIcon( sVer );
			} else if ( "DAG_TYPE".equals( sType ) ) {
				nodeIcon = dagIcon;
			} else if ( "SERVER_TYPE".equals( sType ) ) {
				nodeIcon = serverIcon;
			} else if ( "STORAGE_GROUP_TYPE".equals( sType ) ) {
				nodeIcon = storageGroupIcon;
			} else if ( "END_POINT_ANNOTATION_TYPE".equals( sType ) ) {
				nodeIcon = mailboxDirIcon;
			} else if ( "MAILBOX_DATABASE_TYPE".equals( sType ) ) {
				nodeIcon = mailboxDbIcon;
			} else if ( "PUBLIC_FOLDER_DIR_TYPE".equals( sType ) ) {
				nodeIcon = publicFolderDirIcon;
			} else if ( "PUBLIC_FOLDER_DATABASE_TYPE".equals( sType ) ) {
				nodeIcon = publicFolderDbIcon;
			} else if ( "DATABASE_TYPE".equals( sType ) ) {
				nodeIcon = dbIcon;
			} else if ( "PUBLIC_FOLDER_MAILBOX_TYPE".equals( sType ) ) {
				nodeIcon = publicFolderDbIcon;
			} else {
				nodeIcon = null;
			}
		} else {
			nodeIcon = null;
		}
		
		return nodeIcon;
	}
}
