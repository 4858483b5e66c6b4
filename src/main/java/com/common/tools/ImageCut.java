package com.common.tools;

/**
 * Pictures for cropping: a new file name, loading one turned upright, saving the cropped one — the same static
 * helpers as w.x.tools.ImageCut.
 */
public class ImageCut extends w.x.tools.ImageCut {
}
