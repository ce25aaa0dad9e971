/*
 * Activity controller bound to LimitUserLoginInputActivity. The double cast lets that class pass
 * as Class<AbstractActivity>.
 */
package unnamed;

import f0.android.AbstractActivity;

import alterel.limituserlogin.LimitUserLoginInputActivity;

public class LimitUserLoginController extends ActivityController {
    public LimitUserLoginController() {
        super((Class<AbstractActivity>) (Class) LimitUserLoginInputActivity.class);
    }
}
