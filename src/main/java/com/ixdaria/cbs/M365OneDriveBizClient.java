/*
 * Caches calls to a Microsoft 365 user's OneDrive for Business by handing the user client and
 * retry cache to CachedOneDrive4BizService.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.onedrive4biz.CachedOneDrive4BizService;

public class M365OneDriveBizClient extends CachedOneDrive4BizService
{
    public M365OneDriveBizClient(M365OneDriveBizUserClient client, CloudCacheRetryController cache)
    {
        super(client, cache);
    }
}
