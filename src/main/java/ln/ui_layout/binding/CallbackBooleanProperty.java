/*
 * Boolean property that runs the supplied action each time the change-aware base reports a change,
 * ignoring the old and new values.
 */
package ln.ui_layout.binding;

import ln.base_binding.bool.W_ChangeAwareBoolean;

public class CallbackBooleanProperty extends W_ChangeAwareBoolean {

    private final Runnable action;

    public CallbackBooleanProperty(Runnable action, boolean initialValue) {
        super(initialValue);
        this.action = action;
    }

    @Override
    protected void changed(boolean oldValue, boolean newValue) {
        action.run();
    }

}
