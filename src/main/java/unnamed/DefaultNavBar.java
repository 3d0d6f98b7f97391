package unnamed;

import com.tuya.smart.api.tab.bar.INavBar;

/**
 * The nav bar used when no tab style service supplies one.
 */
public class DefaultNavBar implements INavBar {
}
