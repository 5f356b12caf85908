/*
 * Generic object property that runs the supplied action each time the change-aware base reports a
 * change, whatever the values are.
 */
package ln.ui_layout.binding;

import ln.base_binding.object.ChangeAwareObjectProperty;

public class CallbackObjectProperty<T> extends ChangeAwareObjectProperty<T> {

    private final Runnable action;

    public CallbackObjectProperty(Runnable action, T value) {
        super(value);
        this.action = action;
    }

    @Override
    protected void changed(T oldValue, T newValue) {
        action.run();
    }

}
