// Stand-in for the outside icons factory (outside code that may not be fetched).
package com.jidesoft.icons;

import java.net.URL;

import javax.swing.ImageIcon;

public class IconsFactory {
    /**
     * The resource beside clazz as an icon, or null when it is missing.
     */
    public static ImageIcon getImageIcon(Class<?> clazz, String fileName) {
        URL url = clazz.getResource(fileName);
        return url == null ? null : new ImageIcon(url);
    }
}
