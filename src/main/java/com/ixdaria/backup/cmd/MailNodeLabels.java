/*
 * Builds the labels, dates, sizes and icons shown for mail store nodes in the restore tree. Each
 * instance method forwards to a static counterpart. Most of these cast the view to RestoreFile to
 * read mail fields, so views passed in must be RestoreFile instances. resolveItemType produces the
 * numeric item types that formatDate switches on.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.microsoft.ExchangeStoreIcons;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;

public class MailNodeLabels
implements NodeDisplay
{
	private final String	sourceName;

	public MailNodeLabels(String sourceName)
	{
		this.sourceName = sourceName;
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> rfv, String restoreDestinationPath)
	{
		return getNodeLabel(rfv);
	}

	public static String getNodeLabel(RestoreFileView<?> rfv)
	{
		if (rfv == null)
		{
			return "";
		}
		// Files show their mail subject. A folder whose ext type is not among the four listed, or
		// a user whose display-name lookup returns an empty string, falls back to the last path
		// segment with its special separator characters converted. A null display name is returned
		// as null, because only an empty string triggers the fallback.
		if (((RestoreFile)rfv).isFile())
		{
			return ((RestoreFile)rfv).getExMailSubject();
		}
		else
		{
			String name = "";
			String type = rfv.getExtType();
			if ("USER_TYPE".equals(type))
			{
				name = MAPIExMessageBackupManager.getUserDisplayName(rfv.getDisplayName(), ((RestoreFile)rfv).getExMailId());
			}
			else if ("MAILBOX_DATABASE_TYPE".equals(type)
				 || "PUBLIC_FOLDER_MAILBOX_TYPE".equals(type)
				 || "PUBLIC_FOLDER_DATABASE_TYPE".equals(type))
			{
				name = rfv.getDisplayName();
			}
			if ("".equals(name))
			{
				name = MAPINodes.convertSpecialSeparatorCharToNormal(FileUtil.getName(rfv.getFullPath()));
			}
			return name;
		}
	}

	public String getFormattedDate(RestoreFile file, byte itemType, String dateFormat, Locale locale)
	{
		return formatDate(file, itemType, dateFormat, locale);
	}

	public static String formatDate(RestoreFile file, byte itemType, String dateFormat, Locale locale)
	{
		String dateStr = "";
		if (file == null) { return dateStr; }
		if (file.isFile())
		{
			String extType = file.getExtType();
			// Document and contact items always use the last-modified date, shown as - when it is
			// missing.
			if (extType != null && (extType.startsWith("IPM.Document") || extType.startsWith("IPM.Contact")))
			{
				Date date = file.getDateLastModified();
				return date != null ? DateUtil.format(date, dateFormat, locale) : "-";
			}
			// dateTime stays 0 when a date string fails to parse, because the exception is
			// swallowed. It also stays 0 when the default case has no last-modified date. In both
			// cases the epoch instant is formatted. For itemType 53 with a received date of abc,
			// parseLong throws and the epoch date is shown.
			long dateTime = 0;
			try
			{
				switch (itemType)
				{
					// drafts, outbox and sent items use the sent date
					case 52:
					case 58:
					case 57:
						dateTime = Long.parseLong(file.getExMailSentDate());
						break;
					// inbox and junk e-mail use the received date
					case 53:
					case 55:
						dateTime = Long.parseLong(file.getExMailReceivedDate());
						break;
					default:
						Date date = file.getDateLastModified();
						if (date != null)
						{
							return DateUtil.format(date, dateFormat, locale);
						}
				}
			}
			catch (Exception e)
			{
			}
			return DateUtil.format(new Date(dateTime), dateFormat, locale);
		}
		else
		{
			return "";
		}
	}

	@Override
	public String getSizeText(RestoreFileView<?> rfv)
	{
		return getSizeLabel(rfv);
	}

	public static String getSizeLabel(RestoreFileView<?> rfv)
	{
		long sz = -1L;
		if (rfv == null || rfv.isDir())
		{
			return "";
		}
		// A size string that is not a number makes parseLong throw; the formatted value gets a B
		// suffix.
		sz = Long.parseLong(rfv.getActualOrgFileSize());
		return ByteUtil.formatSize(sz, 0) + "B";
	}

	/**
	 * Only Domino nodes with a non-empty ext type are remapped, one tree level per call. Type 1
	 * becomes 17 or 18 by store type, 17 becomes 33 for a user, and 33 becomes 49 to 59 by folder
	 * class prefix, so IPF.Inbox.Sub gives 53. Any other input type with SERVER_TYPE becomes 1.
	 * Anything unmatched is returned as given.
	 */
	public static byte resolveItemType(String extType, boolean isDomino, byte itemType)
	{
		byte item_type = itemType;
		if (isDomino)
		{
			if (extType != null && !"".equals(extType))
			{
				if (item_type == 1)
				{
					if (extType.equals("PRIVATE_STORE_TYPE"))
						item_type = 17;
					else if (extType.equals("PUBLIC_STORE_TYPE"))
						item_type = 18;
				}
				else if (item_type == 17)
				{
					if (extType.equals("USER_TYPE"))
					{
						item_type = 33;
					}
				}
				else if (item_type == 33)
				{
					if (extType.startsWith("IPF.Appointment"))
					{
						item_type = 49;
					}
					else if (extType.startsWith("IPF.Contact"))
					{
						item_type = 50;
					}
					else if (extType.startsWith("IPF.DeletedItems"))
					{
						item_type = 51;
					}
					else if (extType.startsWith("IPF.Drafts"))
					{
						item_type = 52;
					}
					else if (extType.startsWith("IPF.Inbox"))
					{
						item_type = 53;
					}
					else if (extType.startsWith("IPF.Journal"))
					{
						item_type = 54;
					}
					else if (extType.startsWith("IPF.JunkEmail"))
					{
						item_type = 55;
					}
					else if (extType.startsWith("IPF.StickyNote"))
					{
						item_type = 56;
					}
					else if (extType.startsWith("IPF.Outbox"))
					{
						item_type = 57;
					}
					else if (extType.startsWith("IPF.SentItems"))
					{
						item_type = 58;
					}
					else if (extType.startsWith("IPF.Task"))
					{
						item_type = 59;
					}
				}
				else if (extType.equals("SERVER_TYPE"))
				{
					item_type = 1;
				}
			}
		}
		return item_type;
	}

	@Override
	public Icon getIcon(RestoreFileView<?> rfv, String restoreDestinationPath)
	{
		return getNodeIcon(rfv, sourceName);
	}

	public static Icon getNodeIcon(RestoreFileView<?> rfv, String sourceName)
	{
		// A null view is treated as a folder with an empty type and subject.
		return ExchangeStoreIcons.getItemIcon(sourceName, rfv != null ? rfv.getExtType() : "", (rfv == null || rfv.isDir()), (rfv != null ? ((RestoreFile)rfv).getExMailSubject() : ""));
	}
}
