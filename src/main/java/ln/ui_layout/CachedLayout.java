/*
 * Wraps a LayoutCalculator and caches the size queries made without a constraint (an argument of
 * -1), plus the content bias, so repeated measuring passes reuse computed values until invalidate
 * clears them. Each size query first checks the container's explicit override: USE_COMPUTED_SIZE
 * falls through to the calculator, USE_PREF_SIZE on a min or max query delegates to the matching
 * pref method, and any other value is clamped to zero or more. Calculator results are clamped the
 * same way, so NaN or negatives become 0. The layingOut flag, set only around layoutChildren,
 * rejects nested layout and turns invalidate into a no-op.
 */
package ln.ui_layout;

import ln.ui_layout.calculator.LayoutCalculator;

import org.jetbrains.annotations.NotNull;

abstract class CachedLayout implements Layout {
    @NotNull
    protected final LayoutContainer container;
    @NotNull
    private final Runnable layoutRequester;

    /**
     * Built once in the constructor through the subclass hook; every size, bias and layout call is
     * forwarded to it.
     */
    private final LayoutCalculator calculator;

    // -1 marks a value that has not been computed yet
    private boolean cached = false;
    /**
     * null marks the bias as not yet computed, the way -1 does for the numeric fields below.
     */
    private LayoutContentBias contentBias = null;
    private double baselineOffset = -1;
    private double cachedPrefWidth = -1;
    private double cachedPrefHeight = -1;
    private double cachedMinWidth = -1;
    private double cachedMinHeight = -1;
    private double cachedMaxWidth = -1;
    private double cachedMaxHeight = -1;

    /**
     * True only while layoutChildren runs; read by invalidate and isPerformingLayout.
     */
    private boolean layingOut = false;

    protected CachedLayout(@NotNull LayoutContainer container, @NotNull Runnable layoutRequester) {
        this.container = container;
        this.layoutRequester = layoutRequester;
        // createCalculator is an overridable call made from the superclass constructor, so a
        // subclass implementation runs before that subclass's own field initializers and cannot
        // rely on them.
        this.calculator = createCalculator();
    }

    @NotNull
    abstract LayoutCalculator createCalculator();

    @Override
    @NotNull
    public final LayoutContentBias getContentBias() {
        // Computed once and kept until invalidate resets it to null; setting cached tells
        // invalidate there is something to clear.
        if (contentBias == null) {
            contentBias = calculator.computeContentBias();
            cached = true;
        }
        return contentBias;
    }

    @Override
    public final double getBaselineOffset() {
        if (baselineOffset == -1) {
            cached = true;
        }
        baselineOffset = calculator.computeBaselineOffset();
        return baselineOffset;
    }

    @Override
    public final double prefWidth(final double height) throws Exception {
        double override = container.getLayoutPrefWidth();
        // USE_COMPUTED_SIZE means no override. Any other value is returned as is after clamping, so
        // an override of -5 yields 0.
        if (override != LayoutConstants.USE_COMPUTED_SIZE) {
            if (Double.isNaN(override) || override < 0) {
                override = 0;
            }
            return override;
        }
        // Only the unconstrained query is cached; a constrained one such as prefWidth(40) goes to
        // the calculator every time, since its answer depends on the given height.
        if (height == -1) {
            if (cachedPrefWidth == -1) {
                cachedPrefWidth = calculator.computePrefWidth(-1);
                // Clamping happens before storing, so a calculator result of -3 or exactly -1 is
                // kept as 0; because 0 differs from the -1 marker, the next call returns it
                // without recomputing.
                if (Double.isNaN(cachedPrefWidth) || cachedPrefWidth < 0) {
                    cachedPrefWidth = 0;
                }
                cached = true;
            }
            return cachedPrefWidth;
        }
        double res = calculator.computePrefWidth(height);
        if (Double.isNaN(res) || res < 0) {
            res = 0;
        }
        return res;
    }

    @Override
    public final double prefHeight(final double width) throws Exception {
        double override = container.getLayoutPrefHeight();
        if (override != LayoutConstants.USE_COMPUTED_SIZE) {
            if (Double.isNaN(override) || override < 0) {
                override = 0;
            }
            return override;
        }
        // Mirrors prefWidth with width and height swapped.
        if (width == -1) {
            if (cachedPrefHeight == -1) {
                cachedPrefHeight = calculator.computePrefHeight(-1);
                if (Double.isNaN(cachedPrefHeight) || cachedPrefHeight < 0) {
                    cachedPrefHeight = 0;
                }
                cached = true;
            }
            return cachedPrefHeight;
        }
        double res = calculator.computePrefHeight(width);
        if (Double.isNaN(res) || res < 0) {
            res = 0;
        }
        return res;
    }

