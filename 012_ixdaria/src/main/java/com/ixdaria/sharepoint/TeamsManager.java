/*
 * Exposes Teams chats and groups as a read-only tree for the backup layer. listDirect checks a
 * path and dispatches on its part count and fixed part names. It returns iterators over chats,
 * teams, channels, messages, replies and hosted contents, fetched through a GraphService2 client.
 * Chats sit in a map guarded by a read/write lock; listUserChats fills it, while listChats and
 * getChat read it, so the Chats folder shows only chats that listUserChats has stored.
 * openInputStream downloads hosted contents for the three hosted-content path shapes, while
 * output, exists, copy, delete and direct attribute calls throw.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.io.IoFactory;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;

public class TeamsManager extends Office365Manager implements TeamsItem, CloudStorage
{
  /**
   * isDebugEnabled returns this value, and it is passed to the graph client and to the data
   * iterators.
   */
  private static final boolean DEBUG = ( CloudConstants.debug || TeamsManager.teamsDebug );
  /**
   * Boolean.valueOf yields true only for the text "true" in any letter case, so a missing property
   * leaves chat-listing debug output to DEBUG alone.
   */
  private static final boolean listChatDebugEnabled = DEBUG || Boolean.valueOf( System.getProperty( "com.ixdaria.afc.cloud.office365.teams.TeamsManager.listChatDebug" ) ).booleanValue();

  protected GraphService2 graphClient;
  protected AccountInfo _account = null;
  protected AliyunStore cache = null;
  protected boolean _useCache;

  /**
   * Chats keyed by id; writes happen under the write lock of _chatsLock and reads under its read
   * lock.
   */
  private final HashMap _chatsById = new HashMap();
  private final ReentrantReadWriteLock _chatsLock = new ReentrantReadWriteLock();

  /**
   * removePending takes entries out of this map by source path.
   */
  Map pendingRemovals = new HashMap();

  public TeamsManager( AccountInfo account, File cfdTmp, ConcurrencyManager cm, ProgressListener2 al, IoFactory ioFactory, boolean useCache ) throws BackupException2
  {
    super( cfdTmp, cm, al, ioFactory, new TeamsManagerSettings( TeamsManager.class.getSimpleName() ) );

    // The cache is created before the graph client because createGraphClient reads _useCache. Any
    // failure closes what was opened; a BackupException2 is rethrown as is, and other throwables
    // are wrapped with their stack messages.
    try
    {
      _account = account;
      _useCache = useCache;
      cache = createCache( useCache );

      listenerRegistry.register( this );
      this.changeListener = new TeamsChangeListener( this );
      graphClient = createGraphClient( account );
      initClient();
    }
    catch ( BackupException2 be )
    {
      // close() skips closeApi while graphClient is still null, so it also runs when construction
      // failed before the client existed.
      close();
      throw be;
    }
    catch ( Throwable t )
    {
      close();
      throw new BackupException2( "Failed to create TeamsManager. Error=" + DebugMessages.getStackMessages( t, true ), t );
    }
  }

  /**
   * The client receives the debug flag, the activity logger and the _useCache value already set by
   * the constructor.
   */
  protected GraphService2 createGraphClient( AccountInfo account )
  {
    return new GraphService2( this, account, this.isDebugEnabled(), this.activityLogger, true, this._useCache );
  }

  /**
   * Runs once from the constructor after the client is built; a failure here closes the manager
   * and is rethrown.
   */
  protected void initClient()
  {
    graphClient.login();
  }

  /**
   * Only sPath and metaFlagList affect the result; the other arguments are not read. The method
   * declares no checked exceptions, so a BackupException2 or ServiceException leaves unchanged
   * through sneakyThrow.
   */
  protected TeamsNodeBase listItems( String sPath, boolean bReturnFiles, boolean bReturnFolder, boolean bRecursive, boolean bListPermissionOnly, String sLastProcessedItem, boolean bIncludeAcl, String metaFlagList, FileListOption itemFilter )
  {
    try
    {
      ObsPath obsPath = new ObsPath( sPath );

      // The check runs only when the path has parts. It compares the first part with the service
      // name and any second part with Groups, Chats or Users.
      if ( obsPath.parts != null && !isValidPath( obsPath ) )
      {
        throw new BackupException2( DebugMessages.prefixWithCaller( "Invalid path: \"" + sPath + "\"" ) );
      }

      return listPath( obsPath, metaFlagList );
    }
    catch ( Throwable t )
    {
      throw sneakyThrow( t );
    }
  }

  /**
   * An empty path lists the service node, and a single part lists Chats and Groups; deeper paths
   * go to the Chats or Groups branch by the second part. Parts ["Office 365","Users"] pass
   * isRootPath yet reach the unsupported exception below.
   */
  private TeamsNodeBase listPath( ObsPath obsPath, String metaFlagList ) throws BackupException2
  {
    String path = obsPath.getPath();
    try
    {
      if ( path.isEmpty() )
      {
        return listRoot( obsPath );
      }
      else if ( isServiceRoot( obsPath ) )
      {
        return listTeamRoot( obsPath );
      }
      else if ( isChatsRoot( obsPath ) )
      {
        return listChatPath( obsPath, metaFlagList );
      }
      else if ( isGroupsRoot( obsPath ) )
      {
        return listGroupPath( obsPath, metaFlagList );
      }
    }
    catch ( ServiceException ex )
    {
      // Only graph errors raised while building the iterator are rewrapped here with the path;
      // errors raised later during iteration are not caught.
      throw new BackupException2( "Failed to iterate \"" + path + "\". Reason=" + ex.getMessage(), ex );
    }

    throw new BackupException2( DebugMessages.prefixWithCaller( "TeamsManager, listing of path: \"" + obsPath.getPath() + "\" is not supported!" ) );
  }

  /**
   * Chat paths run: service, Chats, chat id, Messages, message token, HostedContents, and each
   * depth from 2 to 6 maps to one listing. A depth-4 path whose part at index 3 is not Messages,
   * such as Files, falls through to the exception.
   */
  private TeamsNodeBase listChatPath( ObsPath obsPath, String metaFlagList ) throws BackupException2
  {
    if ( isChatRoot( obsPath ) )
    {
      return listChats( obsPath );
    }
    else if ( isChatFolder( obsPath ) )
    {
      return listChatFolder( obsPath );
    }
    else if ( isChatMessages( obsPath ) )
    {
      return listChatMessages( obsPath, metaFlagList );
    }
    else if ( isChatMessage( obsPath ) )
    {
      return listHostedContentNodes( obsPath );
    }
    else if ( isChatHostedContents( obsPath ) )
    {
      return listChatHostedContents( obsPath );
    }
    throw new BackupException2( DebugMessages.prefixWithCaller( "TeamsManager, listing of path: \"" + obsPath.getPath() + "\" is not supported!" ) );
  }

  /**
   * Group paths run: service, Groups, team id, Channels, channel id, Messages, message token, then
   * HostedContents or Replies, reply token, HostedContents. Depth 8 is told apart only by the part
   * at index 7, so the hosted-contents test comes before the replies test.
   */
  private TeamsNodeBase listGroupPath( ObsPath obsPath, String metaFlagList ) throws BackupException2
  {
    if ( isGroupRoot( obsPath ) )
    {
      return listGroups( obsPath );
    }
    else if ( isGroupChannels( obsPath ) )
    {
      return listGroupChannels( obsPath );
    }
    else if ( isChannelRoot( obsPath ) )
    {
      return listChannels( obsPath );
    }
    else if ( isChannelFiles( obsPath ) )
    {
      // A channel-id level reuses the chat folder listing, so it shows the same Files and Messages
      // nodes as a chat.
      return listChatFolder( obsPath );
    }
    else if ( isChannelMessages( obsPath ) )
    {
      return listChannelMessages( obsPath, metaFlagList );
    }
    else if ( isChannelMessage( obsPath ) )
    {
      return listChannelNodes( obsPath );
    }
    else if ( isChannelHostedContents( obsPath ) )
    {
      return listChannelHostedContents( obsPath );
    }
    else if ( isChannelReplies( obsPath ) )
    {
      return listReplies( obsPath );
    }
    else if ( isReplyPath( obsPath ) )
    {
      return listHostedContentNodes( obsPath );
    }
    else if ( isReplyHostedContents( obsPath ) )
    {
      return listReplyHostedContents( obsPath );
    }
    throw new BackupException2( DebugMessages.prefixWithCaller( "TeamsManager, listing of path: \"" + obsPath.getPath() + "\" is not supported!" ) );
  }

  private TeamsNodeIterator listRoot( ObsPath obsPath )
  {
    List file = new ArrayList( 1 );
    // The node's name is the service name, the same first part that isRootPath requires.
    file.add( new TeamsNode( getServiceName(), Office365FolderType.OFFICE365 ) );

    return new TeamsNodeIterator( obsPath.getPath(), this, file.iterator() );
  }

  private TeamsNodeIterator listTeamRoot( ObsPath obsPath )
  {
    List file = new ArrayList( 2 );
    file.add( new TeamsNode( "Chats", Office365FolderType.CHATS ) );
    // Only the two branches that listPath can descend into are offered.
    file.add( new TeamsNode( "Groups", Office365FolderType.GROUPS ) );

    return new TeamsNodeIterator( obsPath.getPath(), this, file.iterator() );
  }

  /**
   * The read lock covers copying the chats. The iterator walks that copy after unlock, so a
   * concurrent listUserChats does not change what is being iterated.
   */
  private ChatIterator listChats( ObsPath obsPath )
  {
    _chatsLock.readLock().lock();
    try
    {
      // The map values follow HashMap order.
      return new ChatIterator( obsPath.getPath(), this, new ArrayList( _chatsById.values() ).iterator(), Office365FolderType.CHAT, isDebugEnabled() );
    }
    finally
    {
      _chatsLock.readLock().unlock();
    }
  }

  private TeamsNodeIterator listChatFolder( ObsPath obsPath )
  {
    List file = new ArrayList( 2 );
    file.add( new TeamsNode( "Files", Office365FolderType.MESSAGE_FILES ) );
    file.add( new TeamsNode( "Messages", Office365FolderType.MESSAGES ) );

    return new TeamsNodeIterator( obsPath.getPath(), this, file.iterator() );
  }

  private ChatMessageIterator listChatMessages( ObsPath obsPath, String metaFlagList )
  {
    // Index 2 of a chat path is the chat id, which is passed as the key to getGroupHandle.
    String chatId = obsPath.parts[2];
    return new ChatMessageIterator( obsPath.getPath(), this, graphClient.getGroupHandle( chatId, metaFlagList ), Office365FolderType.CHAT_MESSAGE, isDebugEnabled() );
  }

  private TeamsNodeIterator listHostedContentNodes( ObsPath obsPath )
  {
    List file = new ArrayList( 1 );
    file.add( new TeamsNode( "HostedContents", Office365FolderType.HOSTED_CONTENTS ) );

    return new TeamsNodeIterator( obsPath.getPath(), this, file.iterator() );
  }

  private HostedContentIterator listChatHostedContents( ObsPath obsPath ) throws BackupException2
  {
    // The parent path is the message itself. Its stored attribute must carry a ChatMessageWrapper,
    // and that wrapper's getReplies list is iterated as the hosted contents.
    TeamsEntry fileRecord = ( TeamsEntry ) getFileAttribute( obsPath.getParentPath() );
    ChatMessageWrapper chatMessage = ( ChatMessageWrapper ) fileRecord.getSerializable();

    return new HostedContentIterator( obsPath.getPath(), this, chatMessage.getReplies().iterator(), Office365FolderType.HOSTED_CONTENT, isDebugEnabled() );
  }

  private UserIterator2 listGroups( ObsPath obsPath )
  {
    // Teams from the graph client are listed as GROUP entries.
    return new UserIterator2( obsPath.getPath(), this, graphClient.listTeams(), Office365FolderType.GROUP, isDebugEnabled() );
  }

  private TeamsNodeIterator listGroupChannels( ObsPath obsPath )
  {
    List file = new ArrayList( 1 );
    file.add( new TeamsNode( "Channels", Office365FolderType.CHANNELS ) );

    return new TeamsNodeIterator( obsPath.getPath(), this, file.iterator() );
  }

  private ChannelIterator listChannels( ObsPath obsPath )
  {
    String siteId = obsPath.parts[2];
    // Index 2 holds the team id, held in siteId, which getChatsUnused uses to list the channels.
    return new ChannelIterator( obsPath.getPath(), this, graphClient.getChatsUnused( siteId ), Office365FolderType.CHANNEL, isDebugEnabled() );
  }

  private ChatMessageIterator listChannelMessages( ObsPath obsPath, String metaFlagList )
  {
    // Channel messages need both the team id at index 2 and the channel id at index 4.
    String siteId = obsPath.parts[2];
    String chatId = obsPath.parts[4];
    return new ChatMessageIterator( obsPath.getPath(), this, graphClient.getChannelMessages( siteId, chatId, metaFlagList ), Office365FolderType.CHAT_MESSAGE, isDebugEnabled() );
  }

  private TeamsNodeIterator listChannelNodes( ObsPath obsPath )
  {
    // A channel message offers Replies as well as HostedContents, whereas a chat message only gets
    // HostedContents.
    List file = new ArrayList( 2 );
    file.add( new TeamsNode( "HostedContents", Office365FolderType.HOSTED_CONTENTS ) );
    file.add( new TeamsNode( "Replies", Office365FolderType.REPLIES ) );

    return new TeamsNodeIterator( obsPath.getPath(), this, file.iterator() );
  }

  private HostedContentIterator listChannelHostedContents( ObsPath obsPath ) throws BackupException2
  {
    // Same lookup as for chats, but the parent is a channel message at depth 7.
    TeamsEntry fileRecord = ( TeamsEntry ) getFileAttribute( obsPath.getParentPath() );
    ChatMessageWrapper chatMessage = ( ChatMessageWrapper ) fileRecord.getSerializable();

    return new HostedContentIterator( obsPath.getPath(), this, chatMessage.getReplies().iterator(), Office365FolderType.HOSTED_CONTENT, isDebugEnabled() );
  }

  private ChatMessageIterator listReplies( ObsPath obsPath )
  {
    String siteId = obsPath.parts[2];
    String chatId = obsPath.parts[4];
    // The message part is a token and is turned back into the message id before the replies call;
    // the replies iterator also receives that id.
    String sMessageId = getRolesFromToken( obsPath.parts[6] );
    return new ChatMessageRepliesIterator( this, obsPath.getPath(), this, graphClient.getMessageReplies( siteId, chatId, sMessageId ), Office365FolderType.CHAT_MESSAGE, isDebugEnabled(), sMessageId );
  }

  private HostedContentIterator listReplyHostedContents( ObsPath obsPath ) throws BackupException2
  {
    // Here the parent is the reply at depth 9, and its wrapper's getReplies list is iterated.
    TeamsEntry fileRecord = ( TeamsEntry ) getFileAttribute( obsPath.getParentPath() );
    ChatMessageWrapper chatMessage = ( ChatMessageWrapper ) fileRecord.getSerializable();

    return new HostedContentIterator( obsPath.getPath(), this, chatMessage.getReplies().iterator(), Office365FolderType.HOSTED_CONTENT, isDebugEnabled() );
  }

  public String getServiceName()
  {
    return "Office 365";
  }

  private boolean isValidPath( ObsPath obsPath )
  {
    return TeamsManager.isRootPath( obsPath, getServiceName() );
  }

  /**
   * Only the first two parts are checked; deeper parts are left to the is* tests during dispatch.
   * It returns false for a null path, null or empty parts, or a first part other than rootName.
   */
  private static boolean isRootPath( ObsPath obsPath, String rootName )
  {
    if ( obsPath == null || obsPath.parts == null || obsPath.parts.length <= 0 || !StringUtil.isEqual( obsPath.parts[0], rootName ) )
    {
      return false;
    }

    if ( obsPath.parts.length >= 2 )
    {
      String serviceName = obsPath.parts[1];
      if ( !( StringUtil.isEqual( serviceName, "Groups" ) || StringUtil.isEqual( serviceName, "Chats" ) || StringUtil.isEqual( serviceName, "Users" ) ) )
      {
        return false;
      }
    }

    return true;
  }

  public boolean isServiceRoot( ObsPath obsPath )
  {
    // This counts on the first part having matched the service name, so any one-part path is taken
    // as the service folder.
    return ( obsPath.parts.length == 1 );
  }

  public boolean isChatsRoot( ObsPath obsPath )
  {
    // True at any depth under Chats, so listPath sends every chat path to listChatPath, which then
    // matches exact depths.
    return ( obsPath.parts.length >= 2 && StringUtil.isEqual( obsPath.parts[1], "Chats" ) );
  }

  public boolean isChatRoot( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 2 && StringUtil.isEqual( obsPath.parts[1], "Chats" ) );
  }

  public boolean isChatFolder( ObsPath obsPath )
  {
    // Any third part is accepted as a chat id.
    return ( obsPath.parts.length == 3 && StringUtil.isEqual( obsPath.parts[1], "Chats" ) );

  }

  public boolean isChatMessages( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 4 && StringUtil.isEqual( obsPath.parts[1], "Chats" ) && StringUtil.isEqual( obsPath.parts[3], "Messages" ) );
  }

  public boolean isChatMessage( ObsPath obsPath )
  {
    // Depth 5 is one message, and the token at index 4 is not inspected.
    return ( obsPath.parts.length == 5 && StringUtil.isEqual( obsPath.parts[1], "Chats" ) && StringUtil.isEqual( obsPath.parts[3], "Messages" ) );
  }

  public boolean isChatHostedContents( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 6 && StringUtil.isEqual( obsPath.parts[1], "Chats" ) && StringUtil.isEqual( obsPath.parts[3], "Messages" ) && StringUtil.isEqual( obsPath.parts[5], "HostedContents" ) );
  }

  public boolean isGroupsRoot( ObsPath obsPath )
  {
    // Like isChatsRoot, this matches every depth under Groups and leaves exact matching to
    // listGroupPath.
    return ( obsPath.parts.length >= 2 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) );
  }

  public boolean isGroupRoot( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 2 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) );
  }

  public boolean isGroupChannels( ObsPath obsPath )
  {
    // Depth 3 is a team, whose only child node is Channels.
    return ( obsPath.parts.length == 3 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) );
  }

  public boolean isChannelRoot( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 4 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) );
  }

  public boolean isChannelFiles( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 5 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) );
  }

  public boolean isChannelMessages( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 6 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) && StringUtil.isEqual( obsPath.parts[5], "Messages" ) );
  }

  public boolean isChannelMessage( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 7 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) && StringUtil.isEqual( obsPath.parts[5], "Messages" ) );

  }

  public boolean isChannelHostedContents( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 8 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) && StringUtil.isEqual( obsPath.parts[5], "Messages" ) && StringUtil.isEqual( obsPath.parts[7], "HostedContents" ) );
  }

  public boolean isChannelReplies( ObsPath obsPath )
  {
    // Same depth as isChannelHostedContents; only the part at index 7 tells them apart.
    return ( obsPath.parts.length == 8 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) && StringUtil.isEqual( obsPath.parts[5], "Messages" ) && StringUtil.isEqual( obsPath.parts[7], "Replies" ) );
  }

  public boolean isReplyPath( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 9 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) && StringUtil.isEqual( obsPath.parts[5], "Messages" ) && StringUtil.isEqual( obsPath.parts[7], "Replies" ) );
  }

  public boolean isReplyHostedContents( ObsPath obsPath )
  {
    return ( obsPath.parts.length == 10 && StringUtil.isEqual( obsPath.parts[1], "Groups" ) && StringUtil.isEqual( obsPath.parts[3], "Channels" ) && StringUtil.isEqual( obsPath.parts[5], "Messages" ) && StringUtil.isEqual( obsPath.parts[7], "Replies" ) && StringUtil.isEqual( obsPath.parts[9], "HostedContents" ) );
  }

  public String getRolesFromToken( String sToken )
  {
    // The message id is the fixed constant minus the parsed token; for example, the token
    // "32503679000000" gives "1000000".
    long timeStamp = 32503680000000L;
    // A null or empty token gives an empty string, and a non-numeric token makes Long.parseLong
    // throw NumberFormatException.
    if ( sToken != null && !sToken.isEmpty() )
    {
      return Long.toString( timeStamp - Long.parseLong( sToken ) );
    }
    return "";
  }

  /**
  * Lists all chat(s) for given user ID.
  * 
  * @param sUserId the user ID.
  * 
  * @return HashSet the listed chats.
  * 
  * @throws BackupException2 if listing the chats failed.
  */
  public HashSet listUserChats( String sUserId ) throws BackupException2
  {
    String prefix = "[TeamsManager.listUserChats] sUserId=" + sUserId + ". ";

    HashSet chats = new HashSet();

    try
    {
      // The remote iterator is obtained before the write lock, but it is drained while holding the
      // lock, so listChats and getChat wait for the whole listing.
      AbstractRecordIterator chatIterator = graphClient.getUserHandle( sUserId );
      _chatsLock.writeLock().lock();
      try
      {
        while ( chatIterator.hasNext() )
        {
          Chat chat = ( Chat ) chatIterator.next();

          if ( listChatDebugEnabled )
          {
            activityLogger.logDebug( prefix + chat );
          }

          chats.add( chat );
          // Map entries are only added or replaced by id, and chats from earlier calls stay; the
          // returned set holds just this call's chats.
          _chatsById.put( chat.getId(), chat );
        }
      }
      finally
      {
        _chatsLock.writeLock().unlock();
      }
    }
    catch ( Exception e )
    {
      // Any failure, including one thrown by the iterator, becomes a BackupException2 that carries
      // only the message text; the finally block has already released the lock.
      if ( listChatDebugEnabled )
      {
        activityLogger.logDebug( prefix + "Failed. Reason=" + e );
      }

      throw new BackupException2( prefix + e );
    }

    if ( listChatDebugEnabled )
    {
      activityLogger.logDebug( prefix + "Completed" );
    }

    return chats;
  }

  public FileRecord2 getDriveItemByShareUrl( String sUrl ) throws ServiceException
  {
    try
    {
      // This method and the three below print the stack trace, then rethrow with a caller-prefixed
      // message and the original as cause.
      return graphClient.getDriveItemByShareUrl( sUrl );
    }
    catch ( ServiceException sx )
    {
      sx.printStackTrace();
      throw new ServiceException( DebugMessages.prefixWithCaller( "Cannot get drive item of shareUrl: " + sUrl ), sx );
    }
  }

  public SiteInfo getSiteCollection( String sSiteCollectionId ) throws ServiceException
  {
    try
    {
      return graphClient.getSiteCollection( sSiteCollectionId );
    }
    catch ( ServiceException sx )
    {
      sx.printStackTrace();
      throw new ServiceException( DebugMessages.prefixWithCaller( "Cannot get site collection of siteCollectionGUID: " + sSiteCollectionId ), sx );
    }
  }

  public SiteInfo getSite( String sSiteCollectionId, String sSiteId ) throws ServiceException
  {
    try
    {
      return graphClient.getSite( sSiteCollectionId, sSiteId );
    }
    catch ( ServiceException sx )
    {
      sx.printStackTrace();
      throw new ServiceException( DebugMessages.prefixWithCaller( "Cannot get site of siteGUID: " + sSiteId ), sx );
    }
  }

  public AbstractCursorIterator listTeams() throws ServiceException
  {
    try
    {
      return graphClient.listTeams();
    }
    catch ( ServiceException sx )
    {
      sx.printStackTrace();
      throw new ServiceException( DebugMessages.prefixWithCaller( "Cannot list teams" ), sx );
    }
  }

  @Override
  public IAccessInfo getAccount()
  {
    return _account;
  }

  @Override
  protected boolean isDebugEnabled()
  {
    return DEBUG;
  }

  @Override
  public boolean isAvailable()
  {
    // Always reports false.
    return false;
  }

  @Override
  public InputStream openInputStream( String sourceFilePath, String prefix ) throws BackupException2
  {
    final String METHOD_NAME = "TeamsManager.getInputStream";
    String msgPrefix = '[' + METHOD_NAME + "] ";
    // originalSourcePath is used only in error messages, while the lookup works on sourceFilePath.
    String originalSourcePath = listenerRegistry.getOriginalPath( sourceFilePath, prefix );
    FilterInputStream is = null;

    ResponseInputStream ris = null;

    ObsPath obsPath = new ObsPath( sourceFilePath );

    // Message and reply tokens in the path are turned back into ids with getRolesFromToken. The
    // caller's prefix, held in isAuthenticated, goes to the graph call as its last argument.
    String serviceName = "", siteName = "", chatsPart = "", siteId = "", chatId = "", isAuthenticated = prefix;
    try
    {
      if ( isChatHostedContents( obsPath ) )
      {
        // For a chat path, index 2 is the chat id and index 4 the message token.
        siteId = obsPath.parts[2];
        siteName = getRolesFromToken( obsPath.parts[4] );
        ris = graphClient.getChatHostedContent( siteId, siteName, isAuthenticated );
      }
      else if ( isChannelHostedContents( obsPath ) )
      {
        // get attachments inside a channel
        siteId = obsPath.parts[2];
        chatId = obsPath.parts[4];
        siteName = getRolesFromToken( obsPath.parts[6] );
        ris = graphClient.getChannelHostedContent( siteId, chatId, siteName, isAuthenticated );
      }
      else if ( isReplyHostedContents( obsPath ) )
      {
        // get attachments inside a channel - reply session (message have replies)
        siteId = obsPath.parts[2];
        chatId = obsPath.parts[4];
        siteName = obsPath.parts[6];
        chatsPart = obsPath.parts[8];
        siteName = getRolesFromToken( siteName );
        chatsPart = getRolesFromToken( chatsPart );
        // Both the message token at index 6 and the reply token at index 8 are decoded before the
        // call.
        ris = graphClient.getReplyHostedContent( siteId, chatId, siteName, chatsPart, isAuthenticated );
      }
      else
      {
        throw new BackupException2( msgPrefix + "Does not support getInputStream for path: " + originalSourcePath );
      }
    }
    catch ( ServiceException sx )
    {
      // A NotFound status is reported as NonFatalCauseException, separate from other statuses,
      // which become BackupException2.
      if ( sx.getStatusCode() == HttpErrorCode.NotFound.getCode() )
      {
        throw new NonFatalCauseException( msgPrefix + "Target is not a file, sPath=" + originalSourcePath );
      }
      else
      {
        throw new BackupException2( msgPrefix + sx, sx );
      }
    }

    // The first Content-type value is kept as the encoding for TeamsInputStream. With no such
    // header, the response is closed before throwing.
    List contentTypes = ris.getHeader( "Content-type" );
    if ( contentTypes.isEmpty() )
    {
      ris.close();
      throw new BackupException2( msgPrefix + "No Content-type found in response!" );
    }
    String enc = ( String ) contentTypes.get( 0 );

    is = ris;

    // With a throttle set, the response is wrapped in a ThrottledInputStream and then in a
    // BufferedInputStream of 256 * 1024 = 262144 bytes.
    if ( throttle != null )
    {
      ThrottledInputStream ti = new ThrottledInputStream( is, throttle );
      int bufferSize = 256 * 1024;
      is = new BufferedInputStream( ti, bufferSize );
    }

    return new TeamsInputStream( is, activityLogger, enc );
  }

  @Override
  public OutputStream openOutputStream( String sFile, String prefix ) throws BackupException2
  {
    // Output, existence and copy calls all throw without contacting the service.
    throw new BackupException2( "[TeamsManager.getOutputStream] This method is not supported." );
  }

  @Override
  public boolean exists( String sDir ) throws BackupException2
  {
    throw new BackupException2( "[TeamsManager.mkdirs(sDir)] This method is not supported." );
  }

  @Override
  public boolean copyObject( String source_bucketname, String source_objectname, String dest_bucketname, String dest_objectname ) throws BackupException2
  {
    throw new BackupException2( "[TeamsManager.renameTo] This method is not supported." );
  }

  @Override
  public boolean delete( DeleteOptions deleteContext, String path, String prefix, FileType2 fileType )
  {
    try
    {
      // delete declares no checked exception, so the BackupException2 leaves through sneakyThrow.
      throw new BackupException2( "[TeamsManager.delete] This method is not supported." );
    }
    catch ( Throwable t )
    {
      throw sneakyThrow( t );
    }
  }

  @Override
  protected boolean deleteDirectFromCloud( Object file, String path, boolean bDryrun ) throws BackupException2
  {
    throw new BackupException2( "[TeamsManager.deleteDirectFromCloud] This method is not supported." );
  }

  @Override
  public GraphService2 getGraphService()
  {
    return this.graphClient;
  }

  @Override
  public void close()
  {
    // The graph API is closed before the superclass cleanup, and the constructor's failure path
    // runs this same sequence.
    if ( this.graphClient != null )
    {
      this.graphClient.closeApi();
    }
    super.close();
  }

  public Chat getChat( String chatId )
  {
    _chatsLock.readLock().lock();
    try
    {
      // Returns null for an id that listUserChats has not stored.
      return ( Chat ) _chatsById.get( chatId );
    }
    finally
    {
      _chatsLock.readLock().unlock();
    }
  }

  public String removePending( String sourcePath )
  {
    // Returns the stored value and removes it, or returns null when sourcePath has no entry.
    return ( String ) ( pendingRemovals.remove( sourcePath ) );
  }

  protected TeamsEntry getFileAttributeDirect( Object cloudDelegate, String path, boolean isFolder ) throws CloudMessageException
  {
    throw new CloudMessageException( "[TeamsManager._getFileAttributeDirectFromCloud] Not supported for Teams service!" );
  }

  @Override
  protected AliyunStore createCache( boolean useCache )
  {
    // Caching is on only when isCacheDisabled is false and the constructor's useCache is true.
    return new AliyunStore( this, activityLogger, ( !isCacheDisabled() ) && useCache );
  }

  @Override
  protected FileAttribute getFileInfo( Object cloudDelegate, String path, boolean onlyFolder ) throws CloudMessageException
  {
    // Delegates to getFileAttributeDirect, so every direct attribute lookup ends in
    // CloudMessageException.
    return getFileAttributeDirect( cloudDelegate, path, onlyFolder );
  }

  @Override
  protected FileAttributeIterator listDirect( String sPath, boolean bReturnFiles, boolean bReturnFolder, boolean bRecursive, boolean bListPermissionOnly, String sLastProcessedItem, boolean bIncludeAcl, String metaFlagList, FileListOption itemFilter )
  {
    // Forwards every argument to listItems unchanged.
    return listItems( sPath, bReturnFiles, bReturnFolder, bRecursive, bListPermissionOnly, sLastProcessedItem, bIncludeAcl, metaFlagList, itemFilter );
  }

  // Rethrows any throwable without declaring it as a checked exception
  @SuppressWarnings( "unchecked" )
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
  {
    // The cast is unchecked and erased at runtime, so the throwable passes through unchanged.
    // Callers write throw sneakyThrow(t) only so the compiler sees a throw, since this method
    // never returns.
    throw ( T ) thrown;
  }
}
