/*
 * Function that passes its HashMap argument, with the stored dao, to one of two static methods on
 * WorkSpecDao_Impl. caseIndex 0 calls b and any other value calls a, and the result is returned. A
 * non-HashMap argument fails the cast.
 */
package unnamed;

import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.HashMap;

public final class WorkSpecDaoFunction implements ObjectFunction
{
    public final int caseIndex;
    
    public final WorkSpecDao_Impl dao;
    
    public WorkSpecDaoFunction(final WorkSpecDao_Impl dao, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.caseIndex) {
            case 0: {
                return WorkSpecDao_Impl.b(this.dao, (HashMap)o);
            }
            default: {
                return WorkSpecDao_Impl.a(this.dao, (HashMap)o);
            }
        }
    }
}
