// Stand-in for the maker's library ln.base_data: a small working replacement written from its callers.
package ln.base_data.spi;

import java.util.Collection;

import ln.base_data.Data;
import ln.base_data.DataType;

/** A service that hands in data types to register. */
public interface DataTypesProviderService {

    Collection<DataType<? extends Data>> getDataTypesToRegister();
}
