/*
 * Mutable holder for a single text value that starts as an empty string.
 */
package com.alnonia.tracker;

final class TextHolder {
  String text = "";
}
