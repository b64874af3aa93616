/*
 * Fixed groups of attribute resource IDs for view, tab and color styling, kept as static arrays.
 */
package com.dalrivia.shbdyt;

public final class AttrIds {
  public static final int[] viewAttrs = { 0x010100e0, 0x01010129, 0x010103a5, 0x7f0300f8,  };

  public static final int[] tabAttrs = { 0x7f0301f2, 0x7f03020a,  };

  public static final int[] colorAttrs = { 0x7f0301e8, 0x7f0301ec, 0x7f0301fa, 0x7f0301fb,  };
}
