/*
 * Turns a stream of directory mailbox entries into ExchangeAttribute directory records. The public
 * constructor resolves all "SMTP:" names once; peek then walks the mailbox iterator, drops an
 * address equal to the previous one, adds NamedItem2 entries directly, skips groups and external
 * mailboxes, and keeps the rest only when they resolve to MAILBOX type, first from that list and
 * then by a per-address lookup. Copies made by withOptions share the same session, mailbox
 * iterator and resolved-name list, so a peek on one drains the iterator for all.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class ExchangeMailboxIterator extends ExchangeAttributeFactory
{
    private final EwsManager session;
    private final Iterator mailboxes;
    private final boolean verbose;
    private final List smtpAddresses;
    
    
    public ExchangeMailboxIterator(EwsManager session, Iterator mailboxes, boolean verbose) throws BackupException2
    {
        super("", session, false, false, ExchangeAttribute.class);
        
        this.session = session;
        this.mailboxes = mailboxes;
        this.verbose = verbose;
        // One directory call up front lets entries be matched locally without a call per address.
        this.smtpAddresses = session.resolveNames("SMTP:", false, ResolveScope.ACTIVE_DIRECTORY);
    }


    private ExchangeMailboxIterator(EwsManager session, String name, String path, String directory, Class type, boolean first, boolean verbose, TemporaryTable cached, RowCursor parent, boolean list, Iterator mailboxes, boolean showError, List smtpAddresses)
    {
        super(name, path, directory, session, type, first, verbose, cached, parent, list);
        
        this.session = session;
        this.mailboxes = mailboxes;
        this.verbose = showError;
        this.smtpAddresses = smtpAddresses;
    }


    private static ExchangeAttribute createMailbox(String mail)
    {
        return new ExchangeAttribute(mail, mail, Office365FolderType.MAILBOX, FileType2.DIRECTORY);
    }


    protected ExchangeMailboxIterator withOptions(RowCursor parent) 
    {
        return new ExchangeMailboxIterator(session, name, path, directory, type, first, detailed, cached, parent, listing, mailboxes, verbose, smtpAddresses);
    }


    private boolean isVerbose()
    {
        return verbose;
    }


    @Override
    protected void peek() throws BackupException2
    {
        if (mailboxes == null)
        {
            return;
        }

        // previous is the last entry not dropped as a repeat, so only adjacent duplicates are
        // removed: for A, A, B, A the second A is skipped but the last A is processed again.
        MailboxEntry item, previous = null;

        while(mailboxes.hasNext())
        {
            item = (MailboxEntry)mailboxes.next();

            if (isVerbose()) System.out.println("Display name: " + item.getDisplayName() + ", address: " + item.getAddress()
                    + ", isExternalMailbox: " + item.isExternalMailbox() + ", isMembershipGroup: " + item.isMembershipGroup() + ", reference ID: " + item.getReferenceId());

            if (previous != null && StringUtil.isEqual(previous.getAddress(), item.getAddress()))
            {
                if (isVerbose()) System.out.println("[ExchangeMailboxIterator.peek] Mailbox " + item.getAddress() + " is skipped for the same primary SMTP address.");
                continue;
            }

            previous = item;

            // NamedItem2 entries are added without any mailbox type check.
            if (item instanceof NamedItem2)
            {
                ExchangeAttribute m = createMailbox(item.getAddress());
                cached.add(m);
            }
            else if (!item.isMembershipGroup() && !item.isExternalMailbox()) // !isMembershipGroup && !isExternalMailbox
            {
                ResolvedName matched = null;
                ResolvedName oo;

                for (int i = 0; i < smtpAddresses.size(); i++)
                {
                    oo = (ResolvedName)smtpAddresses.get(i);

                    if (oo.getMailbox().getAddress().equals(item.getAddress()))
                    {
                        matched = oo;
                        // Removing the match shrinks the list scanned for later entries; the list
                        // is shared with copies from withOptions, so they see the removal too.
                        smtpAddresses.remove(i);
                        break;
                    }
                }

                if (matched != null)
                {
                    // A matched name that is not of MAILBOX type yields no record.
                    if (matched.getMailbox().getMailboxType() == MailboxType.MAILBOX)
                    {
                        ExchangeAttribute m = createMailbox(item.getAddress());
                        cached.add(m);
                    }
                }
                else
                {
                    // resolve a mailbox or group here
                    if (isVerbose()) System.out.println("Resolving... " + item.getAddress());
                    // An address missing from the bulk result costs one directory call; the first
                    // MAILBOX result adds one record and later results are ignored.
                    List l = session.resolveNames(item.getAddress(), false, ResolveScope.ACTIVE_DIRECTORY);

                    for (int j = 0; j < l.size(); j++)
                    {
                        oo = (ResolvedName)l.get(j);

                        if (oo.getMailbox().getMailboxType() == MailboxType.MAILBOX)
                        {
                            ExchangeAttribute m = createMailbox(item.getAddress());
                            cached.add(m);
                            break;
                        }
                    }
                }
            }
            else
            {
                if (isVerbose()) System.out.println("[ExchangeMailboxIterator.peek] Mailbox " + item.getAddress() + " is skipped for isMembershipGroup or isExternalMailbox.");
            }
        }
    }
    
    
    @Override
    protected FileAttributeIterator createIterator(RowCursor parent)
    {
        // Hands back a copy bound to the given parent row.
        return withOptions(parent);
    }
}
