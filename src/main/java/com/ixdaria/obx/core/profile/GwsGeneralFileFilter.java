/*
 * Filters Google Workspace backup entries by a pattern aimed at one target: file or folder names,
 * or a mail field such as subject, sender, recipients or a sent or received date. initFileFlags
 * turns the target into whether files, folders or both are tested, and accepts routes each entry
 * to the field that target names before matching. Date targets parse the stored value as epoch
 * milliseconds and compare it with a yyyy-MM-dd pattern; other targets use the inherited name
 * matching. The SqlFilterSet2 given at construction is only stored and returned by the getters.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.util.DateUtil;

import java.util.Date;
import java.util.Locale;

public class GwsGeneralFileFilter extends CloudFileFilter
{
    /**
     * May be null; returned as is by getSqlFilter and getFilter.
     */
    protected SqlFilterSet2 filter = null;

    public GwsGeneralFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType, SqlFilterSet2 filter)
    {
        super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
        this.filter = filter;
    }

    /**
     * Any target other than the three file and folder ones, including every mail target, tests
     * files only, which is what lets the mail branches in accepts run. The toFile and toDir
     * branches set one flag and leave the other as it already was.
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
     * Reports whether the flags form exactly the named combination; after a mail target, for
     * example, isFileType("toFile") is true because only files are matched. Any other type string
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
        // A disabled filter lets every entry through.
        if (!enabled)
        {
            return true;
        }

        boolean file = entry.isFile();
        boolean dir = entry.isDir();
        // Workspace item resource types are treated as files even when isFile is false.
        boolean itemType = WorkspaceResourceTypes.isItemResourceType(entry.getExtType());

        if (file || itemType) // check file
        {
            // With no pattern, or when files are not matched, every file passes.
            if (matchFiles && !"".equals(pattern)) // pattern set, check to filter
            {
                // Subject, sender and recipient go to the inherited matcher directly, skipping the
                // date handling in this class's matchesName.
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
                    // The two date targets go through this class's matchesName, which parses the
                    // stored value.
                    return matchesName(entry.getExMailReceivedDate());
                }
                else if ("toMailSentDate".equals(fileType))
                {
                    return matchesName(entry.getExMailSentDate());
                }
                else if ("toMailCC".equals(fileType))
                {
                    // Recipients are stored joined by the U+001E record separator; the entry
                    // passes if any one of them matches, so two joined addresses give two
                    // candidates.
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

                // Targets not handled above use the inherited file matching.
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
                // Folders always fail a pattern whose match type is a date comparison.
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
            // Entries that are neither files, Workspace items nor folders are always rejected.
            return false;
        }
    }

    /**
     * Folders are matched by display name.
     */
    protected String getMatchName(FilterableFile entry)
    {
        return entry.getDisplayName();
    }

    @Override
    protected boolean matchesName(String name)
    {
        try
        {
            // For a date target the stored value is read as milliseconds, turned into a Date,
            // normalized with DateUtil and compared with the pattern parsed as yyyy-MM-dd. onDate
            // holds when neither date is before the other; beforeDate and afterDate compare
            // strictly, so a value equal to the parsed pattern fails both. Any other match type on
            // a date target never matches.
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
     * Keyed on the match type, not the target.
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

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[GwsGeneralFileFilter]");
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
