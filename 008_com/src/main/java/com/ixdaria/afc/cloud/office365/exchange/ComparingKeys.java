package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.renronor.exchange.aF;
import com.renronor.exchange.EmailMessage;
import com.renronor.exchange.ax;
import com.renronor.exchange.bJ;
import com.renronor.exchange.bY;
import com.renronor.exchange.ba;
import com.renronor.exchange.PostItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds string keys of the form type ordinal, then ';'-separated fields, so items of different
 * types never share a key.
 */
class ComparingKeys implements Constant {

    /**
     * Generate an EWS Exchange item unique comparing key for sorting or comparing their reliable order.
     *
     * @param ewsItem an EWS Exchange item object to get its unique key.
     * @return an unique comparing key for sorting or comparing, or null for an unsupported item type.
     */
    public static String comparingKey(ax ewsItem) {
        // Stays null for unsupported types; callers must handle a null key.
        String comparingKey = null;

        // The order of the instanceof checks matters if one of these types extends another, since
        // the first match wins.
        if (ewsItem instanceof EmailMessage) {
            // Message object
            comparingKey = mailKey((EmailMessage) ewsItem);
        } else if (ewsItem instanceof com.renronor.exchange.CalendarItem) {
            // CalendarItem object
            comparingKey = calendarKey((com.renronor.exchange.CalendarItem) ewsItem);
        } else if (ewsItem instanceof com.renronor.exchange.Contact) {
            comparingKey = contactKey((com.renronor.exchange.Contact) ewsItem);
        } else if (ewsItem instanceof com.renronor.exchange.G) {
            comparingKey = contactDetailKey((com.renronor.exchange.G) ewsItem);
        } else if (ewsItem instanceof bY) {
            // Task Object
            comparingKey = taskKey((bY) ewsItem);
        } else if (ewsItem instanceof ba) {
            // StickyNote Object
            comparingKey = noteKey((ba) ewsItem);
        } else if (ewsItem instanceof aF) {
            // JournalItem
            comparingKey = journalKey((aF) ewsItem);
        } else if (ewsItem instanceof PostItem) {
            // Post Object
            comparingKey = postKey((PostItem) ewsItem);
        } else if (ewsItem instanceof bJ) {
            comparingKey = responseKey((bJ) ewsItem);
        } else {
            if (debug) {
                System.out.println("[Util.getComparingKey] Unexpected Exchange item type: " + ewsItem.getClass().getSimpleName());
            }
        }
        return comparingKey;
    }

    protected static String mailKey(EmailMessage mailItem) {
        // SimpleDateFormat is not thread-safe, so each call creates its own instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Mail.ordinal());
        // Received time
        Date dtTime = mailItem.ao();
        // A missing date becomes fourteen zeros, which keeps the field width fixed and sorts such
        // items first. For example, "2;00000000000000;Hi" when the Mail ordinal is 2.
        String sFormattedTime = dtTime != null ? sdf.format(dtTime) : null;
        if (sFormattedTime == null) {
            sFormattedTime = "00000000000000";
        }
        builder.append(";").append(sFormattedTime);
        // Subject
        builder.append(";").append(mailItem.az());
        return builder.toString();
    }

    protected static String calendarKey(com.renronor.exchange.CalendarItem calendar) {
        StringBuilder builder = new StringBuilder();
        builder.append(IConstant$ExchangeObjectType.Calendar.ordinal());
        builder.append(";").append(calendar.e());
        return builder.toString();
    }

    protected static String contactKey(com.renronor.exchange.Contact contact) {
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Contact.ordinal());
        builder.append(";");
        // 'C' and the 'D' used for details separate contacts from contact details, which share the
        // Contact ordinal.
        builder.append('C');
        // Item ID
        builder.append(";").append(contact.aN());
        // Contact's display name, falling back to the next available value.
        String value = contact.getEmailAddress();
        // Falls back through the three name getters in order; if all are null, "null" is appended.
        if (value == null) {
            value = contact.an();
            if (value == null) {
                value = contact.ao();
            }
        }
        builder.append(";").append(value);
        return builder.toString();
    }

    protected static String contactDetailKey(com.renronor.exchange.G contactDetail) {
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Contact.ordinal());
        builder.append(";").append('D');
        // Item ID
        builder.append(";").append(contactDetail.aN());
        // Throws a NullPointerException if c() returns null.
        builder.append(";").append(contactDetail.c().ordinal());
        return builder.toString();
    }

    protected static String taskKey(bY task) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Task.ordinal());
        // Item ID
        builder.append(";").append(task.aN());
        // Start date time.
        Date dtStart = task.s();
        builder.append(";").append(dtStart == null ? "00000000000000" : sdf.format(dtStart));
        // Due date time.
        Date dtDue = task.k();
        builder.append(";").append(dtDue == null ? "00000000000000" : sdf.format(dtDue));
        return builder.toString();
    }

    protected static String noteKey(ba note) {
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Note.ordinal());
        // Item ID
        builder.append(";").append(note.aN());
        return builder.toString();
    }

    protected static String journalKey(aF journal) {
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Journal.ordinal());
        // Item ID
        builder.append(";").append(journal.aN());
        // Journal date time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date dtJournal = journal.bc();
        String value = dtJournal != null ? sdf.format(dtJournal) : null;
        // Unlike the other keys, a missing journal date drops the field entirely instead of
        // padding it with zeros.
        if (value != null) {
            builder.append(";").append(value);
        }
        return builder.toString();
    }

    protected static String postKey(PostItem post) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Post.ordinal());
        // Receive date time.
        Date dtTime = post != null ? post.g() : null;
        String sFormattedTime = dtTime != null ? sdf.format(dtTime) : null;
        if (sFormattedTime == null) {
            sFormattedTime = "00000000000000";
        }
        builder.append(";").append(sFormattedTime);
        // Subject
        builder.append(";").append(post.e());
        return builder.toString();
    }

    protected static String responseKey(bJ response) {
        StringBuilder builder = new StringBuilder();
        // Object type ID. Used to differentiate different types of Exchange objects.
        builder.append(IConstant$ExchangeObjectType.Response.ordinal());
        // Item ID
        builder.append(";").append(response.aN());
        return builder.toString();
    }
}
