/*
 * Runs four short demonstrations of the property library and prints the results after each change.
 * Derived strings follow their sources, a list tells its listener about every edit, a linked
 * property follows its origin, and two bound properties pass changes both ways.
 */
import net.renlenix.liteprops.IntegerProperty;
import net.renlenix.liteprops.ListProperty;
import net.renlenix.liteprops.Property;
import net.renlenix.liteprops.StringProperty;

/**
 * A caller's use of liteprops: derived strings, an observable list, one link and one bind. Run
 * after the build with: java -cp target/classes example/Example.java
 */
public class Example
{

   /**
    * Runs the example.
    *
    * @param args unused
    */
   public static void main(String[] args)
   {
      StringProperty word = new StringProperty("observable");
      IntegerProperty start = new IntegerProperty();
      // The result is the three characters from start's value: "obs" at first, and "ope" once
      // start is 2 and word is "properties".
      StringProperty window = word.substring(start, 3);
      StringProperty greeting = new StringProperty("Hello, ").concat(word);
      System.out.println("window: " + window.get() + ", greeting: " + greeting.get());
      start.set(2);
      word.set("properties");
      System.out.println("window: " + window.get() + ", greeting: " + greeting.get());

      ListProperty<String> list = new ListProperty<>();
      list.addListener((o, n) -> System.out.println("list now: " + String.join(", ", n)));
      list.add("red");
      list.add("green");
      list.remove("red");
      System.out.println("size: " + list.sizeProperty().get());

      Property<String> origin = new Property<>("day");
      Property<String> follower = new Property<>();
      follower.link(origin);
      // The follower took "day" when linked and now follows this value to "night".
      origin.set("night");
      System.out.println("linked follower: " + follower.get());

      Property<Integer> left = new Property<>(1);
      Property<Integer> right = new Property<>(1);
      left.bind(right);
      right.set(5);
      // Bound, so this reaches right too and the line prints "left 7, right 7".
      left.set(7);
      System.out.println("bound: left " + left.get() + ", right " + right.get());
   }
}
