/*
 * Settings for a tile layout: gaps, preferred row and column counts, orientation, overall
 * alignment, alignment inside each tile, and preferred tile width and height. They are kept as
 * properties on this object and read by the TileLayoutCalculator that createCalculator builds from
 * this layout and its container. Alignment for a single component is stored separately, in that
 * component's value store under a fixed key.
 */
package ln.ui_layout;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.int32.IntProperty;
import ln.base_binding.notnull.NotNullProperty;
import ln.ui_data.HorizontalAlignment;
import ln.ui_data.Orientation;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.binding.RequestLayoutIntProperty;
import ln.ui_layout.binding.RequestLayoutNotNullProperty;
import ln.ui_layout.calculator.LayoutCalculator;
import ln.ui_layout.calculator.TileLayoutCalculator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TileLayout extends CachedLayout {
	
	private static final String ALIGNMENT_KEY = "tilePane-alignment";
	
	public static void setAlign(@NotNull ValueStore<String,Object> layoutData,@Nullable LayoutAlignment align) {
		layoutData.put(ALIGNMENT_KEY,align);
	}
	
	/**
	 * Unlike the stack variant, the fallback comes from the caller and may be null, so the result
	 * can be null when the key is absent.
	 */
	@Nullable
	public static LayoutAlignment getAlign(@NotNull ValueStore<String,Object> layoutData, @Nullable LayoutAlignment defaultValue) {
		return layoutData.getOrDefault(ALIGNMENT_KEY,defaultValue);
	}
	
	/**
	 * The preferred tile sizes are plain properties rather than ones built against this layout,
	 * and only getters expose them.
	 */
	private final DoubleProperty prefTileWidth;
	private final DoubleProperty prefTileHeight;
	private final IntProperty vGap;
	private final IntProperty hGap;
	private final IntProperty prefColumns;
	private final IntProperty prefRows;
	private final NotNullProperty<Orientation> orientation;
	private final NotNullProperty<LayoutAlignment> alignment;
	private final NotNullProperty<LayoutAlignment> tileAlignment;
	
	public TileLayout(@NotNull LayoutContainer container, @NotNull Runnable viewLayout) {
		super(container,viewLayout);
		// Both tile sizes start at -1, the USE_COMPUTED_SIZE value.
		prefTileWidth = new SimpleDoubleProperty(-1);
		prefTileHeight = new SimpleDoubleProperty(-1);
		// Gaps, counts, orientation and both alignments are built against this layout. Their
		// defaults are no gaps, 5 preferred columns and 5 preferred rows, horizontal orientation,
		// TOP_LEFT overall alignment and CENTER_CENTER inside each tile.
		vGap = new RequestLayoutIntProperty(this,0);
		hGap = new RequestLayoutIntProperty(this,0);
		prefColumns = new RequestLayoutIntProperty(this,5);
		prefRows = new RequestLayoutIntProperty(this,5);
		orientation = new RequestLayoutNotNullProperty<>(this,Orientation.HORIZONTAL);
		alignment = new RequestLayoutNotNullProperty<>(this,LayoutAlignment.TOP_LEFT);
		tileAlignment = new RequestLayoutNotNullProperty<>(this,LayoutAlignment.CENTER_CENTER);
	}
	
	@NotNull
	public NotNullProperty<Orientation> propOrientation() { return orientation; }
	
	@NotNull
	public IntProperty propPrefRows() {
		return prefRows;
	}
	
	public int getPrefRows() {
		return prefRows.get();
	}
	
	@NotNull
	public IntProperty propPrefColumns() {
		return prefColumns;
	}
	
	public int getPrefColumns() {
		return prefColumns.get();
	}
	
	@NotNull
	public IntProperty propHGap() {
		return hGap;
	}
	
	/**
	 * The int gap is widened to double on return, e.g. 4 becomes 4.0; getVGap does the same.
	 */
	public double getHGap() {
		return hGap.get();
	}
	
	@NotNull
	public IntProperty propVGap() {
		return vGap;
	}
	
	public double getVGap() {
		return vGap.get();
	}
	
	public double getPrefTileWidth() {
		return prefTileWidth.get();
	}
	
	public double getPrefTileHeight() {
		return prefTileHeight.get();
	}
	
	@NotNull
	public NotNullProperty<LayoutAlignment> propAlignment() {
		return alignment;
	}
	
	/**
	 * Both axis getters read the same alignment property, which cannot hold null, so neither
	 * getter returns null.
	 */
	@NotNull
	public HorizontalAlignment getHAlignment() {
		return alignment.get().hAlignment;
	}
	
	@NotNull
	public VerticalAlignment getVAlignment() {
		return alignment.get().vAlignment;
	}
	
	@NotNull
	public NotNullProperty<LayoutAlignment> propTileAlignment() {
		return tileAlignment;
	}
	
	@NotNull
	public LayoutAlignment getTileAlignment() {
		return tileAlignment.get();
	}
	
	
	@NotNull
	@Override
	LayoutCalculator createCalculator() {
		return new TileLayoutCalculator(this, container);
	}
}
