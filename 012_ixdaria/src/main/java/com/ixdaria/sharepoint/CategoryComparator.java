/*
 * Adapts RecordComparator.equalsCategory to ObjectComparator so that profileCmp can match Category
 * elements, and compare casts both arguments to Category.
 */
package com.ixdaria.sharepoint;

final class CategoryComparator
  implements ObjectComparator
{
  CategoryComparator()
  {
  }

  public boolean equalsCategory(Category category1, Category category2)
  {
    return RecordComparator.equalsCategory(category1, category2);
  }

  public boolean compare(Object object1, Object object2)
  {
    return equalsCategory((Category)object1, (Category)object2);
  }
}