    @Override
    public final double minWidth(final double height) throws Exception {
        double override = container.getLayoutMinWidth();
        if (override != LayoutConstants.USE_COMPUTED_SIZE) {
            // USE_PREF_SIZE means the limit follows the preferred size
            if (override == LayoutConstants.USE_PREF_SIZE) {
                // Passes the same height on, so the result also goes through prefWidth's own
                // override check and caching.
                return prefWidth(height);
            }
            if (Double.isNaN(override) || override < 0) {
                override = 0;
            }
            return override;
        }
        if (height == -1) {
            if (cachedMinWidth == -1) {
                cachedMinWidth = calculator.computeMinWidth(-1);
                if (Double.isNaN(cachedMinWidth) || cachedMinWidth < 0) {
                    cachedMinWidth = 0;
                }
                cached = true;
            }
            return cachedMinWidth;
        }
        // Constrained minimums are never stored, matching the pref methods.
        double res = calculator.computeMinWidth(height);
        if (Double.isNaN(res) || res < 0) {
            res = 0;
        }
        return res;
    }

    @Override
    public final double minHeight(final double width) throws Exception {
        double override = container.getLayoutMinHeight();
        if (override != LayoutConstants.USE_COMPUTED_SIZE) {
            // Same rule as minWidth: USE_PREF_SIZE makes the minimum follow the preferred
            // height.
            if (override == LayoutConstants.USE_PREF_SIZE) {
                return prefHeight(width);
            }
            if (Double.isNaN(override) || override < 0) {
                override = 0;
            }
            return override;
        }
        if (width == -1) {
            if (cachedMinHeight == -1) {
                cachedMinHeight = calculator.computeMinHeight(-1);
                if (Double.isNaN(cachedMinHeight) || cachedMinHeight < 0) {
                    cachedMinHeight = 0;
                }
                cached = true;
            }
            return cachedMinHeight;
        }
        double res = calculator.computeMinHeight(width);
        if (Double.isNaN(res) || res < 0) {
            res = 0;
        }
        return res;
    }

    @Override
    public final double maxWidth(final double height) throws Exception {
        double override = container.getLayoutMaxWidth();
        if (override != LayoutConstants.USE_COMPUTED_SIZE) {
            if (override == LayoutConstants.USE_PREF_SIZE) {
                return prefWidth(height);
            }
            if (Double.isNaN(override) || override < 0) {
                override = 0;
            }
            return override;
        }
        // Tests the constrained case first, the reverse order of the pref and min methods, with
        // the same outcome: only -1 reaches the cache.
        if (height != -1) {
            double res = calculator.computeMaxWidth(height);
            if (Double.isNaN(res) || res < 0) {
                res = 0;
            }
            return res;
        }
        if (cachedMaxWidth == -1) {
            // height is known to be -1 here, so this matches the unconstrained calls in the other
            // methods.
            cachedMaxWidth = calculator.computeMaxWidth(height);
            if (Double.isNaN(cachedMaxWidth) || cachedMaxWidth < 0) {
                cachedMaxWidth = 0;
            }
            cached = true;
        }
        return cachedMaxWidth;
    }

    @Override
    public final double maxHeight(final double width) throws Exception {
        double override = container.getLayoutMaxHeight();
        if (override != LayoutConstants.USE_COMPUTED_SIZE) {
            if (override == LayoutConstants.USE_PREF_SIZE) {
                // Follows the preferred height, including any prefHeight override, for the same
                // width.
                return prefHeight(width);
            }
            if (Double.isNaN(override) || override < 0) {
                override = 0;
            }
            return override;
        }
        if (width != -1) {
            double res = calculator.computeMaxHeight(width);
            if (Double.isNaN(res) || res < 0) {
                res = 0;
            }
            return res;
        }
        if (cachedMaxHeight == -1) {
            cachedMaxHeight = calculator.computeMaxHeight(width);
            if (Double.isNaN(cachedMaxHeight) || cachedMaxHeight < 0) {
                cachedMaxHeight = 0;
            }
            cached = true;
        }
        return cachedMaxHeight;
    }

    @Override
    public final void invalidate() {
        // An invalidate arriving while layoutChildren runs is dropped entirely, so neither the
        // cached values nor the calculator are reset during the pass.
        if (layingOut) {
            return;
        }
        // The cached flag skips the resets when nothing has been stored since the last clear; the
        // calculator is invalidated either way.
        if (cached) {
            contentBias = null;
            baselineOffset = -1;
            cachedPrefWidth = -1;
            cachedPrefHeight = -1;
            cachedMinWidth = -1;
            cachedMinHeight = -1;
            cachedMaxWidth = -1;
            cachedMaxHeight = -1;
            cached = false;
        }
        calculator.invalidate();
    }

    @Override
    public final void layoutChildren(final double w, final double h) throws Exception {
        // A call from inside a running pass fails at once instead of starting a nested pass.
        if (layingOut) {
            throw new IllegalStateException("ups: layouting children while performing layout..." + getClass().getName());
        }
        layingOut = true;
        try {
            calculator.layoutChildren(w, h);
        } finally {
            layingOut = false;
        }
    }

    @Override
    public final boolean isPerformingLayout() {
        return layingOut;
    }

    @Override
    public final void requestLayout() {
        // Only forwards to the runnable supplied at construction; no cached value is cleared here.
        layoutRequester.run();
    }
}
