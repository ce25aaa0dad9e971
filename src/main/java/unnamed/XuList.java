/*
 * A list of XuItem built on ArrayListBase whose overrides cast results and arguments to XuItem.
 * clone fills a new list of the same size with the result of copy() on each item.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class XuList extends ArrayListBase {

	@Override
	public final ListItem removeAt(int i) {
		return (XuItem) super.removeAt(i);
	}

	public XuList() {
		super();
	}

	public XuList(int initialCapacity) {
		super(initialCapacity);
	}

	public XuList(Collection<XuItem> c) {
		super((Collection) c);
	}

	public XuList(XuItem...xuItems) {
		super(Arrays.asList(xuItems));
	}

	public XuList(List<XuItem> c) {
		super((List) c);
	}

	@Override
	public final XuList clone() {
		XuList result = new XuList(this.size());
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			result.add(((XuItem) iterator.next()).copy());
		}
		return result;
	}

	@Override
	public final ListItem replaceAt(int i, ListItem e) {
		return (XuItem) super.replaceAt(i, (XuItem) e);
	}

	/**
	 * remove and set reuse removeAt and replaceAt, so the List methods and the item methods share
	 * one path.
	 */
	@Override
	public final Object remove(int i) {
		return (XuItem) super.removeAt(i);
	}

	@Override
	public final Object set(int i, Object o) {
		return (XuItem) super.replaceAt(i, (XuItem) o);
	}
}
