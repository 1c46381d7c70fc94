/*
 * Small replacement of EasyPhotos (com.huantansheng.easyphotos), written from this app's calls:
 * only the members the app uses. One image is picked through Android's own picker.
 */
package com.huantansheng.easyphotos.engine;

/**
 * The app's image loader for the album. Android's picker shows the images itself, so nothing is
 * asked of it here.
 */
public interface ImageEngine {
}
