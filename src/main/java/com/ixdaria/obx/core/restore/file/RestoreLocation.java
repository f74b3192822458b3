package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Describes where and how a restore writes its output. The mode is held in a TYPE, and each mode
 * has its own option objects. Together they are turned into command-line arguments.
 */
public class RestoreLocation
{
	/**
	 * Prefix of the first argument from buildCommandArgs. For example, "--pType=ALTERNATE".
	 */
	public static String PTYPE_PREFIX = "--pType=";

	/**
	 * The names are emitted as text after PTYPE_PREFIX, so renaming a constant changes the
	 * arguments produced.
	 */
	public static enum TYPE
	{
		ORIGINAL, ALTERNATE, RAW, OPENDIRECT, RUNDIRECT, ARCHIVE;
	}

	/**
	 * Defaults to ORIGINAL. setType refuses null, so this field is never null unless a subclass
	 * assigns it directly.
	 */
	protected TYPE type = TYPE.ORIGINAL;

	protected String path = null;

	protected AlternateInfo alternateInfo = null;

	protected UserOptionsBase userOptions = null;

	protected LocationInfo archiveOptions = null;

	protected RunDirectOption runDirectOptions = null;

	protected OpenDirectOption openDirectOption = null;

	/**
	 * VM conversion chosen on the destination page; null when the restore writes no converted
	 * copy (the wizard clears it before each pass).
	 */
	protected ConversionSettings conversion = null;

	public RestoreLocation()
	{
	}

	public String getPath()
	{
		return path;
	}

