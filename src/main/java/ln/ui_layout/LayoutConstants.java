/*
 * Shared sentinel size values for unlimited, computed-size and preferred-size requests.
 */
package ln.ui_layout;

public interface LayoutConstants {
	int UNLIMITED = Integer.MAX_VALUE;
	int USE_COMPUTED_SIZE = -1;
	int USE_PREF_SIZE = Integer.MIN_VALUE;
}
