package unnamed;

/** What a state handler does with one ConnectionAction. */
public interface EventHandler {
    void handle(AppState2 state);
}
