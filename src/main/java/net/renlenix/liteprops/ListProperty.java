/*
 * Makes a property whose value is a list behave as a List itself, so ordinary list edits notify
 * change listeners. Contents live in a LinkedList reached through super.get(), while get() returns
 * this wrapper, so listeners and linked targets get the wrapper as the new value. Each editing
 * method checks isEditable(), changes the stored list and calls fireChanged, which notifies and
 * then refreshes sizeProperty.
 */
package net.renlenix.liteprops;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ListProperty<P> extends Property<List<P>> implements List<P>
{
   
   /** The size property. */
   private IntegerProperty sizeProperty = new IntegerProperty();
   
   /**
    * Instantiates a new list property.
    */
   public ListProperty()
   {
      // Calls the inherited setValue, which stores this LinkedList and calls the overridden
      // fireChanged; sizeProperty is already non-null here because field initialisers run before
      // the constructor body.
      super.setValue(new LinkedList<P>());
      sizeProperty.set(0);
   }
   
   /**
    * Instantiates a new list property, init to a given value.
    *
    * @param value the value
    */
   public ListProperty(List<P> value)
   {
      this();
      // The entries of value are copied into the stored list, so later changes to the caller's
      // list are not seen here.
      setValue(value);
   }
   
   @Override
   public List<P> get()
   {
      return this;
   }
   
   @Override
   protected void setValue(List<P> newValue)
   {
      // Snapshot taken before clearing, so listeners get the real old contents; a null newValue
      // copies this snapshot back, keeping the contents but still firing.
      List<P> oldList = new LinkedList<>();
      oldList.addAll(this);
      // copy first, the new value may share the underlying list
      List<P> newList = new LinkedList<>(newValue == null ? oldList : newValue);
      // For example, setValue(this) on [a, b]: newList already holds a and b, so after this clear
      // the addAll restores [a, b].
      super.get().clear();
      super.get().addAll(newList);
      fireChanged(oldList, this);
   }

   @Override
   protected void fireChanged(List<P> oldList, List<P> newList)
   {
      super.fireChanged(oldList, newList);
      // Runs after listeners and linked targets, so while they run sizeProperty still holds the
      // previous count and size() already gives the new one.
      sizeProperty.set(newList.size());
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
   
   
   /* Java List methods */
   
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
   public boolean contains(Object o)
   {
      return super.get().contains(o);
   }
   
   @Override
   public Iterator<P> iterator()
   {
      // Changes made through this iterator, listIterator or subList reach the stored list
      // directly, with no editable check, no listeners and no sizeProperty update.
      return super.get().iterator();
   }

   @Override
   public Object[] toArray()
   {
      return super.get().toArray();
   }

   @Override
   public <T> T[] toArray(T[] a)
   {
      return super.get().toArray(a);
   }

   @Override
   public boolean add(P e)
   {
      if (isEditable())
      {
      boolean ret = super.get().add(e);
      // Old and new are both this wrapper, so listeners see only the contents after the edit.
      this.fireChanged(this, this);
      return ret;
      }
      return false;
   }

   @Override
   public boolean remove(Object o)
   {
      if (isEditable())
      {
      boolean ret = super.get().remove(o);
      // Listeners run even when the element was absent and ret is false.
      this.fireChanged(this, this);
      return ret;
      }
      return false;
   }

   @Override
   public boolean containsAll(Collection<?> c)
   {
      return super.get().containsAll(c);
   }

   @Override
   public boolean addAll(Collection<? extends P> c)
   {
      if (isEditable())
      {
      boolean ret = super.get().addAll(c);
      this.fireChanged(this, this);
      return ret;
      }
      return false;
   }

   @Override
   public boolean removeAll(Collection<?> c)
   {
      if (isEditable())
      {
      boolean ret = super.get().removeAll(c);
      this.fireChanged(this, this);
      return ret;
      }
      return false;
   }

   @Override
   public boolean retainAll(Collection<?> c)
   {
      if (isEditable())
      {
      boolean ret = super.get().retainAll(c);
      this.fireChanged(this, this);
      return ret;
      }
      return false;
   }

   @Override
   public void clear()
   {
      if (isEditable())
      {
         super.get().clear();
         this.fireChanged(this, this);
      }
   }

   @Override
   public boolean addAll(int index, Collection<? extends P> c)
   {
      if (isEditable())
      {
      boolean ret = super.get().addAll(index, c);
      this.fireChanged(this, this);
      return ret;
      }
      return false;
   }

   @Override
   public P get(int index)
   {
      return super.get().get(index);
   }

   @Override
   public P set(int index, P element)
   {
      if (isEditable())
      {
      P ret = super.get().set(index, element);
      this.fireChanged(this, this);
      return ret;
      }
      // Null here means a read-only property, but set on an editable list also returns null when
      // the replaced element was null.
      return null;
   }

   @Override
   public void add(int index, P element)
   {
      if (isEditable())
      {
         super.get().add(index, element);
         this.fireChanged(this, this);
      }
   }

   @Override
   public P remove(int index)
   {
      if (isEditable())
      {
         P ret = super.get().remove(index);
         this.fireChanged(this, this);
         return ret;
      }
      return null;
   }

   @Override
   public int indexOf(Object o)
   {
      return super.get().indexOf(o);
   }

   @Override
   public int lastIndexOf(Object o)
   {
      return super.get().lastIndexOf(o);
   }

   @Override
   public ListIterator<P> listIterator()
   {
      return super.get().listIterator();
   }

   @Override
   public ListIterator<P> listIterator(int index)
   {
      return super.get().listIterator(index);
   }

   @Override
   public List<P> subList(int fromIndex, int toIndex)
   {
      return super.get().subList(fromIndex, toIndex);
   }
}
