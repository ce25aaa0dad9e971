/*
 * Comparator that forwards each pair, together with the stored two-argument function, to one of
 * two external helper methods chosen by the type field.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

public final class DelegatingComparator implements Comparator {
   public final int type;
   public final Function2 comparison;

   public DelegatingComparator(Function2 comparison, int type) {
      this.type = type;
      this.comparison = comparison;
   }

   public final int compare(Object first, Object second) {
      // Type 0 goes to AndroidComposeViewAccessibilityDelegateCompat.b; every other value goes to
      // SelectionRegistrarImpl.a.
      switch(this.type) {
      case 0:
         return AndroidComposeViewAccessibilityDelegateCompat.b(this.comparison, first, second);
      default:
         return SelectionRegistrarImpl.a(this.comparison, first, second);
      }
   }
}
