/*
 * Minimal wrapper around an ArrayList. getItems hands out the backing list itself, so changes made
 * through it alter the stored values.
 */
package com.zenvonex.pavo.doctor.cache;

import java.util.ArrayList;
import java.util.List;

public class ValueList<V> {
	private List<V> items;

	public ValueList() {
		this.items = new ArrayList<V>();
	}

	public final void add(V value) {
		this.items.add(value);
	}

	public final List<V> getItems() {
		return this.items;
	}

	public final void removeItem(int index) {
		this.items.remove(index);
	}
}
