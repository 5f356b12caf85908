/*
 * Double property that calls requestLayout on the given layout each time the change-aware base
 * reports a change, so size-affecting numbers need no extra listener.
 */
package ln.ui_layout.binding;

import ln.base_binding.float64.ChangeAwareDoubleProperty;
import ln.ui_layout.Layout;

public final class RequestLayoutDoubleProperty extends ChangeAwareDoubleProperty {

    private final Layout layout;

    public RequestLayoutDoubleProperty(Layout layout, double initialValue) {
        super(initialValue);
        this.layout = layout;
    }

    @Override
    protected void changed(double oldValue, double newValue) {
        layout.requestLayout();
    }

}
