/*
 * Checks the module's registrations. The ServiceLoader must find UILayoutDataTypesProviderService
 * as a data-types provider carrying Alignment.TYPE. The expression world built here must hold the
 * Alignment type with every type DataExpressionWorld loads and be able to call toText and
 * alignment, and each Alignment must have a matching LayoutAlignment.
 */
package ln.ui_layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ServiceLoader;

import ln.base_data.spi.DataTypesProviderService;
import ln.expression.DataExpressionWorld;
import ln.expression.ExpressionWorld;
import ln.ui_data.Alignment;

import org.junit.jupiter.api.Test;

class UILayoutServicesTest {
	
	@Test
	void theAlignmentTypeProviderIsFoundAsAService() {
		// The host declares that it uses the service; these tests run inside this module, which does not.
		getClass().getModule().addUses(DataTypesProviderService.class);
		// findFirst checks only the first provider found, and orElseThrow fails the test when
		// there is none.
		DataTypesProviderService provider = ServiceLoader.load(DataTypesProviderService.class).findFirst().orElseThrow();
		assertEquals(UILayoutDataTypesProviderService.class, provider.getClass());
		assertTrue(provider.getDataTypesToRegister().contains(Alignment.TYPE));
	}
	
	@Test
	void theExpressionWorldJoinsBothWorldsAndTheGeneralMethodsWin() {
		ExpressionWorld world = UILayoutExpressionWorld.create();
		assertTrue(world.getTypes().contains(Alignment.TYPE));
		DataExpressionWorld.loadTypes().forEach(type -> assertTrue(world.getTypes().contains(type)));
		// toText gives an alignment's name, and alignment parses a name back into the constant.
		assertEquals("LEFT_TOP", world.getMethod("toText").invoke(Alignment.LEFT_TOP));
		assertEquals(Alignment.RIGHT_CENTER, world.getMethod("alignment").invoke("RIGHT_CENTER"));
	}
	
	@Test
	void everyAlignmentMapsToALayoutAlignment() {
		for (Alignment alignment : Alignment.values()) {
			LayoutAlignment mapped = LayoutAlignment.toLayoutAlignment(alignment);
			// NIL maps to TOP_LEFT; any other two-part name swaps its parts, so LEFT_TOP must map
			// to TOP_LEFT and RIGHT_CENTER to CENTER_RIGHT.
			String expected = alignment == Alignment.NIL ? "TOP_LEFT" : alignment.name().replaceAll("(\\w+)_(\\w+)", "$2_$1");
			assertEquals(expected, mapped.name());
		}
	}
}
