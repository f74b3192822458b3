package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointElementManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

// TODO: As a base element class, find a common place for static methods like
// formatIndex, encodeUrl, decodeUrl and annotate why using them.
public abstract class SharePointElement implements Constant, Serializable
{	
	/** The file name. */
	protected String sName;

	protected FileSystemObjectType fsoType;

	/** The last modified date/time. */
	protected long lLastModified;

	/** Site collection site URL. */
	protected String sSiteUrl;

	/** Web relative URL. */
	protected String sRelativeUrl;
	/** Web relative display URL. */
	protected String sDisplayName;
	/** List item ID. */
	protected String sId;
		
	/** 
	 * The element rawUrl parent relative path.
	 */
	protected String sParentPath;
	
	/**
	 * The element rawUrl parent display relative path.
	 */
	protected String sParentDisplayPath;
	
	/**
	 * Access object to the manager, <code>transient</code> (excluded from element serialization).
	 */
	@com.ixdaria.afc.db.tmp.DbIgnore
	@JsonIgnore
	private transient SharePointBaseManager mgr;

	public SharePointElement()
	{
		super();
	}

	protected SharePointElement(
		String sName,
		FileSystemObjectType fsoType,
		long lLastModified,
		String sSiteUrl,
		String sRelativeUrl,
		String sDisplayName,
		String sId,
		String sParentPath,
		String sParentDisplayPath,
		SharePointBaseManager mgr
	)
	{
		this.sName					= sName;
		this.fsoType				= fsoType;
		this.lLastModified			= lLastModified;
		this.sSiteUrl				= sSiteUrl;
		this.sRelativeUrl			= sRelativeUrl;
		this.sDisplayName			= sDisplayName;
		this.sId					= sId;
		this.sParentPath			= sParentPath;
		this.sParentDisplayPath	= sParentDisplayPath;
		// The manager check uses requiresManager, which subclasses can override; the default
		// returns false.
		if ((!requiresManager()) && (null == mgr))
			throw new RuntimeException( "[" + getElementType() + "] SharePointManager is NULL" );
		this.mgr					= mgr;
	}

	protected boolean requiresManager()
	{
		return false;
	}

	/**
	 * @return a file / folder name.
	 */
	public String getName()
	{
		return sName;
	}

	/**
	 * @return the file system object type, one of {@link FileSystemObjectType}.
	 */
	public FileSystemObjectType getFsoType()
	{
		return fsoType;
	}

	/**
	 * @return the file/folder last modified date/time.
	 */
	public long getLastModified()
	{
		return lLastModified;
	}

	/**
	 * @return the file/folder size, by default -1.
	 */
	public long getSize()
	{
		return -1L;
	}

	/**
	 * @return the site collection site URL.
	 */
	public String getSiteUrl()
	{
		return sSiteUrl;
	}

	/**
	 * @return a line item type, unique to applications.
	 */
	public abstract String getElementType();

	/** The name the flattened copies and the 008 list callers use for getElementType. */
	public String getTypeName()
	{
		return getElementType();
	}

	/**
	 * @return a line item human readable statement.
	 */
	public abstract String getDescription();

	public abstract IndexedInfo getIndexedInfo();

	/**
	 * Throws NullPointerException if a subclass returns null from getIndexedInfo.
	 */
	public String getIndexedInfoString()
	{
		return getIndexedInfo().toString();
	}
	
	// TODO: sRelativeUrl, sDisplayName, should encodeUrl/decodeUrl?
	/**
	 * @return the web relative URL.
	 */
	public String getRelativeUrl()
	{
		return sRelativeUrl;
	}

	/**
	 * @return the web relative display URL, e.g. with title or translation etc.
	 */
	public String getDisplayName()
	{
		return sDisplayName;
	}

	/**
	 * @return the file size.
	 */
	// TODO: Can be unified by getSize?
	public long getFileSize()
	{
		return getSize();
	}

