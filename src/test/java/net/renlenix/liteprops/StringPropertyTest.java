package net.renlenix.liteprops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * Tests of StringProperty's derived results.
 */
class StringPropertyTest
{

   /**
    * Concat starts as this string followed by the other property's text and follows both sides.
    */
   @Test
   void concatFollowsBothSides()
   {
      StringProperty source = new StringProperty("ab");
      IntegerProperty number = new IntegerProperty();
      number.set(3);
      StringProperty joined = source.concat(number);
      assertEquals("ab3", joined.get());
      number.set(4);
      assertEquals("ab4", joined.get());
      source.set("x");
      assertEquals("x4", joined.get());
   }

   /**
    * String, Integer, Double and Boolean content becomes text; anything else, null too, is empty.
    */
   @Test
   void getStringFromConvertsFourKinds()
   {
      StringProperty source = new StringProperty();
      assertEquals("s 7 1.5 true", String.join(" ", source.getStringFrom(new Property<>("s")),
            source.getStringFrom(new Property<>(7)), source.getStringFrom(new Property<>(1.5)),
            source.getStringFrom(new Property<>(Boolean.TRUE))));
      assertEquals("", source.getStringFrom(new Property<>(7L)));
      assertEquals("", source.getStringFrom(new Property<>()));
   }

   /**
    * Append and prepend follow the source, and their results refuse set.
    */
   @Test
   void appendAndPrependFollowSource()
   {
      StringProperty source = new StringProperty("b");
      StringProperty appended = source.append("c");
      StringProperty prepended = source.prepend("a");
      assertEquals("bc", appended.get());
      assertEquals("ab", prepended.get());
      source.set("x");
      assertEquals("xc", appended.get());
      assertEquals("ax", prepended.get());
      assertFalse(appended.set("q"));
      assertEquals("xc", appended.get());
   }

   /**
    * The four substring forms end at start + length and follow the string and their
    * IntegerProperty bounds.
    */
   @Test
   void substringFollowsStringAndBounds()
   {
      StringProperty source = new StringProperty("hello");
      IntegerProperty start = new IntegerProperty();
      IntegerProperty length = new IntegerProperty();
      start.set(1);
      length.set(3);
      StringProperty fixed = source.substring(1, 3);
      StringProperty variable = source.substring(start, length);
      StringProperty variableStart = source.substring(start, 2);
      StringProperty variableLength = source.substring(0, length);
      assertEquals("ell ell el hel", String.join(" ", fixed.get(), variable.get(),
            variableStart.get(), variableLength.get()));
      source.set("world");
      start.set(2);
      length.set(1);
      assertEquals("orl r rl w", String.join(" ", fixed.get(), variable.get(),
            variableStart.get(), variableLength.get()));
   }

   /**
    * An out-of-range substring throws at creation; on a later change it is printed and the result
    * keeps its old value.
    */
   @Test
   void substringOutOfRange()
   {
      StringProperty source = new StringProperty("abc");
      assertThrows(StringIndexOutOfBoundsException.class, () -> source.substring(2, 5));
      StringProperty tail = source.substring(1, 2);
      PrintStream err = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setErr(new PrintStream(printed, true));
      try
      {
         source.set("a");
      }
      finally
      {
         System.setErr(err);
      }
      assertTrue(printed.toString().contains("StringIndexOutOfBoundsException"));
      assertEquals("bc", tail.get());
   }
}
