/*
 * Runs shadow-copy backup and restore of virtual machines through native methods, and provides
 * static helpers that classify selection paths, disk file names and backup set names. A session
 * starts with startShadowCopy, startRestore or loadSelectedComponents, which store a native handle
 * in shadowCopyPointer and set snapshotCreated. getFileList, finishBackupComponent,
 * saveComponentXML and saveWriterXML need that open session and throw IOException without it.
 * endShadowCopy and endRestore reset both fields in a finally block. Public add methods fill the
 * shadowCopyPaths, backupComponents, affectedVolumes and vhdSetFiles maps, which the path mapping
 * and file listing then read.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;
import com.ixdaria.afc.vssdatabase.IVSSBasic$RestoreOption;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obcs.CbtLogEntry;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MSVMManager implements MSClusterResource, MSVMResource, IVSSBasic
{
	protected boolean backupSuccess = false; // records whether the backup succeeded

	/**
	 * Maps an upper-cased selection path "Shared VHD<sep><id><sep><FILE NAME>" to its
	 * MSVMManager$VHDSetFileNode; addVHDSetFile fills it and getFileList reads it. startShadowCopy
	 * and loadSelectedComponents do not clear it, so entries stay for the life of the instance.
	 */
	protected HashMap vhdSetFiles = new HashMap();

	/// ============ jni =================
	public native long
	    startShadowCopy( MSVMManager$BackupOption option, VSSDatabaseEvent callback, boolean debug, String sProviderName );

	public native void
	    endShadowCopy( long vssResoucePointer, boolean backupSuccess, VSSDatabaseEvent callback );

	public native void
	    getFileList( long vssResoucePointer, String sComponentName, MSVMManager$BackupOption option );

	public native void
	    setComponentSuccess( long vssResoucePointer, String sComponentName, boolean backupSuccess, VSSDatabaseEvent callback );

	/**
	 * The Java startRestore passes restoreTarget in the sRecoveryPoint position and always passes
	 * false for debug.
	 */
	private native long
	    startRestore( String sServerName, String sVMGUID, String sComponentName, String sResourceGUID, String sRecoveryPoint, IVSSBasic$RestoreOption option, VSSDatabaseEvent callback, boolean debug );

	public native void
	    saveComponentXML( long vssResoucePointer, String sFilePath, VSSDatabaseEvent callback );

	public native void
	    saveWriterXML( long vssResoucePointer, String sFilePath, VSSDatabaseEvent callback );

	public native void
	    endRestore( long vssResoucePointer, VSSDatabaseEvent callback );

	public native void
	    listVMDisk( String sVMName, VSSDatabaseEvent callback, boolean debug );

	public native int
	    getClusterSharedVolumeStatus( String sGUID, boolean debug );

	public native boolean
	    isPathOnClusterSharedVolume( String sGUID );

	public native long
	    createVSSInstance( MSVMManager$BackupOption option, VSSDatabaseEvent callback, boolean debug, String sProviderName );

	public native void
	    releaseVSSInstance( long vssResoucePointer, VSSDatabaseEvent callback );

	/// ============ jni =================

	public static final String debugSetting = System.getProperty( "com.ixdaria.afc.msvm.debug" );
	/**
	 * True only when the system property equals "true" in any letter case; an absent property
	 * gives null, which equalsIgnoreCase treats as no match, so debug is false.
	 */
	public static final boolean debug =  ( "true".equalsIgnoreCase( debugSetting ) );
	public static final boolean debugEnabled = debug;

	/** A GUID, as the "_<GUID>" suffix of a differencing disk name (the pattern MSVMManager$VMNode matches GUIDs with). */
	private static final Pattern GUID_SUFFIX_PATTERN = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

	protected boolean sessionStarted = false;

	protected int retryCount = 0;

	protected static boolean initialized = false;
	protected boolean cancelled = false;

	/**
	 * Maps a parent selection path to its child nodes, with no two children sharing an ID when
	 * compared ignoring case. It is cleared at the start of each backup session.
	 */
	protected HashMap nodesByPath = new HashMap( 128 );

	/**
	 * Native session handle returned by startShadowCopy, startRestore or createVSSInstance; it is
	 * 0 whenever no session is open.
	 */
	protected long shadowCopyPointer = 0;

	// Key: original volume
	// Value: shadow copy volume
	public HashMap shadowCopyPaths = new HashMap();

	// VM components to back up, keyed by ID
	protected HashMap backupComponents = new HashMap();

	// maps the affected volume to its new volume
	protected HashMap affectedVolumes = new HashMap();

	// root node for all Hyper-V nodes
	public MSVMManager$Node serverNode = null;

	/**
	 * The backup set name of this instance, read by getProviderName and isClusterBackupSet.
	 */
	protected String backupSetName = null;

	/**
	 * Guards against overlapping sessions: backup and restore share this flag, so neither can
	 * start while the other is open.
	 */
	protected boolean snapshotCreated = false;

	/**
	 * Set once by the constructor and handed to the native startRestore.
	 */
	private String restoreTarget;

	public MSVMManager( String sTarget, String sBackupSetName )
	{
		restoreTarget = sTarget;
		backupSetName = sBackupSetName;
	}

	/**
	 * Builds one XML attribute with a leading space, e.g. (name, a<b) gives ` name="a&lt;b"`. A
	 * null name gives "" and a null value gives an empty quoted value.
	 */
	public static String getAttrib( Object sName, Object sValue )
	{
		if ( sName == null )
			return "";

		StringBuffer sb = new StringBuffer( 100 );

		sb.append( " " );
		sb.append( sName.toString() );
		sb.append( "=\"" );
		if ( sValue != null )
			sb.append( StringUtil.escapeXml( sValue.toString() ) );
		sb.append( "\"" );

		return sb.toString();
	}

	/**
	 * Translates a live path into the snapshot. Example: with "C:" mapped to shadow volume S,
	 * "c:\vm\a.vhdx" matches ignoring case, keeps the suffix "\vm\a.vhdx", and returns S +
	 * separator + suffix made absolute. Entries with a null or empty key or a null value are
	 * skipped. An empty shadow value returns the input unchanged, and so does no match. HashMap
	 * order decides which entry wins if several prefixes match. sOriginalPath must not be null.
	 */
	public String VolumeToShadowPath( String sOriginalPath )
	{
		Iterator vol = shadowCopyPaths.entrySet().iterator();
		while ( vol.hasNext() )
		{
			Map.Entry entry = (Map.Entry) vol.next();

			String sVolume = (String) entry.getKey();
			if ( sVolume == null
			     || sVolume.equals( "" ) )
				continue;

			if ( !sOriginalPath.toUpperCase().startsWith( sVolume.toUpperCase() ) )
				continue;

			String sShadowVolume = (String) entry.getValue();

			if ( sShadowVolume == null )
				continue;

			if ( sShadowVolume.equals( "" ) )
				return sOriginalPath;

			String sSuffix = sOriginalPath.substring( sVolume.length() );
			return new File( sShadowVolume + File.separator + sSuffix ).getAbsolutePath();
		}

		return sOriginalPath;
	}

	public String ShadowPathToVolume( String sShadowPath )
	{
		String sGlobalRootPath = sShadowPath;
		// Normalises to the global-root form before matching, e.g. "Device\X\a" becomes
		// "\\?\GLOBALROOT\Device\X\a". A path already in that form, ignoring case, is left as is.
		if ( !( sGlobalRootPath.toUpperCase().startsWith( "\\\\?\\GLOBALROOT" ) ) )
		{
			if ( !( sGlobalRootPath.startsWith( "\\" ) ) )
				sGlobalRootPath = "\\" + sGlobalRootPath;

			sGlobalRootPath = "\\\\?\\GLOBALROOT" + sGlobalRootPath;
		}

		Iterator vol = shadowCopyPaths.entrySet().iterator();
		while ( vol.hasNext() )
		{
			Map.Entry entry = (Map.Entry) vol.next();

			String sVolume = (String) entry.getValue();

			if ( sVolume == null
			     || sVolume.equals( "" ) )
				continue;

			// This is a reverse lookup that matches on the shadow value and returns the original
			// volume key. A path equal in length to the shadow volume maps to the bare volume; a
			// longer one gets its remainder appended. If nothing matches, the caller's original
			// string is returned, not the prefixed form.
			if ( sGlobalRootPath.toUpperCase().startsWith( sVolume.toUpperCase() ) )
			{
				String sOriginalVolume = (String) entry.getKey();

				if ( sVolume.length() < sGlobalRootPath.length() )
				{
					String sSuffix = sGlobalRootPath.substring( sVolume.length() );
					return new File( sOriginalVolume + File.separator + sSuffix ).getAbsolutePath();
				}
				else
					return sOriginalVolume;
			}
		}

		return sShadowPath;
	}

	public void addShadowCopyPath( String sVolume, String sShadowPath )
	{
		shadowCopyPaths.put( sVolume, sShadowPath );
	}

	/**
	 * Creates a VM node under the server node, creating the server node first if needed, and
	 * stores it by ID, so a second call with the same ID replaces the first.
	 */
	public void addBackupComponent( String sDisplayName, String sVMGUID, String sComponentName )
	{
		MSVMManager$Node serverNode = getServerNode();

		MSVMManager$Node node = new MSVMManager$VMNode( serverNode.getSelectionPath(), sDisplayName, sVMGUID, sComponentName );

		backupComponents.put( node.getID(), node );
	}

	public void addAffectedVolumes( String sOldVolume, String sNewVolume )
	{
		// Both sides are upper-cased, so lookups in affectedVolumes must use upper-case keys; null
		// arguments throw NullPointerException.
		sOldVolume = sOldVolume.toUpperCase();
		sNewVolume = sNewVolume.toUpperCase();
		affectedVolumes.put( sOldVolume, sNewVolume );
	}

	public HashMap getBackupComponentList()
	{
		return backupComponents;
	}

	public HashMap getAffectedVolumes()
	{
		return affectedVolumes;
	}

	@Override
	public void startShadowCopy( IVSSBasic$BackupOption option, VSSDatabaseEvent callback )
	    throws VSSDatabaseExpt
	{
		// Only one session per instance: a second start before endShadowCopy is refused.
		if ( snapshotCreated )
			throw new VSSDatabaseExpt( "Snapshot created" );

		backupComponents.clear();
		nodesByPath.clear();

		// The cast requires an MSVMManager$BackupOption. snapshotCreated is set only after the
		// native call returns, so a failing start leaves the instance closed.
		shadowCopyPointer = startShadowCopy( (MSVMManager$BackupOption) option, callback, debug, getProviderName() );
		snapshotCreated = true;

		if ( debug )
		{
			System.out.println( "[MSVMManager.startShadowCopy] lShadowCopyClassPointer =  " + shadowCopyPointer );
		}
	}

	@Override
	public void endShadowCopy( boolean backupSuccess, VSSDatabaseEvent callback )
	{
		if ( debug )
			System.out.println( "[MSVMManager.endShadowCopy] snapshot created? " + snapshotCreated + "lShadowCopyClassPointer =  " + shadowCopyPointer );
		try
		{
			// The native end runs only for an open session, while the finally block resets the
			// handle and flag even if it throws, so a later start is allowed.
			if ( snapshotCreated )
				endShadowCopy( shadowCopyPointer, backupSuccess, callback );
		}
		finally
		{
			shadowCopyPointer = 0;

			snapshotCreated = false;
		}
	}

	public void getFileList( String sComponentName, MSVMManager$BackupOption option )
	    throws IOException
	{
		if ( !snapshotCreated )
		{
			throw new IOException( "Cannot get file list, Shadow Copy is closed by other process." );
		}

		if ( debug )
		{
			System.out.println( "[MSVMManager.getFileList] lShadowCopyClassPointer =  " + shadowCopyPointer + ", sComponentName = " + sComponentName );
		}

		// The native listing runs first; afterwards each VHD set is checked for links to this
		// component.
		getFileList( shadowCopyPointer, sComponentName, option );

		Collection vhdSets = vhdSetFiles.values();
		for ( Iterator iVHDSets = vhdSets.iterator(); iVHDSets.hasNext(); )
		{
			MSVMManager$VHDSetFileNode vhdSetNode = (MSVMManager$VHDSetFileNode) iVHDSets.next();

			ArrayList relatedVM = vhdSetNode.getRelatedVM();
			for ( Iterator iRelatedVM = relatedVM.iterator(); iRelatedVM.hasNext(); )
			{
				CbtLogEntry cle = (CbtLogEntry) iRelatedVM.next();
				// Case-insensitive substring test. For example, component "\ABC-1" contains a
				// related VM value "abc-1". The break adds at most one link per VHD set even when
				// several of its related VMs match.
				if ( sComponentName.toUpperCase().contains( cle.getValue().toUpperCase() ) )
				{
					MSVMManager$VHDSetLinkNode vhdSetLinkNode = new MSVMManager$VHDSetLinkNode( sComponentName, vhdSetNode.getSelectionPath() );
					option.addVHDSetLinkPath( vhdSetLinkNode.getSelectionPath(), sComponentName, vhdSetNode.getLastModified(), vhdSetLinkNode.getType(), vhdSetNode.getSelectionPath(), vhdSetLinkNode.getDisplayName() );
					break;
				}
			}
		}
	}

	public void finishBackupComponent( String sComponentName, boolean backupSuccess, VSSDatabaseEvent callback )
	    throws IOException
	{
		if ( !snapshotCreated )
		{
			throw new IOException( "Cannot finish backup, Shadow Copy is closed by other process." );
		}

		if ( debug )
		{
			System.out.println( "[MSVMManager.finishBackupComponent] lShadowCopyClassPointer =  " + shadowCopyPointer + ", sComponentName = " + sComponentName );
		}
		setComponentSuccess( shadowCopyPointer, sComponentName, backupSuccess, callback );
	}

	public void saveComponentXML( String sFilePath, VSSDatabaseEvent callback )
	    throws IOException
	{
		if ( !snapshotCreated )
		{
			throw new IOException( "Cannot save " + sFilePath + ", Shadow Copy is closed by other process." );
		}

		if ( debug )
		{
			System.out.println( "[MSVMManager.saveComponentXML] lShadowCopyClassPointer =  " + shadowCopyPointer + ", File Path = " + sFilePath );
		}

		saveComponentXML( shadowCopyPointer, sFilePath, callback );
	}

	public void saveWriterXML( String sFilePath, VSSDatabaseEvent callback )
	    throws IOException
	{
		if ( !snapshotCreated )
		{
			throw new IOException( "Cannot save " + sFilePath + ", Shadow Copy is closed by other process." );
		}

		if ( debug )
		{
			System.out.println( "[MSVMManager.saveWriterXML] lShadowCopyClassPointer =  " + shadowCopyPointer + ", File Path = " + sFilePath );
		}

		saveWriterXML( shadowCopyPointer, sFilePath, callback );
	}

	/**
	 * Throws if any session, backup or restore, is already open. On success it takes over
	 * shadowCopyPointer, so endRestore must follow.
	 */
	public void startRestore( String sResourceName, String sResourceGUID, String sComponentName, String sResourceVMGUID, IVSSBasic$RestoreOption option, VSSDatabaseEvent callback )
	    throws MSVMExpt
	{
		if ( snapshotCreated )
		{
			throw new MSVMExpt( "Restore cannot be started because snapshot has been created by another process already" );
		}

		shadowCopyPointer = startRestore( sResourceName, sResourceGUID, sComponentName, sResourceVMGUID, restoreTarget, option, callback, false );

		snapshotCreated = true;
	}

	public void endRestore( VSSDatabaseEvent callback )
	{
		if ( debug )
			System.out.println( "[MSVMManager.endRestore] lShadowCopyClassPointer =  " + shadowCopyPointer );

		try
		{
			if ( snapshotCreated )
			{
				endRestore( shadowCopyPointer, callback );
			}
		}
		finally
		{
			shadowCopyPointer = 0;
			snapshotCreated = false;
		}
	}

	/**
	 * Created lazily from the host name and then reused, unless setServerNode replaces it.
	 */
	public MSVMManager$Node getServerNode()
	{
		if ( serverNode == null )
			serverNode = new MSVMManager$ServerNode( AppConfig.getHostName() );

		return serverNode;
	}

	public void setServerNode( MSVMManager$Node node )
	{
		serverNode = node;
	}

	public String getProviderName()
	{
		// The CSV provider is used only for the 2012, 2012 R2, 2016 and 2019 cluster set names;
		// every other name, including null, gets the software provider.
		return ( "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals( backupSetName ) || "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals( backupSetName ) || "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals( backupSetName ) || "Microsoft Hyper-V Server 2019 (Failover Cluster)".equals( backupSetName ) ? "Microsoft CSV Shadow Copy Provider" : "Microsoft Software Shadow Copy provider 1.0" );
	}

	public abstract void loadDLL()
	    throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary;

	public abstract ArrayList list( String sSelectedPath, VSSDatabaseEvent callback );

	// =============================================================================

	public static boolean isServerPath( String sPath )
	{
		return ( getUploadType( sPath ).equals( "SERVER_TYPE" ) );
	}

	/**
	 * Adds node under sPath unless a node with the same ID, ignoring case, is already listed
	 * there, so repeated registration is harmless.
	 */
	protected void addNodeToList( String sPath, MSVMManager$Node node )
	{
		ArrayList nodeList = (ArrayList) nodesByPath.get( sPath );
		if ( nodeList == null )
		{
			nodeList = new ArrayList();
			nodeList.add( node );
		}
		else
		{
			for ( Iterator iter = nodeList.iterator(); iter.hasNext(); )
			{
				if ( ( (MSVMManager$Node) iter.next() ).getID().equalsIgnoreCase( node.getID() ) )
					return;
			}

			nodeList.add( node );
		}

		nodesByPath.put( sPath, nodeList );
	}

	private static String getDirTypeName( String sFullPath )
	{
		String sDirType = "";
		// The checks are on the path ending. "Resource Types" does not end with "Resource", so it
		// reaches its own branch; an unmatched ending gives "".
		if ( sFullPath.endsWith( "Snapshots" ) )
			sDirType = "VM_SNAPSHOT_DIR_TYPE";
		else if ( sFullPath.endsWith( "Virtual Machines" ) )
			sDirType = "VM_DIR_TYPE";
		else if ( sFullPath.endsWith( "Virtual Hard Disks" ) )
			sDirType = "VIRTUAL_HARD_DISK_DIR_TYPE";
		else if ( sFullPath.endsWith( "Resource" ) )
			sDirType = "VM_RESOURCE_TYPE";
		else if ( sFullPath.endsWith( "Resource Types" ) )
			sDirType = "RESOURCE_TYPES_TYPE";

		return sDirType;
	}

	/**
	 * Registers the server under a fixed root key, which deduplication keeps to one entry. Unless
	 * the VM name is a default config component, it then adds the VM under the server's path and
	 * each VM file node under the VM's path.
	 */
	public void addVMNode( MSVMManager$VMNode vmNode )
	{
		MSVMManager$Node serverNode = getServerNode();

		addNodeToList( "Microsoft Windows Virtualization", serverNode );

		String sSelectionPath = null;

		String sVMName = vmNode.getName();

		if ( debug )
			System.out.println( DateUtil.getTimestamp() + " [MSHyperVMgr.addVMNode] sServerName='" + serverNode.getName() + "' sVMName='" + sVMName + "'" );

		if ( isDefaultConfigComponent( sVMName ) )
		{
			// default configuration components are not added as nodes
		}
		else
		{
			addNodeToList( serverNode.getSelectionPath(), vmNode );

			sSelectionPath = vmNode.getSelectionPath();
			for ( Iterator iVMFile = vmNode.vmFileNodes.iterator(); iVMFile.hasNext(); )
				addNodeToList( sSelectionPath, (MSVMManager$Node) iVMFile.next() );
		}
	}

	public static String getVMFromSelectedPath( String sSelectedPath )
	{
		String[] sSelectedPathElements = StringUtil.split( sSelectedPath, "\\" );
		// A non-empty result needs at least three backslash-separated segments, the third passing
		// MSVMManager$VMNode.isValidID; anything else gives "".
		if ( sSelectedPathElements.length >= 3
		     && MSVMManager$VMNode.isValidID( sSelectedPathElements[2] ) )
			return StringUtil.join( sSelectedPathElements, "\\", 3 );

		return "";
	}

	public static boolean isVSSConfigXMLDir( String sFullPath )
	{
		return isVMDir( sFullPath );
	}

	public static boolean isClusterBackupSet( String backupSetName )
	{
		return "Microsoft Hyper-V Server R2 (Failover Cluster)".equals( backupSetName )
			|| "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals( backupSetName )
			|| "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals( backupSetName )
			|| "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals( backupSetName )
			|| "Microsoft Hyper-V Server 2019 (Failover Cluster)".equals( backupSetName );
	}

	public boolean isClusterBackupSet()
	{
		return isClusterBackupSet( backupSetName );
	}

	public static String getUploadType( String sPath )
	{
		// Classifies by segment count, splitting on "/" when the node separator is absent. One
		// segment gives SERVER_TYPE, two give VM_TYPE, "" or "Shared VHD" as the first segment
		// gives "", three use getDirTypeName (e.g. "...\Virtual Hard Disks" gives
		// VIRTUAL_HARD_DISK_DIR_TYPE), and four or more give "".
		String[] sPathList = StringUtil.split( sPath, MSVMManager$Node.separator );
		String sType = "";

		// A path without the node separator is split on "/" instead.
		if ( sPath.indexOf( MSVMManager$Node.separator ) == -1 )
		{
			sPathList = StringUtil.split( sPath, "/" );
			if ( sPathList.length == -1 )
			{
				return sType;
			}
		}

		switch ( sPathList.length )
		{
			case 1:
				if ( "".equals( sPathList[0] )
				     || sPathList[0].equals( "Shared VHD" ) )
					sType = "";
				else
					sType = "SERVER_TYPE";
				break;
			case 2:
				if ( sPathList[0].equals( "Shared VHD" ) )
					sType = "";
				else
					sType = "VM_TYPE";
				break;
			case 3:
				sType = getDirTypeName( sPath );
				break;
			default:
				break;
		}

		return sType;
	}

	public static boolean isVMDir( String sPath )
	{
		return "VM_TYPE".equals( getUploadType( sPath ) );
	}

	public boolean isClusterVM( MSVMManager$VMNode node )
	{
		return getClusterGroup( node.getID() ) != null;
	}

	public int getClusterSharedVolumeStatus( String sVolumeName )
	{
		return getClusterSharedVolumeStatus( sVolumeName, debug );
	}

	public abstract MSClusterManager$ClusterGroup getClusterGroup( String sVMGUID );

	public static boolean isVirtualDiskFile( String sFileName )
	{
		// .vhd, .vhdx, .avhd and .avhdx
		return ( isVHDFile( sFileName )
		         || isSnapShotVHDFile( sFileName ) );
	}

	public static boolean isVHDFile( String sFileName )
	{
		return ( sFileName.toUpperCase().endsWith( ".vhd".toUpperCase() )
		         || sFileName.toUpperCase().endsWith( ".vhdx".toUpperCase() ) );
	}

	public static boolean isSnapShotVHDFile( String sFileName )
	{
		return ( sFileName.toUpperCase().endsWith( ".avhd".toUpperCase() )
		         || sFileName.toUpperCase().endsWith( ".avhdx".toUpperCase() ) );
	}

	public static boolean isVHDSetFile( String sName )
	{
		return sName.toUpperCase().endsWith( ".vhds".toUpperCase() );
	}

	public static boolean isVHDSetDir( String sName )
	{
		return sName.toUpperCase().endsWith( "Shared VHD".toUpperCase() );
	}

	/**
	 * True only for a non-blank name containing "Initial Store" or "Host Component" in any case;
	 * null or blank gives false. addVMNode uses it to leave such components out of the tree.
	 */
	public static boolean isDefaultConfigComponent( String sName )
	{
		if ( sName != null )
		{
			sName = sName.trim();
			if ( !"".equals( sName ) )
			{
				return ( ( sName.toUpperCase().indexOf( "Initial Store".toUpperCase() ) > -1 )
				         || sName.toUpperCase().indexOf( "Host Component".toUpperCase() ) > -1 );
			}
		}

		return false;
	}

	public static String getDisplayName( String sProductName )
	{
		// Maps a stored name to its display name through hyperVVersions, e.g. "Microsoft Hyper-V
		// Server R2" gives "Microsoft Hyper-V Server 2008 R2"; getVersion does the reverse. An
		// unknown name gives "".
		int iVersionIndex = CbtLogEntry.indexOfKey( MSVMManager.hyperVVersions, sProductName );
		if ( iVersionIndex != -1 )
		{
			return MSVMManager.hyperVVersions[iVersionIndex].getValue();
		}

		return "";
	}

	public static String getVersion( String sProductName )
	{
		int iVersionIndex = CbtLogEntry.indexOfValue( MSVMManager.hyperVVersions, sProductName );
		if ( iVersionIndex != -1 )
		{
			return MSVMManager.hyperVVersions[iVersionIndex].getKey();
		}

		return "";
	}

	public static String getSnapShotHardDiskOriginalName( String sChildName )
	{
		return MSVMManager$VMFileNode.getSelectionPath( sChildName );
	}

	/**
	 * Tree depth of an upload type: the server and VHD set root are 0, VMs 1, VM subfolders 2. Any
	 * other value, VM_RESOURCE_TYPE included, gives -1.
	 */
	public static int getUploadedDirTypeLevel( String sDirType )
	{
		if ( "SERVER_TYPE".equals( sDirType ) )
			return 0;
		else if ( "VM_TYPE".equals( sDirType ) )
			return 1;
		else if ( "VM_DIR_TYPE".equals( sDirType ) )
			return 2;
		else if ( "VIRTUAL_HARD_DISK_DIR_TYPE".equals( sDirType ) )
			return 2;
		else if ( "VM_SNAPSHOT_DIR_TYPE".equals( sDirType ) )
			return 2;
		else if ( "RESOURCE_TYPES_TYPE".equals( sDirType ) )
			return 2;
		else if ( "VHDSET_DIR_TYPE".equals( sDirType ) )
			return 0;
		else
			return -1;
	}

	@Override
	public void setBackupSuccess( boolean success )
	{
		backupSuccess = success;
	}

	@Override
	public boolean getBackupSuccess()
	{
		return backupSuccess;
	}

	public static boolean isRunDirectSupported()
	{
		try
		{
			// Windows at version 6.1 or later, not a client edition. Any failure, such as an
			// unparsable version string, gives false.
			return ( AppConfig.isWindows
			         && Float.parseFloat( AppConfig.osVersion ) >= 6.1f
			     && !AppConfig.isWindowsClient );
		}
		catch ( Throwable e )
		{
			return false;
		}
	}

	public static boolean isCBTSupported()
	{
		try
		{
			// Same test as isRunDirectSupported, but also below 10.0, so "6.3" passes and "10.0"
			// fails.
			return ( AppConfig.isWindows && Float.parseFloat( AppConfig.osVersion ) >= 6.1f
			         && Float.parseFloat( AppConfig.osVersion ) < 10.0f
			     && !AppConfig.isWindowsClient );
		}
		catch ( Throwable e )
		{
			return false;
		}
	}

	public static boolean isAutoRecoveryFile( String sFullPath )
	{
		return ( sFullPath.toUpperCase().endsWith( "-AutoRecovery.avhd".toUpperCase() )
		         || sFullPath.toUpperCase().endsWith( "-AutoRecovery.avhdx".toUpperCase() ) );

	}

	// Maps a differencing disk file name back to its base disk file name
	public static String getFullDiskFileName( String sAccumulativeDifferentialDisk )
	{
		// A name that is not a differencing disk is returned untouched.
		if ( !isSnapShotVHDFile( sAccumulativeDifferentialDisk ) )
			return sAccumulativeDifferentialDisk;

		String sSuffixToAdd = ".vhd";

		if ( sAccumulativeDifferentialDisk.endsWith( ".avhdx" ) )
		{
			sSuffixToAdd = ".vhdx";
		}

		// Example: "disk-AutoRecovery.avhdx" is cut before "-AutoRecovery" and becomes
		// "disk.vhdx".
		if ( isAutoRecoveryFile( sAccumulativeDifferentialDisk ) )
		{
			sAccumulativeDifferentialDisk = sAccumulativeDifferentialDisk.substring( 0, sAccumulativeDifferentialDisk.toUpperCase().indexOf( "-AutoRecovery".toUpperCase() ) );
			sAccumulativeDifferentialDisk += sSuffixToAdd;
		}

		Matcher matcher = GUID_SUFFIX_PATTERN.matcher( sAccumulativeDifferentialDisk );

		// Example: "disk_<GUID>.avhdx" is cut before "_" plus the GUID and becomes "disk.vhdx".
		// Only the first GUID found is used.
		if ( matcher.find() )
		{
			sAccumulativeDifferentialDisk = sAccumulativeDifferentialDisk.substring( 0, sAccumulativeDifferentialDisk.toUpperCase().indexOf( "_" + matcher.group().toUpperCase() ) );
			sAccumulativeDifferentialDisk += sSuffixToAdd;
		}

		return sAccumulativeDifferentialDisk;
	}

	public void addVHDSetFile( String sVHDSetFilePath, long lFileLength, long lLastModified, String sVMNodeName, String sVMNodeID )
	    throws UnsupportedEncodingException
	{
		// Only non-null ".vhds" paths are recorded; others are ignored.
		if ( sVHDSetFilePath != null
		     && isVHDSetFile( sVHDSetFilePath ) )
		{
			// The ID comes from the upper-cased path and the key is upper-cased too, so the same
			// set written in a different case reaches the same node. A known node is reused,
			// giving one node per set that collects every related VM.
			String sDiskID = AbstractChangeBlockTracking.toUuid( sVHDSetFilePath.toUpperCase() );
			String sVHDSetFileSelectionPath = "Shared VHD" + File.separator + sDiskID + File.separator + FileUtil.getFileName( sVHDSetFilePath ).toUpperCase();

			MSVMManager$VHDSetFileNode node = (MSVMManager$VHDSetFileNode) vhdSetFiles.get( sVHDSetFileSelectionPath.toUpperCase() );
			if ( node == null )
				node = new MSVMManager$VHDSetFileNode( sVHDSetFileSelectionPath, sVHDSetFilePath, lFileLength, lLastModified );
			node.addRelatedVM( sVMNodeName, sVMNodeID );

			vhdSetFiles.put( sVHDSetFileSelectionPath.toUpperCase(), node );
		}
	}

	public HashMap getVHDSetFiles()
	{
		return vhdSetFiles;
	}

	/**
	 * Builds the file list for each VM through a temporary VSS instance that is always released,
	 * and the session state is reset afterwards.
	 */
	public void loadSelectedComponents( MSVMManager$BackupOption option, VSSDatabaseEvent callback )
	    throws IOException
	{
		// Starts from empty component and node maps for this listing.
		backupComponents.clear();
		nodesByPath.clear();

		shadowCopyPointer = createVSSInstance( option, callback, debug, getProviderName() );
		// The flag is set because getFileList refuses to run without an open session.
		snapshotCreated = true;
		try
		{
			Iterator it = backupComponents.entrySet().iterator();
			while ( it.hasNext() )
			{
				Map.Entry entry = (Map.Entry) it.next();
				String sVMID = ( (MSVMManager$VMNode) entry.getValue() ).getID();
				// Each entry must be an MSVMManager$VMNode; its ID prefixed with a backslash
				// serves as the component name.
				getFileList( "\\" + sVMID, option );
			}

		}
		finally
		{
			// The temporary instance is released and the session state reset even when a listing
			// throws.
			releaseVSSInstance( shadowCopyPointer, callback );
			shadowCopyPointer = 0;
			snapshotCreated = false;
		}

	}

	public static boolean isHyperV2012orLaterBackupSet( String backupSetName )
	{
		// True for every name except the three that hyperVVersions shows as 2008 versions, so null
		// and unknown names count as 2012 or later; the 2016 and 2019 checks narrow this chain
		// further.
		return ( !"Microsoft Hyper-V Server".equals( backupSetName ) ) && ( !"Microsoft Hyper-V Server R2".equals( backupSetName ) ) && ( !"Microsoft Hyper-V Server R2 (Failover Cluster)".equals( backupSetName ) );
	}

	public static boolean isHyperV2016orLaterBackupSet( String backupSetName )
	{
		return isHyperV2012orLaterBackupSet( backupSetName ) && !"Microsoft Hyper-V Server 2012".equals( backupSetName ) && !"Microsoft Hyper-V Server 2012 (Failover Cluster)".equals( backupSetName ) && !"Microsoft Hyper-V Server 2012 R2".equals( backupSetName ) && !"Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals( backupSetName );
	}

	public static boolean isHyperV2019orLaterBackupSet( String backupSetName )
	{
		return isHyperV2016orLaterBackupSet( backupSetName ) && !"Microsoft Hyper-V Server 2016".equals( backupSetName ) && !"Microsoft Hyper-V Server 2016 (Failover Cluster)".equals( backupSetName );
	}

	/**
	 * Each entry pairs a stored backup set name (key) with its display name (value), and the
	 * versions array keeps this order.
	 */
	public static CbtLogEntry[] hyperVVersions =
	{
		new CbtLogEntry( "Microsoft Hyper-V Server", "Microsoft Hyper-V Server 2008" ), new CbtLogEntry( "Microsoft Hyper-V Server R2", "Microsoft Hyper-V Server 2008 R2" ), new CbtLogEntry( "Microsoft Hyper-V Server R2 (Failover Cluster)", "Microsoft Hyper-V Server 2008 R2 (Failover Cluster)" ), new CbtLogEntry( "Microsoft Hyper-V Server 2012", "Microsoft Hyper-V Server 2012" ), new CbtLogEntry( "Microsoft Hyper-V Server 2012 (Failover Cluster)", "Microsoft Hyper-V Server 2012 (Failover Cluster)" ), new CbtLogEntry( "Microsoft Hyper-V Server 2012 R2", "Microsoft Hyper-V Server 2012 R2" ), new CbtLogEntry( "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)", "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)" ), new CbtLogEntry( "Microsoft Hyper-V Server 2016", "Microsoft Hyper-V Server 2016" ), new CbtLogEntry( "Microsoft Hyper-V Server 2016 (Failover Cluster)", "Microsoft Hyper-V Server 2016 (Failover Cluster)" ), new CbtLogEntry( "Microsoft Hyper-V Server 2019", "Microsoft Hyper-V Server 2019" ), new CbtLogEntry( "Microsoft Hyper-V Server 2019 (Failover Cluster)", "Microsoft Hyper-V Server 2019 (Failover Cluster)" )

	};

	/**
	 * The Hyper-V versions as backup set type options for the version combo (key = the stored
	 * version of hyperVVersions, label = its display name).
	 */
	public static final com.ixdaria.afc.BackupSetTypeOption[] versions = buildVersionOptions();

	/**
	 * Runs during static initialisation, after hyperVVersions because that field is declared
	 * first; placing versions above it would read a null array.
	 */
	private static com.ixdaria.afc.BackupSetTypeOption[] buildVersionOptions()
	{
		com.ixdaria.afc.BackupSetTypeOption[] options = new com.ixdaria.afc.BackupSetTypeOption[hyperVVersions.length];
		for ( int i = 0; i < hyperVVersions.length; i++ )
		{
			options[i] = new com.ixdaria.afc.BackupSetTypeOption( hyperVVersions[i].getKey(), hyperVVersions[i].getValue() );
		}
		return options;
	}
}
