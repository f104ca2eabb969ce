/*
 * Keeps data elements in a hash map keyed by name, so adding an element whose name is already
 * present replaces the earlier one. Lookups succeed only when the stored element's DataType is the
 * very instance requested, and iteration uses a snapshot list.
 */
package org.alrania.plugin.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Basic implementation of the {@link DataElements} interface.
 *
 */
final class DataElementsImpl implements DataElements {

  private final Map<String, DataElement<?>> m_elements;

  DataElementsImpl() {
    m_elements = new HashMap<String, DataElement<?>>();
  }

  @Override
  public <T> boolean contains(String name, DataType<T> type) {
    return isCorrectType(m_elements.get(name), type);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> DataElement<T> get(String name, DataType<T> type) {

    // The unchecked cast is returned only after the check below confirms the element's type
    // matches the requested one.
    DataElement<T> elem = (DataElement<T>) m_elements.get(name);
    return isCorrectType(elem, type) ? elem : null;
  }

  /**
   * The data element is allowed to be {@code null}.
   */
  private static boolean isCorrectType(DataElement<?> elem, DataType<?> type) {
    // Compares DataType by identity, which works because each type is a shared constant; an
    // element stored as INTEGER but asked for as LONG gives false, so get returns null.
    return elem != null && elem.getDataType() == type;
  }

  @Override
  public Iterable<DataElement<?>> getDataElements() {

    // Copies the values now, so elements added later do not appear in an iterable already handed
    // out, and order follows the hash map.
    final List<DataElement<?>> elements = new ArrayList<DataElement<?>>(m_elements.values());

    return new Iterable<DataElement<?>>() {
      @Override
      public Iterator<DataElement<?>> iterator() {
        return elements.iterator();
      }
    };
  }

  @Override
  public void add(DataElement<?> elem) {
    m_elements.put(elem.getName(), elem);
  }

  @Override
  public int size() {
    return m_elements.size();
  }

  @Override
  public boolean isEmpty() {
    return m_elements.isEmpty();
  }
}