	/**
	 * Get the raw Url full path, some chars may undergone encoding (when represented / preprocessed) but still valid and readable.
	 * To recover the original characters as stored, apply {@link #decodeUrl(String)}.
	 *
	 * @return the raw URL (readable)
	 */
	public String getFullPath()
	{
		// An empty parent path gives just the name; otherwise, for example, "Lists/A" and "x" give
		// "Lists/A/x".
		return !"".equals( sParentPath ) ? sParentPath + "/" + getName() : getName();
	}

	public String getDisplayPath()
	{
		// Built the same way as getFullPath, but from the display path and display name.
		return !"".equals( sParentDisplayPath ) ? sParentDisplayPath + "/" + getDisplayName() : getDisplayName();
	}
	
	/**
	 * @return the list item ID.
	 */
	public String getId()
	{
		return sId;
	}

	/**
	 * Get the parent path (full path), may be empty if none.
	 *
	 * @return the updated full path, e.g. with parent folder URL
	 */
	public String getParentPath()
	{
		return sParentPath;
	}

	/**
	 * Set the parent path.
	 *
	 * @param sPath
	 *            the updated full path, e.g. with parent folder URL
	 */
	public void setParentPath( String sPath )
	{
		sParentPath = sPath;
	}

	/**
	 * Get the display parent path (full path), may be empty if none.
	 *
	 * @return the updated full path, e.g. with parent folder display URL
	 */
	public String getParentDisplayPath()
	{
		return sParentDisplayPath;
	}

	/**
	 * Set the display parent path.
	 *
	 * @param sPath
	 *            the updated display path, e.g. with parent folder display URL
	 */
	public void setParentDisplayPath( String sPath )
	{
		sParentDisplayPath = sPath;
	}
	
	/**
	 * @return the element category if any.
	 */
	public String getCategory()
	{
		return "";
	}

	/**
	 * @return the element subtitle if any.
	 */
	public String getSubtitle()
	{
		return "";
	}

	/**
	 * @return the element note if any.
	 */
	public String getNote()
	{
		return "";
	}

	/**
	 * Format a number as a zero-padded 6 digit String for folder element indexing
	 * 
	 * @param index
	 *            positive int
	 *
	 * @return String represent a index, can be differented by String Equal
	 */
	public static String formatIndex( int index )
	{
		// For example, 7 gives "000007"; values above 999999 are longer than six digits and so no
		// longer sort as equal-width strings.
		return String.format( "%06d", index );
	}

	/**
	 * Encode URL before storing in element
	 * @param sUrl
	 *            raw URL from SharePoint/OneDrive server
	 * @return element's ready-to-use URL
	 */
	public static String encodeUrl( String sUrl )
	{
		// "%" is escaped first so that the escapes added afterwards are not escaped again; for
		// example, "a/b%c" becomes "a%2fb%25c". A null URL throws.
		return sUrl.replace( "%", "%25" ).replace( "/", "%2f" ).replace( "\\", "%5c" ).replace( ":", "%3a" );
	}

	/**
	 * Decode to original URL
	 * @param sUrl
	 *            ready-to-use URL to recover raw URL for SharePoint/OneDrive server
	 * @return raw URL
	 */
	public static String decodeUrl( String sUrl )
	{
		// Runs in the reverse order of encodeUrl with "%25" last, so "%252f" decodes to "%2f", not
		// "/". Only lowercase escapes are recognised.
		return sUrl.replace( "%3a", ":" ).replace( "%5c", "\\" ).replace( "%2f", "/" ).replace( "%25", "%" );
	}

	public SharePointBaseManager getManager()
	{
		// Throws, with the element's paths and a stack trace, when the manager was never set, for
		// example after deserialization.
		if (null == mgr)
			throw new RuntimeException(
				"[" + getElementType() + "] getManager, SharePointManager is NULL in display:'" + getDisplayPath() + "' full:'" + getFullPath() + "'. Error stacktrace: " + ExceptionFormatter.formatStackTrace(new Exception(), true)
			);
		return mgr;
	}

	public void setManager( SharePointBaseManager mgr )
	{
		// A null manager is rejected here, so once it is set, getManager no longer throws.
		if (null == mgr)
			throw new RuntimeException(
				"[" + getElementType() + "] setManager, SharePointManager is NULL in display:'" + getDisplayPath() + "' full:'" + getFullPath() + "'. Error stacktrace: " + ExceptionFormatter.formatStackTrace(new Exception(), true)
			);
		this.mgr = mgr;
	}

