package com.ixdaria.afc.microsoft;

/**
 * Simplified Chinese table for the keys declared in MSExchangeRes. Full-width brackets take
 * the place of the square brackets. Leading spaces still mark how deep each step is nested.
 */
public class MSExchangeRes_zh_CN extends MSExchangeRes
{
    /** Message string references - Start */
    static final Object[][] contents =
    {
        { UNABLE_TO_LOAD_LIBRARY, "不能从程式库路径上载入 ''{0}'' ！" },
        { EXCHANGE_NOT_FOUND, "本机并没有安装 Microsoft Exchange Server 伺服器！" },
        { BACKUP_START, "开始备份「微软 Exchange」..." },
        { BACKUP_END, "完成备份「微软 Exchange」" },
        { SERVER_START, "「开始」Exchange 伺服器 - \"{0}\"" },
        { SERVER_END, "「完成」Exchange 伺服器 - \"{0}\"" },
        { SERVICE_START, "  「开始」服务 - \"{0}\"" },
        { SERVICE_END, "  「完成」服务 - \"{0}\"" },
        { STORAGE_GROUP_START, "    「开始」储存群组 - \"{0}\"" },
        { STORAGE_GROUP_END, "    「完成」储存群组 - \"{0}\"" },
        { DATABASE_START, "      「开始」资料库 - \"{0}\"" },
        { DATABASE_END, "      「完成」资料库 - \"{0}\"" },
        { BACKING_UP_FILE, "         正在备份 ''{0}'' ..." },
        { SPACER, "         完成备份" },
        { LOG_BACKUP_START, "      「开始」备份交易记录" },
        { LOG_BACKUP_END, "      「完成」" },
        { LOG_TRUNCATE_START, "      「开始」删除交易记录" },
        { REMOVING_FILE, "         正在删除 ''{0}'' ..." },
        { LOG_TRUNCATE_END, "      「完成」" },    
    };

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
    /** Message string references - End */
}
