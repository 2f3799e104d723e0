package com.jidesoft.dashboard;

/**
 * Marker interface for components that serve as placeholders.
 */
public interface PlaceHolder {
}
