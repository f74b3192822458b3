package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.ObjectUtil;

/**
 * ExtendedEqualityChecker is a set of functions that performs deep field level comparison to determine if 2 objects are identical.
 * This class extends EqualityChecker by adding additional object equality checks.
 */
public class ExtendedEqualityChecker extends EqualityChecker
{
  /**
   * A ComparatorAdapter object used for comparing the detail lists.
   */
  protected static ComparatorAdapter attributeComparator = new ComparatorAdapter(new AttributeComparatorImpl());

  /**
   * Deep field check to compare 2 DeletedContactItem objects
   * @param item1 - DeletedContactItem object to compare
   * @param item2 - DeletedContactItem object to compare
   * @return true if the 2 DeletedContactItem are equal; otherwise false
   */
  public boolean equalsExtended(DeletedContactItem item1, DeletedContactItem item2)
  {
    // check if the base item fields are equal
    if(!super.equalsItem(item1, item2)) return(false);

    // Compared only after all base item fields match. Details are compared with
    // attributeComparator.
    return(ObjectUtil.isEqual((Object)item1.getDeletedBy(), (Object)item2.getDeletedBy()) &&
           item1.getDeletedAt() == item2.getDeletedAt() &&
           attributeComparator.compare(item1.getDetails(), item2.getDetails())
          );
  }

  /**
   * Deep field check to compare 2 DeletedContactItem objects
   * @param item1 - ExchangeItem object to compare
   * @param item2 - ExchangeItem object to compare
   * @return true if the 2 DeletedContactItem are equal; otherwise false
   */
  @Override
  public boolean equalsItem(ExchangeItem item1, ExchangeItem item2)
  {
    // Both items must be DeletedContactItem, or the cast throws ClassCastException. equalsExtended
    // calls super.equalsItem explicitly, because calling equalsItem there would dispatch back here
    // and recurse without end.
    return equalsExtended((DeletedContactItem)item1, (DeletedContactItem)item2);
  }
}
