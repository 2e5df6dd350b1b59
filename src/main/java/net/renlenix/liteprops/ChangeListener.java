package net.renlenix.liteprops;

/**
 * Called synchronously from Property.fireChanged; anything thrown here is printed and not passed
 * on.
 */
@FunctionalInterface
public interface ChangeListener<T>
{
   /**
    * Called when Property modified.
    * 
    * @param oldValue Old value held by the Property
    * @param newValue New value held by the Property
    */
   public void changed(T oldValue, T newValue);
   
}
