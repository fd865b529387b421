// Replacement for the image loader's scale types, mapped by name onto Universal Image Loader's ImageScaleType.
package com.b.a.b.a;

public enum e {
    EXACTLY_STRETCHED,
    IN_SAMPLE_POWER_OF_2
}
