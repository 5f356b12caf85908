/*
 * Int property that calls requestLayout on the given layout each time the change-aware base
 * reports a change, so size-affecting counts need no extra listener.
 */
package ln.ui_layout.binding;

import ln.base_binding.int32.ChangeAwareIntProperty;
import ln.ui_layout.Layout;

public final class RequestLayoutIntProperty extends ChangeAwareIntProperty {

    private final Layout layout;

    public RequestLayoutIntProperty(Layout layout, int initialValue) {
        super(initialValue);
        this.layout = layout;
    }

    @Override
    protected void changed(int oldValue, int newValue) {
        layout.requestLayout();
    }

}
