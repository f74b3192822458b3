/*
 * Matches two post records after the base RecordComparator check. It compares conversation and
 * thread ids, body text, received time, change key and the attachment flag, and it sends the from
 * and sender parties through equalsNested. equalsRecord casts to PostItem and routes here.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.CompareUtil;

public class ContentComparator extends RecordComparator
{

    public boolean contentEqual(PostItem expected, PostItem sample)
    {
        // The super call avoids dispatching back into the override, which would recurse without
        // end.
        if (!super.equalsRecord(expected, sample))
        {
            return false;
        }

        return (CompareUtil.isEqual((Object) expected.getConversationId(), (Object) sample.getConversationId())) && (CompareUtil.isEqual((Object) expected.getConversationThreadId(), (Object) sample.getConversationThreadId())) && (equalsNested(expected.getFrom(), sample.getFrom())) && (CompareUtil.isEqual((Object) expected.getBodyText(), (Object) sample.getBodyText())) && (expected.hasAttachments() == sample.hasAttachments()) && (CompareUtil.isEqual(expected.getReceivedTime(), sample.getReceivedTime())) && (CompareUtil.isEqual((Object) expected.getChangeKey(), (Object) sample.getChangeKey())) && (equalsNested(expected.getSender(), sample.getSender()));
    }

    @Override
    public boolean equalsRecord(BaseItem expected, BaseItem sample)
    {
        return contentEqual((PostItem) expected, (PostItem) sample);
    }
}
