/*
 * Chains a list of ResultSetIterators into one, running each to its end before moving on and
 * skipping null entries. current marks the member in use: hasNext moves it forward, nextResult and
 * getQueryText read from it, and close shuts every member. The base class receives a null cursor,
 * statement and query text, so its own row handling is not used.
 */
package com.ixdaria.sharepoint;

import java.sql.ResultSet;
import java.util.List;

public class CombinedResultSetIterator
  extends ResultSetIterator
{
  private List iterators;
  private ResultSetIterator current = null;
  
  public CombinedResultSetIterator(List paramList) {
    super(null, null, null);
    this.iterators = paramList;
    // Starts on the first non-null member; when there is none, current stays null and the chain
    // reads as empty.
    for (ResultSetIterator itr : (List<ResultSetIterator>) paramList) {
      if (itr != null)
      {
        this.current = itr;
        break;
      }
    }
  }
  
  @Override
  public boolean hasNext() {
    if (this.current == null) { return false;
    }
    
    try
    {
      if (this.current.hasNext()) return true;
      // The search resumes after current's position in the list and recurses on the next non-null
      // member, so consecutive empty members are passed over. Example: in [null, A (empty), B],
      // hasNext moves from A to B.
      for (int i = this.iterators.indexOf(this.current) + 1; i < this.iterators.size(); i++) { ResultSetIterator itr;
        if ((itr = (ResultSetIterator)this.iterators.get(i)) != null)
        {
          this.current = itr;
          return hasNext(); }
      }
      return false;
    } catch (Throwable localThrowable) {
      throw new RuntimeException("[ResultSetIterator.Combined.hasNext] Throwable=" + localThrowable.getMessage() + ". " + toString(), localThrowable);
    }
  }
  
  @Override
  public ResultSet nextResult() {
    if (this.current == null) return null;
    return this.current.nextResult();
  }
  

  @Override
  public void remove() {
    throw new RuntimeException("[ResultSetIterator.Combined.remove] This method should never be called");
  }
  
  @Override
  public void close() {
    for (ResultSetIterator itr : (List<ResultSetIterator>) iterators) {
      if (itr != null) itr.close();
    }
    // After close, hasNext returns false and nextResult returns null.
    this.current = null;
  }
  
  @Override
  public String toString() {
    return "[ResultSetIterator.Combined.toString] currentItr=" + this.current;
  }
  
  @Override
  public String getQueryText() {
    return this.current != null ? this.current.getQueryText() : null;
  }
  
  @Override
  public Object next()
  {
    return nextResult();
  }
}
