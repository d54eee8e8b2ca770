/*
 * Empty public class with no fields or methods.
 */
package com.stone.myapplication.interfaces;

public class PlaceholderHolder {
}
