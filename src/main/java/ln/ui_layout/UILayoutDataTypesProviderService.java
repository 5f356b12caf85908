/*
 * Reports one data type, Alignment.TYPE, for registration through the DataTypesProviderService
 * contract.
 */
package ln.ui_layout;

import java.util.Collection;
import java.util.Collections;

import ln.base_data.Data;
import ln.base_data.DataType;
import ln.base_data.spi.DataTypesProviderService;
import ln.ui_data.Alignment;

public class UILayoutDataTypesProviderService implements DataTypesProviderService {
	@Override
	public Collection<DataType<? extends Data>> getDataTypesToRegister() {
		return Collections.singletonList(Alignment.TYPE);
	}
}
