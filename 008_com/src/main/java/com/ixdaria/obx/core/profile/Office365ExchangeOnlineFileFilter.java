package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.backup.cmd.DateParser;
import com.ixdaria.afc.util.DateUtil;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Cloud file filter for Microsoft 365 Exchange Online entries; it uses the same target rules as
 * the Google Workspace filter but matches folders by name and treats list items as files.
 */
public class Office365ExchangeOnlineFileFilter extends CloudFileFilter
{
    protected SqlFilterSet2 filter = null;

    public Office365ExchangeOnlineFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
    {
        // With no SQL filter set, getSqlFilter returns null.
        this(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType, null);
    }

    public Office365ExchangeOnlineFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType, SqlFilterSet2 filter)
    {
        super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
        this.filter = filter;
    }

    @Override
    protected void initFileFlags()
    {
        // Only "toFile", "toDir" and "toFileDir" change the flags here; any other target falls
        // back to file-only filtering.
        if ("toFileDir".equals(target))
        {
            applyToFile = true;
            applyToDir = true;
        }
        else if ("toFile".equals(target))
        {
            applyToFile = true;
        }
        else if ("toDir".equals(target))
        {
            applyToDir = true;
        }
        else
        {
            applyToFile = true; // default to just apply to file
            applyToDir = false;
        }
    }

    @Override
    public boolean isFileType(String type)
    {
        // True only when the flags are exactly the named combination.
        if ("toFileDir".equals(type))
        {
            return (applyToFile && applyToDir);
        }
        else if ("toFile".equals(type))
        {
            return (applyToFile && !applyToDir);
        }
        else if ("toDir".equals(type))
        {
            return (applyToDir && !applyToFile);
        }

        return false;
    }

    @Override
    public boolean accepts(FilterableFile entry)
    {
        if (!useFilter)
        {
            return true;
        }

        boolean file = entry.isFile();
        boolean dir = entry.isDir();
        // A directory whose extended type is LIST_ITEM is filtered like a file.
        boolean listItem = (dir && FolderType.LIST_ITEM.name().equals(entry.getExtType()));

        if (file || listItem) // check file or list item
        {
            // An empty pattern means no restriction, so every file passes.
            if (applyToFile && !"".equals(pattern)) // pattern set, check to filter
            {
                if ("toMailSubject".equals(target))
                {
                    return super.matchesName(entry.getExMailSubject());
                }
                else if ("toMailFrom".equals(target))
                {
                    return super.matchesName(entry.getExMailFrom());
                }
                else if ("toMailTo".equals(target))
                {
                    return super.matchesName(entry.getExMailTo());
                }
                else if ("toMailReceivedDate".equals(target))
                {
                    // Dates go through this class's matchesName, so the pattern is read as a date.
                    return matchesName(entry.getExMailReceivedDate());
                }
                else if ("toMailSentDate".equals(target))
                {
                    return matchesName(entry.getExMailSentDate());
                }
                else if ("toMailCC".equals(target))
                {
                    // Each CC address is matched on its own, split on U+001E; one matching address
                    // accepts the entry.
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
                else if ("toMailBCC".equals(target))
                {
                    // BCC addresses use the same split on U+001E and the same any-match rule as
                    // CC.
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

                return super.accepts(entry);
            }
            else
            {
                return true;
            }
        }
        else if (dir) // check folder
        {
            if (applyToDir && !"".equals(pattern)) // pattern set, check to filter
            {
                // A date comparison type cannot apply to a folder, so folders never pass it.
                if (isDateMode()) // invalid type found, does not match
                {
                    return false;
                }

                return super.matchesName(getMatchName(entry)); // follow the target setting only an apply filter with pattern and type
            }

            return true; // not applying directory filter, return true by default
        }
        else // unknown, don't accept
        {
            return false;
        }
    }

    protected String getMatchName(FilterableFile entry)
    {
        // Subclasses may override this; the base matches folders by their raw name.
        return entry.getName();
    }

    @Override
    protected boolean matchesName(String name)
    {
        try
        {
            // For the mail date targets, name is epoch milliseconds as text; "onDate" holds only
            // when the normalized time is neither before nor after the parsed pattern.
            if ("toMailReceivedDate".equals(target) || "toMailSentDate".equals(target))
            {
                long l = Long.parseLong(name);
                Date subjectDate = DateUtil.normalizeDate(new Date(l));
                Date filterDate = DateParser.parseDate(pattern);

                if ("onDate".equals(type))
                {
                    return !(subjectDate.before(filterDate) || subjectDate.after(filterDate));
                }
                else if ("beforeDate".equals(type))
                {
                    return subjectDate.before(filterDate);
                }
                else if ("afterDate".equals(type))
                {
                    return subjectDate.after(filterDate);
                }

                // A date target with any other type never matches.
                return false;
            }

            return super.matchesName(name);
        }
        catch (NumberFormatException e)
        {
            // A date value that is not a number falls back to ordinary name matching.
            return super.matchesName(name);
        }
    }

    private boolean isDateMode()
    {
        return "onDate".equals(type) || "beforeDate".equals(type) || "afterDate".equals(type);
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

    @Override
    public boolean equals(Object o)
    {
        // Equality also requires the same SQL filter set, compared null-safely.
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
        sb.append(" useFilter=").append(useFilter);
        sb.append(", applyToDir=").append(isApplyToDir());
        sb.append(", applyToFile=").append(isApplyToFile());
        sb.append(", pattern=").append(pattern);
        sb.append(", type=").append(type);
        sb.append(", target=").append(target);
        sb.append(", locale=").append(getLocale());
        sb.append(", bSetType=").append(getBackupType());
        sb.append(", bSetVersion=").append(bSetVersion);
        sb.append(", mailMode=").append(mailMode);
        sb.append(", cloudSrcType=").append(cloudSrcType);

        return sb.toString();
    }
}