	/** The path under the name the restore file tasks use (SymlinkRestoreTask: the dir absolute link targets are restored under). */
	public String getPathOption()
	{
		return getPath();
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public TYPE getType()
	{
		return type;
	}

	/**
	 * Rejects null so that buildCommandArgs and toString can call name() without a null check.
	 */
	public void setType(TYPE type)
	{
		if (type == null)
		{
			throw new RuntimeException("[RestoreLocation.setType] TYPE cannot be null.");
		}
		this.type = type;
	}

	public boolean isAlternate()
	{
		return type == TYPE.ALTERNATE;
	}

	public boolean isOriginal()
	{
		return type == TYPE.ORIGINAL;
	}

	public boolean isRaw()
	{
		return type == TYPE.RAW;
	}

	public boolean isOpenDirect()
	{
		return type == TYPE.OPENDIRECT;
	}

	public boolean isArchive()
	{
		return type == TYPE.ARCHIVE;
	}

	/**
	 * Gmail restore options (GmailRestoreCmd reads them; no part sets them, and no copy of this
	 * class or its 007 twin, which names them hasThreadIds/isMboxFormat, holds them): includeThreads
	 * maps the account's existing threads so restored messages join them; mboxOutput writes the
	 * messages into one mbox file under the destination instead of message files. Both off unless set.
	 */
	protected boolean includeThreads = false;

	protected boolean mboxOutput = false;

	public boolean isIncludeThreads()
	{
		return includeThreads;
	}

	public void setIncludeThreads(boolean includeThreads)
	{
		this.includeThreads = includeThreads;
	}

	public boolean isMboxOutput()
	{
		return mboxOutput;
	}

	public void setMboxOutput(boolean mboxOutput)
	{
		this.mboxOutput = mboxOutput;
	}

	public AlternateInfo getAlternateInfo()
	{
		return alternateInfo;
	}

	public void setAlternateInfo(AlternateInfo info)
	{
		this.alternateInfo = info;

	}

	public UserOptionsBase getUserOptions()
	{
		return userOptions;
	}

	public void setUserOptions(UserOptionsBase options)
	{
		userOptions = options;
	}

	public LocationInfo getArchiveOptions()
	{
		return archiveOptions;
	}

	public void setArchiveOptions(LocationInfo archiveOptions)
	{
		this.archiveOptions = archiveOptions;
	}

	public void setRunDirectOptions(RunDirectOption options)
	{
		this.runDirectOptions = options;
	}
	
	public RunDirectOption getRunDirectOptions()
	{
		return this.runDirectOptions;
	}

	public void setOpenDirectOption(OpenDirectOption opt)
	{
		this.openDirectOption = opt;
	}

	public OpenDirectOption getOpenDirectOption()
	{
		return this.openDirectOption;
	}

	public void setConversion(ConversionSettings conversion)
	{
		this.conversion = conversion;
	}

	public ConversionSettings getConversion()
	{
		return this.conversion;
	}

	/**
	 * Builds the argument list in a fixed order: the type flag, then alternate paths, user
	 * options, archive paths, RunDirect args and OpenDirect args. Sections whose option object is
	 * null are left out. The path field is never included. With only the type set, the result is a
	 * single element, such as "--pType=ORIGINAL".
	 */
	public List<String> buildCommandArgs()
	{
		List<String> args = new LinkedList<>();
		// The type flag always comes first, even when no options are set.
		args.add(PTYPE_PREFIX + getType().name());

		if (this.alternateInfo != null)
		{
			args.addAll(this.alternateInfo.getPaths());
		}

		if (this.userOptions != null)
		{
			args.addAll(this.userOptions.getArgs());
		}
		if (this.archiveOptions != null)
		{
			args.addAll(this.archiveOptions.getPaths());
		}
		if (this.runDirectOptions != null)
		{
			args.addAll(this.runDirectOptions.getArgs());
		}
		if (this.openDirectOption != null)
		{
			args.addAll(this.openDirectOption.getArgs());
		}
		return args;
	}

	/**
	 * Jackson form of this location (RestoreRunJob keeps it as a string in its JSON). Fields are
	 * written directly; derived is/get values are not written.
	 */
	public String toJson()
	{
		try
		{
			return jsonMapper().writeValueAsString(this);
		}
		catch (com.fasterxml.jackson.core.JsonProcessingException e)
		{
			throw new IllegalStateException("Cannot write restore location as JSON: " + e.getMessage(), e);
		}
	}

	/**
	 * Reads the toJson form back. Null or empty text gives null; unknown properties are ignored.
	 */
	public static RestoreLocation fromJson(String json)
	{
		if (json == null || json.trim().isEmpty())
			return null;
		try
		{
			return jsonMapper().readValue(json, RestoreLocation.class);
		}
		catch (com.fasterxml.jackson.core.JsonProcessingException e)
		{
			throw new IllegalArgumentException("Invalid restore location JSON: " + e.getMessage(), e);
		}
	}

	private static com.fasterxml.jackson.databind.ObjectMapper jsonMapper()
	{
		com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
		mapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(com.fasterxml.jackson.databind.SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		mapper.setVisibility(com.fasterxml.jackson.annotation.PropertyAccessor.ALL, com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE);
		mapper.setVisibility(com.fasterxml.jackson.annotation.PropertyAccessor.FIELD, com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.ANY);
		return mapper;
	}

	/**
	 * Only non-null option objects are appended. Each option object is rendered through its own
	 * toString.
	 */
	@Override
	public String toString()
	{
		return "[RestoreLocation] type=" + type.name() + " path=[" + path + "]"
				   + (alternateInfo != null ? " alternateInfo=[" + getAlternateInfo() + "]" : "")
				   + (userOptions != null ? " userOptions=[" + getUserOptions() + "]" : "")
				   + (archiveOptions != null ? " archiveOptions=[" + getArchiveOptions() + "]" : "")
				   + (runDirectOptions != null ? "runDirectOptions=[" + getRunDirectOptions() + "]" : "")
				   + (openDirectOption != null ? " openDirectOption=[" + getOpenDirectOption() + "]" : "");
	}

	/**
	 * Option holders for Exchange Online restores.
	 */
	public static class Office365ExchangeOnline
	{
		/**
		 * Mail restore options. The output format defaults to PST.
		 */
		public static class MailUserOptions extends MailOptionsBase
		{
			public enum Format
			{
				PST, Local
			}

			private Format format = Format.PST;

			public MailUserOptions()
			{
			}

			public void setFormat(Format format)
			{
				this.format = format;
			}

			public Format getFormat()
			{
				return format;
			}

			@Override
			public String toString()
			{
				return "format=" + format.name();
			}
		}

		/**
		 * Exchange Online user options. These combine an Outlook mail option, a personal-site
		 * option that reuses the SharePoint UserOptions, and a restore mode.
		 */
		public static class UserOptions extends com.ixdaria.obx.core.restore.file.UserOptions // the options UserOptions lists as its JSON subtypes (007 twins extend UserOptions); getArgs stays empty
		{
			public static enum Mode
			{
				Default, Preview, QuickDownload, QuickDownloadWithHtml, QuickDownloadFileOnly;
			}

			private MailOptionsBase outlookOption;
			private Office365SharePointOnline.UserOptions personalSiteOption;
			/** The SharePoint options of a site-collection selection (007 twin); null when none is selected. */
			private Office365SharePointOnline.UserOptions siteCollectionsOption;
			/** Raw restored path -> UI path of the Teams preview restore (007 twin); null unless set. */
			private Map<String, String> rawToUiPath = null;

			/**
			 * The mode defaults to Default. The is* checks each match exactly one mode, so Default
			 * and QuickDownload answer false to all three.
			 */
			private Mode mode = Mode.Default;

			/**
			 * Stays null until setOptionMap is called, and the map is stored as given.
			 */
			private Map<String, String> optionMap = null;

			public UserOptions()
			{

			}

			public MailOptionsBase getOutlookOption()
			{
				return this.outlookOption;
			}

			public void setOutlookOption(MailOptionsBase options)
			{
				this.outlookOption = options;
			}

			public Office365SharePointOnline.UserOptions getPersonalSiteOption()
			{
				return this.personalSiteOption;
			}

			public void setPersonalSiteOption(Office365SharePointOnline.UserOptions personalSiteOption)
			{
				this.personalSiteOption = personalSiteOption;
			}

			public Office365SharePointOnline.UserOptions getSiteCollectionsOption()
			{
				return this.siteCollectionsOption;
			}

			public void setSiteCollectionsOption(Office365SharePointOnline.UserOptions siteCollectionsOption)
			{
				this.siteCollectionsOption = siteCollectionsOption;
			}

			public Map<String, String> getRawToUiPath()
			{
				return rawToUiPath;
			}

			public void setRawToUiPath(Map<String, String> rawToUiPath)
			{
				this.rawToUiPath = rawToUiPath;
			}

			public void setMode(Mode mode)
			{
				this.mode = mode;
			}

			public boolean isPreview()
			{
				return Mode.Preview == this.mode;
			}

			public boolean isQuickDownloadWithHtml()
			{
				return Mode.QuickDownloadWithHtml == this.mode;
			}

			public boolean isQuickDownloadFileOnly()
			{
				return Mode.QuickDownloadFileOnly == this.mode;
			}

			public Map<String, String> getOptionMap()
			{
				return optionMap;
			}

			public void setOptionMap(Map<String, String> optionMap)
			{
				this.optionMap = optionMap;
			}

			@Override
			public String toString()
			{
				// mode.name() throws if setMode was given null.
				return "outlookOption=" + outlookOption + ", personalSiteOption=" + personalSiteOption + ", siteCollectionsOption=" + siteCollectionsOption + ", mode=" + mode.name();
			}
		}
	}

	/**
	 * Option holders for SharePoint Online restores.
	 */
	public static class Office365SharePointOnline
	{
		public static class UserOptions extends com.ixdaria.obx.core.restore.file.UserOptions // the options UserOptions lists as its JSON subtypes (007 twins extend UserOptions); getArgs stays empty
		{
			/**
			 * Decides how an item that already exists at the destination is handled. The default
			 * is SKIP_IF_EXIST.
			 */
			public static enum Mode
			{
				SKIP_IF_EXIST,

				SKIP_IF_SRC_IS_OLDER,

				SKIP_IF_CS_MISMATCHED,

				/**
				 * The existing item is updated with the restored content.
				 */
				MERGE_IF_EXIST,

				/**
				 * The item is restored beside the existing one under a new name.
				 */
				CREATE_NEW_IF_EXIST,

				/**
				 * The item is not restored at all, whether it exists or not.
				 */
				SKIP_RESTORE;

				/**
				 * The constant of the given name (as stored by name()); a null or unknown name
				 * gives the default SKIP_IF_EXIST.
				 */
				public static Mode getInstance(String sName)
				{
					if (sName != null)
					{
						for (Mode mode : values())
						{
							if (mode.name().equalsIgnoreCase(sName.trim()))
								return mode;
						}
					}
					return SKIP_IF_EXIST;
				}
			}

			private boolean resolveSubsite = true;

			private boolean resolveLookup = false;

			private boolean preview = false;

			/**
			 * Has no initialiser, so it starts false.
			 */
			private boolean quickDownload;

			private boolean restoreAllVersions = true;
			private Mode operationMode = Mode.SKIP_IF_EXIST;

			public UserOptions()
			{

			}

			public boolean isResolveSubsite()
			{
				return resolveSubsite;
			}

			public void setResolveSubsite(boolean resolveSubsite)
			{
				this.resolveSubsite = resolveSubsite;
			}

			public void setResolveLookup(boolean resolveLookup)
			{
				this.resolveLookup = resolveLookup;
			}

			public boolean isResolveLookup()
			{
				return preview;
			}

			public void setPreview(boolean preview)
			{
				this.preview = preview;
			}

			public boolean isQuickDownload()
			{
				return quickDownload;
			}

			public void setQuickDownload(boolean quickDownload)
			{
				this.quickDownload = quickDownload;
			}

			public boolean isRestoreAllVersions()
			{
				return restoreAllVersions;
			}

			public void setRestoreAllVersions(boolean bRestoreAllVersions)
			{
				this.restoreAllVersions = bRestoreAllVersions;
			}

			public Mode getOperationMode()
			{
				return operationMode;
			}

			public void setOperationMode(Mode operationMode)
			{
				this.operationMode = operationMode;
			}

			/**
			 * Whether every shortcut in the selection is restored (the destination page's
			 * restore-all-shortcuts choice). Off by default.
			 */
			private boolean restoreAllShortcuts = false;

			public boolean isRestoreAllShortcuts()
			{
				return restoreAllShortcuts;
			}

			public void setRestoreAllShortcuts(boolean restoreAllShortcuts)
			{
				this.restoreAllShortcuts = restoreAllShortcuts;
			}

			@Override
			public String toString()
			{
				return "bResolveSubsite=" + resolveSubsite + ", bResolveLookup=" + resolveLookup + ", bPreview=" + preview + ", bQuickDownload=" + quickDownload + ", bIsRestoreAllVersions=" + restoreAllVersions + ", operationMode=" + operationMode.name();
			}
		}
	}

	/*
	 * GWS restore keeps separate options for Google Drive and Gmail
	 */
	public static class GWS implements GoogleWorkspaceBackupApi
	{
		/**
		 * Google Workspace user options. The Gmail and Drive parts are created lazily, so either
		 * can be null.
		 */
		public static class UserOptions extends com.ixdaria.obx.core.restore.file.UserOptions // the options UserOptions lists as its JSON subtypes (007 twins extend UserOptions); getArgs stays empty
		{
			public static enum Mode
			{
				Default, Preview, QuickDownload, QuickDownloadWithHtml, QuickDownloadFileOnly
			}

			private GmailUserOptions gmailOption = null;
			private DriveUserOptions driveOption = null;

			private Mode mode = Mode.Default;

			public UserOptions()
			{

			}

			/**
			 * Never creates the option object, so callers must handle a null result.
			 */
			public GmailUserOptions getGmailOption()
			{
				return getOrCreateGmailOption(false);
			}

			/**
			 * Creates the object only when needCreate is true. Later calls then return that same
			 * instance.
			 */
			public GmailUserOptions getOrCreateGmailOption(boolean needCreate)
			{
				if (this.gmailOption == null && needCreate)
				{
					this.gmailOption = new GmailUserOptions();
				}
				return this.gmailOption;
			}

			public DriveUserOptions getDriveOption()
			{
				return getOrCreateDriveOption(false);
			}

			public DriveUserOptions getOrCreateDriveOption(boolean needCreate)
			{
				if (this.driveOption == null && needCreate)
				{
					this.driveOption = new DriveUserOptions();
				}
				return this.driveOption;
			}

			public void setMode(Mode mode)
			{
				this.mode = mode;
			}

			/**
			 * True only for QuickDownload, not for the QuickDownloadWithHtml or
			 * QuickDownloadFileOnly variants.
			 */
			public boolean isQuickDownload()
			{
				return Mode.QuickDownload == this.mode;
			}

			/**
			 * Drive shortcuts in the selection are restored only when enabled; off by default.
			 * The setters return this so the wizard can chain them.
			 */
			private boolean shortcutEnabled = false;

			private boolean restoreAllShortcuts = false;

			public boolean isShortcutEnabled()
			{
				return shortcutEnabled;
			}

			public UserOptions setShortcutEnabled(boolean shortcutEnabled)
			{
				this.shortcutEnabled = shortcutEnabled;
				return this;
			}

			public boolean isRestoreAllShortcuts()
			{
				return restoreAllShortcuts;
			}

			public UserOptions setRestoreAllShortcuts(boolean restoreAllShortcuts)
			{
				this.restoreAllShortcuts = restoreAllShortcuts;
				return this;
			}

			/** Set by the web console's GWS restore (a real restore, not a preview/download); off by default. */
			private boolean restoring = false;

			/** Restore every backed-up version, not only the latest (web console restore option); off by default. */
			private boolean allVersions = false;

			/** The chat message the web console previews; null when the restore is no preview. */
			private String previewMessageId = null;

			public boolean isRestoring()
			{
				return restoring;
			}

			public UserOptions setRestoring(boolean restoring)
			{
				this.restoring = restoring;
				return this;
			}

			public boolean isAllVersions()
			{
				return allVersions;
			}

			public UserOptions setAllVersions(boolean allVersions)
			{
				this.allVersions = allVersions;
				return this;
			}

			public String getPreviewMessageId()
			{
				return previewMessageId;
			}

			public UserOptions setPreviewMessageId(String previewMessageId)
			{
				this.previewMessageId = previewMessageId;
				return this;
			}

			@Override
			public String toString()
			{
				return "gmailOption=" + gmailOption + ", driveOption=" + driveOption + ", mode=" + mode.name();
			}
		}
	}

}
