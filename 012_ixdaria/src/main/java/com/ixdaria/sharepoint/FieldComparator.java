/*
 * Matches two note records after the base record check by comparing pinned, shared, color,
 * priority, deleted, version and modified date. equalsRecord casts both records to NoteItem2 and
 * delegates here.
 */
package com.ixdaria.sharepoint;

public class FieldComparator extends RecordComparator
{

    public boolean fieldsEqual(NoteItem2 expected, NoteItem2 sample)
    {
        if (!super.equalsRecord(expected, sample))
        {
            return false;
        }

        // Two null modified dates count as equal, and a single null makes the records differ.
        return (expected.isPinned() == sample.isPinned()) && (expected.isShared() == sample.isShared()) && (expected.getColor() == sample.getColor()) && (expected.getPriority() == sample.getPriority()) && (expected.isDeleted() == sample.isDeleted()) && (expected.getModifiedDate() == null ? sample.getModifiedDate() == null : expected.getModifiedDate().equals(sample.getModifiedDate())) && (expected.getVersion() == sample.getVersion());
    }

    @Override
    public boolean equalsRecord(BaseItem expected, BaseItem sample)
    {
        return fieldsEqual((NoteItem2) expected, (NoteItem2) sample);
    }
}
