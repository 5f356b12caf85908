/*
 * Three fixed-size Box components are built, the middle one is marked to grow, and they are handed
 * to a container with five-pixel padding. The layout is asked for its preferred size and then lays
 * the boxes out in 400 by 60. Each Box keeps what resize and relocate gave it in its own fields,
 * and main reads those fields back to print them. Last, every data-type provider that
 * ServiceLoader finds is listed.
 */
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.Supplier;

import com.lucanet.base.collection.iterate.ObjectIterable;

import ln.base_data.spi.DataTypesProviderService;
import ln.ui_layout.HorizontalPaneLayout;
import ln.ui_layout.LayoutBorderInsets;
import ln.ui_layout.LayoutComponent;
import ln.ui_layout.LayoutContainer;
import ln.ui_layout.LayoutContentBias;
import ln.ui_layout.LayoutMargin;
import ln.ui_layout.LayoutPadding;
import ln.ui_layout.ValueStore;

/**
 * Plays the UI toolkit that uses the library: it hands a container of three components to a
 * HorizontalPaneLayout, lays them out and prints where they went, then lists the data types that
 * the library registers as a service.
 */
public class LayoutExample {

    /** A component with fixed sizes; resize and relocate store what they are given. */
    static class Box implements LayoutComponent {
        final String name;
        final double minWidth, prefWidth, height;
        /**
         * Backs the properties store. Each call to getLayoutPropertiesStore returns a new view
         * over this same map, so a value put through one view is seen through any later one.
         */
        final Map<String, Object> data = new HashMap<>();
        /**
         * Written only by resize and relocate, so these stay zero until a layout has run.
         */
        double x, y, width, laidOutHeight;

        Box(String name, double minWidth, double prefWidth, double height) {
            this.name = name;
            this.minWidth = minWidth;
            this.prefWidth = prefWidth;
            this.height = height;
        }

        @Override
        public ValueStore<String, Object> getLayoutPropertiesStore() {
            return new ValueStore<>() {
                public void put(String key, Object value) { data.put(key, value); }
                // The supplier runs only when the key is absent; otherwise the stored value is
                // returned unchanged.
                public Object computeIfAbsent(String key, Supplier<Object> value) { return data.computeIfAbsent(key, k -> value.get()); }
                @SuppressWarnings("unchecked")
                public <C> C getOrDefault(String key, C defaultValue) { return (C) data.getOrDefault(key, defaultValue); }
                public boolean containsKey(String key) { return data.containsKey(key); }
            };
        }

        /**
         * With this constant, the baseline is taken to be the component's height, which puts it at
         * the bottom.
         */
        public double getLayoutBaselineOffset() { return BASELINE_OFFSET_SAME_AS_HEIGHT; }
        public LayoutContentBias getLayoutContentBias() { return LayoutContentBias.NONE; }
        public LayoutMargin getLayoutMargin() { return LayoutMargin.EMPTY; }
        public boolean isResizable() { return true; }
        public boolean isLayoutManaged() { return true; }
        /**
         * Content bias is NONE, so the given height is ignored and the fixed preferred width is
         * returned.
         */
        public double layoutPrefWidth(double h) { return prefWidth; }
        public double layoutPrefHeight(double w) { return height; }
        public double layoutMinWidth(double h) { return minWidth; }
        public double layoutMinHeight(double w) { return height; }
        /**
         * An unbounded max lets a growing box take any amount of extra width.
         */
        public double layoutMaxWidth(double h) { return Double.MAX_VALUE; }
        public double layoutMaxHeight(double w) { return Double.MAX_VALUE; }
        public void resize(double w, double h) { width = w; laidOutHeight = h; }
        public void relocate(double x, double y) { this.x = x; this.y = y; }
        public double getLayoutX() { return x; }
        public double getLayoutY() { return y; }
        public double getLayoutWidth() { return width; }
        public double getLayoutHeight() { return laidOutHeight; }
    }

    public static void main(String[] args) throws Exception {
        List<LayoutComponent> boxes = List.of(new Box("label", 40, 80, 20), new Box("field", 60, 120, 30), new Box("button", 50, 70, 25));
        // The grow flag goes into the field box's own property map, through the store view.
        HorizontalPaneLayout.setHGrow(boxes.get(1).getLayoutPropertiesStore(), true);

        LayoutContainer pane = new LayoutContainer() {
            // Each call gets a fresh iterator over the list that List.of made.
            public ObjectIterable<LayoutComponent> getLayoutComponents() { return boxes::iterator; }
            public LayoutBorderInsets getLayoutBorderInsets() { return LayoutBorderInsets.EMPTY; }
            public LayoutPadding getLayoutPadding() { return LayoutPadding.valueOf(5, 5, 5, 5); }
            public boolean isSnapToPixel() { return true; }
            public double getLayoutMinWidth() { return USE_COMPUTED_SIZE; }
            public double getLayoutMinHeight() { return USE_COMPUTED_SIZE; }
            public double getLayoutPrefWidth() { return USE_COMPUTED_SIZE; }
            public double getLayoutPrefHeight() { return USE_COMPUTED_SIZE; }
            public double getLayoutMaxWidth() { return USE_COMPUTED_SIZE; }
            public double getLayoutMaxHeight() { return USE_COMPUTED_SIZE; }
        };
        HorizontalPaneLayout layout = new HorizontalPaneLayout(pane, () -> System.out.println("layout requested"));

        // Passing -1 asks for the preferred size with no fixed width or height given.
        System.out.printf("preferred size: %.0f x %.0f%n", layout.prefWidth(-1), layout.prefHeight(-1));
        layout.layoutChildren(400, 60);
        for (LayoutComponent component : boxes) {
            // The list holds only Box instances, so this cast holds.
            Box box = (Box) component;
            System.out.printf("%-6s x=%.0f y=%.0f width=%.0f height=%.0f%n", box.name, box.x, box.y, box.width, box.laidOutHeight);
        }

        // Providers come from service declarations on the class path; if none are declared,
        // nothing is printed.
        for (DataTypesProviderService provider : ServiceLoader.load(DataTypesProviderService.class)) {
            System.out.println(provider.getClass().getName() + " registers " + provider.getDataTypesToRegister());
        }
    }
}
