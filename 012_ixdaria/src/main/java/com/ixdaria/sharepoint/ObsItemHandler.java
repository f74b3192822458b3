/*
 * One-slot handoff between the listing parser and ObsListIterator. onTransfer stores one entry's
 * fields and marks them ready. buildItem turns the stored entry into an ObsFileAttribute once and
 * registers it with the iterator's source. Calls made while no entry is ready return null, which
 * the iterator treats as the end of the listing.
 */
package com.ixdaria.sharepoint;

/* package */
class ObsItemHandler implements TransferListener {
  private String path;
  private String name;
  private FileType2 itemType;
  private long size;
  private long modified;
  private int flags;
  private boolean hidden;
  private boolean deleted;
  private boolean ready;
  final ObsListIterator owner;
  
  ObsItemHandler(ObsListIterator owner) {
    super();
    this.owner = owner;
    ready = false;
  }
  
  @Override
  public void onTransfer(final String path, final String name, final FileType2 itemType, final long size, final long modified, final int flags, final boolean hidden, final boolean deleted) {
    this.path = path;
    this.name = name;
    this.itemType = itemType;
    this.size = size;
    this.modified = modified;
    this.flags = flags;
    this.hidden = hidden;
    this.deleted = deleted;
    ready = true;
  }
  
  public ObsFileAttribute buildItem() {
    if( !ready ) return null;
    RemoteFile remote = new RemoteFile(name, itemType, size, modified, flags, hidden, deleted);
    ObsFileAttribute result = new ObsFileAttribute(owner.source.pathResolver.resolve(path, this.name), this.name, remote);
    owner.source.addItem(result);
    // Clearing ready means a second getResult without a new onTransfer returns null.
    ready = false;
    return result;
  }
  
  @Override
  public Object getResult() {
    return buildItem();
  }
}
