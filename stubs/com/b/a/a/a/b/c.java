// Replacement for the image loader's disk-cache file-name generator: Universal Image Loader's hash-code names.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class c extends HashCodeFileNameGenerator {
}
