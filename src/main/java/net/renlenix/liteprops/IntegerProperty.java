package net.renlenix.liteprops;

/**
 * Integer property. It serves as the size property of lists and maps and as the variable bounds of
 * StringProperty.substring.
 */
public class IntegerProperty extends Property<Integer>
{

   /**
    * Instantiates a new integer property.
    */
   public IntegerProperty()
   {
      // Starts at 0 rather than null, so callers can unbox get() at once.
      super(0, true);
   }
}
