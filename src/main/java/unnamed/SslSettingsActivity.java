package unnamed;

import android.os.Bundle;

import java.util.AbstractMap;

public final class SslSettingsActivity extends BaseSettingsActivity {
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        BaseSettingsActivity.ServerHandler serverHandler = new BaseSettingsActivity.ServerHandler();

        // Each key maps a preference to the handler that checks and summarizes its value.
        final AbstractMap handlers = this.handlers;

        handlers.put("ssl.server", serverHandler);
        handlers.put("ssl.port", new BaseSettingsActivity.PortHandler());
        handlers.put("ssl.user", new BaseSettingsActivity.UserHandler());
        handlers.put("ssl.resu_x", new BaseSettingsActivity.OptionHandler());
    }
}
