/*
 * Keeps a key-to-value map plus two lists of values per type, a primary index and a secondary
 * index. putTyped writes a value to both indexes, while putTypedSecondary writes only to the
 * secondary one. getByType reports the secondary entries that also appear in the primary list for
 * that type.
 */
package com.zenvonex.pavo.doctor.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictrueCache<K, V> {
	private Map<K, V> cache = new HashMap<K, V>();
	private Map<PictureType, ValueList<V>> valuesByType = new HashMap<PictureType, ValueList<V>>();
	private Map<PictureType, ValueList<V>> extraValuesByType = new HashMap<PictureType, ValueList<V>>();

	public static enum PictureType {
		SYMPTOM, DIAGNOSE, EFFECT
	}

	public final void clearSecondaryIndex() {
		extraValuesByType.clear();
	}

	public final boolean contains(K key) {
		return this.cache.containsKey(key);
	}

	public final void clear() {
		this.cache.clear();
		valuesByType.clear();
		extraValuesByType.clear();
	}

	public final void put(K key, V val) {
		this.cache.put(key, val);
	}

	public final void putTyped(K key, V val, PictureType type) {
		this.cache.put(key, val);

		ValueList<V> typedTable = valuesByType.get(type);
		if (typedTable != null)
			typedTable.add(val);
		else {
			typedTable = new ValueList<V>();
			typedTable.add(val);
			valuesByType.put(type, typedTable);
		}

		// Delegating here also fills the secondary index, so every value added through putTyped is
		// listed in both indexes. The repeated map put writes the same pair again.
		this.putTypedSecondary(key, val, type);
	}

	public final void putTypedSecondary(K key, V val, PictureType type) {
		this.cache.put(key, val);

		ValueList<V> typedTable = extraValuesByType.get(type);
		if (typedTable != null)
			typedTable.add(val);
		else {
			typedTable = new ValueList<V>();
			typedTable.add(val);
			extraValuesByType.put(type, typedTable);
		}
	}

	public final V get(K key) {
		if (key == null)
			throw new NullPointerException("key is null");
		return this.cache.get(key);
	}

	public final List<V> getByType(PictureType type) {
		List<V> returnSet = null;
		// When the type has no secondary list the result is null, not an empty list. Example:
		// primary [a, b] and secondary [b, c] give [b].
		if (!extraValuesByType.containsKey(type))
			returnSet = null;
		else {
			returnSet = extraValuesByType.get(type).getItems();
			if (valuesByType.containsKey(type))
				returnSet.retainAll(valuesByType.get(type).getItems());
		}
		return returnSet;
	}

	/**
	 * index is a position in the primary list for this type and must be in range. The secondary
	 * list, and any other occurrence of the value, are left as they are.
	 */
	public final void removeTyped(String key, PictureType type, int index) {
		this.cache.remove(key);
		ValueList<V> typedTable = valuesByType.get(type);
		if (typedTable != null)
			typedTable.removeItem(index);
	}
}
