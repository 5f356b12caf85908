/*
 * Holds the settings of one row as observable properties: fill and grow flags, vertical alignment,
 * and minimum, preferred, maximum and percent heights. The three constructors give the same
 * defaults and differ only in the property classes they create: plain ones, ones built with a
 * Runnable, or ones built against a Layout. bindTo ties every setting to the matching setting of
 * another instance, and unbind releases all of them again.
 */
package ln.ui_layout;

import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.ui_data.VerticalAlignment;
import ln.ui_layout.binding.CallbackBooleanProperty;
import ln.ui_layout.binding.CallbackDoubleProperty;
import ln.ui_layout.binding.CallbackObjectProperty;
import ln.ui_layout.binding.RequestLayoutBooleanProperty;
import ln.ui_layout.binding.RequestLayoutDoubleProperty;
import ln.ui_layout.binding.RequestLayoutObjectProperty;

import org.jetbrains.annotations.NotNull;

public class RowConstraints {
	
	private final W_ObservableBoolean fillHeight;
	private final W_ObservableBoolean vGrow;
	private final ObjectProperty<VerticalAlignment> vAlign;
	
	private final DoubleProperty maxHeight;
	private final DoubleProperty minHeight;
	private final DoubleProperty percentHeight;
	private final DoubleProperty prefHeight;
	
	
	/**
	 * Plain properties with no change hook. Fill height starts on, vertical growth off and
	 * alignment null, and every height starts at -1.0, the same value as USE_COMPUTED_SIZE.
	 */
	public RowConstraints() {
		fillHeight = W_ObservableBoolean.of(true);
		vGrow = W_ObservableBoolean.of(false);
		vAlign = new SimpleObjectProperty<>(null);
		minHeight = new SimpleDoubleProperty(-1.0);
		prefHeight = new SimpleDoubleProperty(-1.0);
		maxHeight = new SimpleDoubleProperty(-1.0);
		percentHeight = new SimpleDoubleProperty(-1.0);
	}
	
	/**
	 * Same defaults as the no-argument constructor, but each property is built with the given
	 * Runnable.
	 */
	public RowConstraints(Runnable requestLayout) {
		fillHeight = new CallbackBooleanProperty(requestLayout,true);
		vGrow = new CallbackBooleanProperty(requestLayout,false);
		vAlign = new CallbackObjectProperty<>(requestLayout,null);
		minHeight = new CallbackDoubleProperty(requestLayout,-1.0);
		prefHeight = new CallbackDoubleProperty(requestLayout,-1.0);
		maxHeight = new CallbackDoubleProperty(requestLayout,-1.0);
		percentHeight = new CallbackDoubleProperty(requestLayout,-1.0);
	}
	
	/**
	 * Same defaults again, with each property built against the given Layout instead of a
	 * Runnable.
	 */
	public RowConstraints(Layout layout) {
		fillHeight = new RequestLayoutBooleanProperty(layout,true);
		vGrow = new RequestLayoutBooleanProperty(layout,false);
		vAlign = new RequestLayoutObjectProperty<>(layout,null);
		minHeight = new RequestLayoutDoubleProperty(layout,-1.0);
		prefHeight = new RequestLayoutDoubleProperty(layout,-1.0);
		maxHeight = new RequestLayoutDoubleProperty(layout,-1.0);
		percentHeight = new RequestLayoutDoubleProperty(layout,-1.0);
	}
	
	
	/**
	 * Can return null, because the alignment starts as null in every constructor.
	 */
	public VerticalAlignment getVAlign() {
		return vAlign.get();
	}
	
	@NotNull
	public W_ObservableBoolean propVGrow() { return vGrow; }
	
	public boolean isVGrow() {
		return vGrow.isTrue();
	}
	
	@NotNull
	public ObjectProperty<VerticalAlignment> propVAlign() { return vAlign; }
	
	
	public boolean isFillHeight() {
		return fillHeight.isTrue();
	}
	
	
	@NotNull
	public DoubleProperty propMinHeight() {
		return minHeight;
	}
	
	public double getMinHeight() {
		return minHeight.get();
	}
	
	@NotNull
	public DoubleProperty propPrefHeight() {
		return prefHeight;
	}
	
	public double getPrefHeight() {
		return prefHeight.get();
	}
	
	@NotNull
	public DoubleProperty propMaxHeight() {
		return maxHeight;
	}
	
	public double getMaxHeight() {
		return maxHeight.get();
	}
	
	@NotNull
	public DoubleProperty propPercentHeight() {
		return percentHeight;
	}
	
	public double getPercentHeight() {
		return percentHeight.get();
	}
	
	/**
	 * Binds all seven properties to their counterparts in other. The assert rejects binding an
	 * instance to itself, but only when assertions are enabled.
	 */
	public void bindTo(@NotNull RowConstraints other) {
		assert other != this;
		fillHeight.bindTo(other.fillHeight);
		vGrow.bindTo(other.vGrow);
		vAlign.bindTo(other.vAlign);
		minHeight.bindTo(other.minHeight);
		prefHeight.bindTo(other.prefHeight);
		maxHeight.bindTo(other.maxHeight);
		percentHeight.bindTo(other.percentHeight);
	}
	
	/**
	 * Calls unbind on the same seven properties that bindTo binds.
	 */
	public void unbind() {
		fillHeight.unbind();
		vGrow.unbind();
		vAlign.unbind();
		minHeight.unbind();
		prefHeight.unbind();
		maxHeight.unbind();
		percentHeight.unbind();
	}
	
}
