/*
 * Abstract base for listing Outlook folders. On top of the inherited file iteration, it keeps a
 * display label and a flagged state, which it reports through getLabel and isFlagged.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public abstract class OutlookDirectory extends AbstractFileIterator implements ItemInfo, Resyncable
{
  protected boolean flagged = false;

  protected String label;

  public OutlookDirectory(String itemId, String parent, String label, CloudManager manager, Class rowClass)
  {
    super(itemId, parent, manager, false, false, rowClass, 64);
    this.label = label;
  }

  public OutlookDirectory(String itemId, String parent, String label, CloudManager manager, Class rowClass, boolean recursive, boolean files, TemporaryTable strategy, RowCursor delegate, boolean loaded, String _label, boolean _flagged)
  {
    super(itemId, parent, label, manager, rowClass, recursive, files, strategy, delegate, loaded);
    // The stored label is taken from _label, while the label argument goes to the superclass, so
    // getLabel returns _label.
    this.label = _label;
    this.flagged = _flagged;
  }

  public String getLabel()
  {
    return(this.label);
  }

  @Override
  public boolean isFlagged()
  {
    return(flagged);
  }
}
