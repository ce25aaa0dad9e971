/*
 * One single-argument function class whose behaviour is chosen by kind, with target and argument
 * holding the values captured for that case. Kind 0 passes a String target, Object[] arguments and
 * the given database to AutoClosingSupportSQLiteDatabase.u and returns its result. Kind 1 saves a
 * copy of a rule with its enabled flag replaced. Kind 2 removes a pending runnable from a handler,
 * and any other kind unlocks a mutex for a waiter's owner. Each cast assumes the instance was
 * built with the matching types, so a mismatch fails with ClassCastException at invoke time.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DispatchingFunction implements SingleArgFunction {
        public final int kind;
        public final Object target;
        public final Object argument;

        public DispatchingFunction(int kind, Object target, Object argument) {
            this.kind = kind;
            this.target = target;
            this.argument = argument;
        }

        @Override
        public final Object invoke(Object value) {
            switch (kind) {
                case 0: {
                    Object[] args = (Object[]) this.argument;
                    SupportSQLiteDatabase database = (SupportSQLiteDatabase) value;
                    return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.u((String) this.target, args, database);
                }
                case 1: {
                    // Unboxing throws NullPointerException if value is null.
                    boolean enabled = (Boolean) value;
                    RuleViewModel viewModel = (RuleViewModel) ((RuleEditor) this.target).viewModel.getValue();
                    RuleConfig rule = ((RuleState) ((State) this.argument).getValue()).rule;
                    // Every field except enabled is copied from the current rule, so the
                    // repository update changes only the enabled flag.
                    RuleConfig updated = new RuleConfig(rule.address, rule.name, rule.connectionType, rule.details,
                            enabled, rule.remediation, rule.exceptions, rule.inclusions, rule.submitByExtensions);
                    ((RuleRepository) viewModel.repository).update(updated);
                    return NoValue.INSTANCE;
                }
                case 2: {
                    Throwable e = (Throwable) value;
                    ((HandlerDispatcher) (this.target)).handler.removeCallbacks((SwitchRunnable) (this.argument));
                    return NoValue.INSTANCE;
                }
                // Covers every kind other than 0, 1 and 2, including negative values.
                default: {
                    Throwable e = (Throwable) value;
                    Object owner = ((OwnedMutex.LockWaiter) this.argument).owner;
                    ((OwnedMutex) this.target).unlock(owner);
                    return NoValue.INSTANCE;
                }
            }
        }
}
