/*
 * A thin wrapper over ResourceBundle; getString throws MissingResourceException for an unknown
 * key.
 */
package obvatia.util;

import java.util.ResourceBundle;

public record ABSResourceBundle(ResourceBundle bundle) {

	public static ABSResourceBundle getBundle(String name) {
		return new ABSResourceBundle(ResourceBundle.getBundle(name));
	}

	public String getString(String key) {
		return bundle.getString(key);
	}
}
