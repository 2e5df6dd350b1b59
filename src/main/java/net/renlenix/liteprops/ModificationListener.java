package net.renlenix.liteprops;

/**
 * The listener interface for receiving modifications events.
 * <p>
 * Implementing this interface allows an object to be associated with a modifiable
 * value to be notified whenever this value is changed.
 */
@FunctionalInterface
public interface ModificationListener
{

/**
 * Called whenever modifications are found.
 *
 * @param changedValue the new value
 */
void changed(Object changedValue);
}
