package net.renlenix.liteprops;

/**
 * String property with derived results. Each operation returns a read-only StringProperty that its
 * sources' listeners recompute on every change.
 */
public class StringProperty extends Property<String>
{

   public StringProperty()
   {
      // Starts at the empty string rather than null, so the derived operations can call methods on
      // get() at once.
      super("", true);
   }
   
   /**
    * Instantiates a new string property for duplication use.
    *
    * @param editable the editable state
    */
   protected StringProperty(boolean editable)
   {
      super("", editable);
   }

   /**
    * Instantiates a new string property.
    *
    * @param value the value
    */
   public StringProperty(String value)
   {
      super(value, true);
   }
   
   /**
    * Instantiates a new string property for duplication use.
    *
    * @param value the value
    * @param editable the editable state
    */
   protected StringProperty(String value, boolean editable)
   {
      super(value, editable);
   }
   
   /**
    * Append a property to the current one to create a new String Property.
    * Every change in parent properties value modifies the result property.
    *
    * @param property the property to append
    * @return the new string property
    */
   public StringProperty concat(Property<?> property)
   {
      //set initial result
      String initialValue = get() + getStringFrom(property);
      // The result is created read only, so set() on it returns false. Only the listeners
      // registered here update it, through setValue.
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(get() + getStringFrom(property)));
      // Both listeners recompute from the current values of both sources rather than using n. For
      // example, "ab" and an integer 3 give "ab3". These listeners are never removed.
      property.addListener((o,n) -> ret.setValue(get() + getStringFrom(property)));
      
      // Fires only on ret, which has no listeners yet. The initial value was computed before the
      // source listeners were registered.
      ret.setValue(initialValue);
      return ret;
   }
   
   /**
    * Appends a string to the current property to create a new String Property.
    * Every change in parent properties value modifies the result property.
    *
    * @param suffix the string to append
    * @return the new string property
    */
   public StringProperty append(String suffix)
   {
      //set initial result
      String initialValue = get() +  suffix;
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(get() + suffix));
      
      ret.setValue(initialValue);
      return ret;
   }
   
   /**
    * Prepends a string to the current property to create a new String Property.
    * Every change in parent property value modifies the result property.
    *
    * @param prefix the string to prepend
    * @return the new string property
    */
   public StringProperty prepend(String prefix)
   {
      //set initial result
      String initialValue = prefix + get();
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(prefix + get()));
      
      ret.setValue(initialValue);
      return ret;
   }
   
   /**
    * Sub string based on a fixed start and a fixed length.
    * Every change in parent property value modifies the result property.
    *
    * @param start the start
    * @param len   the len
    * @return the resulting string property
    */
   public StringProperty substring(int start, int len) 
   {
      //set initial result
      String initialValue = get().substring(start, start + len);
      // The end index is start + len, so "hello" with 1 and 3 gives "ell". An out-of-range value
      // throws StringIndexOutOfBoundsException to the caller here. Inside a listener, fireChanged
      // prints that exception and ret keeps its old value.
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(get().substring(start, start + len)));
      
      ret.setValue(initialValue);
      return ret;
   }
   
   /**
    * Sub string based on a variable start and a variable length.
    * Every change in parent properties values modifies the result property.
    *
    * @param start the start
    * @param len the length
    * @return the resulting string property
    */
   public StringProperty substring(IntegerProperty start, IntegerProperty len) 
   {
      //set initial result
      String initialValue = get().substring(start.get(), start.get()  + len.get());
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(get().substring(start.get(), start.get() + len.get())));
      // A change of start or len also recomputes, so the range is checked against the current
      // string every time.
      start.addListener((o,n) -> ret.setValue(get().substring(start.get(), start.get()  + len.get())));
      len.addListener((o,n) -> ret.setValue(get().substring(start.get(), start.get()  + len.get())));
      
      ret.setValue(initialValue);
      return ret;
   }
   
   /**
    * Sub string based on a variable start and a fixed length.
    * Every change in parent properties values modifies the result property.
    *
    * @param start the start
    * @param len the length
    * @return the resulting string property
    */
   public StringProperty substring(IntegerProperty start, int len) 
   {
      //set initial result
      String initialValue = get().substring(start.get(), start.get()  + len);
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(get().substring(start.get(), start.get() + len)));
      start.addListener((o,n) -> ret.setValue(get().substring(start.get(), start.get()  + len)));
      ret.setValue(initialValue);
      return ret;
   }
   
   /**
    * Sub string based on a fixed start and a variable length.
    * Every change in parent properties values modifies the result property.
    *
    * @param start the start
    * @param len the length
    * @return the resulting string property
    */
   public StringProperty substring(int start, IntegerProperty len) 
   {
      //set initial result
      String initialValue = get().substring(start, start + len.get());
      StringProperty ret = new StringProperty(false);
      
      // add listener to authoroized source properties
      addListener((o,n) -> ret.setValue(get().substring(start, start + len.get())));
      len.addListener((o,n) -> ret.setValue(get().substring(start, start + len.get())));
      
      ret.setValue(initialValue);
      return ret;
   }
   
   
   /**
    * Gets the string value from a property.
    *
    * @param property the property
    * @return the string from
    */
   public String getStringFrom(Property<?> property)
   {
      // Only String, Integer, Double and Boolean content is converted. Anything else, including
      // null, becomes the empty string.
      Object content = property.get();
      if (content instanceof String)
      {
         return (String) content;
      }
      else if (content instanceof Integer)
      {
         return Integer.toString((Integer) content);
      }
      else if (content instanceof Double)
      {
         return Double.toString((Double) content);
      }
      else if (content instanceof Boolean)
      {
         return ((Boolean) content ? "true" : "false");
      }
      return "";
   }
}
