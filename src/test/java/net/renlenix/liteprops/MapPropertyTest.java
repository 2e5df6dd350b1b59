package net.renlenix.liteprops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Tests of MapProperty: notifying mutators, sizeProperty and copying.
 */
class MapPropertyTest
{

   /**
    * Each mutator edits the map, then notifies the listeners, then updates sizeProperty.
    */
   @Test
   void mutatorsNotifyThenUpdateSize()
   {
      MapProperty<String, Integer> map = new MapProperty<>();
      List<String> seen = new ArrayList<>();
      map.addListener((o, n) -> seen.add(new TreeMap<>(n) + "/" + map.sizeProperty().get()));
      map.put("a", 1);
      Map<String, Integer> more = new HashMap<>();
      more.put("b", 2);
      more.put("c", 3);
      map.putAll(more);
      map.remove("a");
      map.clear();
      assertEquals(Arrays.asList("{a=1}/0", "{a=1, b=2, c=3}/1", "{b=2, c=3}/3", "{}/2"),
            seen);
      assertEquals(0, map.sizeProperty().get());
   }

   /**
    * The copy constructor copies the entries, so later edits of the source are not seen.
    */
   @Test
   void copyConstructorCopiesEntries()
   {
      Map<String, Integer> source = new HashMap<>();
      source.put("a", 1);
      MapProperty<String, Integer> copy = new MapProperty<>(source);
      source.put("b", 2);
      assertEquals(1, copy.size());
      assertEquals(1, copy.get("a"));
      assertEquals(1, copy.sizeProperty().get());
   }
}
