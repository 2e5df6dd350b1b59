/*
 * Makes a property whose value is a map behave as a Map itself, so ordinary map edits notify
 * change listeners. get() returns the wrapper and the HashMap holding the entries is reached
 * through super.get(); editing calls check isEditable(), change that map and call fireChanged,
 * which notifies listeners and then refreshes sizeProperty.
 */
package net.renlenix.liteprops;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapProperty<P, Q> extends Property<Map<P, Q>> implements Map<P, Q>
{
   
   /** The size property. */
   private IntegerProperty sizeProperty = new IntegerProperty();
   
   /**
    * Instantiates a new map property.
    */
   public MapProperty()
   {
      super.setValue(new HashMap<P, Q>());
      sizeProperty.set(0);
   }
   
   /**
    * Instantiates a new map property, init to a given value.
    *
    * @param value the value
    */
   public MapProperty(Map<P, Q> value)
   {
      this();
      setValue(value);
   }
   
   @Override
   public Map<P, Q> get()
   {
      return this;
   }
   
   @Override
   protected void setValue(Map<P, Q> newValue)
   {
      // Snapshot of the entries before clearing; a null newValue copies it back, so the map keeps
      // its entries but listeners still run.
      Map<P, Q> oldMap = new HashMap<>();
      oldMap.putAll(this);
      // copy first, the new value may share the underlying map
      Map<P, Q> newMap = new HashMap<>(newValue == null ? oldMap : newValue);
      super.get().clear();
      super.get().putAll(newMap);
      fireChanged(oldMap, this);
   }

   @Override
   protected void fireChanged(Map<P, Q> oldMap, Map<P, Q> newMap)
   {
      super.fireChanged(oldMap, newMap);
      // Set after listeners and linked targets run, so they still read the previous count from
      // sizeProperty.
      sizeProperty.set(newMap.size());
   }
   
   /**
    * Size property.
    *
    * @return the integer property reporting size
    */
   public IntegerProperty sizeProperty()
   {
      return sizeProperty;
   }
   
   
   /* Java Map methods */
   
   @Override
   public int size()
   {
      return super.get().size();
   }
   
   @Override
   public boolean isEmpty()
   {
      return super.get().isEmpty();
   }
   
   @Override
   public void clear()
   {
      if (isEditable())
      {
         super.get().clear();
         fireChanged(this, this);
      }
   }
 
   @Override
   public boolean containsKey(Object key)
   {
      return super.get().containsKey(key);
   }

   @Override
   public boolean containsValue(Object value)
   {
      return super.get().containsValue(value);
   }

   @Override
   public Q get(Object key)
   {
      return super.get().get(key);
   }

   @Override
   public Q put(P key, Q value)
   {
      // Stays null when the property is read-only, the same result put gives for a new key.
      Q ret = null;
      if (isEditable())
      {
         ret = super.get().put(key, value);
         fireChanged(this, this);
      }
      return ret;
   }

   @Override
   public Q remove(Object key)
   {
      Q ret = null;
      if (isEditable())
      {
         ret = super.get().remove(key);
         // Fires even when the key was absent and nothing was removed.
         fireChanged(this, this);
      }
      return ret;
   }

   @Override
   public void putAll(Map<? extends P, ? extends Q> map)
   {
      if (isEditable())
      {
         super.get().putAll(map);
         fireChanged(this, this);
      }
   }
   
   @Override
   public Set<P> keySet()
   {
      // Edits through keySet, values or entrySet reach the HashMap directly, skipping isEditable
      // and firing nothing.
      return super.get().keySet();
   }

   @Override
   public Collection<Q> values()
   {
      return super.get().values();
   }

   @Override
   public Set<Entry<P, Q>> entrySet()
   {
      return super.get().entrySet();
   }
}
