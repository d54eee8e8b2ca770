/*
 * Declares a final class with no members, so only its implicit public no-argument constructor
 * exists.
 */
package com.stone.myapplication.interfaces;

public final class EmptyResources {
}
