// Replacement for the image loader's task order, mapped by name onto Universal Image Loader's QueueProcessingType.
package com.b.a.b.a;

public enum h {
    LIFO
}
