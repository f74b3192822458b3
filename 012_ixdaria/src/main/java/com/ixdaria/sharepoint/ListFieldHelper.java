package com.ixdaria.sharepoint;

import java.util.List;

/**
 * utility methods for list fields
 */
public class ListFieldHelper
{

    /**
     * return list of content types of a list in siteUrl
     */
    public static List fetchFields(ListSession listSession, String listId)
    {
        return ListQuery.fetchAllLists(listSession.connection, listSession.siteUrl, listId, listSession.queue);
    }

    /**
     * find content type by id and return an instance
     */
    public static ContentType resolveContentType(ListSession listSession, ContentType contentType, List sourceFieldRefs)
    {
        // A null content type gives null without touching the cache.
        if (contentType == null)
        {
            return null;
        }
        ContentTypeInfo itemInfo = listSession.listRepository.getContentType(contentType.getId());
        // Gives null when the cache has no record for the source id; otherwise the current id is
        // resolved against sourceFieldRefs.
        return itemInfo != null ? FieldResolver.resolve(itemInfo.getCurrId(), sourceFieldRefs) : null;
    }

}
