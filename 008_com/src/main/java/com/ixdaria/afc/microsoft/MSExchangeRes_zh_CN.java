package com.ixdaria.afc.microsoft;

/**
 * Simplified Chinese table for the keys a to s declared in MSExchangeRes. Full-width brackets take
 * the place of the square brackets. Leading spaces still mark how deep each step is nested.
 */
public class MSExchangeRes_zh_CN extends MSExchangeRes
{
    /** Message string references - Start */
    static final Object[][] contents =
    {
        { a, "不能从程式库路径上载入 ''{0}'' ！" },
        { b, "本机并没有安装 Microsoft Exchange Server 伺服器！" },
        { c, "开始备份「微软 Exchange」..." },
        { d, "完成备份「微软 Exchange」" },
        { e, "「开始」Exchange 伺服器 - \"{0}\"" },
        { f, "「完成」Exchange 伺服器 - \"{0}\"" },
        { g, "  「开始」服务 - \"{0}\"" },
        { h, "  「完成」服务 - \"{0}\"" },
        { i, "    「开始」储存群组 - \"{0}\"" },
        { j, "    「完成」储存群组 - \"{0}\"" },
        { k, "      「开始」资料库 - \"{0}\"" },
        { l, "      「完成」资料库 - \"{0}\"" },
        { m, "         正在备份 ''{0}'' ..." },
        { n, "         完成备份" },
        { o, "      「开始」备份交易记录" },
        { p, "      「完成」" },
        { q, "      「开始」删除交易记录" },
        { r, "         正在删除 ''{0}'' ..." },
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
