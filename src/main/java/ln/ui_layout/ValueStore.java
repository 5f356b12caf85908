/*
 * Minimal key-value store, used here to keep per-component layout settings.
 */
package ln.ui_layout;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public interface ValueStore<K,V> {
	void put(K key, V value);
	
	V computeIfAbsent(@NotNull K key, @NotNull Supplier<V> generateValue);
	
	<C extends V> C getOrDefault(K key, C defaultValue);
	
	boolean containsKey(K key);
	
	
}
