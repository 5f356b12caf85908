/**
 * Declares the layout module as open, allowing reflection on all of its packages. It lists its
 * required modules, exports three packages, uses LoggerService and provides a data-types service.
 */
open module ln.ui_layout {

    requires org.jetbrains.annotations;
    requires jdk.unsupported;

    requires com.lucanet.base;
    requires ln.base_data;
    requires ln.base_binding;
    requires ln.expression;
    requires ln.ui_data;
    requires ln.ui_logger_api;

    // Exports
    exports ln.ui_layout;
    exports ln.ui_layout.binding;
    exports ln.ui_layout.calculator;

    // Service lookup
    uses ln.ui_logger.api.LoggerService;

    // Service provider
    provides ln.base_data.spi.DataTypesProviderService with ln.ui_layout.UILayoutDataTypesProviderService;
}