	public SharePointSettings getSettings()
	{
		return getManager().getSettings();
	}

	public SharePointElementManager getContext()
	{
		return getManager().getElementManager();
	}

	public GraphService getGraphService()
	{
		return getManager().getGraphService();
	}

	/**
	 * Read the whole content of the supplied stream as a String.
	 *
	 * @param stream
	 *            the input stream
	 * @param sEncoding
	 *            the InputStream encoding to be used, null for default
	 */
	protected static String readStream( InputStream stream, String sEncoding ) throws java.io.IOException
	{
		// Closing failures are ignored; copy failures propagate to the caller.
		StringWriter writer = new StringWriter();
		try
		{
			IOUtils.copy( stream, writer, sEncoding );
			return writer.toString();
		}
		finally
		{
			try
			{
				writer.close();
			}
			catch( Throwable t )
			{
			}
		}
	}


	// Written for this build: the indexed info of an element, the small JSON object a backup entry
	// keeps (getIndexedInfoString) and SharePointBaseManager.createIndexedInfo reads back; members
	// taken from its callers, the stored keys from the flattened 003/012 copies.
	public static class IndexedInfo implements Serializable
	{
		/**
		 * How an entry is looked at: its path, whether hidden entries are left out (callers pass
		 * "not restoring site collections"), whether everything is shown (debug view), whether to
		 * log, and who asks.
		 */
		public static class Mode implements Serializable
		{
			public final String sPath;
			public final boolean bHideHidden;
			public final boolean bShowAll;
			public final boolean bDebug;
			public final String sCaller;

			public Mode(String sPath, boolean bHideHidden, boolean bShowAll, String sCaller)
			{
				this(sPath, bHideHidden, bShowAll, false, sCaller);
			}

			public Mode(String sPath, boolean bHideHidden, boolean bShowAll, boolean bDebug, String sCaller)
			{
				this.sPath = sPath;
				this.bHideHidden = bHideHidden;
				this.bShowAll = bShowAll;
				this.bDebug = bDebug;
				this.sCaller = sCaller;
			}

			@Override
			public String toString()
			{
				return "[" + sCaller + "] path='" + sPath + "' hideHidden=" + bHideHidden + " showAll=" + bShowAll;
			}
		}

		protected com.renronor.share.JsonObjectWrapper jwData = new com.renronor.share.JsonObjectWrapper();

		public IndexedInfo()
		{
		}

		/** Loads the stored form (toString of an info of the same class); null or "" is empty. */
		public void setContent(String sContent)
		{
			jwData = sContent == null || "".equals(sContent) ? new com.renronor.share.JsonObjectWrapper() : new com.renronor.share.JsonObjectWrapper(sContent);
		}

		/** Shown in a restore listing; by default every entry is. */
		public boolean isVisible(Mode mode)
		{
			return true;
		}

		public boolean isViewable(Mode mode)
		{
			return isVisible(mode);
		}

		/** Opens in a restore tree (ListRestoreSource.isExpandable); by default every entry does. */
		public boolean hasChildren(Mode mode)
		{
			return true;
		}

		/** Taken into the search index; by default every entry is. */
		public boolean isIndexable(Mode mode)
		{
			return true;
		}

		/** May be restored; by default every entry may. */
		public boolean isAvailable(Mode mode)
		{
			return true;
		}

		public boolean isRestorable(Mode mode)
		{
			return isAvailable(mode);
		}

		/** The icon name the entry asks for, "" for the type's own icon. */
		public String getIconName()
		{
			return "";
		}

		public String getIconType()
		{
			return getIconName();
		}

		public String getItemType()
		{
			return getIconName();
		}

		/** The list template of a list entry, "" for others. */
		public String getTemplateType()
		{
			return "";
		}

		public String getTemplateId()
		{
			return getTemplateType();
		}

		/** The stored size, -1 when none is kept. */
		public long getSize()
		{
			return jwData.getLongOrDefault("size", -1L);
		}

		@Override
		public String toString()
		{
			return jwData.toString();
		}
	}
}
