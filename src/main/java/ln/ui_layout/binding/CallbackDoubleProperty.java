/*
 * Double property that runs the supplied action each time the change-aware base reports a change,
 * ignoring the old and new values.
 */
package ln.ui_layout.binding;

import ln.base_binding.float64.ChangeAwareDoubleProperty;

public class CallbackDoubleProperty extends ChangeAwareDoubleProperty {

    private final Runnable action;

    public CallbackDoubleProperty(Runnable action, double initialValue) {
        super(initialValue);
        this.action = action;
    }

    @Override
    protected void changed(double oldValue, double newValue) {
        action.run();
    }

}
