/*
 * Layout whose sizing and placement are done by a StackLayoutCalculator built from this layout and
 * its inherited container. One alignment property, starting at CENTER_CENTER and built against
 * this layout, supplies both the vertical and the horizontal value. Alignment for a single
 * component is kept separately, in that component's value store under a fixed key.
 */
package ln.ui_layout;

import ln.base_binding.object.ObjectProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.binding.RequestLayoutObjectProperty;
import ln.ui_layout.calculator.LayoutCalculator;
import ln.ui_layout.calculator.StackLayoutCalculator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StackLayout extends CachedLayout {
	
	private static final String ALIGN_KEY = "stackPane-align";
	
	public static void setAlign(@NotNull ValueStore<String,Object> layoutData, @Nullable LayoutAlignment align) {
		layoutData.put(ALIGN_KEY,align);
	}
	
	/**
	 * Returns CENTER_CENTER when the key was never put for the component, the same default the
	 * layout-wide alignment uses.
	 */
	@Nullable
	public static LayoutAlignment getAlign(@NotNull ValueStore<String,Object> layoutData) {
		return layoutData.getOrDefault(ALIGN_KEY,LayoutAlignment.CENTER_CENTER);
	}
	
	private final ObjectProperty<LayoutAlignment> align = new RequestLayoutObjectProperty<>(this,LayoutAlignment.CENTER_CENTER);
	
	public StackLayout(@NotNull LayoutContainer container, @NotNull Runnable viewLayout) {
		super(container, viewLayout);
	}
	
	/**
	 * Both axis getters read the one alignment property, so a single change moves both axes at
	 * once.
	 */
	@NotNull
	public VerticalAlignment getVAlign() {
		return align.get().vAlignment;
	}
	
	@NotNull
	public HorizontalAlignment getHAlign() {
		return align.get().hAlignment;
	}
	
	@NotNull
	public ObjectProperty<LayoutAlignment> propAlign() {
		return align;
	}
	
	@NotNull
	@Override
	LayoutCalculator createCalculator() {
		return new StackLayoutCalculator(this, container);
	}
}
