package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Handler of one page: the pages each navigation target leads to from it, the page BACK falls
 * back to, and what entering it shows.
 */
public abstract class ActivationState {
    public final ActivationPhase phase;
    public final Map<NavigationTarget, ActivationPhase> validTransitions = new EnumMap<>(NavigationTarget.class);
    // Some handlers fill the same map under this name.
    public final Map<NavigationTarget, ActivationPhase> phases = validTransitions;

    public ActivationState(ActivationPhase phase) {
        this.phase = phase;
    }

    /**
     * The page BACK leads to when nothing was entered before this one; null on a top page.
     */
    public NavigationTarget defaultTarget() {
        return null;
    }

    /**
     * Shows this page.
     */
    public abstract void onEnter();

    /**
     * Lets this page reach every page; the targets without a page of their own lead to the page
     * that shows them.
     */
    protected final void putMenuPages() {
        for (NavigationTarget target : NavigationTarget.values()) {
            switch (target) {
                case BACK:
                    break;
                case TUNNEL_CONNECTED:
                    validTransitions.put(target, ActivationPhase.TUNNEL_CONNECTED_STATUS);
                    break;
                case TUNNEL_DISCONNECT:
                    validTransitions.put(target, ActivationPhase.TUNNEL_CONNECT);
                    break;
                case ERROR:
                    validTransitions.put(target, ActivationPhase.ERROR_STATUS);
                    break;
                default:
                    validTransitions.put(target, ActivationPhase.valueOf(target.name()));
            }
        }
    }
}
