/*
 * Not-null object property that calls requestLayout on its layout each time the change-aware base
 * reports a change; both the layout and the value are annotated @NotNull, unlike the plain object
 * variant.
 */
package ln.ui_layout.binding;

import ln.base_binding.notnull.ChangeAwareNotNullProperty;
import ln.ui_layout.Layout;

import org.jetbrains.annotations.NotNull;

public class RequestLayoutNotNullProperty<T> extends ChangeAwareNotNullProperty<T> {

    private final Layout layout;

    public RequestLayoutNotNullProperty(@NotNull Layout layout, @NotNull T value) {
        super(value);
        this.layout = layout;
    }

    @Override
    protected void changed(@NotNull T oldValue, @NotNull T newValue) {
        layout.requestLayout();
    }

}
