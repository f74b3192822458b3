/*
 * Key for a selected path in one job, compared and ordered by path and then by job; markSelected
 * and the handled checks build these with a job time or -1.
 */
package com.ixdaria.sharepoint;

public class SelectedItem
  implements BackupEntry
{
  public String path;
  /**
   * Boxed job value; getJob unboxes it, so calling getJob on an instance from the no-arg
   * constructor throws NullPointerException.
   */
  public Long job;
  
  public SelectedItem() {}
  
  public SelectedItem(String path, long job)
  {
    this.path = path;
    this.job = Long.valueOf(job);
  }
  
  public SelectedItem(SelectedItem other)
  {
    this(other.getPath(), other.getJob());
  }
  
  public String getPath()
  {
    return this.path;
  }
  
  public long getJob()
  {
    return this.job.longValue();
  }
  
  @Override
  public int compareTo(Object obj)
  {
    if (this == obj) {
      return 0;
    }
    // Comparing with any other type throws; equals returns false for it instead.
    if (!(obj instanceof SelectedItem)) {
      throw new RuntimeException("[SelectedItem.compareTo] other is not of SelectedItem type!");
    }
    SelectedItem other = (SelectedItem)obj;
    int i = this.path.compareTo(other.path);
    if (i != 0) {
      return i;
    }
    i = this.job.compareTo(other.job);
    if (i != 0) {
      return i;
    }
    return 0;
  }
  
  /**
   * Another type is not equal; hashCode follows the same path and job.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof SelectedItem)) {
      return false;
    }
    return compareTo(obj) == 0;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same two fields that equals compares, keeping hash-based lookups consistent.
    return java.util.Objects.hash(this.path, this.job);
  }
  
  @Override
  public Object clone()
  {
    // Copies through the copy constructor rather than Object.clone; both fields hold immutable
    // String and Long values.
    return new SelectedItem(this);
  }
  
  @Override
  public String toString()
  {
    return "[SelectedItem][sPath=" + this.path + "][lByJob=" + this.job + "]";
  }
}
