/*
 * Presents an array of enum constants as a read-only List, answering size and get straight from
 * the array. Membership and position are found by the element's ordinal rather than by scanning.
 * contains, indexOf and lastIndexOf all apply the same test: read the slot at the element's
 * ordinal, and accept only if it holds that very object.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntriesList extends ImmutableListBase implements IndexedCollection, Serializable {
   /**
    * This is the array passed to the constructor, stored without copying, so later writes to that
    * array show through this list.
    */
   public final Enum[] entries;

   public EnumEntriesList(Enum<?>[] entries) {
      Intrinsics.checkNotNullParameter(entries, "entries");
      super();
      this.entries = entries;
   }

   @Override
   public final int getSize() {
      return this.entries.length;
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Enum)) {
         return false;
      } else {
         Enum enumElement = (Enum)element;
         Intrinsics.checkNotNullParameter(enumElement, "element");
         int ordinal = enumElement.ordinal();
         Enum[] entries = this.entries;
         Intrinsics.checkNotNullParameter(entries, "<this>");
         // Example: entries are [RED, GREEN]. GREEN has ordinal 1 and entries[1] is GREEN, so the
         // result is true. A constant of another enum with ordinal 1 fails the identity test, and
         // ordinal 5 is out of range and yields null, so both give false.
         if ((ordinal < 0 || ordinal >= entries.length ? null : entries[ordinal]) == enumElement) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final Object get(int index) {
      ImmutableListBase.Companion companion = ImmutableListBase.Companion;
      Enum[] entries = this.entries;
      int size = entries.length;
      companion.getClass();
      // An index outside 0 until size is rejected by this check before the array is read, so get
      // fails here rather than on the array access.
      ImmutableListBase.Companion.checkElementIndex$kotlin_stdlib(index, size);
      return entries[index];
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum enumElement = (Enum)element;
         Intrinsics.checkNotNullParameter(enumElement, "element");
         int ordinal = enumElement.ordinal();
         Enum[] entries = this.entries;
         Intrinsics.checkNotNullParameter(entries, "<this>");
         if (!((ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == enumElement)) {
            ordinal = -1;
         }

         return ordinal;
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         Enum enumElement = (Enum)element;
         Intrinsics.checkNotNullParameter(enumElement, "element");
         // Delegates to indexOf, since the ordinal lookup can match at most one slot.
         return this.indexOf(enumElement);
      }
   }
}
