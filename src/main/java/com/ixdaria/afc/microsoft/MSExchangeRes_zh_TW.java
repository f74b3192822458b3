/*
 * Traditional Chinese table for the keys declared in MSExchangeRes, with corner brackets in place
 * of square brackets. Leading spaces still mark the nesting depth of the server, service, storage
 * group and database steps. Unlike the Dutch and Icelandic tables, SPACER maps to a full line of
 * text, so printing it shows a message rather than blank space.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_zh_TW extends MSExchangeRes
{
    /** Message string references - Start */
    static final Object[][] contents =
    {
        { UNABLE_TO_LOAD_LIBRARY, "不能從程式庫路徑上載入 ''{0}'' ！" },
        { EXCHANGE_NOT_FOUND, "本機並沒有安裝 Microsoft Exchange Server 伺服器！" },
        { BACKUP_START, "開始備份「微軟 Exchange」..." },
        { BACKUP_END, "完成備份「微軟 Exchange」" },
        { SERVER_START, "「開始」Exchange 伺服器 - \"{0}\"" },
        { SERVER_END, "「完成」Exchange 伺服器 - \"{0}\"" },
        { SERVICE_START, "  「開始」服務 - \"{0}\"" },
        { SERVICE_END, "  「完成」服務 - \"{0}\"" },
        { STORAGE_GROUP_START, "    「開始」儲存群組 - \"{0}\"" },
        { STORAGE_GROUP_END, "    「完成」儲存群組 - \"{0}\"" },
        { DATABASE_START, "      「開始」資料庫 - \"{0}\"" },
        { DATABASE_END, "      「完成」資料庫 - \"{0}\"" },
        { BACKING_UP_FILE, "         正在備份 ''{0}'' ..." },
        { SPACER, "         完成備份" },
        { LOG_BACKUP_START, "      「開始」備份交易記錄" },
        { LOG_BACKUP_END, "      「完成」" },
        { LOG_TRUNCATE_START, "      「開始」刪除交易記錄" },
        { REMOVING_FILE, "         正在刪除 ''{0}'' ..." },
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
        // Returns the shared static array itself, not a copy.
        return contents;
    }
    /** Message string references - End */
}
