package unnamed;

import f0.android.ActivityController;

/**
 * The controller of alterel.start.StartActivity: the start flow's prompts show through it.
 */
public final class StartController extends ActivityController {
}
