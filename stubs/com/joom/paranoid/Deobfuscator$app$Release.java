package com.joom.paranoid;

/**
 * Stand-in for the class that the string-hiding build plugin generates with the app's hidden
 * string table. That table is not part of this project, so this holds none and decodes nothing:
 * each id comes back as itself, in decimal, so distinct ids stay distinct and no hidden text shows.
 */
public final class Deobfuscator$app$Release {
  private Deobfuscator$app$Release() {
  }

  public static String getString(long id) {
    return Long.toString(id);
  }
}
