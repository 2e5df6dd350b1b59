package net.renlenix.liteprops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests of Property: listeners, one-way link and two-way bind.
 */
class PropertyTest
{

   /**
    * A listener added twice is told once of the old and the new value, and no more once removed.
    */
   @Test
   void setNotifiesListeners()
   {
      Property<String> property = new Property<>("a");
      List<String> seen = new ArrayList<>();
      ChangeListener<String> listener = (o, n) -> seen.add(o + ">" + n);
      property.addListener(listener);
      property.addListener(listener);
      assertTrue(property.set("b"));
      assertEquals("b", property.get());
      property.removeListener(listener);
      property.set("c");
      assertEquals(Arrays.asList("a>b"), seen);
   }

   /**
    * A listener that throws is printed and the next listener still runs.
    */
   @Test
   void throwingListenerDoesNotStopOthers()
   {
      Property<Integer> property = new Property<>(1);
      List<Integer> seen = new ArrayList<>();
      property.addListener((o, n) -> { throw new IllegalStateException("listener fault"); });
      property.addListener((o, n) -> seen.add(n));
      PrintStream err = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setErr(new PrintStream(printed, true));
      try
      {
         property.set(2);
      }
      finally
      {
         System.setErr(err);
      }
      assertTrue(printed.toString().contains("listener fault"));
      assertEquals(Arrays.asList(2), seen);
   }

   /**
    * The linked property takes the origin's value at once, follows it, refuses set and keeps the
    * last value after unlink.
    */
   @Test
   void linkFollowsOriginUntilUnlinked()
   {
      Property<String> origin = new Property<>("a");
      Property<String> target = new Property<>("x");
      List<String> seen = new ArrayList<>();
      target.addListener((o, n) -> seen.add(n));
      assertTrue(target.link(origin));
      assertTrue(target.isLinked());
      origin.set("b");
      assertFalse(target.set("y"));
      target.unlink();
      assertFalse(target.isLinked());
      origin.set("c");
      assertEquals("b", target.get());
      assertEquals(Arrays.asList("a", "b"), seen);
      assertTrue(target.set("y"));
   }

   /**
    * A bound property cannot be linked.
    */
   @Test
   void linkRefusedWhenBound()
   {
      Property<String> property = new Property<>("a");
      property.bind(new Property<>("b"));
      assertFalse(property.link(new Property<>("c")));
      assertFalse(property.isLinked());
   }

   /**
    * A change on either side reaches the other once, and unbind frees both sides.
    */
   @Test
   void bindCarriesChangesBothWays()
   {
      Property<String> left = new Property<>("a");
      Property<String> right = new Property<>("b");
      List<String> seen = new ArrayList<>();
      left.addListener((o, n) -> seen.add("left " + n));
      right.addListener((o, n) -> seen.add("right " + n));
      assertTrue(left.bind(right));
      assertTrue(right.isBound());
      left.set("x");
      right.set("y");
      assertEquals(Arrays.asList("left x", "right x", "right y", "left y"), seen);
      left.unbind();
      assertFalse(right.isBound());
      right.set("z");
      assertEquals("y", left.get());
   }

   /**
    * Binding to a property already bound to a third one fails and leaves both sides as they were.
    */
   @Test
   void bindRefusedWhenOtherIsBoundToThird()
   {
      Property<String> left = new Property<>("a");
      Property<String> right = new Property<>("b");
      right.bind(new Property<>("c"));
      assertFalse(left.bind(right));
      assertFalse(left.isBound());
   }
}
