/* Stands in for Matisse's PicassoEngine, which loads the thumbnails of Matisse's own gallery; the system picker draws its own. */
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
