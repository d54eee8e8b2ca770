/*
 * Declares an empty final class with no fields or methods.
 */
package com.stone.myapplication.interfaces;

public final class Placeholder{
}
