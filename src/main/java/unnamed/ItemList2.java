/*
 * Builds entries from an ItemTable, pairing each handle with the resolver's value for it and,
 * optionally, a same-index resource; create does the work and the constructor only stores results.
 */
package unnamed;

public final class ItemList2 {

	public static ItemList2 create(ItemResolver resolver, ItemTable table, ItemResource[] resources) {
		ItemEntry[] entries;
		// A non-null resources array needs at least table.size() elements, since it is indexed in
		// step with the table.
		int count = table.size();

		entries = new ItemEntry[count];
		for (int index = 0; index < count; index++) {
			ItemHandle handle = table.get(index);
			ItemValue stringView = resolver.resolve(handle);

			// A null resources array leaves each handler null instead of failing.
			entries[index] = new ItemEntry(handle, resources == null ? null : resources[index], stringView);
		}

		return new ItemList2(resolver, table, entries, count);
	}

	public final ItemTable table;
	public final ItemEntry[] items;
	public final int count;

	public ItemList2(ItemResolver resolver, ItemTable table, ItemEntry[] items, int count) {
		this.table = table;
		this.items = items;

		this.count = count;
	}

	@Override
	public String toString() {
		return this.table.toString();
	}

	public static final class ItemEntry {

		public final ItemHandle key;
		public final ItemResource handler;
		public final ItemValue value;

		public ItemEntry(ItemHandle key, ItemResource handler, ItemValue value) {
			this.key = key;
			this.handler = handler;
			this.value = value;
		}
	}
}
