/*
 * Filters Office 365 backup entries by a pattern aimed at a file or folder name or at a mail
 * field. initFileFlags turns the target into which entry kinds are tested, accepts picks the field
 * each entry is matched on, and matchesName handles the two date targets by converting a
 * millisecond value and comparing it with a yyyy-MM-dd pattern. SharePoint list items, which
 * arrive as folders, are tested as files. equals adds the SqlFilterSet2 to the inherited
 * comparison.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.util.DateUtil;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Office365ExchangeOnlineFileFilter extends CloudFileFilter
{
    /**
     * Optional SqlFilterSet2, returned by getSqlFilter and getFilter.
     */
    protected SqlFilterSet2 filter = null;

    /**
     * Same as the full constructor with no SqlFilterSet2, so getSqlFilter then returns null.
     */
    public Office365ExchangeOnlineFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
    {
        this(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType, null);
    }

    public Office365ExchangeOnlineFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType, SqlFilterSet2 filter)
    {
        super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
        this.filter = filter;
    }

    /**
     * Only toFileDir, toFile and toDir choose folders; every mail target and any unknown value
     * falls to the last branch, testing files alone. The single-flag branches leave the other flag
     * unchanged.
     */
    @Override
    protected void initFileFlags()
    {
        if ("toFileDir".equals(fileType))
        {
            matchFiles = true;
            matchDirs = true;
        }
        else if ("toFile".equals(fileType))
        {
            matchFiles = true;
        }
        else if ("toDir".equals(fileType))
        {
            matchDirs = true;
        }
        else
        {
            matchFiles = true; // default to just apply to file
            matchDirs = false;
        }
    }

    /**
     * True only when the current flags are exactly the named combination; any other type string
     * gives false.
     */
    @Override
    public boolean isFileType(String type)
    {
        if ("toFileDir".equals(type))
        {
            return (matchFiles && matchDirs);
        }
        else if ("toFile".equals(type))
        {
            return (matchFiles && !matchDirs);
        }
        else if ("toDir".equals(type))
        {
            return (matchDirs && !matchFiles);
        }

        return false;
    }

    @Override
    public boolean accepts(FilterableFile entry)
    {
        // Disabled means no filtering at all.
        if (!enabled)
        {
            return true;
        }

        boolean file = entry.isFile();
        boolean dir = entry.isDir();
        // A folder whose extended type is the LIST_ITEM folder type is treated as a file below.
        boolean listItem = (dir && FolderType.LIST_ITEM.name().equals(entry.getExtType()));

        if (file || listItem) // check file or list item
        {
            // Files pass unconditionally unless files are matched and a pattern is set.
            if (matchFiles && !"".equals(pattern)) // pattern set, check to filter
            {
                // These three fields call the inherited matcher directly, bypassing this class's
                // date-aware override.
                if ("toMailSubject".equals(fileType))
                {
                    return super.matchesName(entry.getExMailSubject());
                }
                else if ("toMailFrom".equals(fileType))
                {
                    return super.matchesName(entry.getExMailFrom());
                }
                else if ("toMailTo".equals(fileType))
                {
                    return super.matchesName(entry.getExMailTo());
                }
                else if ("toMailReceivedDate".equals(fileType))
                {
                    // The two date targets use the override, which parses the stored value as
                    // milliseconds.
                    return matchesName(entry.getExMailReceivedDate());
                }
                else if ("toMailSentDate".equals(fileType))
                {
                    return matchesName(entry.getExMailSentDate());
                }
                else if ("toMailCC".equals(fileType))
                {
                    // Recipient lists are split on U+001E; a match on any single address accepts
                    // the entry.
                    String[] mailCCs = entry.getExMailCCs().split(Character.toString('\u001e'));
                    for (String mailCC : mailCCs)
                    {
                        if (super.matchesName(mailCC))
                        {
                            return true;
                        }
                    }

                    return false;
                }
                else if ("toMailBCC".equals(fileType))
                {
                    String[] mailBCCs = entry.getExMailBCCs().split(Character.toString('\u001e'));
                    for (String mailBCC : mailBCCs)
                    {
                        if (super.matchesName(mailBCC))
                        {
                            return true;
                        }
                    }

                    return false;
                }

                // Other targets use the inherited file matching.
                return super.accepts(entry);
            }
            else
            {
                return true;
            }
        }
        else if (dir) // check folder
        {
            if (matchDirs && !"".equals(pattern)) // pattern set, check to filter
            {
                // A date match type is never applied to a folder; the folder is rejected.
                if (isDateMode()) // invalid type found, does not match
                {
                    return false;
                }

                // getMatchName lets a subclass choose which folder name is compared.
                return super.matchesName(getMatchName(entry)); // follow the target setting only an apply filter with pattern and type
            }

            return true; // not applying directory filter, return true by default
        }
        else // unknown, don't accept
        {
            // Neither file, list item nor folder: rejected.
            return false;
        }
    }

    /**
     * The plain name here; Office365FileFilter switches to the display name for site-collection,
     * OneDrive and personal-site paths.
     */
    protected String getMatchName(FilterableFile entry)
    {
        return entry.getName();
    }

    @Override
    protected boolean matchesName(String name)
    {
        try
        {
            // The stored value is parsed as milliseconds, normalized with DateUtil and compared
            // with the pattern parsed as yyyy-MM-dd. onDate accepts when neither date is before
            // the other; beforeDate and afterDate are strict, and any other match type returns
            // false.
            if ("toMailReceivedDate".equals(fileType) || "toMailSentDate".equals(fileType))
            {
                long l = Long.parseLong(name);
                Date subjectDate = DateUtil.normalizeDate(new Date(l));
                Date filterDate = DateUtil.parseDate(pattern, "yyyy-MM-dd");

                if ("onDate".equals(matchType))
                {
                    return !(subjectDate.before(filterDate) || subjectDate.after(filterDate));
                }
                else if ("beforeDate".equals(matchType))
                {
                    return subjectDate.before(filterDate);
                }
                else if ("afterDate".equals(matchType))
                {
                    return subjectDate.after(filterDate);
                }

                return false;
            }

            return super.matchesName(name);
        }
        catch (NumberFormatException e)
        {
            return super.matchesName(name);
        }
    }

    /**
     * Keyed on match type, not target; being private, it is the one accepts here calls, even
     * though Office365FileFilter declares its own isDateMode.
     */
    private boolean isDateMode()
    {
        return "onDate".equals(matchType) || "beforeDate".equals(matchType) || "afterDate".equals(matchType);
    }

    @Override
    protected boolean isFilterable()
    {
        return false;
    }

    @Override
    protected SqlFilterSet2 getSqlFilter()
    {
        return filter;
    }

    public SqlFilterSet2 getFilter()
    {
        return filter;
    }

    /**
     * Adds a null-safe comparison of the SqlFilterSet2 to the inherited equality.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Office365ExchangeOnlineFileFilter))
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        Office365ExchangeOnlineFileFilter f = (Office365ExchangeOnlineFileFilter) o;
        if (!Objects.equals(filter, f.filter))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[Office365ExchangeOnlineFileFilter]");
        sb.append(" useFilter=").append(enabled);
        sb.append(", applyToDir=").append(isMatchDirs());
        sb.append(", applyToFile=").append(isMatchFiles());
        sb.append(", pattern=").append(pattern);
        sb.append(", type=").append(matchType);
        sb.append(", target=").append(fileType);
        sb.append(", locale=").append(getLocale());
        sb.append(", bSetType=").append(getBackupType());
        sb.append(", bSetVersion=").append(mailUser);
        sb.append(", mailMode=").append(exchangeProtocol);
        sb.append(", cloudSrcType=").append(cloudSrcType);

        return sb.toString();
    }
}
