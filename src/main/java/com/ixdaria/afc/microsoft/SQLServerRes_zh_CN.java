package com.ixdaria.afc.microsoft;

/**
 * Simplified Chinese table for the keys declared in SQLServerRes. Full-width brackets take the
 * place of the square brackets.
 */
public class SQLServerRes_zh_CN extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "不能从程式库路径上载入 ''{0}'' ！" },
        { SERVER_NOT_FOUND, "本机并没有安装 Microsoft SQL Server 伺服器！" },
        { BACKUP_START, " 「开始」正在备份数据库 \"{0}\"..." },
        { BACKUP_END, "... 完成。" },
        { DATABASE_START, "      「开始」资料库 - \"{0}\"" },
        { DATABASE_END, "      「完成」资料库 - \"{0}\"" },
        { LOG_START, "      「开始」备份交易记录" },
        { LOG_END, "      「完成」" },         
    };
    /** Message string references - End */	

    /**
     * Get content of message string resources
     *
     * @return Object array of content
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy.
        return contents;
    }

}
