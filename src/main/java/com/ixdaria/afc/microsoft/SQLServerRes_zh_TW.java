package com.ixdaria.afc.microsoft;

/**
 * Traditional Chinese table with the same keys as SQLServerRes_zh_CN. Keep its rows in step with
 * that table.
 */
public class SQLServerRes_zh_TW extends SQLServerRes
{
    /** Message string references - Start */	
    static final Object[][] contents =
    {
        { LOAD_LIBRARY_ERROR, "不能從程式庫路徑上載入 ''{0}'' ！" },
        { SERVER_NOT_FOUND, "本機並沒有安裝 Microsoft SQL Server 伺服器！" },
        { BACKUP_START, " 「開始」正在備份資料庫 \"{0}\"..." },
        { BACKUP_END, "... 完成。" },
        { DATABASE_START, "      「開始」資料庫 - \"{0}\"" },
        { DATABASE_END, "      「完成」資料庫 - \"{0}\"" },
        { LOG_START, "      「開始」備份交易記錄" },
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
