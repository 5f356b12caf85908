/*
 * Holds the settings of a vertical pane: alignment, spacing and a fill-width flag, all as
 * properties built against this layout. The arrangement work is handed to a
 * VerticalPaneLayoutCalculator built from this layout and its container. Whether a single
 * component grows vertically is kept in that component's value store, not here.
 */
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.ui_data.geom.Spacing;
import ln.ui_layout.binding.RequestLayoutBooleanProperty;
import ln.ui_layout.binding.RequestLayoutNotNullProperty;
import ln.ui_layout.binding.RequestLayoutObjectProperty;
import ln.ui_layout.calculator.LayoutCalculator;
import ln.ui_layout.calculator.VerticalPaneLayoutCalculator;

import org.jetbrains.annotations.NotNull;

public class VerticalPaneLayout extends CachedLayout {
	private static final String VGROW_KEY = "vbox-vgrow";
	
	public static void setVGrow(@NotNull ValueStore<String,Object> layoutData, boolean vGrow) {
		layoutData.put(VGROW_KEY, vGrow);
	}
	
	/**
	 * Returns false when the flag was never put for that component.
	 */
	public static boolean isVGrow(@NotNull ValueStore<String,Object> layoutData) {
		return layoutData.getOrDefault(VGROW_KEY, false);
	}
	
	/**
	 * Defaults are TOP_LEFT alignment, Spacing.EIGHT spacing and fill width on. Unlike spacing,
	 * align is an object property that can hold null, so getAlign can return null.
	 */
	private final ObjectProperty<LayoutAlignment> align = new RequestLayoutObjectProperty<>(this,LayoutAlignment.TOP_LEFT);
	private final NotNullProperty<Spacing> spacing = new RequestLayoutNotNullProperty<>(this,Spacing.EIGHT);
	private final W_ObservableBoolean fillWidth = new RequestLayoutBooleanProperty(this,true);
	
	public VerticalPaneLayout(@NotNull LayoutContainer container, @NotNull Runnable viewLayout) {
		super(container, viewLayout);
	}
	
	public LayoutAlignment getAlign() {
		return align.get();
	}
	
	@NotNull
	public Spacing getSpacing() {
		return spacing.get();
	}
	
	public boolean isFillWidth() {
		return fillWidth.isTrue();
	}
	
	@NotNull
	public ObjectProperty<LayoutAlignment> propAlign() {
		return align;
	}
	
	@NotNull
	public NotNullProperty<Spacing> propSpacing() {
		return spacing;
	}
	
	@NotNull
	public W_ObservableBoolean propFillWidth() {
		return fillWidth;
	}
	
	@NotNull
	@Override
	LayoutCalculator createCalculator() {
		return new VerticalPaneLayoutCalculator(this, container);
	}
}
