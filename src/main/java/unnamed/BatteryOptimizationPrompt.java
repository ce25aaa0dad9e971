package unnamed;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

/**
 * Asks to leave the app out of battery optimisation; BatteryOptimizationCallback takes the answer.
 */
public final class BatteryOptimizationPrompt extends PromptFactory {
    /**
     * What opened the prompt: 21 a tunnel's connect, 22 the start flow.
     */
    public static int source;

    /**
     * The tunnel whose connect waits for the answer, or null.
     */
    public final Task profile;

    public BatteryOptimizationPrompt(final int source, final Task profile) {
        BatteryOptimizationPrompt.source = source;
        this.profile = profile;
    }

    @Override
    public final Prompt createActivityHelper(final AbstractActivity activity, final PromptCallback callback) {
        final PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.title = AndroidEnv.appName;
        builder.setMessage(R.string.battery_optimization_message);
        builder.setPositiveButton(StringResources.splash_continue_label);
        builder.setNegativeButton(StringResources.splash_not_now_label);
        builder.listener = new BatteryOptimizationCallback(this, callback, activity);
        return new PromptDialog(builder);
    }
}
