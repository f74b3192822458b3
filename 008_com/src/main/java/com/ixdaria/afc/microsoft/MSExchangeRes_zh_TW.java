package com.ixdaria.afc.microsoft;

/**
 * Traditional Chinese table with the same keys and layout as MSExchangeRes_zh_CN. Only the
 * characters differ, so a row added to one table needs a matching row in the other.
 */
public class MSExchangeRes_zh_TW extends MSExchangeRes
{
    /** Message string references - Start */
    static final Object[][] contents =
    {
        { a, "不能從程式庫路徑上載入 ''{0}'' ！" },
        { b, "本機並沒有安裝 Microsoft Exchange Server 伺服器！" },
        { c, "開始備份「微軟 Exchange」..." },
        { d, "完成備份「微軟 Exchange」" },
        { e, "「開始」Exchange 伺服器 - \"{0}\"" },
        { f, "「完成」Exchange 伺服器 - \"{0}\"" },
        { g, "  「開始」服務 - \"{0}\"" },
        { h, "  「完成」服務 - \"{0}\"" },
        { i, "    「開始」儲存群組 - \"{0}\"" },
        { j, "    「完成」儲存群組 - \"{0}\"" },
        { k, "      「開始」資料庫 - \"{0}\"" },
        { l, "      「完成」資料庫 - \"{0}\"" },
        { m, "         正在備份 ''{0}'' ..." },
        { n, "         完成備份" },
        { o, "      「開始」備份交易記錄" },
        { p, "      「完成」" },
        { q, "      「開始」刪除交易記錄" },
        { r, "         正在刪除 ''{0}'' ..." },
        { s, "      「完成」" },    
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
