package unnamed;

import java.util.ArrayDeque;

/** Connections asked for while another one runs (AppServices), the first asked first. */
public final class PendingConnectionQueue extends ArrayDeque<AppState2> {
}
