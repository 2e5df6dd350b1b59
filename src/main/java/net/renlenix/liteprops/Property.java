package net.renlenix.liteprops;

import java.util.LinkedList;
import java.util.List;

/**
 * Observable value holder. A property can follow one origin through link, which is one-way and
 * blocks set while linked. It can also be paired with one other property through bind, which is
 * two-way.
 */
public class Property<T>
{
   
   /** Listeners list. */
   private transient List<ChangeListener<T>> listeners = new LinkedList<>();
   
   /** Content value. */
   private T value;
   
   /** Linked from property. */
   private transient Property<T> linkedFrom;
   
   /** Linked to property. */
   private transient List<Property<T>> linkedTo = new LinkedList<>();
   
   /** Bound property. */
   private transient Property<T> bound;
   
   /** Editable state shadows (is read only) */
   private boolean editable = true;
   
   /**
    * Instantiates a new property with an initial value.
    *
    * @param value the initial value
    */
   public Property(T value)
   {
      this.value = value;
   }
   
   /**
    * Instantiates a new property.
    */
   public Property()
   {
     
   }

   /**
    * Instantiates a new property.
    *
    * @param editable the editable
    */
   protected Property(boolean editable)
   {
      this.editable = editable;
   }

   /**
    * Instantiates a new property.
    *
    * @param value the value
    * @param editable the editable
    */
   protected Property(T value, boolean editable)
   {
      this.editable = editable;
      this.value = value;
   }

   /**
    * Checks if the property is editable.
    *
    * @return true, if is editable
    */
   protected boolean isEditable()
   {
      return editable;
   }
     
   /**
   * Sets the value of the property.
   *
   * @param newValue the new value for the property
   * @return true, if the value of the property has been modified
   */
   public boolean set(T newValue)
   {
      // A linked property takes its value only from its origin, and a read-only one never changes
      // through set. Both cases return false.
      if ((linkedFrom() == null) && editable)
      {
         setValue(newValue);
         return true;
      }
      return false;
   }
   
   /**
    * Adds a change listener.
    *
    * @param listener new listener
    */
   public void addListener(ChangeListener<T> listener)
   {
      // Each listener is kept once, compared with equals, so adding the same instance twice still
      // notifies it once.
      if (! listeners.contains(listener))
      {
         listeners.add(listener);
      }
   }
   
   /**
    * Removes a change listener.
    *
    * @param listener the listener
    */
   public void removeListener(ChangeListener<T> listener)
   {
      if (listeners.contains(listener))
      {
         listeners.remove(listener);
      }
   }
   
   
    /**
    * Gets the property value.
    *
    * @return the property
    */
   public T get()
   {
      if (linkedFrom != null)
      {
         // While linked, the origin's current value is returned, not the local copy.
         return linkedFrom.get();
      }
      return value;
   }
   
   /**
    * Returns the linked from property.
    *
    * @return the property or {@code null}
    */
   protected Property<?> linkedFrom()
   {
      return linkedFrom;
   }
   
   /**
    * Actually sets the new value in the value field.
    *
    * @param newValue the new value
    */
   protected void setValue(T newValue)
   {
      T oldValue = value;
      value = newValue;
      fireChanged(oldValue, newValue);
   }
   
   /**
    * Changes the value in the Property and informs all listeners.
    *
    * @param oldValue the old value
    * @param newValue the new value
    */
   protected void fireChanged(T oldValue, T newValue)
   {
      // A listener's exception is printed and the remaining listeners still run. Linked targets
      // and the bound partner are updated only after all listeners have run.
      for (ChangeListener<T> listener : new LinkedList<>(listeners))
      {
         try
         {
         listener.changed(oldValue, newValue);
         }
         catch (Exception e)
         {
            e.printStackTrace();
            // should be managed
         }
      }
      for (Property<T> link : linkedTo)
      {
         // Uses setValue, not set, so targets update even though they are linked and may be read
         // only.
         link.setValue(newValue);
      }
      if (bound != null)
      {
         // This reference check stops the bound pair from echoing. A sets B, then B's fireChanged
         // finds A already holding the same object and stops.
         if (bound.value != newValue)
         {
            bound.setValue(newValue);
         }
      }
   }
   
   /**
    * Links the current property to an origin property.
    *
    * @param origin the origin property
    * @return true, if the current property is bound to the origin property
    */
   public boolean link(Property<T> origin)
   {
      // A bound property cannot be linked.
      if ((origin != null) && (bound == null))
      {
         unlink();
         linkedFrom = origin;
         origin.linkTo(this);
         // Copies the origin's value at once and fires this property's listeners.
         setValue(linkedFrom.get());
         return true;
      }
      return false;
   }
   
   /**
    * Links a property to the current one as target.
    *
    * @param destination the destination property
    */
   private void linkTo(Property<T> destination)
   {
      if (!linkedTo.contains(destination))
      {
         linkedTo.add(destination);
      }
   }
 
   /**
    * Unlinks the current property.
    */
   public void unlink()
   {
      if (linkedFrom != null)
      {
         // After unlinking, the local value keeps the last value copied from the origin.
         linkedFrom.linkedTo.remove(this);
         linkedFrom = null;
      }
   }
   
   /**
    * Checks if the property is linked to another one.
    *
    * @return true, if is linked
    */
   public boolean isLinked()
   {
      if (linkedFrom != null)
      {
         return true;
      }
      return false;
   }
   
   /**
    * Binds the property to a duplicate property.
    *
    * @param duplicate the duplicate property
    * @return true, if binding is a success
    */
   public boolean bind(Property<T> duplicate)
   {
      if (bound == null)
      {
         // Binding is mutual. The nested call takes the duplicate.bound == this branch, so it does
         // not recurse further. If either side is already bound to a third property, the bind
         // fails.
         if (duplicate.bound == null)
         {
            bound = duplicate;
            duplicate.bind(this);
            return true;
         }
         else if (duplicate.bound == this)
         {
            bound = duplicate;
            return true;
         }
      }
      return false;
   }
   
   /**
    * Unbinds the current property.
    */
   public void unbind()
   {
      if (bound != null)
      {
         // Clears both sides so the partner stops pushing values here.
         bound.bound = null;
         bound = null;
      }
   }
   
   /**
    * Checks if is the property is bound.
    *
    * @return true, if is bound
    */
   public boolean isBound()
   {
      if (bound != null)
      {
         return true;
      }
      return false;
   }
}
