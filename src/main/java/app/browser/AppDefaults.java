/*
 * Holds the shared RoleDispatcher that BrowserController takes as its scope; loading the class
 * also builds a TypefaceFactory.
 */
package app.browser;

import app.browser.dispatch.RoleDispatcher;
import app.fonts.TypefaceFactory;

public abstract class AppDefaults {
    public static final RoleDispatcher defaultScope = new RoleDispatcher(1);

    static {
        new TypefaceFactory();
    }
}
