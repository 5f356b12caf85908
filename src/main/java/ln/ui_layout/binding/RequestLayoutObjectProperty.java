/*
 * Generic object property that calls requestLayout on the given layout each time the change-aware
 * base reports a change; the value may be of any type T.
 */
package ln.ui_layout.binding;

import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.ui_layout.Layout;

public class RequestLayoutObjectProperty<T> extends ChangeAwareObjectProperty<T> {

    private final Layout layout;

    public RequestLayoutObjectProperty(Layout layout, T value) {
        super(value);
        this.layout = layout;
    }

    @Override
    protected void changed(T oldValue, T newValue) {
        layout.requestLayout();
    }

}
