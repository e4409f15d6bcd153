/*
 * Stand-in for SmartRefreshLayout 1.0.x: the type handed to the refresh callbacks. The app only
 * receives it and never calls it, so it declares nothing.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
