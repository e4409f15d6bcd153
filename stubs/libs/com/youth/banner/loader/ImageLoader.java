/*
 * Stand-in for youth Banner 1.4: the base class of the app's image loaders; subclasses implement
 * displayImage.
 */
package com.youth.banner.loader;

public abstract class ImageLoader implements ImageLoaderInterface {
}
