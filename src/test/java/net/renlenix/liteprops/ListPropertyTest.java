package net.renlenix.liteprops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests of ListProperty: notifying mutators, sizeProperty and copying.
 */
class ListPropertyTest
{

   /**
    * Each mutator edits the list, then notifies the listeners, then updates sizeProperty: a
    * listener sees the new elements and the previous size.
    */
   @Test
   void mutatorsNotifyThenUpdateSize()
   {
      ListProperty<String> list = new ListProperty<>();
      List<String> seen = new ArrayList<>();
      list.addListener((o, n) -> seen.add(new ArrayList<>(n) + "/" + list.sizeProperty().get()));
      list.add("a");
      list.add(0, "b");
      list.addAll(Arrays.asList("c", "d"));
      list.addAll(1, Arrays.asList("e"));
      list.set(0, "f");
      list.remove("e");
      list.remove(0);
      list.removeAll(Arrays.asList("c"));
      list.retainAll(Arrays.asList("a"));
      list.clear();
      assertEquals(Arrays.asList("[a]/0", "[b, a]/1", "[b, a, c, d]/2", "[b, e, a, c, d]/4",
            "[f, e, a, c, d]/5", "[f, a, c, d]/5", "[a, c, d]/4", "[a, d]/3", "[a]/2", "[]/1"),
            seen);
      assertEquals(0, list.sizeProperty().get());
   }

   /**
    * Queries answer from the list and notify neither the listeners nor sizeProperty.
    */
   @Test
   void queriesNotifyNoOne()
   {
      ListProperty<String> list = new ListProperty<>(Arrays.asList("x", "y"));
      List<Object> calls = new ArrayList<>();
      list.addListener((o, n) -> calls.add(n));
      list.sizeProperty().addListener((o, n) -> calls.add(n));
      assertTrue(list.contains("x"));
      assertTrue(list.containsAll(Arrays.asList("x", "y")));
      assertEquals(1, list.indexOf("y"));
      assertEquals("x", list.get(0));
      assertEquals(Arrays.asList("x", "y"), list);
      assertTrue(calls.isEmpty());
   }

   /**
    * The copy constructor and set(list) copy the elements, so later edits of the source are not
    * seen.
    */
   @Test
   void copyConstructorAndSetCopyElements()
   {
      List<String> source = new ArrayList<>(Arrays.asList("a", "b"));
      ListProperty<String> copy = new ListProperty<>(source);
      ListProperty<String> other = new ListProperty<>();
      assertTrue(other.set(source));
      source.add("c");
      assertEquals(Arrays.asList("a", "b"), copy);
      assertEquals(Arrays.asList("a", "b"), other);
      assertEquals(2, other.sizeProperty().get());
   }
}
