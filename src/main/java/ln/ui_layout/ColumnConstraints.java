/*
 * Holds the settings for one grid column as observable properties: fill, grow, horizontal
 * alignment, and minimum, preferred, maximum and percent widths. One constructor builds plain
 * properties. The other two build callback properties around a Runnable, which can be a layout's
 * requestLayout. bindTo ties every property to the matching property of another instance, and
 * unbind releases all seven.
 */
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_layout.binding.CallbackBooleanProperty;
import ln.ui_layout.binding.CallbackDoubleProperty;
import ln.ui_layout.binding.CallbackObjectProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Layout settings for a single column inside a grid pane layout.
 */
public class ColumnConstraints {

    private final W_ObservableBoolean fillWidth;
    private final W_ObservableBoolean hGrow;
    private final ObjectProperty<HorizontalAlignment> hAlign;
    private final DoubleProperty minWidth;
    private final DoubleProperty prefWidth;
    private final DoubleProperty maxWidth;
    private final DoubleProperty percentWidth;

    /**
     * Plain properties are not tied to any layout. Fill starts at true, grow at false, alignment
     * at null and all four widths at -1.0.
     */
    public ColumnConstraints() {
        fillWidth = W_ObservableBoolean.of(true);
        hGrow = W_ObservableBoolean.of(false);
        hAlign = new SimpleObjectProperty<>(null);
        minWidth = new SimpleDoubleProperty(-1.0);
        prefWidth = new SimpleDoubleProperty(-1.0);
        maxWidth = new SimpleDoubleProperty(-1.0);
        percentWidth = new SimpleDoubleProperty(-1.0);
    }

    /**
     * The method reference is evaluated here, so a null layout throws NullPointerException before
     * any property is built.
     */
    public ColumnConstraints(Layout layout) {
        this(layout::requestLayout);
    }

    /**
     * Uses the same initial values as the no-argument constructor, but every property is built
     * with the callback.
     */
    public ColumnConstraints(Runnable callback) {
        fillWidth = new CallbackBooleanProperty(callback, true);
        hGrow = new CallbackBooleanProperty(callback, false);
        hAlign = new CallbackObjectProperty<>(callback, null);
        minWidth = new CallbackDoubleProperty(callback, -1.0);
        prefWidth = new CallbackDoubleProperty(callback, -1.0);
        maxWidth = new CallbackDoubleProperty(callback, -1.0);
        percentWidth = new CallbackDoubleProperty(callback, -1.0);
    }

    // -- Property accessors

    @NotNull
    public W_ObservableBoolean propFillWidth() {
        return fillWidth;
    }

    public boolean isFillWidth() {
        return fillWidth.isTrue();
    }

    @NotNull
    public W_ObservableBoolean propHGrow() {
        return hGrow;
    }

    public boolean isHGrow() {
        return hGrow.isTrue();
    }

    @NotNull
    public ObjectProperty<HorizontalAlignment> propHAlign() {
        return hAlign;
    }

    /**
     * May return null, because the alignment starts at null in both constructors.
     */
    public HorizontalAlignment getHAlign() {
       return hAlign.get();
    }

    @NotNull
    public DoubleProperty propMinWidth() {
        return minWidth;
    }

    public double getMinWidth() {
        return minWidth.get();
    }

    @NotNull
    public DoubleProperty propPrefWidth() {
        return prefWidth;
    }

    public double getPrefWidth() {
        return prefWidth.get();
    }

    @NotNull
    public DoubleProperty propMaxWidth() {
        return maxWidth;
    }

    public double getMaxWidth() {
        return maxWidth.get();
    }

    @NotNull
    public DoubleProperty propPercentWidth() {
        return percentWidth;
    }

    public double getPercentWidth() {
        return percentWidth.get();
    }

    /**
     * Binds the properties one at a time, so after the call each of the seven follows the
     * same-named property of from. The assert blocks self-binding only when assertions are
     * enabled.
     */
    public void bindTo(@NotNull ColumnConstraints from) {
        assert from != this;

        fillWidth.bindTo(from.fillWidth);
        hGrow.bindTo(from.hGrow);
        hAlign.bindTo(from.hAlign);
        minWidth.bindTo(from.minWidth);
        prefWidth.bindTo(from.prefWidth);
        maxWidth.bindTo(from.maxWidth);
        percentWidth.bindTo(from.percentWidth);
    }

    /**
     * Releases the seven bindings in the same order bindTo created them.
     */
    public void unbind() {
        fillWidth.unbind();
        hGrow.unbind();
        hAlign.unbind();
        minWidth.unbind();
        prefWidth.unbind();
        maxWidth.unbind();
        percentWidth.unbind();
    }

}
