/*
 * Matches two mail records field by field after the base RecordComparator check. Bodies are
 * compared through a shared ComparatorWrapper around ItemValueComparator, whose valuesEqual ends
 * in RecordComparator.equalsRange. To, cc, bcc and reply-to lists go through accountCmp. From,
 * sender, location and organizer go through equalsNested. The remaining fields use
 * CompareUtil.isEqual, == or a null-aware equals. equalsRecord casts both records to MailItem and
 * delegates to itemsEqual.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.CompareUtil;

public class ItemEqualityComparator extends RecordComparator
{
    /**
     * Static, so one wrapper instance serves every ItemEqualityComparator and every subclass. The
     * wrapped ItemValueComparator casts its arguments to ItemValue.
     */
    protected static ComparatorWrapper itemComparator = new ComparatorWrapper(new ItemValueComparator());

    public boolean itemsEqual(MailItem expected, MailItem sample)
    {
        // Qualified with super so the call does not land back in the override below and loop.
        if (!super.equalsRecord(expected, sample))
        {
            return false;
        }

        // Evaluation stops at the first mismatch, so differing categories end the check before the
        // body comparison runs. Flag and recurrence use an explicit null-aware equals, where two
        // nulls match and a single null fails.
        return CompareUtil.isEqual(expected.getCategories(), sample.getCategories()) && CompareUtil.isEqual((Object) expected.getSubject(), (Object) sample.getSubject()) && expected.getImportance() == sample.getImportance() && //
            expected.isRead() == sample.isRead() && expected.isDraft() == sample.isDraft() && //
            expected.hasAttachments() == sample.hasAttachments() && expected.isReadReceiptRequested() == sample.isReadReceiptRequested() && //
            itemComparator.compare(expected.getBody(), sample.getBody()) && CompareUtil.isEqual(expected.getCreatedTime(), sample.getCreatedTime()) && //
            CompareUtil.isEqual((Object) expected.getConversationId(), (Object) sample.getConversationId()) && CompareUtil.isEqual((Object) expected.getInternetMessageId(), (Object) sample.getInternetMessageId()) && //
            equalsNested(expected.getFrom(), sample.getFrom()) && //
            accountCmp.compare(expected.getToRecipients(), sample.getToRecipients()) && accountCmp.compare(expected.getCcRecipients(), sample.getCcRecipients()) && //
            accountCmp.compare(expected.getBccRecipients(), sample.getBccRecipients()) && expected.isDeliveryReceiptRequested() == sample.isDeliveryReceiptRequested() && //
            expected.getInferenceClassification() == sample.getInferenceClassification() && CompareUtil.isEqual((Object) expected.getParentFolderId(), (Object) sample.getParentFolderId()) && //
            equalsNested(expected.getSender(), sample.getSender()) && CompareUtil.isEqual((Object) expected.getBodyPreview(), (Object) sample.getBodyPreview()) && //
            expected.getMessageSize() == sample.getMessageSize() && expected.getSensitivity() == sample.getSensitivity() && //
            CompareUtil.isEqual((Object) expected.getWebLink(), (Object) sample.getWebLink()) && accountCmp.compare(expected.getReplyTo(), sample.getReplyTo()) && //
            expected.getFlagStatus() == sample.getFlagStatus() && CompareUtil.isEqual((Object) expected.getChangeKey(), (Object) sample.getChangeKey()) && //
            expected.getReceivedTime() == sample.getReceivedTime() && expected.getSentTime() == sample.getSentTime() && CompareUtil.isEqual(expected.getInternetHeaders(), sample.getInternetHeaders()) && //
            CompareUtil.isEqual((Object) expected.getConversationIndex(), (Object) sample.getConversationIndex()) && expected.hasMentions() == sample.hasMentions() && //
            (expected.getFlag() == null ? sample.getFlag() == null : expected.getFlag().equals(sample.getFlag())) && //
            CompareUtil.isEqual((Object) expected.getUniqueBody(), (Object) sample.getUniqueBody()) && CompareUtil.isEqual(expected.getStartTime(), sample.getStartTime()) && //
            CompareUtil.isEqual(expected.getEndTime(), sample.getEndTime()) && CompareUtil.isEqual(expected.getDueTime(), sample.getDueTime()) && //
            CompareUtil.isEqual(expected.getCompletedTime(), sample.getCompletedTime()) && (expected.getRecurrence() == null ? sample.getRecurrence() == null
                : expected.getRecurrence().equals(sample.getRecurrence())) && equalsNested(expected.getLocation(), sample.getLocation()) && //
                    equalsNested(expected.getOrganizer(), sample.getOrganizer());
    }

    @Override
    public boolean equalsRecord(BaseItem expected, BaseItem sample)
    {
        // A non-null record that is not a MailItem raises ClassCastException.
        return itemsEqual((MailItem) expected, (MailItem) sample);
    }
}
