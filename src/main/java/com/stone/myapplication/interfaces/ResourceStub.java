/*
 * Empty final class without members; it only names a type.
 */
package com.stone.myapplication.interfaces;

public final class ResourceStub {
}
