/*
 * Boolean property that calls requestLayout on the given layout each time the change-aware base
 * reports a change, so a flip of the flag is followed by a relayout request.
 */
package ln.ui_layout.binding;

import ln.base_binding.bool.W_ChangeAwareBoolean;
import ln.ui_layout.Layout;

public final class RequestLayoutBooleanProperty extends W_ChangeAwareBoolean {

    private final Layout layout;

    public RequestLayoutBooleanProperty(Layout layout, boolean initialValue) {
        super(initialValue);
        this.layout = layout;
    }

    @Override
    protected void changed(boolean oldValue, boolean newValue) {
        layout.requestLayout();
    }

}
