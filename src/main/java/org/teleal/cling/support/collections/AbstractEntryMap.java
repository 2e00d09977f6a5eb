/*
 * Supplies Map equality, hashing, size, emptiness and string form, all computed from the single
 * abstract entrySet() that subclasses provide. The keySet and values fields are only touched by
 * clone, which clears them so a copy keeps none of the original's references.
 */
package org.teleal.cling.support.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractEntryMap<K, V> implements Map<K, V> {
	Set<K> keySet;
	Collection<V> values;

	protected AbstractEntryMap() {
	}

	/**
	 * Object.clone makes a shallow copy, and the two fields are then set to null on the copy only.
	 */
	protected Object clone() throws CloneNotSupportedException {
		AbstractEntryMap result = (AbstractEntryMap) super.clone();
		result.keySet = null;
		result.values = null;
		return result;
	}

	public abstract Set<Map.Entry<K, V>> entrySet();
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object instanceof Map) {
			Map rhs = (Map) object;
			// A size mismatch settles inequality before any per-entry lookup.
			if(size() != rhs.size()) {
				return  false;
			}
			try {
				for(Map.Entry entry : entrySet()) {
					Object lhsKey = entry.getKey();
					Object lhsValue = entry.getValue();
					Object rhsValue = rhs.get(lhsKey);
					// Because get returns null both for a missing key and for a null mapping,
					// containsKey tells the two apart: {a=null} against {b=null} gives get("a")
					// null but containsKey false, so the maps are unequal.
					if(lhsValue == null) {
						if(rhsValue != null || !rhs.containsKey(lhsKey)) {
							return false;
						}
					} else if (!lhsValue.equals(rhsValue)) {
						return false;
					}
				}
			} catch (NullPointerException e) {
				return false;
			} catch (ClassCastException e) {
				return false;
			}
			return true;
		} else
			return false;
	}

	/**
	 * Summing entry hashes makes the result independent of iteration order, so equal maps hash
	 * alike.
	 */
	public int hashCode() {
		int result = 0;
		for(Map.Entry<K, V> entry : entrySet()) {
			result += entry.hashCode();
		}
		return result;
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public int size() {
		return entrySet().size();
	}

	public String toString() {
		if (isEmpty()) {
			return "{}";
		}
		StringBuilder buffer = new StringBuilder(size() * 28);
		buffer.append('{');
		Iterator<Entry<K,V>> iterator = entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<K, V> entry = iterator.next();
			K key = entry.getKey();
			// A map holding itself as a key or value prints a placeholder instead of recursing
			// forever.
			if (key != this) {
				buffer.append(key);
			} else {
				buffer.append("(this Map)");
			}
			buffer.append('=');

			V value = entry.getValue();
			if (value != this) {
				buffer.append(value);
			} else {
				buffer.append("(this Map)");
			}

			if (iterator.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append('}');
		return buffer.toString();
	}
}
