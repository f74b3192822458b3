/*
 * Decides whether two task records match by running the base RecordComparator check first and then
 * comparing a long list of task fields. The overridden equalsRecord casts both records to
 * TaskItem2 and delegates to attachmentsEqual. Fields read with == are compared by primitive value
 * or reference, due and start dates use a null-aware equals, and the remaining values go through
 * CompareUtil.isEqual.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.CompareUtil;

public class AttachmentComparator extends RecordComparator
{

    public boolean attachmentsEqual(TaskItem2 expected, TaskItem2 sample)
    {
        // The super qualifier is required. An unqualified equalsRecord would dispatch to the
        // override below, which calls back into this method and never ends.
        if (!super.equalsRecord(expected, sample))
        {
            return false;
        }

        // The && chain stops at the first differing field, so no later getter runs after a
        // mismatch. For the due and start dates, two nulls count as equal and a single null counts
        // as unequal.
        return expected.getImportance() == sample.getImportance() && CompareUtil.isEqual(expected.getCategories(), sample.getCategories()) && CompareUtil.isEqual((Object) expected.getTitle(), (Object) sample.getTitle()) && expected.getStatus() == sample.getStatus() && (expected.getDueDate() == null ? sample.getDueDate() == null : expected.getDueDate().equals(sample.getDueDate())) && CompareUtil.isEqual(expected.getBody(), sample.getBody()) && (expected.getStartDate() == null ? sample.getStartDate() == null : expected.getStartDate().equals(sample.getStartDate())) && expected.isReminderOn() == sample.isReminderOn() && CompareUtil.isEqual((Object) expected.getReminderTimeZone(), (Object) sample.getReminderTimeZone()) && CompareUtil.isEqual(expected.getCompletedDate(), sample.getCompletedDate()) && expected.getPercentComplete() == sample.getPercentComplete() && expected.isRecurring() == sample.isRecurring() && expected.getSensitivity() == sample.getSensitivity() && expected.hasAttachments() == sample.hasAttachments() && CompareUtil.isEqual((Object) expected.getOwner(), (Object) sample.getOwner()) && CompareUtil.isEqual((Object) expected.getAssignedTo(), (Object) sample.getAssignedTo()) && expected.getTotalWork() == sample.getTotalWork() && CompareUtil.isEqual(expected.getCreatedTime(), sample.getCreatedTime()) && expected.getActualWork() == sample.getActualWork() && CompareUtil.isEqual((Object) expected.getChangeKey(), (Object) sample.getChangeKey()) && expected.isComplete() == sample.isComplete() && expected.isTeamTask() == sample.isTeamTask() && CompareUtil.isEqual(expected.getLastModifiedTime(), sample.getLastModifiedTime()) && CompareUtil.isEqual(expected.getRecurrencePattern(), sample.getRecurrencePattern()) && expected.getDelegationState() == sample.getDelegationState() && expected.getOrdinal() == sample.getOrdinal() && CompareUtil.isEqual((Object) expected.getParentFolderId(), (Object) sample.getParentFolderId()) && CompareUtil.isEqual(expected.getLinkedResources(), sample.getLinkedResources()) && expected.isPrivate() == sample.isPrivate();
    }

    @Override
    public boolean equalsRecord(BaseItem expected, BaseItem sample)
    {
        // Both casts are unchecked, so a non-null record that is not a TaskItem2 raises
        // ClassCastException here.
        return attachmentsEqual((TaskItem2) expected, (TaskItem2) sample);
    }
}
