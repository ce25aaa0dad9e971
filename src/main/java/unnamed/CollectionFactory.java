/*
 * Supplier whose kind, fixed at construction, selects which new builder or mutable container get
 * returns. Most of them are Guava immutable-collection builders; the rest include a few maps and a
 * stats accumulator. Each call returns a new instance, and any kind outside 0 to 19 falls to the
 * default branch.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.LinkedHashMultiset;
import com.google.common.math.StatsAccumulator;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class CollectionFactory implements Supplier<Object> {

  /**
   * Selector for get. Values 0 to 19 each have their own case.
   */
  public final int kind;

  public CollectionFactory(int i) {
    this.kind = i;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return ImmutableCollections.listBuilder();
      case 1:
        return ImmutableCollections.setBuilder();
      case 2:
        return ImmutableRangeMap.builder();
      case 3:
        return ImmutableList.builder();
      case 4:
        return ImmutableSet.builder();
      case 5:
        return ImmutableRangeSet.builder();
      case 6:
        return LinkedHashMultiset.create();
      case 7:
        // Kinds 7, 11 and 19 use the nested Builder constructors instead of the static builder()
        // methods.
        return new ImmutableMap.Builder();
      case 8:
        return ImmutableListMultimap.builder();
      case 9:
        return ImmutableSetMultimap.builder();
      case 10:
        // Kinds 10 and 17 return plain mutable maps: the first keeps insertion order, the second
        // compares keys by identity.
        return new LinkedHashMap();
      case 11:
        return new ImmutableBiMap.Builder();
      case 12:
        return new TypeRegistry();
      case 13:
        return MapFactory.create();
      case 14:
        return ExtraFactory.create();
      case 15:
        return new StatsAccumulator();
      case 16:
        return ConcurrentFactory.create();
      case 17:
        return new IdentityHashMap();
      case 18:
        {
            final ExtraFactory factory = ((ReflectionHolder.Slot) null).factory;
            return new ClassBasedFactory(new SimpleName(""), Node.class);
        }
      case 19:
        return new ImmutableTable.Builder();
      // Any unmatched kind, including negative values, returns Utf8Old.a().
      default:
        return Utf8Old.a();
    }
  }
}
