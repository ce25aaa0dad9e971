/*
 * Callback whose kind selects which value of the StateHolder it updates. Kind 0 takes a map, and
 * any other kind takes an Integer.
 */
package unnamed;

import java.util.Map;
import java.util.TreeMap;

public final class ValueSetter implements Function1 {

	public final int kind;
	public final StateHolder target;

	public ValueSetter(StateHolder stateHolder, int i) {

		this.kind = i;
		this.target = stateHolder;
	}

	@Override
	public final Object invoke(Object obj) {

		final var target = this.target;

		switch (kind) {

			case 0: {
				Map map = (Map) obj;
				Intrinsics.checkNotNull(map);

				KeyComparator keyComparator = new KeyComparator();
				// Copying into a TreeMap ordered by KeyComparator sorts the entries before they
				// are wrapped in a new HistoryState.
				TreeMap treeMap = new TreeMap(keyComparator);
				treeMap.putAll(map);

				HistoryState historyState = (HistoryState) target.stateHolder.getValue();
				// Updates only when a value is already present, so a null state stays null.
				if (historyState != null) {
					target.stateHolder.setValue(
						new HistoryState(
							treeMap));
				}
				return Unit.INSTANCE;
			}
			default:
				Integer num2 = (Integer) obj;
				Integer num = (Integer) target.countHolder.getValue();
				if (num != null) {
					target.countHolder.setValue(num2);
				}
				return Unit.INSTANCE;
		}
	}
}
